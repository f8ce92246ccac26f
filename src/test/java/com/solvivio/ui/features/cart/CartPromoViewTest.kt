/*
 * Drives the cart's promo panel through AppHost under Robolectric. Each test signs in a new
 * customer, adds products by name and opens the cart from the bottom bar, then works the promo
 * input. A refused code leaves the panel as it was and shows a message. An accepted code becomes a
 * discount line and is carried into the intent that opens checkout, and a later cart edit can drop
 * it again.
 */
package com.solvivio.ui.features.cart

import com.solvivio.R
import com.solvivio.host.AppHost
import com.solvivio.host.addToCart
import com.solvivio.host.signInNewCustomer
import com.solvivio.ui.features.checkout.CheckoutActivity
import com.solvivio.ui.features.menu.EazeMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CartPromoViewTest {

    /**
     * JUnit builds one instance per test method, so each test gets its own host and nothing in
     * this field carries between tests.
     */
    private val host = AppHost()

    @Test
    fun aCodeIsAppliedToTheQuoteAndRefusedCodesShowTheirMessages() {
        host.signInNewCustomer()
        host.addToCart("Coastal Haze 3.5g")
        host.tap("view_cart_bottom_nav")
        host.tap("btn_apply_promo")
        // The apply button is disabled before anything is typed, so an empty code can't be sent.
        assertFalse(host.find("cart_promo_cta")!!.isEnabled)

        host.type("cart_promo_input", "BOGUS")
        host.tap("cart_promo_cta")
        assertEquals(host.app.getString(R.string.snackbar_invalid_promocode), host.snackbars.last())
        // A real code that no item in the cart qualifies for is not kept: the server's reason shows.
        host.type("cart_promo_input", "SWEET5")
        host.tap("cart_promo_cta")
        assertEquals("NO ITEMS IN YOUR CART QUALIFY FOR THIS CODE.", host.snackbars.last())

        // Lower case on purpose: this code is accepted as typed and gives $4.50 off the $45.00
        // item.
        host.type("cart_promo_input", "welcome10")
        host.tap("cart_promo_cta")
        assertEquals("-$4.50", host.text("cart_promo_value"))
        // Once a code is kept, the panel's button switches to the update label.
        assertEquals(host.app.getString(R.string.cart_update_promo), host.text("btn_apply_promo"))
        host.tap("view_cart_bottom_nav")
        // The code reaches checkout through the promo extra exactly as typed, still in lower case.
        assertEquals("welcome10", (host.top as CheckoutActivity).intent.getStringExtra(CheckoutActivity.EXTRA_PROMO_CODE))
    }

    @Test
    fun aCodeNoItemQualifiesForAnyMoreIsDroppedWithItsMessage() {
        host.signInNewCustomer()
        host.addToCart("Coastal Haze 3.5g")
        host.addToCart("Wild Berry Gummies 100mg")
        host.tap("view_cart_bottom_nav")
        // Two of the flower: its row shows minus, so the first bin is the gummies'.
        host.tap("qty_picker_add")
        // With $90.00 of flower plus the gummies in the cart, SWEET5 is kept and gives -$5.00.
        host.tap("btn_apply_promo")
        host.type("cart_promo_input", "SWEET5")
        host.tap("cart_promo_cta")
        assertEquals("-$5.00", host.text("cart_promo_value"))

        // Trashing the gummies leaves only flower, which the code doesn't qualify for, so the
        // re-quote drops it.
        host.tap("qty_picker_trash")

        assertEquals(host.app.getString(R.string.cart_err_promo_removed), host.snackbars.last())
        assertNull(host.find("cart_promo_value"))
        assertEquals(host.app.getString(R.string.cart_add_promo), host.text("btn_apply_promo"))
        // Two flower at $45.00 each make $90.00 in items, and no discount line is left.
        assertEquals("$90.00", host.text("cart_items_value"))
    }

    @Test
    fun anErrorWithoutAMessageShowsASnackbar() {
        host.signInNewCustomer()
        host.addToCart("Coastal Haze 3.5g")
        host.tap("view_cart_bottom_nav")
        host.tap("btn_apply_promo")
        // Earlier steps may already have shown snackbars, so the count is taken here and exactly
        // one more is expected. The top controller on the menu's router is the promo panel, and
        // onError is called on it directly with an exception that has no message.
        val shown = host.snackbars.size

        ((host.top as EazeMenuActivity).router.backstack.last().controller() as CartPromoView).onError(Exception())
        // settle runs the posted UI work before the snackbars are counted.
        host.settle()

        assertEquals(shown + 1, host.snackbars.size)
    }
}
