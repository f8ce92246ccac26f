/*
 * Abstract binding for the cart checkout row. It holds the row's presenter and two included
 * bindings, one for the quantity picker and one for the product part. The subclass gets the
 * included bindings from mapBindings. Its setPresenter stores the presenter and schedules a rebind
 * that passes it into both. The static inflate and bind methods all go through DataBindingUtil or
 * ViewDataBinding with R.layout.item_cart_checkout.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solvivio.R;
import com.solvivio.ui.features.cart.CartItemAdapter;

/**
 * One cart row of item_cart_checkout: the included product header and quantity picker, which both
 * show the row's presenter.
 */
public abstract class ItemCartCheckoutBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected CartItemAdapter.CartAdapterItemPresenter mPresenter;
    /**
     * Owned by this row. The subclass routes its rebind requests through the row and runs its
     * pending bindings in the row's pass.
     */
    @NonNull
    public final LayoutQtyPickerBinding layoutQtyPicker;
    @NonNull
    public final LayoutQtyPickerProductBinding layoutQtyPickerProduct;

    protected ItemCartCheckoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LayoutQtyPickerBinding layoutQtyPicker
        , LayoutQtyPickerProductBinding layoutQtyPickerProduct
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutQtyPicker = layoutQtyPicker;
        this.layoutQtyPickerProduct = layoutQtyPickerProduct;
    }

    /**
     * The implementation also flags the change and requests a rebind; writing mPresenter directly
     * would skip both.
     */
    public abstract void setPresenter(@Nullable CartItemAdapter.CartAdapterItemPresenter presenter);

    @Nullable
    public CartItemAdapter.CartAdapterItemPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ItemCartCheckoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the row is added to root at once. With false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ItemCartCheckoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemCartCheckoutBinding>inflate(inflater, R.layout.item_cart_checkout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCartCheckoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCartCheckoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemCartCheckoutBinding>inflate(inflater, R.layout.item_cart_checkout, null, false, bindingComponent);
    }
    public static ItemCartCheckoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an item_cart_checkout layout for the cast to hold.
     */
    public static ItemCartCheckoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemCartCheckoutBinding)bind(bindingComponent, view, R.layout.item_cart_checkout);
    }
}
