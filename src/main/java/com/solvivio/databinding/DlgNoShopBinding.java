/*
 * Abstract binding for the no-shop dialog layout that exposes its three views as final fields and
 * offers static inflate and bind entry points. Each entry point ends in DataBindingUtil or
 * ViewDataBinding with R.layout.dlg_no_shop. That call picks the concrete binding class, which
 * fills these fields through the constructor below.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvivio.R;

/**
 * Typed holder for R.layout.dlg_no_shop: a title, a body and a call-to-action button. No variables.
 */
public abstract class DlgNoShopBinding extends ViewDataBinding {
    @NonNull
    public final TextView noshopBody;
    @NonNull
    public final AppCompatButton noshopCta;
    @NonNull
    public final TextView noshopTitle;

    /**
     * localFieldCount is the number of observable fields the subclass tracks. The views arrive
     * already located by the subclass.
     */
    protected DlgNoShopBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView noshopBody
        , AppCompatButton noshopCta
        , TextView noshopTitle
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.noshopBody = noshopBody;
        this.noshopCta = noshopCta;
        this.noshopTitle = noshopTitle;
    }
    /**
     * Uses the process-wide default DataBindingComponent, which is null when none was set.
     */
    @NonNull
    public static DlgNoShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DlgNoShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DlgNoShopBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dlg_no_shop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DlgNoShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given and nothing is attached, so the inflated root gets no layout parameters
     * from a parent.
     */
    @NonNull
    public static DlgNoShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return (DlgNoShopBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dlg_no_shop, null, false, bindingComponent);
    }
    public static DlgNoShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of a dlg_no_shop layout for the cast to hold.
     */
    public static DlgNoShopBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (DlgNoShopBinding)bind(bindingComponent, view, R.layout.dlg_no_shop);
    }
}
