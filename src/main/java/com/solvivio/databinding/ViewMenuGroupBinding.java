/*
 * Gives typed access to menuGroupList, the single RecyclerView of the view_menu_group layout, set
 * once by the subclass through the protected constructor. Every static inflate and bind overload
 * calls the data binding library with R.layout.view_menu_group and casts the result. The shorter
 * overloads supply the default binding component. The binding holds no variable state, only this
 * view reference.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvivio.R;

/**
 * Typed holder for R.layout.view_menu_group: the product grid of one menu group. No variables.
 */
public abstract class ViewMenuGroupBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView menuGroupList;

    /**
     * localFieldCount goes straight to ViewDataBinding; the subclass passes 0.
     */
    protected ViewMenuGroupBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , RecyclerView menuGroupList
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.menuGroupList = menuGroupList;
    }
    @NonNull
    public static ViewMenuGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMenuGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Cast from ViewDataBinding, so a layout mapped to another binding class would throw
        // ClassCastException here.
        return (ViewMenuGroupBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_menu_group, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewMenuGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMenuGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // root is null and attachToRoot is false, so the view comes back detached.
        return (ViewMenuGroupBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_menu_group, null, false, bindingComponent);
    }
    public static ViewMenuGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewMenuGroupBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Binds an existing view_menu_group view through the library's static bind, keyed by the
        // layout id.
        return (ViewMenuGroupBinding)bind(bindingComponent, view, R.layout.view_menu_group);
    }
}
