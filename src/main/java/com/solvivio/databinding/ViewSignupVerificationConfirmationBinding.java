/*
 * Declares the binding for the signup verification confirmation layout. It holds the continue
 * button and the title and body text views from that layout, plus a presenter variable that
 * subclasses store through setPresenter. The static inflate overloads build the view tree from the
 * layout and return its binding, and bind attaches a binding to a view tree that already exists.
 * Each overload without a binding component fills in DataBindingUtil's default component and
 * delegates to its fuller sibling.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvivio.ui.features.signup.verification.SignupVerifyPhonePresenter;

public abstract class ViewSignupVerificationConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnContinue;
  @NonNull
  public final TextView signupVerifyBody;
  @NonNull
  public final TextView signupVerifyTitle;
  /**
   * Held here so getPresenter can read it, but it is written only by the subclass's setPresenter,
   * which also schedules a rebind; it stays null until set.
   */
  @Bindable
  protected SignupVerifyPhonePresenter mPresenter;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The three views
   * arrive already located, and these final fields never change after construction.
   */
  protected ViewSignupVerificationConfirmationBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, AppCompatButton btnContinue, TextView signupVerifyBody,
      TextView signupVerifyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.signupVerifyBody = signupVerifyBody;
    this.signupVerifyTitle = signupVerifyTitle;
  }

  public abstract void setPresenter(@Nullable SignupVerifyPhonePresenter presenter);

  @Nullable
  public SignupVerifyPhonePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ViewSignupVerificationConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSignupVerificationConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ViewSignupVerificationConfirmationBinding>inflate(inflater, com.solvivio.R.layout.view_signup_verification_confirmation, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewSignupVerificationConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSignupVerificationConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing a null parent and false returns the new view tree detached, and its layout params
    // are not taken from any parent.
    return DataBindingUtil.<ViewSignupVerificationConfirmationBinding>inflate(inflater, com.solvivio.R.layout.view_signup_verification_confirmation, null, false, bindingComponent);
  }

  public static ViewSignupVerificationConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewSignupVerificationConfirmationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view tree was inflated from this layout, since the lookup is
    // keyed by that layout id.
    return (ViewSignupVerificationConfirmationBinding)bind(bindingComponent, view, com.solvivio.R.layout.view_signup_verification_confirmation);
  }
}
