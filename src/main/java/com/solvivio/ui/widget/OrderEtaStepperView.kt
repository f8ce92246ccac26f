/*
 * Shows an order's delivery progress as a row of four steps joined by connectors, colored
 * according to the current step. The init block inflates the stepper layout through data binding
 * and adds its root to this LinearLayout. It can also apply a starting step from the orderEtaStep
 * XML attribute. setStep recolors the bound views for a step, either from that attribute or later
 * from code.
 */
package com.solvivio.ui.widget

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.solvivio.R
import com.solvivio.databinding.OrderEtaStepperBinding

class OrderEtaStepperView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    companion object {
        /**
         * These are the step codes that setStep and the orderEtaStep attribute use; they run in
         * delivery order, from 0 upwards.
         */
        const val ORDER_PROGRESS_RECEIVED = 0
        const val ORDER_PROGRESS_BEING_PREPARED = 1
        const val ORDER_PROGRESS_OUT_FOR_DELIVERY = 2
        const val ORDER_PROGRESS_IS_ARRIVING = 3
        const val ORDER_PROGRESS_DELIVERED = 4
    }

    /**
     * setStep reaches the step dots and connectors through this binding, so it must be assigned
     * before setStep first runs.
     */
    var dataBinding: OrderEtaStepperBinding

    init {
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.order_eta_stepper,
                null, false)

        // The binding root becomes this view's only child and holds the whole stepper.
        addView(dataBinding.root)

        // The default is -1 when the attribute is absent, so then no step is applied and the
        // layout's own colors remain.
        context.obtainStyledAttributes(attrs, R.styleable.OrderEtaStepperView).apply {
            // Reading the attribute comes after the binding is assigned, because setStep uses
            // dataBinding.
            val step = getInt(R.styleable.OrderEtaStepperView_orderEtaStep, -1)
            if (step >= 0) {
                setStep(context, step)
            }

            recycle()
        }
    }

    /**
     * Each branch sets all seven views, the four dots and the three connectors, so the result
     * depends only on the step passed in and not on any earlier call. Dots up to and including the
     * step get the blue tint and the connectors leading into them get colorPrimary; everything
     * after stays gray. A step with no branch leaves the colors as they were. The context is
     * passed in rather than taken from the view.
     */
    fun setStep(context: Context, step: Int) {
        when (step) {
            // At step 0 only the received dot is blue, and every connector and later dot is gray.
            ORDER_PROGRESS_RECEIVED -> {
                dataBinding.etaStepReceived.backgroundTintList = ContextCompat.getColorStateList(context, R.color.tint_stepper_blue)
                dataBinding.etaStepConnectorPrepared.setBackgroundColor(context.resources.getColor(R.color.stepper_gray))
                dataBinding.etaStepPrepared.backgroundTintList = ContextCompat.getColorStateList(context, R.color.tint_stepper_gray)
                dataBinding.etaStepConnectorDelivering.setBackgroundColor(context.resources.getColor(R.color.stepper_gray))
                dataBinding.etaStepDelivering.backgroundTintList = ContextCompat.getColorStateList(context, R.color.tint_stepper_gray)
                dataBinding.etaStepConnectorArriving.setBackgroundColor(context.resources.getColor(R.color.stepper_gray))
                dataBinding.etaStepArriving.backgroundTintList = ContextCompat.getColorStateList(context, R.color.tint_stepper_gray)
            }
            // At step 1, received and prepared are blue and joined by a colorPrimary connector,
            // while delivering, arriving and their connectors stay gray.
            ORDER_PROGRESS_BEING_PREPARED -> {
                dataBinding.etaStepReceived.backgroundTintList = ContextCompat.getColorStateList(context, R.color.tint_stepper_blue)
                dataBinding.etaStepConnectorPrepared.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
                dataBinding.etaStepPrepared.backgroundTintList = ContextCompat.getColorStateList(context, R.color.tint_stepper_blue)
                dataBinding.etaStepConnectorDelivering.setBackgroundColor(context.resources.getColor(R.color.stepper_gray))
                dataBinding.etaStepDelivering.backgroundTintList = ContextCompat.getColorStateList(context, R.color.tint_stepper_gray)
                dataBinding.etaStepConnectorArriving.setBackgroundColor(context.resources.getColor(R.color.stepper_gray))
                dataBinding.etaStepArriving.backgroundTintList = ContextCompat.getColorStateList(context, R.color.tint_stepper_gray)
            }
            ORDER_PROGRESS_OUT_FOR_DELIVERY -> {
                dataBinding.etaStepReceived.backgroundTintList = ContextCompat.getColorStateList(context, R.color.tint_stepper_blue)
                dataBinding.etaStepConnectorPrepared.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
                dataBinding.etaStepPrepared.backgroundTintList = ContextCompat.getColorStateList(context, R.color.tint_stepper_blue)
                dataBinding.etaStepConnectorDelivering.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
                dataBinding.etaStepDelivering.backgroundTintList = ContextCompat.getColorStateList(context, R.color.tint_stepper_blue)
                dataBinding.etaStepConnectorArriving.setBackgroundColor(context.resources.getColor(R.color.stepper_gray))
                dataBinding.etaStepArriving.backgroundTintList = ContextCompat.getColorStateList(context, R.color.tint_stepper_gray)
            }
            // At step 3 every dot is blue and every connector is colorPrimary.
            ORDER_PROGRESS_IS_ARRIVING -> {
                dataBinding.etaStepReceived.backgroundTintList = ContextCompat.getColorStateList(context, R.color.tint_stepper_blue)
                dataBinding.etaStepConnectorPrepared.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
                dataBinding.etaStepPrepared.backgroundTintList = ContextCompat.getColorStateList(context, R.color.tint_stepper_blue)
                dataBinding.etaStepConnectorDelivering.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
                dataBinding.etaStepDelivering.backgroundTintList = ContextCompat.getColorStateList(context, R.color.tint_stepper_blue)
                dataBinding.etaStepConnectorArriving.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
                dataBinding.etaStepArriving.backgroundTintList = ContextCompat.getColorStateList(context, R.color.tint_stepper_blue)
            }
        }
    }
}
