/*
 * Describes a cart as returned by the API, with nullable id, location and status, a menu, and a
 * mutable array of product quantities.
 */
package com.solvivio.api.model

data class CartResponseInfo(
    val id: String?,
    val location: String?,
    val menu: String,
    val status: String?,
    var products: Array<CartProduct>
) {
    data class CartProduct(
        var id: Int,
        var quantity: Int
    )

    /**
     * Known status values; status itself stays a plain nullable String.
     */
    companion object {
        const val CART_STATUS_ACTIVE = "active"
        const val CART_STATUS_EXPIRED = "expired"
        const val CART_STATUS_DELETED = "deleted"
    }
}
