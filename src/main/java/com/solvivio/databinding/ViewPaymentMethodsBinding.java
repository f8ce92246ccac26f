/*
 * Declares typed view references and presenter and view-model slots for the payment-methods
 * layout, and leaves the binding logic to a concrete subclass. The static inflate overloads
 * inflate R.layout.view_payment_methods through DataBindingUtil and cast the result. The bind
 * overloads attach to a view that is already inflated. Overloads that take no component fall back
 * to DataBindingUtil's default component. The presenter and view model live in protected bindable
 * fields, are read through plain getters and are written through abstract setters.
 */
package com.solvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.solvivio.R;
import com.solvivio.ui.features.payment.PaymentMethodsPresenter;
import com.solvivio.ui.features.payment.PaymentMethodsViewModel;

public abstract class ViewPaymentMethodsBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton paymentCardInPerson;
    @NonNull
    public final RadioButton paymentCashOnly;
    @NonNull
    public final RadioButton paymentCreditDebit;
    @NonNull
    public final RadioButton paymentDebit;
    @NonNull
    public final RecyclerView paymentList;
    @NonNull
    public final Button paymentListAddCard;
    @NonNull
    public final Button paymentListCta;
    @NonNull
    public final View paymentListDivider;
    @NonNull
    public final RelativeLayout paymentListHeader;
    @NonNull
    public final RadioGroup paymentRadioGroup;
    @NonNull
    public final Button paymentSave;
    /**
     * Set through the concrete setPresenter; it stays null until a presenter is supplied.
     */
    @Bindable
    protected PaymentMethodsPresenter mPresenter;
    @Bindable
    protected PaymentMethodsViewModel mViewmodel;

    /**
     * Receives each view already located by the subclass; localFieldCount is handed to the base
     * binding for its observed-field tracking.
     */
    protected ViewPaymentMethodsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                        RadioButton paymentCardInPerson, RadioButton paymentCashOnly, RadioButton paymentCreditDebit, RadioButton paymentDebit,
                                        RecyclerView paymentList, Button paymentListAddCard, Button paymentListCta, View paymentListDivider, RelativeLayout paymentListHeader,
                                        RadioGroup paymentRadioGroup, Button paymentSave) {
        super(bindingComponent, root, localFieldCount);
        this.paymentCardInPerson = paymentCardInPerson;
        this.paymentCashOnly = paymentCashOnly;
        this.paymentCreditDebit = paymentCreditDebit;
        this.paymentDebit = paymentDebit;
        this.paymentList = paymentList;
        this.paymentListAddCard = paymentListAddCard;
        this.paymentListCta = paymentListCta;
        this.paymentListDivider = paymentListDivider;
        this.paymentListHeader = paymentListHeader;
        this.paymentRadioGroup = paymentRadioGroup;
        this.paymentSave = paymentSave;
    }

    @NonNull
    public static ViewPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component; use the four-argument overload to
        // supply a specific component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds because the layout id selects this binding type. With attachToRoot false
        // and a non-null root, the root only supplies layout parameters.
        return (ViewPaymentMethodsBinding) DataBindingUtil.inflate(inflater, R.layout.view_payment_methods, root, attachToRoot, component);
    }

    @NonNull
    public static ViewPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return (ViewPaymentMethodsBinding) DataBindingUtil.inflate(inflater, R.layout.view_payment_methods, null, false, component);
    }

    public static ViewPaymentMethodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewPaymentMethodsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds a view already inflated elsewhere; the cast assumes the view really came from
        // view_payment_methods.
        return (ViewPaymentMethodsBinding) bind(component, view, R.layout.view_payment_methods);
    }

    @Nullable
    public PaymentMethodsPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Implemented by the concrete binding; getPresenter only reads the stored field.
     */
    public abstract void setPresenter(@Nullable PaymentMethodsPresenter presenter);

    @Nullable
    public PaymentMethodsViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * Works like the presenter pair: getViewmodel reads mViewmodel, and the concrete setter writes
     * it.
     */
    public abstract void setViewmodel(@Nullable PaymentMethodsViewModel viewmodel);
}
