/*
 * Holds the seven views of the shop layout as public fields and offers static factories that
 * inflate or bind that layout. Each factory returns the concrete binding created by
 * DataBindingUtil. The class declares no bindable variables.
 */
package com.solvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solvivio.R;

public abstract class ViewShopBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button ctaSecondary;
    @NonNull
    public final android.widget.ImageView shopBgMap;
    @NonNull
    public final android.widget.TextView shopBody;
    @NonNull
    public final android.widget.Button shopCta;
    @NonNull
    public final android.widget.ImageView shopPin;
    @NonNull
    public final android.view.View shopSpacer;
    @NonNull
    public final android.widget.TextView shopTitle;
    /**
     * localFieldCount is the number of observable fields the subclass registers, and it is passed
     * straight to ViewDataBinding.
     */
    protected ViewShopBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.Button ctaSecondary
        , android.widget.ImageView shopBgMap
        , android.widget.TextView shopBody
        , android.widget.Button shopCta
        , android.widget.ImageView shopPin
        , android.view.View shopSpacer
        , android.widget.TextView shopTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ctaSecondary = ctaSecondary;
        this.shopBgMap = shopBgMap;
        this.shopBody = shopBody;
        this.shopCta = shopCta;
        this.shopPin = shopPin;
        this.shopSpacer = shopSpacer;
        this.shopTitle = shopTitle;
    }
    /**
     * Uses the process-wide default DataBindingComponent; with attachToRoot true the inflated view
     * is added to root.
     */
    @NonNull
    public static ViewShopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds because R.layout.view_shop is the layout this binding class is generated for.
     */
    @NonNull
    public static ViewShopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewShopBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_shop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewShopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so parent layout params are not applied and the view is not
     * attached.
     */
    @NonNull
    public static ViewShopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewShopBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_shop, null, false, bindingComponent);
    }
    /**
     * bind works on an already inflated view_shop hierarchy instead of inflating a new one.
     */
    public static ViewShopBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewShopBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewShopBinding)bind(bindingComponent, view, R.layout.view_shop);
    }
}
