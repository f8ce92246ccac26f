/*
 * Drives the saved-card list on PaymentActivity, with cards made on the server by the saveCard
 * helper, which returns the card's external id. The tests read the RecyclerView's attached rows,
 * click their radio and delete views, and check the server's card list through OrderService and
 * host.await, plus the payment choice the session keeps for checkout.
 */
package com.solvivio.ui.features.payment

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solvivio.R
import com.solvivio.api.service.order.OrderService
import com.solvivio.application.Session
import com.solvivio.host.AppHost
import com.solvivio.host.addToCart
import com.solvivio.host.await
import com.solvivio.host.saveCard
import com.solvivio.host.signInNewCustomer
import com.solvivio.ui.PaymentActivity
import com.solvivio.ui.features.checkout.CheckoutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentMethodsViewTest {

    private val host = AppHost()

    @Test
    fun savedCardsShowWithTheirBrandCanBeDeletedAndTheChoiceIsKeptForCheckout() {
        host.signInNewCustomer()
        host.saveCard("4111111111111111")
        val mastercard = host.saveCard("5555555555554444")
        host.addToCart("Coastal Haze 3.5g")
        host.tap("view_cart_bottom_nav")
        host.tap("view_cart_bottom_nav")
        host.tap("checkout_payment_cta")

        assertTrue(host.top is PaymentActivity)
        // Rows are the list's attached children, in the order they are laid out.
        val rows = (host.find("payment_list") as RecyclerView).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        assertEquals(listOf("•••• 1111", "•••• 4444"), rows.map { it.findViewById<TextView>(R.id.credit_card_label).text.toString() })
        // Each icon's resource is read through Robolectric's shadow of its drawable: the 4111 card
        // shows as Visa, the 5555 card as Mastercard.
        assertEquals(listOf(R.drawable.ic_visa, R.drawable.ic_mastercard),
                rows.map { shadowOf(it.findViewById<ImageView>(R.id.credit_card_icon).drawable).createdFromResId })
        // The first card saved is the default, so it is chosen; the depot takes cards in person as one option, and cash.
        assertEquals(listOf(true, false), rows.map { it.findViewById<android.widget.RadioButton>(R.id.credit_card_radio_btn).isChecked })
        // Of the four option ids, only those on screen are kept.
        assertEquals(listOf("payment_credit_debit", "payment_cash_only"),
                listOf("payment_credit_debit", "payment_card_in_person", "payment_debit", "payment_cash_only").filter { host.find(it) != null })

        host.tap("payment_list_cta")
        // The list's CTA is tapped before the delete and again after it; after the first tap the
        // save button is off.
        assertFalse(host.find("payment_save")!!.isEnabled)
        val shown = host.snackbars.size
        rows[0].findViewById<View>(R.id.credit_card_delete).performClick()
        host.settle()
        // A delete the server accepts shows no snackbar.
        assertEquals(shown, host.snackbars.size)
        host.tap("payment_list_cta")
        // Only the Mastercard is left on the server.
        assertEquals(listOf(mastercard), host.await(OrderService().getCreditCards(Session().user!!.id.toString())).cards.map { it.externalCardId })

        host.tap("payment_cash_only")
        // Choosing cash clears the card's radio button.
        assertFalse((host.find("credit_card_radio_btn") as android.widget.RadioButton).isChecked)
        host.tap("payment_save")
        assertTrue(host.top is CheckoutActivity)
        // The session keeps the string Cash where a card id would be.
        assertEquals("Cash", Session().getSelectedCreditCardId())
        assertEquals(host.app.getString(R.string.checkout_cash), host.text("checkout_payment_cta"))
        // Paying cash, checkout asks for no CVC.
        assertNull(host.find("checkout_cvc"))
    }

    @Test
    fun rowsBelowADeletedCardSelectAndDeleteTheirOwnCard() {
        host.signInNewCustomer()
        host.saveCard("4111111111111111")
        val mastercard = host.saveCard("5555555555554444")
        host.saveCard("4012888888881881")
        // EXTRA_SHOW_PAYMENT_METHODS opens the list directly, without a cart.
        host.top.startActivity(Intent(host.top, PaymentActivity::class.java).putExtra(PaymentActivity.EXTRA_SHOW_PAYMENT_METHODS, true))
        host.settle()
        host.tap("payment_list_cta")
        val list = host.find("payment_list") as RecyclerView
        // The three views are captured before any delete, so later clicks go to the views as first
        // laid out.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }

        // Taps quicker than the list is redrawn: the rows below the deleted one keep their old places on screen.
        rows[0].findViewById<View>(R.id.credit_card_delete).performClick()
        rows[2].findViewById<View>(R.id.credit_card_radio_btn_row).performClick()
        // The view first at row 2 still holds the card ending 1881 after the row above it was
        // deleted, so selecting acts on that card and not on whatever now sits at position 2.
        assertEquals("1881", (list.adapter as PaymentMethodsAdapter).getSelectedCard()?.last4Digits)
        rows[2].findViewById<View>(R.id.credit_card_delete).performClick()
        host.settle()
        // The second delete also hit the 1881 card, leaving only the Mastercard.
        assertEquals(listOf(mastercard), host.await(OrderService().getCreditCards(Session().user!!.id.toString())).cards.map { it.externalCardId })
    }

    @Test
    fun aDeleteTheServerRefusesShowsItsMessageAndTheListIsReloaded() {
        host.signInNewCustomer()
        val card = host.saveCard("4111111111111111")
        host.top.startActivity(Intent(host.top, PaymentActivity::class.java).putExtra(PaymentActivity.EXTRA_SHOW_PAYMENT_METHODS, true))
        host.settle()
        host.tap("payment_list_cta")
        // Gone from the server meanwhile, so the app's delete is refused.
        host.await(OrderService().deleteCreditCard(Session().user!!.id.toString(), card))

        host.find("credit_card_delete")!!.performClick()
        host.settle()
        assertEquals("Card not found.", host.snackbars.last())
        // After the refusal the list is loaded again from the server, which now has no cards.
        assertEquals(0, (host.find("payment_list") as RecyclerView).adapter!!.itemCount)
    }
}
