/*
 * Exposes the three views of the quantity-picker product layout (brand text, product image, name
 * text) and holds a presenter slot, with static factories that either inflate that layout or
 * attach to a view already inflated from it. The inflate overloads without a component fill in
 * DataBindingUtil's default component, and bind does the same through ViewDataBinding.bind. The
 * subclass supplies setPresenter, which stores into mPresenter so getPresenter can return it and
 * the two text views can be refreshed from it.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvivio.R;
import com.solvivio.ui.features.cart.CartItemAdapter;

public abstract class LayoutQtyPickerProductBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected CartItemAdapter.CartAdapterItemPresenter mPresenter;
    @NonNull
    public final TextView qtyPickerProductBrand;
    @NonNull
    public final ImageView qtyPickerProductImage;
    @NonNull
    public final TextView qtyPickerProductName;

    /**
     * Receives the views already located by the subclass and keeps them in final fields, so they
     * cannot be swapped after construction; localFieldCount goes straight to the base class.
     */
    protected LayoutQtyPickerProductBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView qtyPickerProductBrand
        , ImageView qtyPickerProductImage
        , TextView qtyPickerProductName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.qtyPickerProductBrand = qtyPickerProductBrand;
        this.qtyPickerProductImage = qtyPickerProductImage;
        this.qtyPickerProductName = qtyPickerProductName;
    }

    public abstract void setPresenter(@Nullable CartItemAdapter.CartAdapterItemPresenter presenter);

    @Nullable
    public CartItemAdapter.CartAdapterItemPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static LayoutQtyPickerProductBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutQtyPickerProductBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutQtyPickerProductBinding>inflate(inflater, R.layout.layout_qty_picker_product, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutQtyPickerProductBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned
     * binding's root view to a hierarchy itself.
     */
    @NonNull
    public static LayoutQtyPickerProductBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutQtyPickerProductBinding>inflate(inflater, R.layout.layout_qty_picker_product, null, false, bindingComponent);
    }
    public static LayoutQtyPickerProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks up or creates the binding for a view inflated from layout_qty_picker_product, using
     * the given component; the result is cast to this type.
     */
    public static LayoutQtyPickerProductBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutQtyPickerProductBinding)bind(bindingComponent, view, R.layout.layout_qty_picker_product);
    }
}
