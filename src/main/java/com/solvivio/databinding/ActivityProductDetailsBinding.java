/*
 * Holds typed references to the views of the activity_product_details layout, plus the presenter
 * and view model bound to it. The static inflate and bind methods build an instance either by
 * inflating that layout or by wrapping a view that is already inflated. Overloads without a
 * component pass DataBindingUtil's default one. ActivityProductDetailsBindingImpl implements the
 * two setters, which store into mPresenter and mViewmodel; the getters only read those back. View
 * fields are final and fixed at construction, while the two @Bindable values can change later.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.solvivio.ui.features.product.ProductDetailsPresenter;
import com.solvivio.ui.features.product.ProductDetailsViewModel;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public abstract class ActivityProductDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton cartBtnAdd;

  @NonNull
  public final LinearLayout cartBtnContainer;

  @NonNull
  public final Button cartBtnCta;

  @NonNull
  public final TextView cartBtnLabel;

  @NonNull
  public final TextView cartBtnQty;

  @NonNull
  public final RelativeLayout cartBtnQtyContainer;

  @NonNull
  public final ImageButton cartBtnReduce;

  @NonNull
  public final ImageButton cartBtnRemove;

  @NonNull
  public final LinearLayout cartButtons;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ChangeHandlerFrameLayout controllerContainer;

  @NonNull
  public final Button productDetailsCartBtn;

  @NonNull
  public final ImageView productDetailsImage;

  @NonNull
  public final AppCompatTextView productDetailsTag;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass's setPresenter; the getter returns the last value set, which may be
   * null.
   */
  @Bindable
  protected ProductDetailsPresenter mPresenter;

  /**
   * In ActivityProductDetailsBindingImpl this is the only variable registered for change events.
   * Property changes inside the view model therefore cause a rebind, while the presenter rebinds
   * only when it is set again.
   */
  @Bindable
  protected ProductDetailsViewModel mViewmodel;

  /**
   * localFieldCount is how many observable variables the subclass watches.
   * ActivityProductDetailsBindingImpl passes 1, for the view model.
   */
  protected ActivityProductDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, ImageButton cartBtnAdd, LinearLayout cartBtnContainer, Button cartBtnCta, TextView cartBtnLabel, TextView cartBtnQty, RelativeLayout cartBtnQtyContainer, ImageButton cartBtnReduce, ImageButton cartBtnRemove, LinearLayout cartButtons, CollapsingToolbarLayout collapsingToolbar, ChangeHandlerFrameLayout controllerContainer, Button productDetailsCartBtn, ImageView productDetailsImage, AppCompatTextView productDetailsTag, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.cartBtnAdd = cartBtnAdd;
    this.cartBtnContainer = cartBtnContainer;
    this.cartBtnCta = cartBtnCta;
    this.cartBtnLabel = cartBtnLabel;
    this.cartBtnQty = cartBtnQty;
    this.cartBtnQtyContainer = cartBtnQtyContainer;
    this.cartBtnReduce = cartBtnReduce;
    this.cartBtnRemove = cartBtnRemove;
    this.cartButtons = cartButtons;
    this.collapsingToolbar = collapsingToolbar;
    this.controllerContainer = controllerContainer;
    this.productDetailsCartBtn = productDetailsCartBtn;
    this.productDetailsImage = productDetailsImage;
    this.productDetailsTag = productDetailsTag;
    this.toolbar = toolbar;
  }

  /**
   * Null is allowed. In ActivityProductDetailsBindingImpl a null presenter removes the click
   * listeners from all five cart buttons on the next bind.
   */
  public abstract void setPresenter(@Nullable ProductDetailsPresenter presenter);

  @Nullable
  public ProductDetailsPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Null is allowed; in ActivityProductDetailsBindingImpl a null view model binds a null price to
   * cartBtnLabel and colour 0 to the cartButtons background.
   */
  public abstract void setViewmodel(@Nullable ProductDetailsViewModel viewmodel);

  @Nullable
  public ProductDetailsViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true the inflated views are added
   * to root; with false, root only supplies layout params.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects which binding class the library builds, so the cast holds only while
    // activity_product_details is bound to this type.
    return DataBindingUtil.<ActivityProductDetailsBinding>inflate(inflater, com.solvivio.R.layout.activity_product_details, root, attachToRoot, bindingComponent);
  }

  /**
   * Same as the two-argument overload, using the default component.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attach, so layout params from the XML root are not resolved
    // against a parent, and the caller must add getRoot() to a container.
    return DataBindingUtil.<ActivityProductDetailsBinding>inflate(inflater, com.solvivio.R.layout.activity_product_details, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_product_details, which should be that layout's
   * root, instead of inflating again.
   */
  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityProductDetailsBinding)bind(bindingComponent, view, com.solvivio.R.layout.activity_product_details);
  }
}
