/*
 * Takes a customer from a filled cart to a placed order through CheckoutActivity. Helpers open
 * checkout from the menu and pick the saved card. The tests check what the screen shows and what
 * the backend server recorded for the order. They also check how a stale peak-hours quote and a
 * server refusal are reported, and that an address change is accepted only where the same depot
 * delivers. Some assertions branch on the current UTC hour, because depot hours and peak fees
 * depend on the clock.
 */
package com.solvivio.ui.features.checkout

import android.content.Intent
import android.support.design.widget.TextInputLayout
import com.solvivio.R
import com.solvivio.application.Session
import com.solvivio.host.AppHost
import com.solvivio.host.addToCart
import com.solvivio.host.localCart
import com.solvivio.host.saveCard
import com.solvivio.host.signInNewCustomer
import com.solvivio.host.trackedOrderId
import com.solvivio.ui.OrderEtaActivity
import java.time.ZoneOffset
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class CheckoutActivityTest {

    private val host = AppHost()

    private fun checkout() {
        host.addToCart("Coastal Haze 3.5g")
        host.tap("view_cart_bottom_nav")
        // The same bottom bar first opens the cart and then, from the cart, opens checkout.
        host.tap("view_cart_bottom_nav")
    }

    /**
     * Opens the payment chooser, picks the card option and saves, which leaves the saved card as
     * the payment method.
     */
    private fun payWithSavedCard() {
        host.tap("checkout_payment_cta")
        host.tap("credit_card_radio_btn")
        host.tap("payment_save")
    }

    @Test
    fun placingAnOrderSendsTheWholeRequestEmptiesTheCartAndTheMenuOpensTracking() {
        host.signInNewCustomer()
        // The saved card's id is kept so it can be matched against the card field of the order
        // record.
        val card = host.saveCard("4111111111111111", cvv = 321)
        host.addToCart("Coastal Haze 3.5g")
        host.tap("view_cart_bottom_nav")
        host.tap("btn_apply_promo")
        // Upper case here, while the promo test types the code in lower case; both forms are
        // accepted.
        host.type("cart_promo_input", "WELCOME10")
        host.tap("cart_promo_cta")
        host.tap("view_cart_bottom_nav")

        assertTrue(host.top is CheckoutActivity)
        assertEquals(host.app.getString(R.string.checkout_subtitle, "3"), host.text("toolbar_subtitle"))
        assertEquals(host.app.getString(R.string.checkout_select_method), host.text("checkout_payment_cta"))
        payWithSavedCard()
        assertEquals("•••• 1111", host.text("checkout_payment_cta"))
        assertEquals("East Bay Wellness Collective, license C10-0000123-LIC", host.text("checkout_license"))
        host.type("checkout_delivery_instructions", "Ring twice")
        // Placing the order without the card's security code stops at the field error.
        host.tap("checkout_bottom_nav")
        assertEquals(host.app.getString(R.string.checkout_cvc_error), (host.find("checkout_cvc_label") as TextInputLayout).error)

        host.type("checkout_cvc", "321")
        host.tap("checkout_bottom_nav")
        assertTrue(host.top is OrderEtaActivity)
        assertTrue(host.localCart().isEmpty())
        // The server's stored copy of the order is read back to check each field the app sent.
        val sent = BackendServer.ensureStarted().orderRecord(host.trackedOrderId())
        assertEquals(card, sent["externalCardId"].asString)
        assertEquals("321", sent["cvv"].asString)
        assertEquals(1, sent["paymentMethod"].asInt)
        assertEquals("WELCOME10", sent["promoCode"].asString)
        assertEquals("Ring twice", sent["notes"].asString)
        assertEquals("EazeWeb", sent["origin"].asString)
        // The quote time is sent in UTC to the minute, with a Z suffix and no seconds.
        assertTrue(sent["lastQuoteTime"].asString.matches(Regex("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\dZ")))
    }

    @Test
    fun theLastCardChosenIsShownAgainUntilTheEndOfItsExpiryMonth() {
        host.signInNewCustomer()
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        // The card expires in the current month, so it still counts as valid. Storing its id in
        // Session makes it the remembered choice that checkout opens with.
        Session().saveSelectedCreditCardId(host.saveCard("4111111111111111", month = now.monthValue, year = now.year))
        checkout()
        assertEquals("•••• 1111", host.text("checkout_payment_cta"))
    }

    @Test
    fun aPeakFeeChangedSinceTheQuoteReQuotesSaysSoAndTheOrderThenGoesThrough() {
        host.signInNewCustomer()
        checkout()
        // Checkout left open across the peak-hours boundary (01:00-03:00 UTC): the quote is from the other side of it.
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        val inPeak = now.hour in 1..2
        // Changing the hour keeps the date: a run at 14:30 gets a quote at 02:30 the same day,
        // inside the window, and a run at 01:30 gets one at 05:30, outside it.
        val quoted = now.withHour(if (inPeak) 5 else 2).toInstant().toEpochMilli()
        val extras = host.top.intent.extras!!
        // A stale quote is made by closing this checkout and starting a new one with the same
        // extras but the shifted quote time.
        host.back()
        host.top.startActivity(Intent(host.top, CheckoutActivity::class.java).putExtras(extras)
                .putExtra(CheckoutActivity.EXTRA_QUOTE_TIME, quoted))
        host.settle()
        host.tap("checkout_payment_cta")
        // Cash needs no security code, so only the fee check can stop the order.
        host.tap("payment_cash_only")
        host.tap("payment_save")
        host.tap("checkout_bottom_nav")

        val said = host.text("message")
        // The increased message takes an argument, so it is formatted with a marker and only the
        // text before that marker is compared.
        if (inPeak) assertTrue(said.startsWith(host.app.getString(R.string.order_peak_fees_increased, "#").substringBefore("#")))
        else assertEquals(host.app.getString(R.string.order_peak_fees_decreased), said)
        // After the message is dismissed, placing again goes through because the re-quote replaced
        // the stale one.
        host.back()
        host.tap("checkout_bottom_nav")
        assertTrue(host.top is OrderEtaActivity)
    }

    @Test
    fun aRefusedOrderShowsTheServersMessage() {
        host.signInNewCustomer()
        // The card is saved with code 123, and a different code is typed below so the server
        // refuses it.
        host.saveCard("5555555555554444", cvv = 123)
        checkout()
        payWithSavedCard()
        host.type("checkout_cvc", "999")
        host.tap("checkout_bottom_nav")

        assertTrue(host.top is CheckoutActivity)
        // The server's text replaces the bottom bar's label, and the screen stays on checkout.
        assertEquals("The security code doesn't match this card.", host.text("cart_nav_view_label"))
    }

    /**
     * Types into the place picker's search field, runs the search and taps the result with the
     * given text.
     */
    private fun pick(search: String, place: String) {
        host.type("Search for an address", search)
        host.tap("Search")
        host.tap(place)
    }

    @Test
    fun aClosedDepotGivesItsReasonInsteadOfAnEta() {
        host.signInNewCustomer(37.3337, -121.8895) // in San Jose
        checkout()

        // The San Jose depot delivers from 16:00 to 07:00 UTC.
        val hour = ZonedDateTime.now(ZoneOffset.UTC).hour
        // The delivery window wraps past midnight. It is open from 16:00 to 23:59 and from 00:00
        // to 06:59, so 03:00 counts as open. At 12:00 it is closed, and the bar shows the depot's
        // closed text.
        if (hour >= 16 || hour < 7) assertEquals(host.app.getString(R.string.checkout_subtitle, "3"), host.text("toolbar_subtitle"))
        else assertEquals(host.app.getString(R.string.menu_depot_closed), host.text("cart_nav_view_label"))
    }

    @Test
    fun theAddressChangesThroughThePlacePickerOnlyWhereTheSameDepotDelivers() {
        host.signInNewCustomer(37.7585, -122.4188) // in San Francisco
        checkout()

        host.tap("checkout_address")
        // This place is still served by the current depot, so the address, the stored place id and
        // the subtitle all follow it.
        pick("Mill Valley", "20 Throckmorton Ave, Mill Valley, CA 94941, USA")
        assertEquals("20 Throckmorton Ave, Mill Valley, CA 94941, USA", host.text("checkout_address"))
        assertEquals("ChIJA_2MmK-ahYARbHqKV4hUq7U", Session().currentDeliveryPlaceId)
        assertEquals(host.app.getString(R.string.checkout_subtitle, "3"), host.text("toolbar_subtitle"))

        host.tap("checkout_address")
        // This place is served by another depot, so it is refused with a message and the earlier
        // address stays.
        pick("Broadway", "1500 Broadway, Oakland, CA 94612, USA")
        assertEquals(host.app.getString(R.string.checkout_depot_error), host.text("message"))
        assertEquals("20 Throckmorton Ave, Mill Valley, CA 94941, USA", host.text("checkout_address"))
    }
}
