/*
 * Exposes the views of the order ETA stepper layout: four step icons (received, prepared,
 * delivering, arriving) and the three connector views between them, held as public final fields.
 * Static factories inflate order_eta_stepper or bind a view already inflated from it, using
 * DataBindingUtil's default component when none is given. The layout declares no variables, so any
 * change to the icons or connectors must be made through these fields by whoever holds the
 * binding.
 */
package com.solvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.solvivio.R;

public abstract class OrderEtaStepperBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final ImageView etaStepArriving;
    @NonNull
    public final View etaStepConnectorArriving;
    @NonNull
    public final View etaStepConnectorDelivering;
    @NonNull
    public final View etaStepConnectorPrepared;
    @NonNull
    public final ImageView etaStepDelivering;
    @NonNull
    public final ImageView etaStepPrepared;
    @NonNull
    public final ImageView etaStepReceived;

    /**
     * Parameters arrive in alphabetical field order rather than on-screen order; the subclass maps
     * each one from its slot in the bindings array.
     */
    protected OrderEtaStepperBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView etaStepArriving
        , View etaStepConnectorArriving
        , View etaStepConnectorDelivering
        , View etaStepConnectorPrepared
        , ImageView etaStepDelivering
        , ImageView etaStepPrepared
        , ImageView etaStepReceived
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etaStepArriving = etaStepArriving;
        this.etaStepConnectorArriving = etaStepConnectorArriving;
        this.etaStepConnectorDelivering = etaStepConnectorDelivering;
        this.etaStepConnectorPrepared = etaStepConnectorPrepared;
        this.etaStepDelivering = etaStepDelivering;
        this.etaStepPrepared = etaStepPrepared;
        this.etaStepReceived = etaStepReceived;
    }

    @NonNull
    public static OrderEtaStepperBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderEtaStepperBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<OrderEtaStepperBinding>inflate(inflater, R.layout.order_eta_stepper, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OrderEtaStepperBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderEtaStepperBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<OrderEtaStepperBinding>inflate(inflater, R.layout.order_eta_stepper, null, false, bindingComponent);
    }
    public static OrderEtaStepperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Finds or creates the binding for a view inflated from order_eta_stepper, cast to this type.
     */
    public static OrderEtaStepperBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (OrderEtaStepperBinding)bind(bindingComponent, view, R.layout.order_eta_stepper);
    }
}
