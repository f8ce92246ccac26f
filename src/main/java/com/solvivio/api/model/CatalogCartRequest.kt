/*
 * Request body mapping string keys to integer quantities for a catalog cart.
 */
package com.solvivio.api.model

data class CatalogCartRequest(
    val quantities: Map<String, Int>
)
