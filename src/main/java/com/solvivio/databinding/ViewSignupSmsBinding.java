/*
 * Declares the SMS-verification layout's binding: public references to the header, body, a
 * LinearLayout, the resend, submit and contact-support controls and a PinView for the code. It
 * also holds a bindable SignupSMSPresenter set through the abstract setPresenter. The inflate and
 * bind overloads all reach DataBindingUtil with the view_signup_sms layout, using the default
 * binding component when none is passed.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ViewSignupSmsBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout LinearLayout02;
    /**
     * A TextView, not a button, though the concrete binding gives it the contact-support click
     * listener.
     */
    @NonNull
    public final android.widget.TextView btnContactSupport;
    @NonNull
    public final android.support.v7.widget.AppCompatButton btnResendVerificationCode;
    @NonNull
    public final android.support.v7.widget.AppCompatButton btnSubmitVerificationCode;
    @NonNull
    public final android.widget.TextView signupSmsBody;
    @NonNull
    public final android.widget.TextView signupSmsHeader;
    /**
     * The PinView from the com.chaos library; the concrete binding reads its text when the submit
     * button is clicked.
     */
    @NonNull
    public final com.chaos.view.PinView twilioPinView;
    // variables
    @Bindable
    protected com.solvivio.ui.features.signup.verification.SignupSMSPresenter mPresenter;

    /**
     * Views arrive already cast by the subclass in this fixed order and are only stored here, so
     * the order must match the subclass's call.
     */
    protected ViewSignupSmsBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout LinearLayout02
        , android.widget.TextView btnContactSupport
        , android.support.v7.widget.AppCompatButton btnResendVerificationCode
        , android.support.v7.widget.AppCompatButton btnSubmitVerificationCode
        , android.widget.TextView signupSmsBody
        , android.widget.TextView signupSmsHeader
        , com.chaos.view.PinView twilioPinView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.LinearLayout02 = LinearLayout02;
            this.btnContactSupport = btnContactSupport;
            this.btnResendVerificationCode = btnResendVerificationCode;
            this.btnSubmitVerificationCode = btnSubmitVerificationCode;
            this.signupSmsBody = signupSmsBody;
            this.signupSmsHeader = signupSmsHeader;
            this.twilioPinView = twilioPinView;
    }
    /**
     * Implementations store the presenter, mark it dirty and schedule a rebind.
     */
    public abstract void setPresenter(@Nullable com.solvivio.ui.features.signup.verification.SignupSMSPresenter Presenter);
    @Nullable
    public com.solvivio.ui.features.signup.verification.SignupSMSPresenter getPresenter() {
        // Null until setPresenter is first called.
        return mPresenter;
    }
    @NonNull
    public static ViewSignupSmsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return ViewSignupSmsBinding.inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSignupSmsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent and no attach, so the caller must add the returned root view itself.
        return ViewSignupSmsBinding.inflate(inflater, null, false, bindingComponent);
    }
    @NonNull
    public static ViewSignupSmsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewSignupSmsBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSignupSmsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Both inflate paths end here; the layout id decides which binding DataBindingUtil builds.
        return android.databinding.DataBindingUtil.<ViewSignupSmsBinding>inflate(inflater, com.solvivio.R.layout.view_signup_sms, root, attachToRoot, bindingComponent);
    }
    public static ViewSignupSmsBinding bind(@NonNull android.view.View view) {
        return ViewSignupSmsBinding.bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewSignupSmsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds an existing view, which should be the root of a view_signup_sms layout.
        return (ViewSignupSmsBinding)bind(bindingComponent, view, com.solvivio.R.layout.view_signup_sms);
    }
}
