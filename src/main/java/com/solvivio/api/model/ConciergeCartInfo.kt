/*
 * Carries a cart's catalog id plus an optional place, slugs and user id.
 */
package com.solvivio.api.model

data class ConciergeCartInfo(
    val placeId: String?,
    val catalogCartId: String,
    val slug: String?,
    val menuSlug: String?,
    val userId: Int?
)
