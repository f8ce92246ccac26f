/*
 * Holds typed references to the two buttons, the title and the scroll container of
 * view_order_cancel, plus a bindable OrderCanceledPresenter that a subclass wires into the views.
 * The inflate and bind overloads come in pairs: those without a component use
 * DataBindingUtil.getDefaultComponent(), and all of them end in DataBindingUtil with
 * R.layout.view_order_cancel. Callers set the presenter through the abstract setPresenter and read
 * it back through getPresenter, which just returns the stored field.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solvivio.R;
import com.solvivio.ui.features.eta.OrderCanceledPresenter;

public abstract class ViewOrderCancelBinding extends ViewDataBinding {
  @NonNull
  public final Button etaCancelCta;

  @NonNull
  public final Button etaCancelCtaSecondary;

  @NonNull
  public final TextView etaCancelOrderTitle;

  @NonNull
  public final NestedScrollView scroll;

  @Bindable
  protected OrderCanceledPresenter mPresenter;

  /**
   * The presenter is not a constructor argument, unlike the views, so it stays null until
   * setPresenter is called.
   */
  protected ViewOrderCancelBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, Button etaCancelCta, Button etaCancelCtaSecondary,
      TextView etaCancelOrderTitle, NestedScrollView scroll) {
    super(bindingComponent, root, localFieldCount);
    this.etaCancelCta = etaCancelCta;
    this.etaCancelCtaSecondary = etaCancelCtaSecondary;
    this.etaCancelOrderTitle = etaCancelOrderTitle;
    this.scroll = scroll;
  }

  /**
   * The concrete class stores the value, marks it dirty and requests a rebind, so the button
   * listeners follow the new presenter on the next pass.
   */
  public abstract void setPresenter(@Nullable OrderCanceledPresenter presenter);

  @Nullable
  public OrderCanceledPresenter getPresenter() {
    // Returns null until a presenter is set, or after it has been cleared with null.
    return mPresenter;
  }

  @NonNull
  public static ViewOrderCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOrderCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ViewOrderCancelBinding>inflate(inflater, R.layout.view_order_cancel, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOrderCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOrderCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and attachToRoot false, the caller has to add the root to a container.
    return DataBindingUtil.<ViewOrderCancelBinding>inflate(inflater, R.layout.view_order_cancel, null, false, component);
  }

  public static ViewOrderCancelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewOrderCancelBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast succeeds only for a view inflated from view_order_cancel, since that layout id
    // chooses the binding class.
    return (ViewOrderCancelBinding)bind(component, view, R.layout.view_order_cancel);
  }
}
