/*
 * Declares the views of the order rating layout and its presenter variable, and offers static ways
 * to inflate or bind that layout. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.view_order_rate and casts the result. setPresenter is left to the concrete subclass.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solvivio.R;
import com.solvivio.ui.features.eta.OrderRatePresenter;
import com.solvivio.ui.widget.StarRatingView;

public abstract class ViewOrderRateBinding extends ViewDataBinding {
    @NonNull
    public final Button etaRateCta;

    @NonNull
    public final EditText etaRateFeedback;

    @NonNull
    public final TextView etaRateOrderTitle;

    @NonNull
    public final AppCompatButton etaRateSkip;

    @NonNull
    public final StarRatingView etaRateStars;

    @NonNull
    public final NestedScrollView scroll;

    @Bindable
    protected OrderRatePresenter mPresenter;

    /**
     * The subclass resolves these views from the layout and passes them in. _localFieldCount is
     * how many observable fields it tracks.
     */
    protected ViewOrderRateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button etaRateCta, EditText etaRateFeedback, TextView etaRateOrderTitle,
        AppCompatButton etaRateSkip, StarRatingView etaRateStars, NestedScrollView scroll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etaRateCta = etaRateCta;
        this.etaRateFeedback = etaRateFeedback;
        this.etaRateOrderTitle = etaRateOrderTitle;
        this.etaRateSkip = etaRateSkip;
        this.etaRateStars = etaRateStars;
        this.scroll = scroll;
    }

    public abstract void setPresenter(@Nullable OrderRatePresenter presenter);

    @Nullable
    public OrderRatePresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ViewOrderRateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewOrderRateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on view_order_rate inflating to a subclass of this binding.
        return (ViewOrderRateBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_order_rate, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewOrderRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewOrderRateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // No parent is given and the view is not attached, so the caller must add the root view
        // itself.
        return (ViewOrderRateBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_order_rate, null, false, bindingComponent);
    }

    public static ViewOrderRateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewOrderRateBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from this layout; the layout id is passed so the matching
        // binding is built.
        return (ViewOrderRateBinding)bind(bindingComponent, view, R.layout.view_order_rate);
    }
}
