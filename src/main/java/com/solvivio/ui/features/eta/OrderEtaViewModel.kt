/*
 * Turns an order and its status into display strings and visibility flags for a data-bound order
 * ETA screen. Both setters call notifyChange, and each getter computes its value from the current
 * fields on every read rather than storing it. Money is formatted with the default-locale currency
 * format, and discount lines get a leading minus sign. Missing order or price data falls back to
 * zero, an empty string, null or GONE, depending on the getter.
 */
package com.solvivio.ui.features.eta

import android.databinding.Bindable
import android.view.View
import com.solvivio.R
import com.solvivio.api.model.OrderInfo
import com.solvivio.api.model.OrderStatusInfo
import com.solvivio.application.EazeApplication
import com.solvivio.util.ObservableViewModel
import com.solvivio.util.getOrderProgress
import java.text.NumberFormat

class OrderEtaViewModel : ObservableViewModel() {

    var orderInfo: OrderInfo? = null
        set(value) {
            field = value
            // The field is assigned before notifying, so anything reading the getters after the
            // notification sees the new order.
            notifyChange()
        }

    var orderStatus: OrderStatusInfo? = null
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * Defaults to the application singleton and is only used here to look up resources and
     * strings.
     */
    var context: EazeApplication = EazeApplication.instance

    val numProducts: Int
        get() {
            val orderInfo = orderInfo

            // A null order counts as zero items; otherwise quantities are summed across lines, so
            // quantities 2 and 3 give 5.
            return if (orderInfo == null) {
                0
            } else orderInfo.products.sumBy { it.quantity }
        }

    @get:Bindable
    val orderProgressText: String
        get() {
            // The progress value is used directly as an index into the string array, so it must
            // fall within the array's bounds; a null status picks index 0.
            val progress = if (orderStatus != null) getOrderProgress(orderStatus!!) else 0
            return context.resources.getStringArray(R.array.order_eta_progress_status)[progress]
        }

    @get:Bindable
    val numItemsText: String
        get() {
            val numProducts = numProducts
            // The plural form is chosen by the count and then filled in by String.format, so a
            // count of 1 and a count of 5 can use different wording.
            val pattern = context.resources.getQuantityString(R.plurals.order_eta_items_label, numProducts)

            return String.format(pattern, numProducts)
        }

    @get:Bindable
    val subtotalText: String
        get() {

            val nf = NumberFormat.getCurrencyInstance()
            // Falls back to formatting 0 when either the order or its price info is missing.
            return nf.format(if (orderInfo == null || orderInfo!!.priceInfo == null) 0 else orderInfo!!.priceInfo!!.subtotal)
        }

    /**
     * The promo row is shown only for a strictly positive promo credit, so zero or negative credit
     * hides it.
     */
    @get:Bindable
    val promoVisibility: Int
        get() = if (orderInfo == null || !(orderInfo!!.promoCredit > 0.0)) View.GONE else View.VISIBLE

    @get:Bindable
    val promoText: String
        get() = "-" + NumberFormat.getCurrencyInstance().format(if (orderInfo == null) 0 else orderInfo!!.promoCredit)

    @get:Bindable
    val bonusSavingsVisibility: Int
        get() = if (orderInfo == null || orderInfo!!.priceInfo == null || orderInfo!!.priceInfo!!.keepTheChange == null || !(orderInfo!!.priceInfo!!.keepTheChange!! > 0))
            View.GONE
        else
            View.VISIBLE

    @get:Bindable
    val bonusSavingsText: String
        get() {
            val nf = NumberFormat.getCurrencyInstance()
            // Returns an empty string only when the value is absent; a zero or negative amount is
            // still formatted, and its visibility is decided separately.
            return if (orderInfo != null && orderInfo!!.priceInfo != null && orderInfo!!.priceInfo!!.keepTheChange != null)
                "-" + nf.format(orderInfo!!.priceInfo!!.keepTheChange!!)
            else
                ""
        }

    @get:Bindable
    val inviteCreditVisibility: Int
        get() = if (orderInfo == null || orderInfo!!.inviteCredit == null || !(orderInfo!!.inviteCredit!! > 0))
            View.GONE
        else
            View.VISIBLE

    @get:Bindable
    val creditText: String?
        get() {
            // Returns null here rather than an empty string when there is no invite credit.
            if (orderInfo == null || orderInfo!!.inviteCredit == null) {
                return null
            }

            val nf = NumberFormat.getCurrencyInstance()
            return "-" + nf.format(orderInfo!!.inviteCredit!!)
        }

    @get:Bindable
    val taxText: String
        get() {
            val nf = NumberFormat.getCurrencyInstance()
            return nf.format(if (orderInfo == null || orderInfo!!.priceInfo == null) 0 else orderInfo!!.priceInfo!!.totalTax)
        }

    @get:Bindable
    val deliveryText: String
        get() {
            val deliveryString: String
            // A waived fee shows the upper-cased "free" label instead of a formatted amount.
            if (orderInfo != null && orderInfo!!.isDeliveryFeeWaived()) {
                deliveryString = context.getString(R.string.product_details_free).toUpperCase()
            } else {
                val nf = NumberFormat.getCurrencyInstance()
                deliveryString = nf.format(if (orderInfo == null || orderInfo!!.priceInfo == null) 0 else orderInfo!!
                        .priceInfo!!
                        .deliveryFee)
            }

            return deliveryString
        }

    @get:Bindable
    val totalText: String
        get() {
            val nf = NumberFormat.getCurrencyInstance()
            return nf.format(if (orderInfo == null || orderInfo!!.priceInfo == null) 0 else orderInfo!!.priceInfo!!.chargeAmount)
        }

    @get:Bindable
    val veteranDiscount: String
        get() {
            return if (orderInfo?.priceInfo?.veteranDiscount == null) {
                ""
            } else "-" + NumberFormat
                    .getCurrencyInstance()
                    .format(orderInfo!!.priceInfo!!.veteranDiscount)
        }

    @get:Bindable
    val veteranDiscountVisibility: Int
        get() = if (orderInfo?.priceInfo?.veteranDiscount != null && orderInfo?.priceInfo?.veteranDiscount != 0.0)
            View.VISIBLE
        else
            View.GONE

    val isShowTaxesFees: Boolean
        @Bindable
        get() {
            // A missing tax counts as 0.0, so this is true only when the total tax is strictly
            // positive.
            return (orderInfo?.priceInfo?.totalTax ?: 0.0) > 0
        }
}
