/*
 * Connects a SignupIdConfirmationPresenter to the ID-confirmation layout so that its two image
 * buttons call the presenter's doConfirm and doCancel. The constructor collects the layout's views
 * by array index and marks everything dirty. setPresenter stores the presenter and sets a dirty
 * bit, and both of these steps schedule a rebind. executeBindings then takes and clears the dirty
 * bits under a lock and, if any are set, points the buttons at two reused listener objects, or at
 * null when there is no presenter.
 */
package com.solvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solvivio.R;

public class ViewSignupConfirmIdBindingImpl extends ViewSignupConfirmIdBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to array slots 3 to 7. Slot 0 is
        // the root and slots 1 and 2 are the two buttons, which is why mapBindings is asked for 8
        // slots and the constructor casts from those indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.signup_id_verify_bg, 3);
        sViewsWithIds.put(R.id.signup_id_verify_title, 4);
        sViewsWithIds.put(R.id.signup_id_verify_body, 5);
        sViewsWithIds.put(R.id.signup_id_verify_try_again_label, 6);
        sViewsWithIds.put(R.id.signup_id_verify_looks_good_label, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mPresenterDoConfirmAndroidViewViewOnClickListener;
    /**
     * Both listener holders start null, are created on the first bind that has a presenter, and
     * are then reused with only their presenter replaced.
     */
    private OnClickListenerImpl1 mPresenterDoCancelAndroidViewViewOnClickListener;
    // dirty flag bits: 0x1 presenter, 0x2 initial binding
    private long mDirtyFlags = -1L;

    public ViewSignupConfirmIdBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewSignupConfirmIdBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; with none, onFieldChange has nothing to
        // handle and returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.support.v7.widget.AppCompatImageButton) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.AppCompatImageButton) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.signupIdVerifyLooksGoodBtn.setTag(null);
        this.signupIdVerifyTryAgainBtn.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as -1 and is replaced here by 0x2, so the first executeBindings sets
        // both listeners even if no presenter has been given yet, which leaves them null.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 20 is taken; any other id returns false, and a value of another type
        // makes the cast throw ClassCastException.
        if (20 == variableId) {
            setPresenter((com.solvivio.ui.features.signup.SignupIdConfirmationPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.solvivio.ui.features.signup.SignupIdConfirmationPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // After setting bit 0x1, tells property observers that id 20 changed, then schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setPresenter arriving during
            // this pass sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solvivio.ui.features.signup.SignupIdConfirmationPresenter presenter = mPresenter;
        android.view.View.OnClickListener presenterDoConfirmAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenterDoCancelAndroidViewViewOnClickListener = null;
        // Bit 0x2 (initial) and bit 0x1 (presenter) lead to the same work: after the constructor
        // the flags are 0x2, after setPresenter they are 0x1, and 0x2 & 0x3 or 0x1 & 0x3 is
        // nonzero either way.
        if ((dirtyFlags & 0x3L) != 0) {



                if (presenter != null) {
                    // read presenter::doConfirm
                    presenterDoConfirmAndroidViewViewOnClickListener = (((mPresenterDoConfirmAndroidViewViewOnClickListener == null) ? (mPresenterDoConfirmAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterDoConfirmAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::doCancel
                    presenterDoCancelAndroidViewViewOnClickListener = (((mPresenterDoCancelAndroidViewViewOnClickListener == null) ? (mPresenterDoCancelAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterDoCancelAndroidViewViewOnClickListener).setValue(presenter));
                }


                (this.signupIdVerifyLooksGoodBtn).setOnClickListener(presenterDoConfirmAndroidViewViewOnClickListener);
                (this.signupIdVerifyTryAgainBtn).setOnClickListener(presenterDoCancelAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solvivio.ui.features.signup.SignupIdConfirmationPresenter value;
        public OnClickListenerImpl setValue(com.solvivio.ui.features.signup.SignupIdConfirmationPresenter value) {
            this.value = value;
            // Returning null for a null presenter makes the caller set a null listener, which
            // clears the button, while the holder itself stays cached for reuse.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doConfirm(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.solvivio.ui.features.signup.SignupIdConfirmationPresenter value;
        public OnClickListenerImpl1 setValue(com.solvivio.ui.features.signup.SignupIdConfirmationPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doCancel(arg0); 
        }
    }

}
