/*
 * Contract for activities that hold a promo string and a cart bottom navigation view.
 */
package com.solvivio.ui

import com.solvivio.ui.features.cart.CartBottomNavView

interface CartBottomNavActivity {
    var promoString: String?
    val cartBottomNavView: CartBottomNavView
}
