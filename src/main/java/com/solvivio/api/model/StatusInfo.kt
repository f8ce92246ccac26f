/*
 * Carries one flag telling whether the agreement has been accepted.
 */
package com.solvivio.api.model

data class StatusInfo(val isAgreementAccepted: Boolean)
