/*
 * Completes the confirmation binding: it maps the layout's views into slots, keeps a bit mask of
 * what has changed, and on each rebind wires the continue button's click to the presenter.
 * setPresenter and invalidateAll set bits in mDirtyFlags under the object's lock and request a
 * rebind. executeBindings later takes and clears the mask in one locked step and applies the
 * changes. One OnClickListenerImpl is created lazily and reused, repointed at whichever presenter
 * is current.
 */
package com.solvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solvivio.R;
import com.solvivio.ui.features.signup.verification.SignupVerifyPhonePresenter;

public class ViewSignupVerificationConfirmationBindingImpl extends ViewSignupVerificationConfirmationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots: the title in 2 and the
        // body in 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.signup_verify_title, 2);
        sViewsWithIds.put(R.id.signup_verify_body, 3);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    private OnClickListenerImpl mPresenterDoContinueAndroidViewViewOnClickListener;

    public ViewSignupVerificationConfirmationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array from the view tree: slot 0 is the root ScrollView, 1
        // the button, 2 the title and 3 the body, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewSignupVerificationConfirmationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the layout tags that were used to locate these views. setRootTag then links the
        // root view to this binding.
        this.btnContinue.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first rebind sets the button's listener even if no
        // presenter is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here because flag 1 (0x2) already means
                // rebind everything; it also replaces the all-ones starting value.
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
        // 20 is the only variable id this binding accepts; any other id returns false so the
        // caller knows nothing was set.
        if (20 == variableId) {
            setPresenter((SignupVerifyPhonePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable SignupVerifyPhonePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Example: after the constructor the mask is 0x2; setting a presenter makes it 0x3,
            // and the next executeBindings sees 0x3 & 0x3 != 0 and rebinds the click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the local field count is 0), so field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the mask together means a setPresenter arriving during a bind
            // sets a new bit that the following pass handles.
            mDirtyFlags = 0;
        }
        SignupVerifyPhonePresenter presenter = mPresenter;
        OnClickListenerImpl presenterDoContinueAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (presenter != null) {
                    // read presenter::doContinue
                    presenterDoContinueAndroidViewViewOnClickListener = (mPresenterDoContinueAndroidViewViewOnClickListener == null) ? (mPresenterDoContinueAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterDoContinueAndroidViewViewOnClickListener;
                    // setValue returns null only for a null presenter; here the presenter is
                    // non-null, so the reused listener itself comes back.
                    presenterDoContinueAndroidViewViewOnClickListener = presenterDoContinueAndroidViewViewOnClickListener.setValue(presenter);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null presenter the local listener stays null, so this removes the button's
            // click listener.
            this.btnContinue.setOnClickListener(presenterDoContinueAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Overwritten on each rebind, so a click goes to the presenter from the latest
         * executeBindings.
         */
        private SignupVerifyPhonePresenter value;
        public OnClickListenerImpl setValue(SignupVerifyPhonePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doContinue(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
