/*
 * Holds typed references to every view of the view_cart_details layout, plus two bindable
 * variables: a presenter and a view model. A subclass supplies all 26 views to the constructor,
 * which stores each one in a final field. The subclass also implements the two setters, and the
 * getters return whatever those setters stored. Static inflate and bind methods create or wrap the
 * layout and cast the result to this type.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvivio.R;
import com.solvivio.ui.features.cart.CartDetailsViewModel;
import com.solvivio.ui.features.cart.CartPresenter;

public abstract class ViewCartDetailsBinding extends ViewDataBinding {

    /**
     * Each view field below is non-null and final and is set once in the constructor, so a binding
     * keeps pointing at the views of the layout it was built from.
     */
    @NonNull
    public final AppCompatButton btnApplyPromo;

    @NonNull
    public final RelativeLayout cartBonusSavingsContainer;

    @NonNull
    public final TextView cartBonusSavingsLabel;

    @NonNull
    public final TextView cartBonusSavingsValue;

    @NonNull
    public final RelativeLayout cartCreditContainer;

    @NonNull
    public final TextView cartCreditLabel;

    @NonNull
    public final TextView cartCreditValue;

    @NonNull
    public final TextView cartDeliveryLabel;

    @NonNull
    public final TextView cartDeliveryValue;

    @NonNull
    public final TextView cartItemsLabel;

    /**
     * Nothing in this class sets an adapter on the item list; it only exposes the reference.
     */
    @NonNull
    public final RecyclerView cartItemsList;

    @NonNull
    public final TextView cartItemsValue;

    @NonNull
    public final RelativeLayout cartPromoContainer;

    @NonNull
    public final TextView cartPromoLabel;

    @NonNull
    public final TextView cartPromoValue;

    @NonNull
    public final ImageButton cartTaxInfo;

    @NonNull
    public final TextView cartTaxLabel;

    @NonNull
    public final TextView cartTaxValue;

    @NonNull
    public final TextView cartTotalLabel;

    @NonNull
    public final TextView cartTotalValue;

    @NonNull
    public final RelativeLayout cartVeteranDiscountContainer;

    @NonNull
    public final TextView cartVeteranDiscountLabel;

    @NonNull
    public final TextView cartVeteranDiscountValue;

    @NonNull
    public final TextView cartWarning;

    @NonNull
    public final LinearLayout cartWarningContainer;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @Bindable
    protected CartPresenter mPresenter;

    @Bindable
    protected CartDetailsViewModel mViewmodel;

    /**
     * The view arguments after the first three are positional, and many share the TextView type.
     * Swapping two of them still compiles but stores the wrong view in a field, so the subclass
     * must pass them in exactly this order.
     */
    protected ViewCartDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnApplyPromo, RelativeLayout cartBonusSavingsContainer, TextView cartBonusSavingsLabel, TextView cartBonusSavingsValue, RelativeLayout cartCreditContainer, TextView cartCreditLabel, TextView cartCreditValue, TextView cartDeliveryLabel, TextView cartDeliveryValue, TextView cartItemsLabel, RecyclerView cartItemsList, TextView cartItemsValue, RelativeLayout cartPromoContainer, TextView cartPromoLabel, TextView cartPromoValue, ImageButton cartTaxInfo, TextView cartTaxLabel, TextView cartTaxValue, TextView cartTotalLabel, TextView cartTotalValue, RelativeLayout cartVeteranDiscountContainer, TextView cartVeteranDiscountLabel, TextView cartVeteranDiscountValue, TextView cartWarning, LinearLayout cartWarningContainer, NestedScrollView nestedScrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnApplyPromo = btnApplyPromo;
        this.cartBonusSavingsContainer = cartBonusSavingsContainer;
        this.cartBonusSavingsLabel = cartBonusSavingsLabel;
        this.cartBonusSavingsValue = cartBonusSavingsValue;
        this.cartCreditContainer = cartCreditContainer;
        this.cartCreditLabel = cartCreditLabel;
        this.cartCreditValue = cartCreditValue;
        this.cartDeliveryLabel = cartDeliveryLabel;
        this.cartDeliveryValue = cartDeliveryValue;
        this.cartItemsLabel = cartItemsLabel;
        this.cartItemsList = cartItemsList;
        this.cartItemsValue = cartItemsValue;
        this.cartPromoContainer = cartPromoContainer;
        this.cartPromoLabel = cartPromoLabel;
        this.cartPromoValue = cartPromoValue;
        this.cartTaxInfo = cartTaxInfo;
        this.cartTaxLabel = cartTaxLabel;
        this.cartTaxValue = cartTaxValue;
        this.cartTotalLabel = cartTotalLabel;
        this.cartTotalValue = cartTotalValue;
        this.cartVeteranDiscountContainer = cartVeteranDiscountContainer;
        this.cartVeteranDiscountLabel = cartVeteranDiscountLabel;
        this.cartVeteranDiscountValue = cartVeteranDiscountValue;
        this.cartWarning = cartWarning;
        this.cartWarningContainer = cartWarningContainer;
        this.nestedScrollView = nestedScrollView;
    }

    /**
     * The subclass decides how the presenter is stored and whether storing it triggers a rebind.
     */
    public abstract void setPresenter( @Nullable CartPresenter presenter);

    @Nullable
    public CartPresenter getPresenter() {
        // Returns null before setPresenter has been called, or after it was called with null.
        return mPresenter;
    }

    /**
     * As with setPresenter, storing the value is left to a subclass; getViewmodel reads it back.
     */
    public abstract void setViewmodel( @Nullable CartDetailsViewModel viewmodel);

    @Nullable
    public CartDetailsViewModel getViewmodel() {
        // Null until setViewmodel has stored a value.
        return mViewmodel;
    }

    @NonNull
    public static ViewCartDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component overload. With attachToRoot false, root still supplies layout
        // parameters, but adding the view is left to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewCartDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast succeeds only when view_cart_details resolves to a subclass of this type;
        // otherwise it throws ClassCastException.
        return (ViewCartDetailsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_cart_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewCartDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewCartDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root view has no container layout parameters until it
        // is added somewhere.
        return (ViewCartDetailsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_cart_details, null, false, bindingComponent);
    }
    public static ViewCartDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewCartDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from view_cart_details instead of creating new views.
        return (ViewCartDetailsBinding)bind(bindingComponent, view, R.layout.view_cart_details);
    }
}
