/*
 * Carries only the string identifier of a catalog cart.
 */
package com.solvivio.api.model

data class CatalogCartInfo(
    val id: String
)
