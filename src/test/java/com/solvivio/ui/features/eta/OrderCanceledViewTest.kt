/*
 * Checks the screen that tracking shows for a canceled order. The first test cancels a placed
 * order through OrderService and lets one tracking poll find it. It then replaces the tracking
 * router's root with an OrderCanceledView built for a driver cancellation, to see the general
 * wording. The second test only parses orders with statuses 1 to 14 using Gson and collects the
 * ones isOrderCanceled accepts.
 */
package com.solvivio.ui.features.eta

import com.bluelinelabs.conductor.RouterTransaction
import com.google.gson.Gson
import com.solvivio.R
import com.solvivio.api.model.OrderInfo
import com.solvivio.api.service.order.OrderService
import com.solvivio.host.AppHost
import com.solvivio.host.addToCart
import com.solvivio.host.await
import com.solvivio.host.placeCashOrder
import com.solvivio.host.pollOnce
import com.solvivio.host.signInNewCustomer
import com.solvivio.host.trackedOrderId
import com.solvivio.ui.OrderEtaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderCanceledViewTest {

    private val host = AppHost()

    @Test
    fun anOrderCanceledElsewhereShowsItsTextWithContactAndDismiss() {
        host.signInNewCustomer()
        host.addToCart("Coastal Haze 3.5g")
        host.tap("view_cart_bottom_nav")
        host.placeCashOrder()
        // Canceled by the customer from another device: the tracking screen's next poll finds it.
        host.await(OrderService().cancelOrder(host.trackedOrderId(), "Changed my mind"))
        // await above blocks until the cancel call returns, so the server already holds the
        // canceled order when this poll runs.
        host.pollOnce()

        // A cancellation by the customer gets the patient wording.
        assertEquals(host.app.getString(R.string.order_cancel_body_patient), host.text("eta_cancel_order_title"))
        // The secondary button leads to support, whose primary button is then present.
        host.tap("eta_cancel_cta_secondary")
        assertNotNull(host.find("support_cta_primary"))
        host.back()

        // Canceled by anyone else (here the driver): the general text.
        (host.top as OrderEtaActivity).router.setRoot(RouterTransaction.with(OrderCanceledView.newInstance(OrderInfo.ORDER_STATUS_CANCELED_BY_DRIVER)))
        // setRoot above replaced tracking's content with the view for the driver status; settle
        // lets that transaction finish.
        host.settle()
        assertEquals(host.app.getString(R.string.order_cancel_body), host.text("eta_cancel_order_title"))
        // Dismissing leaves the tracking activity.
        host.tap("eta_cancel_cta")
        assertFalse(host.top is OrderEtaActivity)
    }

    @Test
    fun onlyTheFiveCanceledStatusesCountAsCanceled() {
        // Each JSON sets only the status field, so the result depends on the status alone.
        val canceled = (1..14).filter { Gson().fromJson("{\"status\": $it}", OrderInfo::class.java).isOrderCanceled() }
        // Of statuses 1 to 14, exactly 5, 6, 7, 8 and 13 count as canceled; 9 to 12 and 14 do not.
        assertEquals(listOf(5, 6, 7, 8, 13), canceled)
    }
}
