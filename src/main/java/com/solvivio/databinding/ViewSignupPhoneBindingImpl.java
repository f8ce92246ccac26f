/*
 * Connects a SignupPresenter to the phone-signup layout so that its logout and next buttons call
 * onLogout and onNext. The constructor collects the views by array index, clears their tags and
 * marks everything dirty. setPresenter stores the presenter and sets a dirty bit, and both of
 * these steps schedule a rebind. executeBindings takes and clears the dirty bits under a lock and,
 * when any are set, points both buttons at reused listener objects, or at null if no presenter is
 * set. The phone EditText is only referenced, never bound.
 */
package com.solvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solvivio.R;

public class ViewSignupPhoneBindingImpl extends ViewSignupPhoneBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the phone input, which has no binding expression, is found by id and placed in slot
        // 3. Slots 0 to 2 hold the ScrollView root, next and logout, so mapBindings gets 4 slots.
        sViewsWithIds.put(R.id.input_phone, 3);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private OnClickListenerImpl mPresenterOnLogoutAndroidViewViewOnClickListener;
    /**
     * Listener holders are created lazily in executeBindings and kept for later passes.
     */
    private OnClickListenerImpl1 mPresenterOnNextAndroidViewViewOnClickListener;
    // dirty flag bits: 0x1 presenter, 0x2 initial binding
    private long mDirtyFlags = -1L;

    public ViewSignupPhoneBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewSignupPhoneBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatButton) bindings[2]
            , (android.support.v7.widget.AppCompatButton) bindings[1]
            , (android.widget.EditText) bindings[3]
            );
        this.btnLogout.setTag(null);
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x2 so the first pass runs and sets the listeners,
        // which stay null while no presenter exists.
        invalidateAll();
    }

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
            // True while any dirty bit is set; executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            // Accepts only variable id 20; other ids return false, and a value that is not a
            // SignupPresenter fails the cast.
            setPresenter((com.solvivio.ui.features.signup.SignupPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.solvivio.ui.features.signup.SignupPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        // The rebind is only scheduled; the listeners change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together means a setPresenter during this pass is kept
            // for the next one.
            mDirtyFlags = 0;
        }
        com.solvivio.ui.features.signup.SignupPresenter presenter = mPresenter;
        android.view.View.OnClickListener presenterOnLogoutAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenterOnNextAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presenter both locals stay null, and setOnClickListener(null)
                // removes any earlier listener from the buttons.
                if (presenter != null) {
                    // read presenter::onLogout
                    presenterOnLogoutAndroidViewViewOnClickListener = (((mPresenterOnLogoutAndroidViewViewOnClickListener == null) ? (mPresenterOnLogoutAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnLogoutAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::onNext
                    presenterOnNextAndroidViewViewOnClickListener = (((mPresenterOnNextAndroidViewViewOnClickListener == null) ? (mPresenterOnNextAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterOnNextAndroidViewViewOnClickListener).setValue(presenter));
                }


                (this.btnLogout).setOnClickListener(presenterOnLogoutAndroidViewViewOnClickListener);
                (this.btnNext).setOnClickListener(presenterOnNextAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solvivio.ui.features.signup.SignupPresenter value;
        public OnClickListenerImpl setValue(com.solvivio.ui.features.signup.SignupPresenter value) {
            this.value = value;
            // Hands out the holder only for a non-null presenter, so the button gets either a
            // listener with a presenter or no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLogout(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.solvivio.ui.features.signup.SignupPresenter value;
        public OnClickListenerImpl1 setValue(com.solvivio.ui.features.signup.SignupPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, the next button, to onNext.
            this.value.onNext(arg0); 
        }
    }

}
