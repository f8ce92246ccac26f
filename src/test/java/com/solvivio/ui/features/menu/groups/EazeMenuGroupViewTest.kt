/*
 * Opens a category from the menu's See all link and checks its screen in Robolectric through
 * AppHost: the collapsing toolbar's title and subtitle, a product row, and the cart bar that
 * adding a product fills and that then opens the cart.
 */
package com.solvivio.ui.features.menu.groups

import com.solvivio.R
import com.solvivio.host.AppHost
import com.solvivio.host.addToCart
import com.solvivio.host.signInNewCustomer
import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EazeMenuGroupViewTest {

    private val host = AppHost()

    @Test
    fun aCategoryShowsItsProductsWithTheCartBar() {
        host.signInNewCustomer()
        host.tap("See all 2")

        // The category title sits on the collapsing toolbar, and its description shows in
        // toolbar_subtitle.
        assertEquals("Flower", host.top.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title)
        assertEquals("Whole buds, weighed and sealed at the depot.", host.text("toolbar_subtitle"))
        assertNotNull(host.find("Coastal Haze 3.5g"))

        host.addToCart("Midnight Kush 3.5g")
        assertEquals("1", host.text("cart_nav_qty"))
        // One $40 product: the bar shows whole dollars, the cart screen cents.
        assertEquals("$40", host.text("cart_nav_total"))
        host.tap("view_cart_bottom_nav")
        assertEquals("$40.00", host.text("cart_items_value"))
    }
}
