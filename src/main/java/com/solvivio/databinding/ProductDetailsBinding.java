/*
 * Holds fixed references to the eleven views of the product_details layout and the two bindable
 * model slots, and offers static factories that inflate or bind that layout through
 * DataBindingUtil. Overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. As a result, every path
 * ends in a DataBindingUtil call keyed on R.layout.product_details. The subclass supplies both
 * setters and decides whether assigning a model refreshes the views. The getters here only return
 * the stored fields.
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
import android.widget.TextView;

import com.solvivio.R;
import com.solvivio.ui.features.cart.CartViewModel;
import com.solvivio.ui.features.product.ProductDetailsViewModel;

public abstract class ProductDetailsBinding extends ViewDataBinding {
    /**
     * Written only by the subclass setter; getCartviewmodel returns it as is, so it stays null
     * until a setter assigns it.
     */
    @Bindable
    protected CartViewModel mCartviewmodel;
    @Bindable
    protected ProductDetailsViewModel mViewmodel;

    @NonNull
    public final TextView productDetailsBrand;

    @NonNull
    public final TextView productDetailsCbdLabel;

    @NonNull
    public final TextView productDetailsCbdMeasure;

    @NonNull
    public final TextView productDetailsDescription;

    @NonNull
    public final TextView productDetailsLegal;

    @NonNull
    public final TextView productDetailsPrice;

    @NonNull
    public final TextView productDetailsSpecies;

    @NonNull
    public final TextView productDetailsThcLabel;

    @NonNull
    public final TextView productDetailsThcMeasure;

    @NonNull
    public final TextView productDetailsTitle;

    @NonNull
    public final NestedScrollView scroll;

    /**
     * Receives every view already resolved from the inflated hierarchy and keeps each in a final
     * field, so the references cannot change for the life of this binding; localFieldCount is
     * forwarded unchanged to the base class.
     */
    protected ProductDetailsBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        ,@NonNull TextView productDetailsBrand
        ,@NonNull TextView productDetailsCbdLabel
        ,@NonNull TextView productDetailsCbdMeasure
        ,@NonNull TextView productDetailsDescription
        ,@NonNull TextView productDetailsLegal
        ,@NonNull TextView productDetailsPrice
        ,@NonNull TextView productDetailsSpecies
        ,@NonNull TextView productDetailsThcLabel
        ,@NonNull TextView productDetailsThcMeasure
        ,@NonNull TextView productDetailsTitle
        ,@NonNull NestedScrollView scroll
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.productDetailsBrand = productDetailsBrand;
        this.productDetailsCbdLabel = productDetailsCbdLabel;
        this.productDetailsCbdMeasure = productDetailsCbdMeasure;
        this.productDetailsDescription = productDetailsDescription;
        this.productDetailsLegal = productDetailsLegal;
        this.productDetailsPrice = productDetailsPrice;
        this.productDetailsSpecies = productDetailsSpecies;
        this.productDetailsThcLabel = productDetailsThcLabel;
        this.productDetailsThcMeasure = productDetailsThcMeasure;
        this.productDetailsTitle = productDetailsTitle;
        this.scroll = scroll;
    }
    /**
     * The subclass decides whether storing the cart model also marks views dirty and requests a
     * rebind.
     */
    public abstract void setCartviewmodel(@Nullable CartViewModel Cartviewmodel);
    @Nullable
    public ProductDetailsViewModel getViewmodel() {
        return mViewmodel;
    }
    @Nullable
    public CartViewModel getCartviewmodel() {
        return mCartviewmodel;
    }
    public abstract void setViewmodel(@Nullable ProductDetailsViewModel Viewmodel);

    /**
     * Uses the default binding component; when attachToRoot is false, the optional parent still
     * supplies layout parameters but the new view is not added to it.
     */
    @NonNull
    public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ProductDetailsBinding>inflate(inflater, R.layout.product_details, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root view to
     * a hierarchy itself.
     */
    @NonNull
    public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ProductDetailsBinding>inflate(inflater, R.layout.product_details, null, false, bindingComponent);
    }
    /**
     * Wraps a view hierarchy already inflated from product_details instead of inflating a new one.
     */
    public static ProductDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ProductDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The base bind returns a general ViewDataBinding for the given layout id, so the result
        // is cast to this type.
        return (ProductDetailsBinding)bind(bindingComponent, view, R.layout.product_details);
    }
}
