/*
 * Checks PaymentMethodsMap's names and ids, and how PaymentMethodsViewModel turns a depot's
 * enabled method names into the visibility of five payment options.
 */
package com.solvivio.ui.features.payment

import android.view.View
import com.solvivio.application.EazeApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaymentMethodsViewModelTest {

    @Test
    fun eachMethodHasItsIdAndTheDepotsMethodsDecideTheOptionsShown() {
        assertEquals(mapOf("Cash" to 0, "CreditCard" to 1, "CreditPresent" to 2, "DebitPinPresent" to 3), PaymentMethodsMap)

        val model = PaymentMethodsViewModel(RuntimeEnvironment.getApplication() as EazeApplication)
        // Sets the enabled methods, then lists the options whose visibility is VISIBLE, in the
        // order of the map below.
        fun shown(vararg methods: String): List<String> {
            model.enabledPaymentMethods = arrayOf(*methods)
            return mapOf("saved cards" to model.creditCardVisibility, "cash" to model.cashVisibility,
                    "card or debit in person" to model.creditDebitVisibility, "card in person" to model.inPersonCreditVisibility,
                    "debit in person" to model.debitVisibility).filterValues { it == View.VISIBLE }.keys.toList()
        }
        // With both in-person methods one combined row shows, not the separate card and debit
        // rows.
        assertEquals(listOf("saved cards", "cash", "card or debit in person"), shown("Cash", "CreditCard", "CreditPresent", "DebitPinPresent"))
        assertEquals(listOf("saved cards", "cash"), shown("Cash", "CreditCard"))
        assertEquals(listOf("saved cards", "cash", "debit in person"), shown("Cash", "CreditCard", "DebitPinPresent"))
        // In-person card alone hides saved cards and cash, which appear only with CreditCard and
        // Cash.
        assertEquals(listOf("card in person"), shown("CreditPresent"))
        assertEquals(listOf("saved cards"), shown("CreditCard"))
    }
}
