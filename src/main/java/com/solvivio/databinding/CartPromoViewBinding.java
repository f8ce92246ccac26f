/*
 * Holds typed references to the three views of the cart_promo_view layout (a button, a header text
 * and an input field) and the CartPromoPresenter bound to it. Instances come from the static
 * inflate methods, which inflate that layout, or from bind, which wraps a view already inflated
 * from it. Overloads without a component pass DataBindingUtil's default one. A subclass must
 * implement setPresenter, and getPresenter returns whatever that stored in mPresenter, possibly
 * null.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solvivio.R;
import com.solvivio.ui.features.cart.CartPromoPresenter;

public abstract class CartPromoViewBinding extends ViewDataBinding {
  @NonNull
  public final Button cartPromoCta;

  @NonNull
  public final TextView cartPromoHeader;

  @NonNull
  public final EditText cartPromoInput;

  @Bindable
  protected CartPromoPresenter mPresenter;

  /**
   * localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
   * subclass can register.
   */
  protected CartPromoViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button cartPromoCta, TextView cartPromoHeader, EditText cartPromoInput) {
    super(bindingComponent, root, localFieldCount);
    this.cartPromoCta = cartPromoCta;
    this.cartPromoHeader = cartPromoHeader;
    this.cartPromoInput = cartPromoInput;
  }

  public abstract void setPresenter(@Nullable CartPromoPresenter presenter);

  @Nullable
  public CartPromoPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * With attachToRoot true the inflated views are added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static CartPromoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CartPromoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<CartPromoViewBinding>inflate(inflater, R.layout.cart_promo_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CartPromoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CartPromoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached with no parent, so the caller must attach getRoot() to a container itself.
    return DataBindingUtil.<CartPromoViewBinding>inflate(inflater, R.layout.cart_promo_view, null, false, bindingComponent);
  }

  @NonNull
  public static CartPromoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CartPromoViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id picks the binding class, so the view should be the root of a cart_promo_view
    // inflation for the cast to hold.
    return (CartPromoViewBinding)bind(bindingComponent, view, R.layout.cart_promo_view);
  }
}
