/*
 * Takes a new customer from the menu into a product's detail screen and checks the cart controls
 * against the locally stored cart. One test adds the item, raises it to its cap, lowers it,
 * commits the change and later removes it. Another turns shopping off through remote config and
 * expects the product to be handed to a web page. The rest check that an item with no brand still
 * updates the cart, and that adding still works after a rotation.
 */
package com.solvivio.ui.features.product

import android.content.Intent
import com.solvivio.api.model.MenuInfo
import com.solvivio.host.AppHost
import com.solvivio.host.addToCart
import com.solvivio.host.localCart
import com.solvivio.host.signInNewCustomer
import com.solvivio.ui.features.menu.EazeMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductDetailsTest {

    private val host = AppHost()

    @Test
    fun theProductIsAddedChangedUpToItsMaximumUpdatedAndRemoved() {
        host.signInNewCustomer()
        host.tap("Coastal Haze 3.5g")
        assertEquals("$45", host.text("product_details_price"))
        assertEquals("Eighth by Golden Coast Farms", host.text("product_details_brand"))
        assertEquals("Sativa", host.text("product_details_species"))
        assertEquals("24%", host.text("product_details_thc_measure"))
        assertEquals("Add to cart", host.text("product_details_cart_btn"))

        host.tap("product_details_cart_btn")
        assertEquals("Qty 1", host.text("cart_btn_qty"))
        // Right after adding, the shown quantity and the stored one are both 1, and the update
        // button is disabled.
        assertFalse(host.find("cart_btn_cta")!!.isEnabled)
        assertEquals(1, host.localCart().single().qty)
        // Its maximum is 4: a fifth tap adds nothing.
        repeat(4) { host.tap("cart_btn_add") }
        // Starting from 1, three of the four add taps raise the count to 4 and the last is
        // refused, so the screen shows 4 rather than 5.
        assertEquals("Qty 4", host.text("cart_btn_qty"))
        // One reduce takes 4 to 3; the update button then commits it and returns to the menu,
        // where the stored cart holds 3.
        host.tap("cart_btn_reduce")
        host.tap("cart_btn_cta")

        assertTrue(host.top is EazeMenuActivity)
        assertEquals(3, host.localCart().single().qty)
        host.tap("Coastal Haze 3.5g")
        assertEquals("Qty 3", host.text("cart_btn_qty"))
        host.tap("cart_btn_reduce")
        host.tap("cart_btn_reduce")
        host.tap("cart_btn_remove")
        assertTrue(host.top is EazeMenuActivity)
        assertTrue(host.localCart().isEmpty())
    }

    @Test
    fun withShoppingTurnedOffTheProductIsHandedToTheWeb() {
        host.signInNewCustomer()
        host.addToCart("Midnight Kush 3.5g")
        (host.top as EazeMenuActivity).firebaseRemoteConfigRepository.isShoppable.value = false

        host.tap("Coastal Haze 3.5g")
        host.tap("product_details_cart_btn")
        // The first time, the shop-on-web sheet explains; after that the link opens at once.
        assertEquals("Shop on the web", host.text("noshop_title"))
        host.back()
        host.tap("product_details_cart_btn")
        // The link may open outside the app or inside it. The address is read from the last
        // outside intent, or else from the top activity's own intent.
        val sent = host.outside.lastOrNull()?.dataString ?: host.top.intent.dataString
        assertTrue(sent, sent.startsWith("https://www.solvivio.com/sso#token="))
        assertTrue(sent, sent.endsWith("&redirect=/menu?product_id=101"))

        // Back on the menu, the cart bar is gone and the local cart emptied.
        while (host.top !is EazeMenuActivity) host.back()
        assertNull(host.find("cart_nav_qty"))
        assertTrue(host.localCart().isEmpty())
    }

    @Test
    fun aProductWithoutABrandIsUpdatedInTheCart() {
        host.signInNewCustomer()
        host.addToCart("Coastal Haze 3.5g")
        host.tap("Coastal Haze 3.5g")
        // The product is taken from the intent that started the detail screen and copied with a
        // null brand, so the same product can be reopened without one.
        val item = host.top.intent.getParcelableExtra<MenuInfo.MenuProduct>(ProductDetailsActivity.EXTRA_CATALOG_ITEM)!!.copy(brand = null)
        host.back()

        // The earlier add left quantity 1, so one add tap and the update button should leave 2 in
        // the cart.
        host.open(Intent(host.app, ProductDetailsActivity::class.java).putExtra(ProductDetailsActivity.EXTRA_CATALOG_ITEM, item))
        host.tap("cart_btn_add")
        host.tap("cart_btn_cta")

        assertTrue(host.top is EazeMenuActivity)
        assertEquals(2, host.localCart().single().qty)
    }

    @Test
    fun afterTheDeviceIsTurnedTheProductIsStillAddedToTheCart() {
        host.signInNewCustomer()
        host.tap("Coastal Haze 3.5g")
        host.rotate()

        host.tap("product_details_cart_btn")
        assertEquals("Qty 1", host.text("cart_btn_qty"))
        assertEquals(1, host.localCart().single().qty)
    }
}
