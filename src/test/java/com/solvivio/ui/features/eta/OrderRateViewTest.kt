/*
 * Every test starts from the state built in deliverAnOrder. A new customer's cash order is placed,
 * the backend server moves it on, and one tracking poll opens the rating form. The tests then send
 * stars and feedback, fail to send while the backend stalls, and refuse zero stars before
 * skipping. They read the server's order record and Session to see what was kept.
 */
package com.solvivio.ui.features.eta

import com.solvivio.R
import com.solvivio.application.Session
import com.solvivio.host.AppHost
import com.solvivio.host.addToCart
import com.solvivio.host.placeCashOrder
import com.solvivio.host.pollOnce
import com.solvivio.host.signInNewCustomer
import com.solvivio.host.trackedOrderId
import com.solvivio.ui.OrderEtaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class OrderRateViewTest {

    private val host = AppHost()
    /**
     * ensureStarted returns the running backend, so this is the same server the app talks to.
     */
    private val server = BackendServer.ensureStarted()
    /**
     * The placed order's id, set in deliverAnOrder and read by every test.
     */
    private var order = 0

    /** An order is placed and delivered while its tracking screen is open: the next poll asks for a rating. */
    @Before
    fun deliverAnOrder() {
        host.signInNewCustomer()
        host.addToCart("Coastal Haze 3.5g")
        host.tap("view_cart_bottom_nav")
        host.placeCashOrder()
        order = host.trackedOrderId()
        server.moveOrderOn(order, 3)
        host.pollOnce()
        // Finding the rate button confirms the form is open, and each test starts from that.
        assertNotNull(host.find("eta_rate_cta"))
    }

    @Test
    fun starsAndFeedbackAreSent() {
        host.pick("eta_rate_stars", "4")
        host.type("eta_rate_feedback", "Quick and friendly")
        host.tap("eta_rate_cta")

        // The server record holds the picked star count and the typed feedback.
        assertEquals(4, server.orderRecord(order)["rating"].asInt)
        assertEquals("Quick and friendly", server.orderRecord(order)["ratingText"].asString)
        // Once the rating is sent, the tracking activity closes.
        assertFalse(host.top is OrderEtaActivity)
    }

    @Test
    fun aRatingThatCannotBeSentShowsTheErrorAndKeepsTheScreen() {
        host.pick("eta_rate_stars", "5")
        // Taps made inside the block meet a backend that doesn't answer, and settle advances time
        // far enough for the call to fail.
        host.whileBackendStalls {
            host.tap("eta_rate_cta")
            host.settle(20000) // the call times out
        }
        assertEquals("No internet connection. Check your connection and try again.", host.snackbars.last())
        // After the failure the form stays open, so the rating can be tried again.
        assertTrue(host.top is OrderEtaActivity)
    }

    @Test
    fun zeroStarsAreRefusedAndSkippingIsRemembered() {
        // No stars have been picked yet, so sending is refused in the app with a snackbar.
        host.tap("eta_rate_cta")
        assertEquals(host.app.getString(R.string.order_rate_no_stars), host.snackbars.last())

        host.tap("eta_rate_skip")
        // Session keeps the id of the skipped order.
        assertEquals(order, Session().getSkipOrder())
        assertFalse(host.top is OrderEtaActivity)
        // A JSON null counts as no rating: skipping sends no rating to the server.
        assertNull(server.orderRecord(order)["rating"].takeUnless { it.isJsonNull })
    }
}
