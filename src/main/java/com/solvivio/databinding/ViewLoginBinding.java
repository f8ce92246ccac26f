/*
 * Holds typed references to the login layout's views plus its presenter, and provides static
 * factories that inflate or bind that layout. There is no view model, only the presenter variable;
 * subclasses set it through the abstract setter and the getter reads it back. Overloads without a
 * component take DataBindingUtil's default one and forward to the versions that accept it.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.solvivio.ui.features.login.LoginPresenter;

public abstract class ViewLoginBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnForgotPassword;
    @NonNull
    public final AppCompatButton btnLogin;
    @NonNull
    public final ImageView eazeLogo;
    @NonNull
    public final EditText inputEmail;
    @NonNull
    public final EditText inputPassword;
    @NonNull
    public final EditText inputZipcode;
    @NonNull
    public final TextSwitcher linkSwitcher;
    @NonNull
    public final TextView signupTosText;
    @NonNull
    public final TextInputLayout zipcodeLayout;
    /**
     * Marked bindable so setting it can notify property listeners; subclass setters write it.
     */
    @Bindable
    protected LoginPresenter mPresenter;

    /**
     * Every view field is final and set once here. The local field count is passed through for
     * whatever observables the subclass registers.
     */
    protected ViewLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton btnForgotPassword
        , AppCompatButton btnLogin
        , ImageView eazeLogo
        , EditText inputEmail
        , EditText inputPassword
        , EditText inputZipcode
        , TextSwitcher linkSwitcher
        , TextView signupTosText
        , TextInputLayout zipcodeLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnForgotPassword = btnForgotPassword;
        this.btnLogin = btnLogin;
        this.eazeLogo = eazeLogo;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.inputZipcode = inputZipcode;
        this.linkSwitcher = linkSwitcher;
        this.signupTosText = signupTosText;
        this.zipcodeLayout = zipcodeLayout;
    }
    public abstract void setPresenter(@Nullable LoginPresenter Presenter);
    @Nullable
    public LoginPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ViewLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root; otherwise root only supplies
        // layout params.
        return DataBindingUtil.<ViewLoginBinding>inflate(inflater, com.solvivio.R.layout.view_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, so the caller has to add the returned root view to a
        // hierarchy itself.
        return DataBindingUtil.<ViewLoginBinding>inflate(inflater, com.solvivio.R.layout.view_login, null, false, bindingComponent);
    }
    public static ViewLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated view; the cast is valid only when the view came from
        // view_login.
        return (ViewLoginBinding)bind(bindingComponent, view, com.solvivio.R.layout.view_login);
    }
}
