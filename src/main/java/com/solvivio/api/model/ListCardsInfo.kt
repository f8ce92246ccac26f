/*
 * Carries stored cards together with a charge descriptor that may be null.
 */
package com.solvivio.api.model

data class ListCardsInfo(
    val chargeDescriptor: String?,
    val cards: Array<StoredCardInfo>
)
