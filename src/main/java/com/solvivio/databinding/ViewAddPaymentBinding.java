/*
 * Wraps the view_add_payment layout, a card-entry form, in a typed object. It exposes one scan
 * button and seven pairs of input fields with their TextInputLayout wrappers: number, expiry, CVV,
 * address, city, state and zip. It also declares one bindable variable, an AddPaymentPresenter,
 * which the subclass stores and whose setter the subclass must provide. The inflate overloads
 * create the form, either under a parent or detached. The bind overloads wrap an existing root
 * view. Overloads without a DataBindingComponent use DataBindingUtil's default, and all of them
 * cast the base binding returned for this layout id.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvivio.R;
import com.solvivio.ui.features.payment.AddPaymentPresenter;
import com.solvivio.ui.widget.DrawableEditText;

public abstract class ViewAddPaymentBinding extends ViewDataBinding {
    /**
     * This button is the only view whose behaviour the binding drives; the subclass wires its
     * click listener from the presenter.
     */
    @NonNull
    public final AppCompatButton btnScan;
    /**
     * Input for the card number; its TextInputLayout wrapper is ccLayout, the one field pair whose
     * names do not share a prefix.
     */
    @NonNull
    public final DrawableEditText cc;
    @NonNull
    public final DrawableEditText ccAddress;
    /**
     * Each DrawableEditText in this class sits inside the TextInputLayout field of the matching
     * name, so code can reach the text or the wrapper directly.
     */
    @NonNull
    public final TextInputLayout ccAddressLayout;
    @NonNull
    public final DrawableEditText ccCity;
    @NonNull
    public final TextInputLayout ccCityLayout;
    @NonNull
    public final DrawableEditText ccCvv;
    @NonNull
    public final TextInputLayout ccCvvLayout;
    @NonNull
    public final DrawableEditText ccExpiry;
    @NonNull
    public final TextInputLayout ccExpiryLayout;
    @NonNull
    public final TextInputLayout ccLayout;
    @NonNull
    public final DrawableEditText ccState;
    @NonNull
    public final TextInputLayout ccStateLayout;
    @NonNull
    public final DrawableEditText ccZip;
    @NonNull
    public final TextInputLayout ccZipLayout;
    /**
     * Holds the last presenter given to setPresenter and stays null until then; it is protected so
     * the subclass can write it and read it during binding.
     */
    @Bindable
    protected AddPaymentPresenter mPresenter;

    /**
     * The fifteen view parameters follow alphabetical field order, not layout order; a subclass
     * must pass the resolved views in exactly this sequence, or the fields receive the wrong
     * widgets or casts fail.
     */
    protected ViewAddPaymentBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
,         AppCompatButton btnScan,         DrawableEditText cc,         DrawableEditText ccAddress,         TextInputLayout ccAddressLayout,         DrawableEditText ccCity,         TextInputLayout ccCityLayout,         DrawableEditText ccCvv,         TextInputLayout ccCvvLayout,         DrawableEditText ccExpiry,         TextInputLayout ccExpiryLayout,         TextInputLayout ccLayout,         DrawableEditText ccState,         TextInputLayout ccStateLayout,         DrawableEditText ccZip,         TextInputLayout ccZipLayout) {
        super(bindingComponent, root_, localFieldCount);
        this.btnScan = btnScan;
        this.cc = cc;
        this.ccAddress = ccAddress;
        this.ccAddressLayout = ccAddressLayout;
        this.ccCity = ccCity;
        this.ccCityLayout = ccCityLayout;
        this.ccCvv = ccCvv;
        this.ccCvvLayout = ccCvvLayout;
        this.ccExpiry = ccExpiry;
        this.ccExpiryLayout = ccExpiryLayout;
        this.ccLayout = ccLayout;
        this.ccState = ccState;
        this.ccStateLayout = ccStateLayout;
        this.ccZip = ccZip;
        this.ccZipLayout = ccZipLayout;
    }
    /**
     * Left abstract so that the subclass can record the change in its dirty bits and schedule a
     * rebind, not just store the value.
     */
    public abstract void setPresenter(@Nullable AddPaymentPresenter presenter);
    @Nullable
    public AddPaymentPresenter getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static ViewAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the full overload with the default component, so inflation and casting
        // happen in one place.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // If attachToRoot is true the form is added to root during inflation; with a non-null root
        // and false, root only supplies layout params.
        return (ViewAddPaymentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_add_payment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewAddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Produces a detached form whose root the caller must add to a container; no presenter is
        // set, so the scan button has no listener until setPresenter and a rebind run.
        return (ViewAddPaymentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_add_payment, null, false, bindingComponent);
    }
    public static ViewAddPaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewAddPaymentBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of view_add_payment, otherwise the cast or the lookup by
        // layout id fails.
        return (ViewAddPaymentBinding)bind(bindingComponent, view, R.layout.view_add_payment);
    }
}
