/*
 * Abstract binding for the quantity picker layout, used alone or as an include of the cart
 * checkout row. It keeps six views as final fields and the presenter in a @Bindable field. The
 * subclass's setPresenter stores the presenter and schedules a rebind that copies its quantity
 * text, price and button visibilities into the views. The static inflate and bind methods all
 * resolve R.layout.layout_qty_picker through DataBindingUtil or ViewDataBinding.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvivio.R;
import com.solvivio.ui.features.cart.CartItemAdapter;

/**
 * Holds the views of layout_qty_picker (trash, reduce, quantity and price, add) and the presenter
 * whose quantity they show.
 */
public abstract class LayoutQtyPickerBinding extends android.databinding.ViewDataBinding {

    /**
     * Null until setPresenter runs. A null presenter makes the subclass show empty texts and
     * visible buttons.
     */
    @Bindable
    protected CartItemAdapter.CartAdapterItemPresenter mPresenter;
    @NonNull
    public final ImageButton qtyPickerAdd;
    @NonNull
    public final TextView qtyPickerPrice;
    @NonNull
    public final TextView qtyPickerQty;
    @NonNull
    public final ImageButton qtyPickerReduce;
    /**
     * Neither this container nor the add button is written in the subclass's executeBindings.
     */
    @NonNull
    public final LinearLayout qtyPickerTextContainer;
    @NonNull
    public final ImageButton qtyPickerTrash;

    /**
     * Arguments arrive in alphabetical field order, which the subclass maps from its slot indexes.
     */
    protected LayoutQtyPickerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageButton qtyPickerAdd
        , TextView qtyPickerPrice
        , TextView qtyPickerQty
        , ImageButton qtyPickerReduce
        , LinearLayout qtyPickerTextContainer
        , ImageButton qtyPickerTrash
    ) {
        super(bindingComponent, root, localFieldCount);
        this.qtyPickerAdd = qtyPickerAdd;
        this.qtyPickerPrice = qtyPickerPrice;
        this.qtyPickerQty = qtyPickerQty;
        this.qtyPickerReduce = qtyPickerReduce;
        this.qtyPickerTextContainer = qtyPickerTextContainer;
        this.qtyPickerTrash = qtyPickerTrash;
    }

    /**
     * The implementation both stores the presenter and flags it for the next rebind; assigning
     * mPresenter alone would not update the views.
     */
    public abstract void setPresenter(@Nullable CartItemAdapter.CartAdapterItemPresenter presenter);

    /**
     * Returns the last presenter stored, which the views may not show until the pending rebind
     * runs.
     */
    @Nullable
    public CartItemAdapter.CartAdapterItemPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static LayoutQtyPickerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutQtyPickerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutQtyPickerBinding>inflate(inflater, R.layout.layout_qty_picker, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutQtyPickerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the inflated root is not attached and gets no layout parameters from
     * a parent.
     */
    @NonNull
    public static LayoutQtyPickerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutQtyPickerBinding>inflate(inflater, R.layout.layout_qty_picker, null, false, bindingComponent);
    }
    public static LayoutQtyPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of a layout_qty_picker layout for the cast to hold.
     */
    public static LayoutQtyPickerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutQtyPickerBinding)bind(bindingComponent, view, R.layout.layout_qty_picker);
    }
}
