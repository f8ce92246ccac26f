/*
 * Holds a delivery window as two strings, plus an optional reason text and numeric reason code.
 */
package com.solvivio.api.model

data class DeliveryInfo(
    val deliveryExpectedStartAt: String?,
    val deliveryExpectedEndAt: String?,
    val reason: String?,
    val reasonCode: Int?
)  {
    /**
     * Values compared against reasonCode: REASON_NONE is 0, and the others run from 1 to 8, one
     * per named reason.
     */
    companion object {
        const val REASON_NONE = 0
        const val REASON_LOCATION_NOT_SERVED = 1
        const val REASON_EAZE_CLOSED = 2
        const val REASON_PRODUCTS_UNAVAILABLE = 3
        const val REASON_NO_DRIVERS = 4
        const val REASON_ONLY_CANCELED_DRIVERS = 5
        const val REASON_DRIVERS_BUSY = 6
        const val REASON_OVER_ETA = 7
        const val REASON_INVALID_STREET_ADDRESS = 8
    }
}
