/*
 * Models an address together with the depots that serve it, flags for area and street-address
 * support, and optional coordinates. On-demand delivery is derived from the depots' delivery
 * types.
 */
package com.solvivio.api.model

import java.util.Locale

data class PlaceInfo(
    var depots: Array<Depot>,
    val isAreaSupported: Boolean,
    val isStreetAddr: Boolean,
    val fullAddress: String,
    val location: Coordinates?
) {

    data class Depot(
        val isEnabled: Boolean,
        val dispensaryId: Int,
        val zipCodes: String?,
        val workTimePeriods: Array<WorkTimePeriod>,
        val primaryMenu: String?,
        val enabledPaymentMethods: Array<String>?,
        val deliveryType: String?,
        val id: Int
    ) {
        /**
         * Uppercases with the default locale, so "carrier" also matches. A null deliveryType gives
         * false, so such a depot counts as non-carrier.
         */
        val isCarrierDepot: Boolean get() = deliveryType?.uppercase(Locale.getDefault()) == DELIVERY_TYPE_CARRIER

        companion object {
            const val DELIVERY_TYPE_CARRIER = "CARRIER"
        }
    }

    data class WorkTimePeriod(
        val dayOfWeek: Int,
        val timeFrom: String,
        val timeTo: String,
        val displayName: String?
    )

    data class Coordinates(
        val latitude: Double,
        val longitude: Double
    )

    /**
     * True when at least one depot is not a carrier depot. For example, types [CARRIER, null] give
     * true, and an empty depots array gives false.
     */
    val isOnDemandDeliveryAvailable: Boolean
        get() = depots.any { !it.isCarrierDepot }

    companion object {
        /**
         * Numbering starts at SUNDAY = 0, so each constant is one less than its Calendar value,
         * e.g. Calendar 7 becomes SATURDAY 6.
         */
        const val MONDAY = 1
        const val TUESDAY = 2
        const val WEDNESDAY = 3
        const val THURSDAY = 4
        const val FRIDAY = 5
        const val SATURDAY = 6
        const val SUNDAY = 0
        const val MENU_SHIPPING = "SHIPPING"

        // Maps java.util.Calendar day-of-week values (1 = Sunday) to the day constants above
        val dayOfWeekMap: Map<Int, Int> = hashMapOf(
            1 to SUNDAY,
            2 to MONDAY,
            3 to TUESDAY,
            4 to WEDNESDAY,
            5 to THURSDAY,
            6 to FRIDAY,
            7 to SATURDAY
        )
    }
}
