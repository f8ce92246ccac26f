/*
 * Holds typed references to the five views of the view_cart_bottom_nav layout: the bar itself, two
 * text fields, a label and a progress spinner. The fields are final and set once in the
 * constructor, which a subclass calls with views it has already located. Static inflate and bind
 * methods create or wrap that layout and return it as this type. The class declares no bindable
 * variables, so the binding serves only to hold views.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvivio.R;

public abstract class ViewCartBottomNavBinding extends ViewDataBinding {

    /**
     * The bar is the layout's root view, which the subclass passes in from slot 0 of its view
     * array.
     */
    @NonNull
    public final RelativeLayout bottomNavigationBar;

    @NonNull
    public final TextView cartNavQty;

    @NonNull
    public final TextView cartNavTotal;

    @NonNull
    public final AppCompatTextView cartNavViewLabel;

    @NonNull
    public final ProgressBar cartNavViewSpinner;

    /**
     * The views arrive in the order of this parameter list, and that order need not match the
     * order in which their ids were mapped.
     */
    protected ViewCartBottomNavBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RelativeLayout bottomNavigationBar, TextView cartNavQty, TextView cartNavTotal, AppCompatTextView cartNavViewLabel, ProgressBar cartNavViewSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigationBar = bottomNavigationBar;
        this.cartNavQty = cartNavQty;
        this.cartNavTotal = cartNavTotal;
        this.cartNavViewLabel = cartNavViewLabel;
        this.cartNavViewSpinner = cartNavViewSpinner;
    }


    @NonNull
    public static ViewCartBottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component. The cast there fails if
        // the layout resolves to another type.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewCartBottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewCartBottomNavBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_cart_bottom_nav, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewCartBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewCartBottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given and nothing is attached, so the caller decides where the bar is
        // added.
        return (ViewCartBottomNavBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_cart_bottom_nav, null, false, bindingComponent);
    }
    public static ViewCartBottomNavBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewCartBottomNavBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an existing view from view_cart_bottom_nav instead of inflating a new one.
        return (ViewCartBottomNavBinding)bind(bindingComponent, view, R.layout.view_cart_bottom_nav);
    }
}
