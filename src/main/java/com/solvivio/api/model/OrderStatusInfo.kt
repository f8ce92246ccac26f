/*
 * Carries an order's expected and actual delivery times, queue flag, driver id and status string,
 * each nullable. The companion lists known status strings, and only Delivered is tested here,
 * through isDelivered.
 */
package com.solvivio.api.model

/**
 * A plain class, not a data class, so equality compares identity.
 */
class OrderStatusInfo(
    val deliveryExpectedAt: String?,
    val deliveryTimeMinutes: Int?,
    val deliveryExpectedStartAt: String?,
    val deliveryExpectedEndAt: String?,
    val deliveredAt: String?,
    val firstInQueue: Boolean?,
    val status: String?,
    val driverId: Int?
) {


    /**
     * Statuses match these values by exact, case-sensitive string equality.
     */
    companion object {

        const val STATUS_TIMEOUT = "Timeout"
        const val STATUS_REFUNDED = "Refunded"
        const val STATUS_REMOVED = "Removed"
        const val STATUS_REROUTE = "Reroute"
        const val STATUS_REROUTE_TIMEOUT = "RerouteTimeout"
        const val STATUS_DELIVERED = "Delivered"
        const val STATUS_ENROUTE = "InRoute"
        const val STATUS_ACCEPTED = "Accepted"
        const val STATUS_CANCELED_BY_PATIENT = "CanceledByPatient"
        const val STATUS_CANCELED_BY_DRIVER = "CanceledByDriver"
        const val STATUS_DECLINED = "Declined"
        const val STATUS_NO_RESPONSE = "NoResponse"
        const val STATUS_REQUESTED = "Requested"
    }

    val isDelivered: Boolean
        get() {
            // A null status or any other status, such as Reroute, gives false.
            return status == STATUS_DELIVERED
        }

}
