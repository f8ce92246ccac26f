/*
 * Describes a stored payment card as nullable fields and checks its expiry against today's date;
 * under Gson, the token is read from the TOKEN_GUID key.
 */
package com.solvivio.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class StoredCardInfo(val userId: String?,
                          @SerializedName("TOKEN_GUID")
                          val token: String?,
                          val externalCardId: String?,
                          val isEnabled: Boolean?,
                          val last4Digits: String?,
                          val expiryMonth: Int?,
                          val expiryYear: Int?,
                          val brand: String?,
                          val firstName: String?,
                          val lastName: String?,
                          val city: String?,
                          val state: String?,
                          val zip: String?,
                          val default: Boolean?) {

    fun isExpired(): Boolean {
        val time = DateTime.now()
        val year = time.year().get()
        val month = time.monthOfYear().get()
        // Expired only when the year is past, or the month is past within this year, so a card
        // ending 5/2024 stays valid through May 2024; a null expiryYear throws, as does a null
        // expiryMonth when it is reached.
        return expiryYear!! < year || expiryMonth!! < month && expiryYear == year
    }

    companion object {
        const val CC_BRAND_VISA = "VISA"
        const val CC_BRAND_MASTERCARD = "MASTERCARD"
    }
}
