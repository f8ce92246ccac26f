/*
 * Holds a quote result: prices, ordered products, cart id, optional quote time and peak delivery
 * fee, plus two checks.
 */
package com.solvivio.api.model

import java.util.Date

data class QuoteResponseInfo(
    val priceInfo: OrderInfo.PriceInfo,
    val products: Array<OrderInfo.OrderedProduct>,
    val cartId: Int,
    var quoteTime: Date?,
    var peakInfo: Companion.PeakInfo?,
    val dispensaryName: String?,
    val depotAdultUseLicense: String?
) {

    companion object {
        const val PROMO_ITEMS_REMOVED_MSG = "NO ITEMS IN YOUR CART QUALIFY FOR THIS CODE"

        /**
         * Case-insensitive prefix match against the constant; a null message throws instead of
         * returning false.
         */
        fun isPromoItemsRemoved(errorMessage: String?): Boolean = errorMessage!!.toUpperCase().startsWith(PROMO_ITEMS_REMOVED_MSG)

        class PeakInfo(
            val current: Current
        ) {
            data class Current(
                val deliveryFee: Double
            )
        }
    }

    /**
     * True only when a bypass reason is present and is not "none" in any letter case.
     */
    fun isDeliveryFeeWaived() = !priceInfo.bypassDeliveryFeeReason.isNullOrEmpty() && priceInfo.bypassDeliveryFeeReason?.toLowerCase() != "none"
}
