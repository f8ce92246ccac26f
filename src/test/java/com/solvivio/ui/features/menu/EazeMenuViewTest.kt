/*
 * Drives the menu screen end to end in Robolectric through AppHost, which taps, types and scrolls
 * by view id or shown text and reads views back, with host.top as the foremost activity. Four
 * tests start from signInNewCustomer and follow one flow each: the first place's menu and cart
 * bar, moving to another address after one with no service, the pending-order hop to tracking, and
 * a product link that must open just once. The last test binds one header view holder twice to
 * check its click routing when reused.
 */
package com.solvivio.ui.features.menu

import android.content.Intent
import android.net.Uri
import android.support.v4.widget.SwipeRefreshLayout
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import com.solvivio.R
import com.solvivio.host.AppHost
import com.solvivio.host.addToCart
import com.solvivio.host.placeCashOrder
import com.solvivio.host.signInNewCustomer
import com.solvivio.ui.OrderEtaActivity
import com.solvivio.ui.features.product.ProductDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class EazeMenuViewTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own AppHost.
     */
    private val host = AppHost()

    @Test
    fun theDevicePlaceMenuShowsItsRowsAndTheCartBarOpensTheCart() {
        host.signInNewCustomer()
        host.tap("promo_permission_deny")

        assertEquals("1500 Broadway, Oakland, CA 94612, USA", host.text("location_picker_text"))
        assertEquals("Flower", host.text("menu_item_text"))
        assertNotNull(host.find("Coastal Haze 3.5g"))
        // No pending order is no error.
        assertTrue(host.snackbars.toString(), host.snackbars.isEmpty())

        host.addToCart("Coastal Haze 3.5g")
        host.addToCart("Midnight Kush 3.5g")
        assertEquals("2", host.text("cart_nav_qty"))
        // The bar shows whole dollars while the cart screen shows cents; 85 is both products
        // together, and with Midnight Kush at $40 in the other tests, Coastal Haze is $45.
        assertEquals("$85", host.text("cart_nav_total"))

        // A pull on the list reloads the menu.
        val swipe = host.top.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
        // The support library keeps the refresh listener in the private field mListener, so it is
        // read by reflection and onRefresh is called as a pull gesture would; settle lets the
        // reload run to its end.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener").onRefresh()
        host.settle()
        // Eight scrolls bring the row with the warning text into view after the reload; only the
        // sentence it ends with is checked.
        repeat(8) { host.scroll() }
        assertTrue(host.text("menu_item_warning_text").endsWith("Do not drive or operate machinery while using cannabis products."))

        host.tap("view_cart_bottom_nav")
        assertEquals("$85.00", host.text("cart_items_value"))
    }

    @Test
    fun anotherPlaceIsPickedOrRefusedWhenNoDepotServesIt() {
        host.signInNewCustomer()
        host.tap("location_picker_container")
        host.type("edit", "Campo")
        host.tap("Search")
        host.tap("31400 Hwy 94, Campo, CA 91906, USA")
        // An address in Campo has no depot, so the no-service dialog opens instead of the menu.
        assertNotNull(host.find(host.app.getString(R.string.menu_no_service_title)))
        // After the positive button the search is still in use, as the next lines type into edit
        // again without reopening the picker.
        host.tap(host.app.getString(R.string.menu_no_service_cta_positive))

        host.type("edit", "San Francisco")
        host.tap("Search")
        host.tap("2400 Mission St, San Francisco, CA 94110, USA")

        assertTrue(host.top is EazeMenuActivity)
        assertEquals("2400 Mission St, San Francisco, CA 94110, USA", host.text("location_picker_text"))
        // The session keeps the chosen address's place id, not just the label the picker shows.
        assertEquals("ChIJxYgPJ2KAhYARsz1AuQ_x7gc", (host.top as EazeMenuActivity).session.currentDeliveryPlaceId)
    }

    @Test
    fun aPendingOrderOpensTracking() {
        host.signInNewCustomer()
        host.addToCart("Coastal Haze 3.5g")
        host.tap("view_cart_bottom_nav")

        host.placeCashOrder()

        // The placed order brings the menu back, whose pending-order check opens tracking.
        assertEquals(EazeMenuActivity::class.java, host.opened[host.opened.size - 2])
        assertTrue(host.top is OrderEtaActivity)
    }

    @Test
    fun aLinkedProductOpensOnceAndNotAgainWhenTheMenuIsShownAgain() {
        host.signInNewCustomer()
        host.tap("promo_permission_deny")
        // The product query parameter picks product 102, whose details screen opens over the menu.
        host.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.solvivio.com/menu?product=102")))
        assertEquals("Midnight Kush 3.5g", host.text("product_details_title"))
        host.tap("product_details_cart_btn")
        host.back()
        assertTrue(host.top is EazeMenuActivity)

        // The cart over the menu and back: the menu's view is made again.
        host.tap("view_cart_bottom_nav")
        assertEquals("$40.00", host.text("cart_items_value"))
        host.back()
        // Had the link been handled again when the menu's view was made anew, the product screen
        // would be on top here.
        assertTrue(host.top is EazeMenuActivity)
        assertEquals("Flower", host.text("menu_item_text"))
    }

    @Test
    fun aHeaderRecycledForBuyItAgainOpensNoGroup() {
        val opened = ArrayList<String>()
        val callback = object : EazeProductHeaderTextMenuType.ProductHeaderCallback {
            override fun onClickProductHeader(groupId: String, title: String?, description: String?) { opened.add(groupId) }
        }
        // The parent FrameLayout is themed with AppTheme so the header layout can inflate; the
        // same holder is bound twice below, as a RecyclerView reuses one.
        val holder = EazeMenuViewHolderFactory.create(FrameLayout(ContextThemeWrapper(host.app, R.style.AppTheme)), EazeMenuType.MENU_TYPE_HEADER_TEXT)!!
        EazeProductHeaderTextMenuType(EazeProductHeaderTextMenuType.EazeProductHeaderTextModel("Flower", "", "flower", 2), callback).onBindViewHolder(holder)
        holder.itemView.findViewById<View>(R.id.menu_item_text).performClick()
        // Clicking the text of the Flower header hands its group id to the callback.
        assertEquals(listOf("flower"), opened)

        EazeProductHeaderTextMenuType(EazeProductHeaderTextMenuType.EazeProductHeaderTextModel(
                host.app.getString(R.string.buy_it_again), "", "", 0), callback).onBindViewHolder(holder)
        holder.itemView.findViewById<View>(R.id.menu_item_text).performClick()
        holder.itemView.findViewById<View>(R.id.menu_item_group_label).performClick()
        // Rebound as the buy-it-again header with an empty group id, neither the text nor the
        // group label reaches the callback, so the listener from the first bind does not stay on
        // the reused views.
        assertEquals(listOf("flower"), opened)
    }
}
