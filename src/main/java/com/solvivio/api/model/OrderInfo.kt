/*
 * Holds one order as parsed from JSON, with nested types for delivery, pricing, taxes, and ordered
 * products. The helper methods read `status`, `priceInfo` and `paymentMethod` to answer yes-or-no
 * questions about the order. `PriceInfo` and `TaxLineItem` implement Parcelable through
 * @Parcelize, so they can travel in Android bundles. The other nested types do not implement it.
 */
package com.solvivio.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

data class OrderInfo(
    val id: Int,
    val status: Int,
    val hasBeenAssignedToDriver: Boolean,
    val delivery: Delivery,
    val priceInfo: PriceInfo,
    val products: Array<OrderedProduct>,
    val deliveredAt: String?,
    val paymentMethod: Int,
    var promoCredit: Double,
    var inviteCredit: Double?,
    val customerRating: Int?,
    val isFirst: Boolean
) {
    /**
     * Status codes used by the helpers below; no constant has the value 9.
     */
    companion object {
        val ORDER_STATUS_REQUESTED = 1
        val ORDER_STATUS_ACCEPTED = 2
        val ORDER_STATUS_ENROUTE = 3
        val ORDER_STATUS_DELIVERED = 4
        val ORDER_STATUS_CANCELED_BY_PATIENT = 5
        val ORDER_STATUS_REMOVED = 6
        val ORDER_STATUS_TIMEOUT = 7
        val ORDER_STATUS_CANCELED_BY_DRIVER = 8
        val ORDER_STATUS_DECLINED = 10
        val ORDER_STATUS_NO_RESPONSE = 11
        val ORDER_STATUS_REROUTE = 12
        val ORDER_STATUS_REROUTE_TIMEOUT = 13
        val ORDER_STATUS_REFUNDED = 14
    }

    /**
     * Five statuses count as canceled; declined, no response, reroute, and refunded do not.
     */
    fun isOrderCanceled() =
            status == ORDER_STATUS_CANCELED_BY_PATIENT || status == ORDER_STATUS_REMOVED || status == ORDER_STATUS_TIMEOUT || status == ORDER_STATUS_CANCELED_BY_DRIVER || status == ORDER_STATUS_REROUTE_TIMEOUT

    fun isOrderDelivered() = status == ORDER_STATUS_DELIVERED

    /**
     * True only when the reason is non-null, non-empty, and not "none" in any case; "NONE" gives
     * false, "promo" gives true. toLowerCase uses the default locale.
     */
    fun isDeliveryFeeWaived() = !priceInfo.bypassDeliveryFeeReason.isNullOrEmpty() && !priceInfo.bypassDeliveryFeeReason!!.toLowerCase().equals("none")

    /**
     * Payment method 0 counts as cash; any other value counts as non-cash.
     */
    fun isOrderCash() = paymentMethod == 0


    data class Delivery(
        val estimatedDeliveryDateTime: String,
        val indexInDeliveryQueue: Int,
        val location: Location,
        val fullAddress: String
    )

    @Parcelize
    data class PriceInfo(

        var subtotal: Double,
        val totalTax: Double,
        val chargeAmount: Double,
        var deliveryFee: Double,
        val remainingAmountBypassDeliveryFee: Double,
        val minimumAmountBypassDeliveryFee: Double,
        var bypassDeliveryFeeReason: String?,
        var keepTheChange: Double?,
        val inviteCredit: Double?,
        val promoCredit: Double?,
        val veteranDiscount: Double?,
        val safetyFee: Double?,
        val taxLineItems: Array<TaxLineItem>
    ) : Parcelable

    @Parcelize
    data class TaxLineItem(
        val name: String,
        val rate: Double?,
        val amount: Double?,
        val taxTypeId: Int
    ) : Parcelable

    data class OrderedProduct(
        var quantity: Int,
        var price: Double,
        val photoUrl: String,
        val name: String,
        val brand: Brand,
        val type: CatalogType?,
        val id: Int
    )

    data class Location(val latitude: Double, val longitude: Double) {
        override fun toString(): String {
            // Joins the coordinates with a comma and no space, so 40.5 and -73.2 become
            // "40.5,-73.2". The %s format uses Double.toString, which does not depend on locale.
            return String.format("%s,%s", latitude, longitude)
        }
    }

    data class Brand(val id: String?, val name: String)

    /**
     * The JSON key "price_type" fills `priceType`; the other fields use their own names as keys.
     */
    data class CatalogType(val id: String?,
                           val name: String?,
                           val description: String?,
                           @SerializedName("price_type")
                           val priceType: String?)

}
