/*
 * Exercises the add-card form on PaymentActivity: a card scanned with card.io is filled in,
 * completed by hand, sent and saved to the customer's account, and each field's checks and a
 * server refusal show in the wrapping TextInputLayouts. Results are read back from the server
 * through OrderService and host.await, and from the card the session has chosen.
 */
package com.solvivio.ui.features.payment

import android.content.Intent
import android.support.design.widget.TextInputLayout
import com.google.firebase.database.FirebaseDatabase
import com.solvivio.R
import com.solvivio.api.service.order.OrderService
import com.solvivio.application.Session
import com.solvivio.host.AppHost
import com.solvivio.host.addToCart
import com.solvivio.host.await
import com.solvivio.host.signInNewCustomer
import com.solvivio.ui.PaymentActivity
import io.card.payment.CardIOActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AddPaymentViewTest {

    private val host = AppHost()

    /**
     * Types each id and value pair in the given order.
     */
    private fun fill(vararg fields: Pair<String, String>) = fields.forEach { (id, value) -> host.type(id, value) }

    private val layouts = listOf("cc_layout", "cc_expiry_layout", "cc_cvv_layout", "cc_address_layout", "cc_city_layout", "cc_state_layout", "cc_zip_layout")

    /**
     * Maps each layout id to its error text, dropping those without one; an empty map means every
     * field passed.
     */
    private fun errors() = layouts.associateWith { (host.find(it) as TextInputLayout).error?.toString() }.filterValues { it != null }

    @Test
    fun aScannedCardIsTokenizedSavedForTheCustomerAndChosen() {
        host.signInNewCustomer()
        host.addToCart("Coastal Haze 3.5g")
        host.tap("view_cart_bottom_nav")
        // The second tap hits the view of the same id on the cart screen, which leads on to
        // checkout.
        host.tap("view_cart_bottom_nav")
        host.tap("checkout_payment_cta")
        host.tap("payment_list_add_card")
        // Tapping the icon in the card field starts card.io's scan activity as an outside intent.
        host.tapIcon("cc")

        assertEquals(CardIOActivity::class.java.name, host.outside.last().component!!.className)
        host.scanCard("5555555555554444", 11, 2031)
        assertEquals("5555555555554444", host.text("cc"))
        assertEquals("11/31", host.text("cc_expiry"))
        // The scan fills the number and the expiry as MM/YY, 11 and 2031 giving 11/31, then moves
        // focus on to the CVV.
        assertTrue(host.find("cc_cvv")!!.isFocused)
        fill("cc_cvv" to "123", "cc_address" to "1500 Broadway", "cc_city" to "Oakland", "cc_state" to "CA", "cc_zip" to "94612")
        host.tap("btn_scan")

        val saved = host.await(OrderService().getCreditCards(Session().user!!.id.toString())).cards.single()
        // 5555555555554444 is saved as a Mastercard ending 4444, with the month and year the scan
        // gave.
        assertEquals(listOf("4444", "MASTERCARD", "11", "2031"), listOf(saved.last4Digits, saved.brand, saved.expiryMonth.toString(), saved.expiryYear.toString()))
        // The new card becomes the session's chosen one.
        assertEquals(saved.externalCardId, Session().getSelectedCreditCardId())
        assertEquals("•••• 4444", host.text("credit_card_label"))
    }

    @Test
    fun theFieldsAreCheckedBeforeAnythingIsSentAndARefusalShowsItsMessage() {
        host.signInNewCustomer()
        host.top.startActivity(Intent(host.top, PaymentActivity::class.java))
        host.settle()
        host.tap("btn_scan")
        // Sent empty, all seven layouts show an error.
        assertEquals(layouts.size, errors().size)
        assertEquals(host.app.getString(R.string.payment_err_cc), errors()["cc_layout"])

        // Luhn, then the accepted brands (Visa and Mastercard, 2-series too); expiry MM/YY; a 3-digit CVC; a 5-digit ZIP.
        for ((number, error) in listOf("4111111111111112" to R.string.payment_err_cc, "378282246310005" to R.string.payment_err_cc_brand,
                "6011111111111117" to R.string.payment_err_cc_brand, "2223003122003222" to null, "4012888888881881" to null)) {
            fill("cc" to number)
            host.tap("btn_scan")
            // A null error means the field passes; the number is the assertion message, so a
            // failing row names itself.
            assertEquals(number, error?.let { host.app.getString(it) }, errors()["cc_layout"])
        }
        for (bad in listOf("13/30", "1230", "0/30")) {
            fill("cc_expiry" to bad)
            host.tap("btn_scan")
            // 13/30 has no month 13, 1230 lacks the slash, and 0/30 is neither two digits nor a
            // real month.
            assertEquals(host.app.getString(R.string.payment_err_expiry), errors()["cc_expiry_layout"])
        }
        for (bad in listOf("12", "1234")) {
            fill("cc_cvv" to bad)
            host.tap("btn_scan")
            // Two and four digits both break the three-digit rule.
            assertEquals(host.app.getString(R.string.payment_err_cvv), errors()["cc_cvv_layout"])
        }
        fill("cc_zip" to "9461")
        host.tap("btn_scan")
        assertEquals(host.app.getString(R.string.payment_err_zip), errors()["cc_zip_layout"])

        // All well-formed, but the card ran out: the server's reason shows and nothing is saved.
        fill("cc_expiry" to "01/20", "cc_cvv" to "123", "cc_address" to "1500 Broadway", "cc_city" to "Oakland", "cc_state" to "CA", "cc_zip" to "94612")
        host.tap("btn_scan")
        assertEquals(emptyMap<String, String>(), errors())
        assertEquals("This card has expired.", host.snackbars.last())
        // Nothing was saved for the customer after the refusal.
        assertTrue(host.await(OrderService().getCreditCards(Session().user!!.id.toString())).cards.isEmpty())
    }

    @Test
    fun aCardOfABrandTheSettingsTurnOffIsRefusedAndNotSaved() {
        // Reads the private root JSON of the FirebaseDatabase instance and turns mastercard off in
        // settings.eazeWeb.acceptedCardBrands in place.
        val brands = ReflectionHelpers.getField<JSONObject>(FirebaseDatabase.getInstance(), "root")
                .getJSONObject("settings").getJSONObject("eazeWeb").getJSONObject("acceptedCardBrands")
        brands.put("mastercard", false)
        try {
            host.signInNewCustomer()
            host.top.startActivity(Intent(host.top, PaymentActivity::class.java))
            host.settle()
            fill("cc" to "5555555555554444", "cc_expiry" to "12/30", "cc_cvv" to "123", "cc_address" to "1500 Broadway", "cc_city" to "Oakland", "cc_state" to "CA", "cc_zip" to "94612")
            host.tap("btn_scan")
            // Only the card field errors, with payment_brand_msg rather than the form's own
            // payment_err_cc_brand.
            assertEquals(mapOf("cc_layout" to host.app.getString(R.string.payment_brand_msg)), errors())
            assertTrue(host.await(OrderService().getCreditCards(Session().user!!.id.toString())).cards.isEmpty())
        } finally {
            // The edit is to shared state, so it is undone even when an assertion fails.
            brands.put("mastercard", true)
        }
    }
}
