/*
 * Checks the order tracking screen end to end. Before each test, a new customer signs in, adds one
 * product and places a cash order, which leaves the tracking screen on top. Tests then move that
 * order along on the test backend and advance the main looper a minute to trigger a poll, or stall
 * the backend so polling calls time out. Afterwards they read the titles and labels back from the
 * screen.
 */
package com.solvivio.ui

import android.os.Looper
import com.solvivio.R
import com.solvivio.host.AppHost
import com.solvivio.host.addToCart
import com.solvivio.host.placeCashOrder
import com.solvivio.host.pollOnce
import com.solvivio.host.signInNewCustomer
import com.solvivio.host.trackedOrderId
import com.solvivio.ui.features.earncredit.EarnCreditView
import com.solvivio.ui.widget.OrderEtaStepperView
import java.time.Duration
import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class OrderEtaActivityTest {

    private val host = AppHost()
    /**
     * This is the backend shared with the host; moveOrderOn and orderRecord act on the order
     * placed in setup, whose id comes from trackedOrderId.
     */
    private val server = BackendServer.ensureStarted()

    /**
     * The toolbar title holds either a time window, such as "7:05pm – 7:35pm", or the arriving
     * text, depending on the order's state.
     */
    private fun title() = host.top.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title.toString()

    @Before
    fun placeAnOrder() {
        host.signInNewCustomer()
        host.addToCart("Coastal Haze 3.5g")
        host.tap("view_cart_bottom_nav")
        host.placeCashOrder()
    }

    @Test
    fun trackingShowsTheOrderAndPollingMovesItOn() {
        assertTrue(host.top is OrderEtaActivity)
        assertTrue(title(), title().matches(Regex("\\d{1,2}:\\d\\d[ap]m – \\d{1,2}:\\d\\d[ap]m")))
        assertEquals("Order received", host.text("eta_title"))
        assertEquals("1 × Coastal Haze 3.5g", host.text("product_text"))
        assertEquals(listOf("1 item", "$45.00", "-$10.00", "$5.00"), listOf("eta_items_label", "eta_items_qty", "eta_credit_qty", "eta_delivery_qty").map { host.text(it) })

        val order = host.trackedOrderId()
        // moveOrderOn(order, 1) moves the order one step on the server, but the screen only
        // changes once pollOnce lets a minute pass.
        server.moveOrderOn(order, 1)
        host.pollOnce()
        assertEquals("Preparing your order", host.text("eta_title"))

        // On the way and first in the queue, due within minutes: arriving.
        server.moveOrderOn(order, 1)
        host.pollOnce()
        assertEquals("Your driver is arriving", host.text("eta_title"))
        assertEquals(host.app.getString(R.string.order_eta_arriving), title())
    }

    @Test
    fun aStepperGivenAStepInItsLayoutShowsIt() {
        // Built directly with orderEtaStep set to "2" in its attributes, independent of any order;
        // the first three step dots are expected blue and the fourth gray.
        val stepper = OrderEtaStepperView(host.top, Robolectric.buildAttributeSet().addAttribute(R.attr.orderEtaStep, "2").build())
        val tints = with(stepper.dataBinding) { listOf(etaStepReceived, etaStepPrepared, etaStepDelivering, etaStepArriving) }.map { it.backgroundTintList!!.defaultColor }
        val (blue, gray) = listOf(R.color.tint_stepper_blue, R.color.tint_stepper_gray).map { host.app.getColorStateList(it).defaultColor }
        assertEquals(listOf(blue, blue, blue, gray), tints)
    }

    @Test
    fun pollingGoesOnAfterAPollWhoseCallsAllTimeOut() {
        // The pending order's call times out, then the last order's; meanwhile the order is accepted.
        host.whileBackendStalls {
            // The minute passes inside the stall so the poll starts while the backend is stalled,
            // and the long settle lets both of its calls time out before the stall ends.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
            host.settle(70000)
        }
        // With the backend answering again, the next poll must show the accepted order, so a poll
        // whose calls all failed must not stop polling.
        host.pollOnce()
        assertEquals("Preparing your order", host.text("eta_title"))
    }

    @Test
    fun pollingGoesOnWhenOnlyThePendingOrdersCallFails() {
        val order = host.trackedOrderId()
        // The pending order's call times out; the last order, still under way, answers.
        host.whileBackendStalls {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
            // This settles for less time than the test above, so, per the comment, only the
            // pending order's call times out.
            host.settle(36000)
        }
        // The order moves only after the stall, so the title can change only from the next poll's
        // answer.
        server.moveOrderOn(order, 1)
        host.pollOnce()
        assertEquals("Preparing your order", host.text("eta_title"))
    }

    @Test
    fun theHelpSheetCancelsWithTheChosenReasonOrOpensSupportAndReferralOpensEarnCredit() {
        val order = host.trackedOrderId()
        host.tap("eta_btn_referral")
        assertTrue((host.top as OrderEtaActivity).router.backstack.last().controller() is EarnCreditView)
        host.back()

        host.tap("eta_btn_get_help")
        host.tap("Contact support")
        assertNotNull(host.find("support_cta_primary"))
        host.back()

        host.tap("eta_btn_get_help")
        host.tap("Cancel order")
        // The confirm button stays disabled until a reason is picked from the dropdown.
        assertFalse(host.find("button1")!!.isEnabled)
        host.pick("view_dlg_cancel_dropdown", "I ordered by mistake")
        host.tap("button1")
        assertEquals(host.app.getString(R.string.order_cancel_body_patient), host.text("eta_cancel_order_title"))
        // The backend's record of the order must hold exactly the reason text that was picked.
        assertEquals("I ordered by mistake", server.orderRecord(order)["cancelReason"].asString)
    }
}
