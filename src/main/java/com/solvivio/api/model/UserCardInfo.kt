/*
 * Groups a user's card and billing details under one userId; every property has a default,
 * allowing no-argument construction.
 */
package com.solvivio.api.model

data class UserCardInfo(
    var userId: Int = 0,
    var cardDetails: CardDetails? = null,
    var billingDetails: BillingDetails? = null
) {
    /**
     * Token, expiry and cvv can be reassigned; the name, lastFour and bin fields cannot.
     */
    data class CardDetails(
            var token: String = "",
            var expiryMonth: Int = 0,
            var expiryYear: Int = 0,
            var cvv: Int = 0,
            val firstName: String = "",
            val lastName: String = "",
            val lastFour: String = "",
            val bin: String = ""
    )

    /**
     * All fields are mutable and default to empty strings.
     */
    data class BillingDetails(
            var email: String = "",
            var firstName: String = "",
            var lastName: String = "",
            var address1: String = "",
            var address2: String = "",
            var city: String = "",
            var postCode: String = "",
            var state: String = ""
    )
}
