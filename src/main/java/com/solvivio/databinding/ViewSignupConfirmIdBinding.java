/*
 * Exposes the seven views of the signup ID-confirmation layout as final public fields, holds a
 * bindable presenter, and offers static factories to inflate or bind that layout. Each factory
 * returns the binding DataBindingUtil creates for that layout. Setting the presenter is left
 * abstract for a concrete subclass. getPresenter only returns what mPresenter holds.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solvivio.R;

public abstract class ViewSignupConfirmIdBinding extends android.databinding.ViewDataBinding {
    @Bindable
    protected com.solvivio.ui.features.signup.SignupIdConfirmationPresenter mPresenter;
    @NonNull
    public final android.widget.ImageView signupIdVerifyBg;
    @NonNull
    public final android.widget.TextView signupIdVerifyBody;
    @NonNull
    public final android.support.v7.widget.AppCompatImageButton signupIdVerifyLooksGoodBtn;
    @NonNull
    public final android.widget.TextView signupIdVerifyLooksGoodLabel;
    @NonNull
    public final android.widget.TextView signupIdVerifyTitle;
    @NonNull
    public final android.support.v7.widget.AppCompatImageButton signupIdVerifyTryAgainBtn;
    @NonNull
    public final android.widget.TextView signupIdVerifyTryAgainLabel;
    /**
     * The views arrive already cast from the subclass's mapped bindings array, and this
     * constructor only stores them.
     */
    protected ViewSignupConfirmIdBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView signupIdVerifyBg
        , android.widget.TextView signupIdVerifyBody
        , android.support.v7.widget.AppCompatImageButton signupIdVerifyLooksGoodBtn
        , android.widget.TextView signupIdVerifyLooksGoodLabel
        , android.widget.TextView signupIdVerifyTitle
        , android.support.v7.widget.AppCompatImageButton signupIdVerifyTryAgainBtn
        , android.widget.TextView signupIdVerifyTryAgainLabel
        ) {
        super(bindingComponent, root, localFieldCount);
        this.signupIdVerifyBg = signupIdVerifyBg;
        this.signupIdVerifyBody = signupIdVerifyBody;
        this.signupIdVerifyLooksGoodBtn = signupIdVerifyLooksGoodBtn;
        this.signupIdVerifyLooksGoodLabel = signupIdVerifyLooksGoodLabel;
        this.signupIdVerifyTitle = signupIdVerifyTitle;
        this.signupIdVerifyTryAgainBtn = signupIdVerifyTryAgainBtn;
        this.signupIdVerifyTryAgainLabel = signupIdVerifyTryAgainLabel;
    }
    public abstract void setPresenter(@Nullable com.solvivio.ui.features.signup.SignupIdConfirmationPresenter Presenter);
    /**
     * Returns null until a presenter has been stored.
     */
    @Nullable
    public com.solvivio.ui.features.signup.SignupIdConfirmationPresenter getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static ViewSignupConfirmIdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses the generic form of DataBindingUtil.inflate, so no cast is needed here, unlike in bind
     * below.
     */
    @NonNull
    public static ViewSignupConfirmIdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewSignupConfirmIdBinding>inflate(inflater, R.layout.view_signup_confirm_id, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewSignupConfirmIdBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so parent layout params are not applied.
     */
    @NonNull
    public static ViewSignupConfirmIdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewSignupConfirmIdBinding>inflate(inflater, R.layout.view_signup_confirm_id, null, false, bindingComponent);
    }
    public static ViewSignupConfirmIdBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks up this layout's binding for an existing view; the cast relies on
     * R.layout.view_signup_confirm_id being the layout for this class.
     */
    public static ViewSignupConfirmIdBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewSignupConfirmIdBinding)bind(bindingComponent, view, R.layout.view_signup_confirm_id);
    }
}
