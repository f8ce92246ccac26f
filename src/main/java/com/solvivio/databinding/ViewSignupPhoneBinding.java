/*
 * Declares the phone-signup layout's binding: public references to the logout and next buttons and
 * the phone EditText, plus a bindable SignupPresenter that a subclass must bind through
 * setPresenter. Every inflate and bind overload falls through to DataBindingUtil with the
 * view_signup_phone layout, using the default binding component when none is given.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ViewSignupPhoneBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.support.v7.widget.AppCompatButton btnLogout;
    @NonNull
    public final android.support.v7.widget.AppCompatButton btnNext;
    @NonNull
    public final android.widget.EditText inputPhone;
    // variables
    @Bindable
    protected com.solvivio.ui.features.signup.SignupPresenter mPresenter;

    /**
     * The views are found by the subclass and only stored here; _localFieldCount is passed on
     * unchanged to ViewDataBinding.
     */
    protected ViewSignupPhoneBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.AppCompatButton btnLogout
        , android.support.v7.widget.AppCompatButton btnNext
        , android.widget.EditText inputPhone
        ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.btnLogout = btnLogout;
            this.btnNext = btnNext;
            this.inputPhone = inputPhone;
    }
    public abstract void setPresenter(@Nullable com.solvivio.ui.features.signup.SignupPresenter Presenter);
    @Nullable
    public com.solvivio.ui.features.signup.SignupPresenter getPresenter() {
        // Returns whatever setPresenter last stored, or null before the first call.
        return mPresenter;
    }
    @NonNull
    public static ViewSignupPhoneBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return ViewSignupPhoneBinding.inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSignupPhoneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent with attachToRoot false, so the inflated view has no parent yet.
        return ViewSignupPhoneBinding.inflate(inflater, null, false, bindingComponent);
    }
    @NonNull
    public static ViewSignupPhoneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewSignupPhoneBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSignupPhoneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewSignupPhoneBinding>inflate(inflater, com.solvivio.R.layout.view_signup_phone, root, attachToRoot, bindingComponent);
    }
    public static ViewSignupPhoneBinding bind(@NonNull android.view.View view) {
        return ViewSignupPhoneBinding.bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewSignupPhoneBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // view should be the root of a view_signup_phone layout; the cast relies on the binding
        // returned for that layout being this type.
        return (ViewSignupPhoneBinding)bind(bindingComponent, view, com.solvivio.R.layout.view_signup_phone);
    }
}
