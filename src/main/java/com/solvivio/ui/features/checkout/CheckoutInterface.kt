/*
 * Host operations for checkout: bottom bar access, header map reload, ETA subtitle and depot-error
 * reporting.
 */
package com.solvivio.ui.features.checkout

import com.solvivio.api.model.PlaceInfo
import com.solvivio.ui.features.cart.CartBottomNavView

interface CheckoutInterface {
    val bottomNav: CartBottomNavView
    fun onEtaCalculated(eta: String)
    fun loadMap()
    fun onDepotError(placeInfo: PlaceInfo)
}
