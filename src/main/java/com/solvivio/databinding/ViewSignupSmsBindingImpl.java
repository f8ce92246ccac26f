/*
 * Connects a SignupSMSPresenter to the SMS-verification layout. The header shows a string built
 * from the presenter's formatted phone number, the resend and contact-support controls call the
 * presenter through reused listener holders, and the submit button calls back into this class.
 * setPresenter sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings clears the bits
 * under a lock, redoes the header and listeners for either bit, and attaches the submit callback
 * only for 0x2. On a submit click, _internalCallbackOnClick reads the PinView text and passes it
 * to onSubmitVerificationCode.
 */
package com.solvivio.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solvivio.R;

public class ViewSignupSmsBindingImpl extends ViewSignupSmsBinding implements com.solvivio.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions get slots 5 to 7. Slots 0 to 4 hold the root, header,
        // resend, submit and contact support as cast in the constructor, which gives the 8 slots
        // passed to mapBindings.
        sViewsWithIds.put(R.id.signup_sms_body, 5);
        sViewsWithIds.put(R.id.twilioPinView, 6);
        sViewsWithIds.put(R.id.LinearLayout02, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private OnClickListenerImpl mPresenterOnResendClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPresenterOnContactUsClickedAndroidViewViewOnClickListener;
    /**
     * A single fixed listener built once in the constructor with source id 1; since it does not
     * depend on the presenter, it never needs rebuilding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag bits: 0x1 presenter, 0x2 initial binding
    private long mDirtyFlags = -1L;

    public ViewSignupSmsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewSignupSmsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.AppCompatButton) bindings[2]
            , (android.support.v7.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.chaos.view.PinView) bindings[6]
            );
        this.btnContactSupport.setTag(null);
        this.btnResendVerificationCode.setTag(null);
        this.btnSubmitVerificationCode.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.signupSmsHeader.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.solvivio.generated.callback.OnClickListener(this, 1);
        // mCallback2 is final and is assigned just above. invalidateAll sets the flags to 0x2, so
        // the first pass both builds the header and attaches mCallback2 to the submit button.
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
        if (20 == variableId) {
            setPresenter((com.solvivio.ui.features.signup.verification.SignupSMSPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.solvivio.ui.features.signup.verification.SignupSMSPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        // Only schedules a rebind; the header text and listeners stay stale until executeBindings
        // runs.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed together under the lock, so a change made during this
            // pass triggers another pass.
            mDirtyFlags = 0;
        }
        com.solvivio.ui.features.signup.verification.SignupSMSPresenter presenter = mPresenter;
        java.lang.String presenterFormattedPhoneNumber = null;
        java.lang.String presenterFormattedPhoneNumberToInputDataHeaderAndroidContentResResourcesGetString = null;
        android.view.View.OnClickListener presenterOnResendClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenterOnContactUsClickedAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // Without a presenter, the phone number and both listeners stay null.
                if (presenter != null) {
                    // read presenter.formattedPhoneNumber
                    presenterFormattedPhoneNumber = presenter.getFormattedPhoneNumber();
                    // read presenter::onResendClicked
                    presenterOnResendClickedAndroidViewViewOnClickListener = (((mPresenterOnResendClickedAndroidViewViewOnClickListener == null) ? (mPresenterOnResendClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnResendClickedAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::onContactUsClicked
                    presenterOnContactUsClickedAndroidViewViewOnClickListener = (((mPresenterOnContactUsClickedAndroidViewViewOnClickListener == null) ? (mPresenterOnContactUsClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterOnContactUsClickedAndroidViewViewOnClickListener).setValue(presenter));
                }
                // read @string/signup_sms_header
                presenterFormattedPhoneNumberToInputDataHeaderAndroidContentResResourcesGetString = signupSmsHeader.getResources().getString(R.string.signup_sms_header, presenterFormattedPhoneNumber);


                // Null listeners here detach the ones set by an earlier presenter.
                this.btnContactSupport.setOnClickListener(presenterOnContactUsClickedAndroidViewViewOnClickListener);
                this.btnResendVerificationCode.setOnClickListener(presenterOnResendClickedAndroidViewViewOnClickListener);
                TextViewBindingAdapter.setText(signupSmsHeader, presenterFormattedPhoneNumberToInputDataHeaderAndroidContentResResourcesGetString);
        }
        // Only the 0x2 bit rewires submit. After the constructor the flags are 0x2 and both blocks
        // run; a later setPresenter leaves 0x1, which passes the 0x3 check but not this one.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnSubmitVerificationCode.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    // callback impl #1
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.solvivio.ui.features.signup.verification.SignupSMSPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // ((com.chaos.view.PinView) twilioPinView).getText()
        android.text.Editable twiliotwilioPinViewgetText = null;
        // twilioPinView
        com.chaos.view.PinView tPinView = twilioPinView;
        // (com.chaos.view.PinView) twilioPinView != null
        boolean tPinViewJavaLangObjectNull = false;



        // Reads mPresenter at click time, not at bind time, and does not read sourceId, since
        // mCallback2 is the only callback built with this listener. With no presenter, no PinView
        // or null text, the click does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            tPinViewJavaLangObjectNull = (tPinView) != (null);
            if (tPinViewJavaLangObjectNull) {


                twiliotwilioPinViewgetText = twilioPinView.getText();
                // Editable.toString gives the typed code, so an empty PinView still reaches the
                // presenter as an empty string.
                if ((twiliotwilioPinViewgetText) != (null)) {
                    // presenter::onSubmitVerificationCode(((com.chaos.view.PinView) twilioPinView).getText().toString())
                    presenter.onSubmitVerificationCode(((com.chaos.view.PinView) twilioPinView).getText().toString());
                }
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever causes a rebind.
        return false;
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solvivio.ui.features.signup.verification.SignupSMSPresenter value;
        public OnClickListenerImpl setValue(com.solvivio.ui.features.signup.verification.SignupSMSPresenter value) {
            this.value = value;
            // Null in gives null out, so executeBindings sets a null listener when the presenter
            // is missing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Resend click: forwards the clicked view to onResendClicked.
            this.value.onResendClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.solvivio.ui.features.signup.verification.SignupSMSPresenter value;
        public OnClickListenerImpl1 setValue(com.solvivio.ui.features.signup.verification.SignupSMSPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Bound to btnContactSupport, a TextView, in executeBindings.
            this.value.onContactUsClicked(arg0); 
        }
    }

}
