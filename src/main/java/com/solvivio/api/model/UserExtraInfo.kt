/*
 * Immutable per-user promo discount amount and invite code; every value must be supplied.
 */
package com.solvivio.api.model

data class UserExtraInfo(
        val userId: Int,
        val promoDiscountAmount: Number,
        val inviteCode: String
)
