/*
 * Mutable order request with cart, quote time, card, payment, promo and note fields, mostly
 * nullable.
 */
package com.solvivio.api.model

data class ProductRequest(
    var cartId: String? = "",
    var lastQuoteTime: String? = "",
    var externalCardId: String? = "",
    var origin: String = "EazeWeb",
    var paymentMethod: Int = 0,
    var cvv: String? = null,
    var customerIp: String? = null,
    var promoCode: String? = null,
    var notes: String? = null
)
