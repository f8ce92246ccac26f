/*
 * Concrete binding for the login layout whose only bound expression is the forgot-password click
 * handler. setPresenter stores the presenter, sets dirty bit 0x1 and requests a rebind. When bit
 * 0x1 or initial bit 0x2 is set, executeBindings takes and clears the bits and points a cached
 * listener at the presenter on the forgot-password button. The other eight views are only located
 * and exposed through the parent's fields.
 */
package com.solvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solvivio.R;

/**
 * Binds a LoginPresenter to the login layout, wiring the forgot-password button to the presenter.
 * The login button and the link switcher get their listeners in LoginView.
 */
public class ViewLoginBindingImpl extends ViewLoginBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root ScrollView and slot 1 the forgot-password button (tag binding_1); the
        // rest are found by id.
        sViewsWithIds.put(R.id.eaze_logo, 2);
        sViewsWithIds.put(R.id.input_email, 3);
        sViewsWithIds.put(R.id.input_password, 4);
        sViewsWithIds.put(R.id.zipcode_layout, 5);
        sViewsWithIds.put(R.id.input_zipcode, 6);
        sViewsWithIds.put(R.id.signup_tos_text, 7);
        sViewsWithIds.put(R.id.btn_login, 8);
        sViewsWithIds.put(R.id.link_switcher, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private OnClickListenerImpl mPresenterDoForgotPasswordAndroidViewViewOnClickListener;
    // dirty flag bits: 0x1 presenter, 0x2 initial binding
    private long mDirtyFlags = -1L;

    public ViewLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the tagged forgot-password button and eight views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes the slot its view was mapped to in the static block. The order
        // follows the parent's constructor, so slot 8, the login button, comes second.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatButton) bindings[1]
            , (android.support.v7.widget.AppCompatButton) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextSwitcher) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.support.design.widget.TextInputLayout) bindings[5]
            );
        // Only the forgot-password button carried a child binding tag, so it is the only child
        // whose tag is cleared.
        this.btnForgotPassword.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting only the initial bit is enough for executeBindings to rebind the listener, since its
     * test covers bits 0x1 and 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 is the presenter's variable id.
        if (20 == variableId) {
            setPresenter((com.solvivio.ui.features.login.LoginPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the bit and the rebind request, so the scheduled pass reads the
     * new presenter. Setting the same presenter again still triggers a rebind.
     */
    @Override
    public void setPresenter(@Nullable com.solvivio.ui.features.login.LoginPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * The bits are copied and cleared under the lock, so a setPresenter arriving during the pass
     * sets a fresh bit and gets its own rebind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solvivio.ui.features.login.LoginPresenter presenter = mPresenter;
        android.view.View.OnClickListener presenterDoForgotPasswordAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // A null presenter leaves the listener null, which removes it from the button.
                if (presenter != null) {
                    // read presenter::doForgotPassword
                    presenterDoForgotPasswordAndroidViewViewOnClickListener = (((mPresenterDoForgotPasswordAndroidViewViewOnClickListener == null) ? (mPresenterDoForgotPasswordAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterDoForgotPasswordAndroidViewViewOnClickListener).setValue(presenter));
                }


                // Example: after presenter A was bound, setPresenter(null) sets bit 0x1 and the
                // test passes. setValue is not called, so the cached listener object still holds A
                // but is no longer attached to the button.
                this.btnForgotPassword.setOnClickListener(presenterDoForgotPasswordAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solvivio.ui.features.login.LoginPresenter value;
        /**
         * Stores the presenter and returns this listener for direct use, or null when given a null
         * presenter.
         */
        public OnClickListenerImpl setValue(com.solvivio.ui.features.login.LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the presenter stored by the last
            // setValue.
            this.value.doForgotPassword(arg0); 
        }
    }

}
