/*
 * Holds a user's delivery order id, which is null when there is none.
 */
package com.solvivio.api.model

data class UserStatusInfo(
        val deliveryOrderId: Int?)
