/*
 * Covers the cart screen end to end and two of its parts on their own. The quote test reads the
 * money lines when the cart opens, raises the quantity past its cap and checks the extras handed
 * to CheckoutActivity. Another test writes an item the store no longer sells straight into the
 * cart database, so the quote can prune it. The adapter and bottom-bar tests build CartItemAdapter
 * and CartBottomNavView by hand in a themed context, with no screen around them.
 */
package com.solvivio.ui.features.cart

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import com.solvivio.R
import com.solvivio.api.model.OrderInfo
import com.solvivio.host.AppHost
import com.solvivio.host.addToCart
import com.solvivio.host.localCart
import com.solvivio.host.signInNewCustomer
import com.solvivio.ui.features.checkout.CheckoutActivity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CartViewTest {

    private val host = AppHost()

    @Test
    fun theCartIsQuotedReQuotedOnEditsUpToTheMaximumAndOpensCheckoutWithItsExtras() {
        host.signInNewCustomer()
        host.addToCart("Coastal Haze 3.5g")
        host.tap("view_cart_bottom_nav")

        // The first quote adds up as items + tax + delivery − credit: 45.00 + 17.40 + 5.00 − 10.00
        // = 57.40.
        assertEquals("$45.00", host.text("cart_items_value"))
        assertEquals("$17.40", host.text("cart_tax_value"))
        assertEquals("$5.00", host.text("cart_delivery_value"))
        assertEquals("-$10.00", host.text("cart_credit_value"))
        assertEquals("$57.40", host.text("cart_total_value"))
        assertEquals("CHECKOUT", host.text("cart_nav_view_label"))

        // Two or more reach the $75 minimum: delivery is free. The maximum is 4.
        repeat(4) { host.tap("qty_picker_add") }
        // Four taps from a quantity of 1 would make 5, but the picker stops at 4, so the last tap
        // changes nothing.
        assertEquals("Qty 4", host.text("qty_picker_qty"))
        // The quantity is stored in the local cart database as well, not only shown on the label.
        assertEquals(4, host.localCart().single().qty)
        assertEquals("$180.00", host.text("cart_items_value"))
        // Four at $45.00 is $180.00, which is past the $75 minimum, so delivery shows FREE.
        assertEquals("FREE", host.text("cart_delivery_value"))
        assertEquals("$233.64", host.text("cart_total_value"))

        host.tap("view_cart_bottom_nav")
        assertTrue(host.top is CheckoutActivity)
        val extras = host.top.intent.extras!!
        // The cart id travels as a string extra, and the test only checks that it parses to a
        // positive number.
        assertTrue(extras.getString(CheckoutActivity.EXTRA_CART_ID)!!.toInt() > 0)
        assertEquals(4, extras.getInt(CheckoutActivity.EXTRA_CART_QTY))
        // The price extra is the quoted total, 233.64; it is a double, so it is compared with a
        // tolerance.
        assertEquals(233.64, extras.getDouble(CheckoutActivity.EXTRA_CART_PRICE), 0.001)
        assertTrue(extras.getBoolean(CheckoutActivity.EXTRA_IS_DELIVERY_FEE_WAIVED))
        // The quote time is in epoch milliseconds and must lie within one minute of the test's own
        // clock.
        assertTrue(Math.abs(System.currentTimeMillis() - extras.getLong(CheckoutActivity.EXTRA_QUOTE_TIME)) < 60000)
        // No code was applied in this test, so the promo extra is absent.
        assertNull(extras.getString(CheckoutActivity.EXTRA_PROMO_CODE))
    }

    @Test
    fun itemsTheQuoteDropsAreRemovedWithTheMessageAndACartOfOnlyThoseIsEmptied() {
        // A product kept in the local cart from earlier that the store no longer sells.
        val gone = CartItem(999, 1, 30, "0d6c5b4e-0000-4000-8000-000000000999",
                "http://localhost:8089/files/products/retired-tincture.jpg", "Old Brand", "Retired Tincture", 3)
        // Blocks until the insert completes, so the item is in the database before the cart is
        // opened.
        fun keep(item: CartItem) = Completable.fromAction { CartDatabase.getDatabase(host.app).cartDao().insert(item) }
                .subscribeOn(Schedulers.io()).blockingAwait()
        host.signInNewCustomer()
        host.addToCart("Coastal Haze 3.5g")
        keep(gone)
        // Opening the cart quotes both ids. The quote comes back without 999, so that item is
        // removed locally and the message is shown.
        host.tap("view_cart_bottom_nav")

        assertEquals(host.app.getString(R.string.cart_err_items_removed), host.snackbars.last())
        // Only the item still on sale, id 101, is left.
        assertEquals(listOf(101), host.localCart().map { it.id })
        assertEquals("$45.00", host.text("cart_items_value"))

        // The one item on sale is trashed, then only the retired one is put back.
        host.tap("qty_picker_trash")
        keep(gone)
        host.tap("view_cart_bottom_nav")
        // When every item is dropped, the message arrives as a toast instead of a snackbar and the
        // cart ends empty.
        assertEquals(host.app.getString(R.string.cart_err_items_removed), ShadowToast.getTextOfLatestToast())
        assertTrue(host.localCart().isEmpty())
    }

    @Test
    fun reduceAndAddHandTheCartTheNewLineTotal() {
        val updates = ArrayList<List<Int>>()
        // A line of 3 with a total of 60.0, so one unit costs 20.
        val product = OrderInfo.OrderedProduct(3, 60.0, "http://localhost:8089/files/products/coastal-haze-35g.jpg",
                "Coastal Haze 3.5g", OrderInfo.Brand(null, "Golden Coast Farms"), null, 101)
        val adapter = CartItemAdapter(arrayListOf(product), object : CartItemAdapter.QtyUpdateCallback {
            override fun onUpdateQty(id: Int, qty: Int, price: Int) { updates.add(listOf(id, qty, price)) }
        }, null)
        // The parent only supplies a themed context for inflation; position 0 binds the single
        // product.
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(host.app, R.style.AppTheme)), 0)
        adapter.onBindViewHolder(holder, 0)

        holder.binding.layoutQtyPicker.qtyPickerReduce.performClick()
        holder.binding.layoutQtyPicker.qtyPickerAdd.performClick()

        // Reduce gives 2 × 20 = 40, and add then gives back 3 × 20 = 60, so the callback receives
        // the new line total rather than the unit price.
        assertEquals(listOf(listOf(101, 2, 40), listOf(101, 3, 60)), updates)
    }

    @Test
    fun aDisabledCartBarStaysUnclickableThroughProgress() {
        val bar = CartBottomNavView(ContextThemeWrapper(host.app, R.style.AppTheme), Robolectric.buildAttributeSet().build())
        var clicks = 0
        bar.setOnClickListener { clicks++ }
        // The bar is disabled before progress starts, and clearing the progress must not make
        // clicks work again.
        bar.setDisabled()
        bar.setInProgress()
        bar.clearInProgress()
        bar.performClick()
        assertEquals(0, clicks)

        // Only setEnabled lets clicks through again.
        bar.setEnabled()
        bar.performClick()
        assertEquals(1, clicks)
    }
}
