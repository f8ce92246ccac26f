/*
 * Declares the typed binding for the preferences_password layout: it keeps the two buttons and
 * three text fields as final fields and holds the presenter that a subclass wires into the views.
 * Every static inflate or bind overload ends in DataBindingUtil with
 * R.layout.preferences_password. The overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent(). The cast on each result relies on DataBindingUtil
 * building the concrete subclass for that layout.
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
import android.widget.EditText;

import com.solvivio.R;
import com.solvivio.ui.features.preferences.PasswordPresenter;

public abstract class PreferencesPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnForgotPassword;
  @NonNull
  public final AppCompatButton passwordCta;
  @NonNull
  public final EditText passwordNew;
  @NonNull
  public final EditText passwordOld;
  @NonNull
  public final EditText passwordVerify;
  /**
   * Read by getPresenter and written by the subclass's setPresenter, which also marks the binding
   * dirty; assigning the field directly would not schedule a rebind.
   */
  @Bindable
  protected PasswordPresenter mPresenter;

  /**
   * Receives views already located by the subclass and stores them unchanged; _localFieldCount
   * goes to the base class as the number of observed fields.
   */
  protected PreferencesPasswordBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnForgotPassword, AppCompatButton passwordCta,
      EditText passwordNew, EditText passwordOld, EditText passwordVerify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForgotPassword = btnForgotPassword;
    this.passwordCta = passwordCta;
    this.passwordNew = passwordNew;
    this.passwordOld = passwordOld;
    this.passwordVerify = passwordVerify;
  }

  /**
   * The implementation stores the presenter and schedules a rebind so the button click listeners
   * follow it; null is accepted.
   */
  public abstract void setPresenter(@Nullable PasswordPresenter presenter);

  @Nullable
  public PasswordPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static PreferencesPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so the four-argument overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PreferencesPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (PreferencesPasswordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.preferences_password, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PreferencesPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PreferencesPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (PreferencesPasswordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.preferences_password, null, false, bindingComponent);
  }

  public static PreferencesPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PreferencesPasswordBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an already inflated view instead of inflating one; the view must come from
    // preferences_password for the cast to hold.
    return (PreferencesPasswordBinding)bind(bindingComponent, view, R.layout.preferences_password);
  }
}
