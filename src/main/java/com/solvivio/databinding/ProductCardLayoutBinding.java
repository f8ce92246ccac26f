/*
 * Declares the typed binding for product_card_layout: it keeps the card, the image, the tag and
 * the brand, name and price text views as final fields. It also holds the ProductCardViewModel
 * that a subclass binds into them. The static inflate and bind overloads all resolve through
 * DataBindingUtil with R.layout.product_card_layout. Where no DataBindingComponent is given, they
 * substitute the default one, and each casts the result to this type.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvivio.R;
import com.solvivio.ui.widget.product.ProductCardViewModel;

public abstract class ProductCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView productCardBrand;
  @NonNull
  public final ImageView productCardImage;
  @NonNull
  public final CardView productCardLayout;
  @NonNull
  public final TextView productCardName;
  @NonNull
  public final TextView productCardPrice;
  @NonNull
  public final AppCompatTextView productCardTag;
  /**
   * Written through the subclass's setViewModel, which also registers for the view model's change
   * notifications; getViewModel returns it as is, possibly null.
   */
  @Bindable
  protected ProductCardViewModel mViewModel;

  /**
   * Views arrive already located and are stored unchanged; _localFieldCount tells the base class
   * how many observable fields are tracked.
   */
  protected ProductCardLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView productCardBrand, ImageView productCardImage,
      CardView productCardLayout, TextView productCardName, TextView productCardPrice,
      AppCompatTextView productCardTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productCardBrand = productCardBrand;
    this.productCardImage = productCardImage;
    this.productCardLayout = productCardLayout;
    this.productCardName = productCardName;
    this.productCardPrice = productCardPrice;
    this.productCardTag = productCardTag;
  }

  /**
   * The implementation replaces the observed view model and schedules a rebind; passing null makes
   * the next pass bind default values.
   */
  public abstract void setViewModel(@Nullable ProductCardViewModel viewModel);

  @Nullable
  public ProductCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProductCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so the four-argument overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ProductCardLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.product_card_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ProductCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached with no parent; the caller must add the returned root view itself.
    return (ProductCardLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.product_card_layout, null, false, bindingComponent);
  }

  public static ProductCardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ProductCardLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing view, which must come from product_card_layout for the cast to hold.
    return (ProductCardLayoutBinding)bind(bindingComponent, view, R.layout.product_card_layout);
  }
}
