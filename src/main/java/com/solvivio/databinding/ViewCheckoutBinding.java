/*
 * Defines the binding type for the checkout layout R.layout.view_checkout: public references to
 * eight of its views, bindable presenter and view model fields, and static ways to create an
 * instance. The inflate overloads inflate that layout through DataBindingUtil, using the default
 * component unless one is passed in. The bind overloads wrap a view that is already inflated. The
 * concrete object that DataBindingUtil returns supplies the abstract setters.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvivio.R;
import com.solvivio.ui.features.checkout.CheckoutPresenter;
import com.solvivio.ui.features.checkout.CheckoutViewModel;

public abstract class ViewCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText checkoutAddress;

  @NonNull
  public final EditText checkoutCvc;

  @NonNull
  public final TextInputLayout checkoutCvcLabel;

  @NonNull
  public final EditText checkoutDeliveryInstructions;

  @NonNull
  public final TextView checkoutLicense;

  @NonNull
  public final EditText checkoutPaymentCta;

  @NonNull
  public final LinearLayout checkoutPaymentLayout;

  @NonNull
  public final NestedScrollView scroll;

  @Bindable
  protected CheckoutPresenter mPresenter;

  @Bindable
  protected CheckoutViewModel mViewModel;

  /**
   * Stores the views that the caller has already located; localFieldCount goes to the base class
   * as the number of observable slots a concrete binding may register.
   */
  protected ViewCheckoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      EditText checkoutAddress, EditText checkoutCvc, TextInputLayout checkoutCvcLabel,
      EditText checkoutDeliveryInstructions, TextView checkoutLicense, EditText checkoutPaymentCta,
      LinearLayout checkoutPaymentLayout, NestedScrollView scroll) {
    super(bindingComponent, root, localFieldCount);
    this.checkoutAddress = checkoutAddress;
    this.checkoutCvc = checkoutCvc;
    this.checkoutCvcLabel = checkoutCvcLabel;
    this.checkoutDeliveryInstructions = checkoutDeliveryInstructions;
    this.checkoutLicense = checkoutLicense;
    this.checkoutPaymentCta = checkoutPaymentCta;
    this.checkoutPaymentLayout = checkoutPaymentLayout;
    this.scroll = scroll;
  }

  /**
   * Getters return the current field directly and give null until a value is set.
   */
  public abstract void setPresenter(@Nullable CheckoutPresenter presenter);

  @Nullable
  public CheckoutPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable CheckoutViewModel viewModel);

  @Nullable
  public CheckoutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only provides
    // layout parameters.
    return DataBindingUtil.<ViewCheckoutBinding>inflate(inflater, R.layout.view_checkout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root view gets no layout parameters from a container and is not
    // attached anywhere.
    return DataBindingUtil.<ViewCheckoutBinding>inflate(inflater, R.layout.view_checkout, null, false, component);
  }

  public static ViewCheckoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewCheckoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Reuses the layout id so the base class can build the matching binding for an
    // already-inflated view; the result is cast to this type.
    return (ViewCheckoutBinding)bind(component, view, R.layout.view_checkout);
  }
}
