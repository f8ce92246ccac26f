/*
 * Checks the cart's price breakdown. quote() builds a QuoteResponseInfo from JSON with an empty
 * tax list, and setModel turns it into formatted strings and visibility flags on
 * CartDetailsViewModel. The second test inflates the breakdown layout and executes its bindings
 * with no view model, with one and then with null again, none of which may throw.
 */
package com.solvivio.ui.features.cart

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.solvivio.R
import com.solvivio.api.model.QuoteResponseInfo
import com.solvivio.databinding.ViewCartDetailsBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CartDetailsViewModelTest {

    /**
     * The priceInfo text is spliced raw into the JSON, so callers pass comma-separated fields
     * without surrounding braces.
     */
    private fun quote(priceInfo: String): QuoteResponseInfo =
            Gson().fromJson("""{"priceInfo": {$priceInfo, "taxLineItems": []}, "products": [], "cartId": 1}""", QuoteResponseInfo::class.java)

    @Test
    fun theBreakdownShowsAWaivedFeeAsFreeAndOnlyTheCreditsThatApply() {
        val model = CartDetailsViewModel()
        // Before a quote: the local subtotal, dashes for what only the server knows.
        model.calculatedSubtotal = 38.0
        assertEquals(listOf("$38.00", "-", "-", ""), listOf(model.itemTotal, model.tax, model.delivery, model.total))
        assertEquals(View.GONE, model.taxInfoVisibility)

        model.setModel(quote(""""subtotal": 90, "totalTax": 29.73, "chargeAmount": 100.46, "deliveryFee": 0,
                "bypassDeliveryFeeReason": "MinimumOrderAmount", "inviteCredit": 10, "promoCredit": 9, "keepTheChange": 0.27,
                "veteranDiscount": 0"""))
        // A delivery fee of 0 with a bypass reason reads FREE. The total matches the other
        // figures: 90 + 29.73 − 10 − 9 − 0.27 = 100.46.
        assertEquals(listOf("$90.00", "$29.73", "FREE", "$100.46"), listOf(model.itemTotal, model.tax, model.delivery, model.total))
        assertEquals(listOf("-$10.00", "-$9.00", "-$0.27"), listOf(model.credit, model.promo, model.bonusSavings))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE), listOf(model.creditVisibility,
                model.promoVisibility, model.bonusSavingsVisibility, model.veteranDiscountVisibility, model.taxInfoVisibility))

        // "None" in any case, empty or missing: the fee is charged.
        for (reason in listOf("\"None\"", "\"none\"", "\"\"", "null")) {
            // An invite credit of 0.004, under one cent, is expected hidden just like the zero
            // promo and keep-the-change values.
            model.setModel(quote(""""subtotal": 45, "deliveryFee": 5, "bypassDeliveryFeeReason": $reason, "inviteCredit": 0.004,
                    "promoCredit": 0, "keepTheChange": 0, "veteranDiscount": 2"""))
            assertEquals("$5.00", model.delivery)
        }
        // Checked after the loop, these reflect the last quote, whose reason is null. Tax info
        // stays hidden, as it did before any quote.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE), listOf(model.creditVisibility,
                model.promoVisibility, model.bonusSavingsVisibility, model.veteranDiscountVisibility, model.taxInfoVisibility))
        assertEquals("-$2.00", model.veteranDiscount)
    }

    @Test
    fun theBreakdownBindsWithAndWithoutAViewModel() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = ViewCartDetailsBinding.inflate(LayoutInflater.from(context))
        // This first pass runs with no view model set and must not throw.
        binding.executePendingBindings()

        binding.viewmodel = CartDetailsViewModel().apply { calculatedSubtotal = 38.0 }
        binding.executePendingBindings()
        assertEquals("$38.00", binding.cartItemsValue.text.toString())
        // The item total's text is expected in the burnt_sienna color.
        assertEquals(context.resources.getColor(R.color.burnt_sienna), binding.cartItemsValue.currentTextColor)

        binding.viewmodel = null
        binding.executePendingBindings()
    }
}
