/*
 * Holds a patient's recommendation and verification details and reformats the stored expiration
 * date on every read through dateParse and asString.
 */
package com.solvivio.api.model

import com.solvivio.util.asString
import com.solvivio.util.dateParse

data class PatientInfo(
    val recommendationId: String,
    val physicianLastName: String,
    val contentUrl: String,
    val isVerified: Boolean,
    val verificationStatus: Int?,
    private val _expirationDate: String?
) {
    private val storedExpirationDate = _expirationDate

    val expirationDate: String?
        get() {
            // A null stored date becomes the literal N/A rather than null.
            return if (storedExpirationDate != null) {
                dateParse(storedExpirationDate).asString()
            } else {
                "N/A"
            }
        }
}
