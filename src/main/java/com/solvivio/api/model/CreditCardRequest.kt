/*
 * Card payload whose expiry fields serialize with Gson as expiry_month and expiry_year.
 */
package com.solvivio.api.model

import com.google.gson.annotations.SerializedName

data class CreditCardRequest(
    val token: String,
    val cvv: String,
    @SerializedName("expiry_month") val expiryMonth: Int,
    @SerializedName("expiry_year") val expiryYear: Int
)
