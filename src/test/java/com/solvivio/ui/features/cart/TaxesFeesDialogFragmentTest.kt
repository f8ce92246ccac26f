/*
 * Opens the taxes-and-fees sheet from two places, the cart's tax info and the tracking screen's
 * tax line, for one Coastal Haze, and checks the same rows both times. The sheet's fee title comes
 * from the menu activity's remote-config repository. Its LiveData is changed between the two
 * openings, which shows that the tracking sheet reads the current value.
 */
package com.solvivio.ui.features.cart

import com.solvivio.host.AppHost
import com.solvivio.host.addToCart
import com.solvivio.host.placeCashOrder
import com.solvivio.host.signInNewCustomer
import com.solvivio.ui.OrderEtaActivity
import com.solvivio.ui.features.menu.EazeMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaxesFeesDialogFragmentTest {

    private val host = AppHost()

    /**
     * The four amounts add up to the cart's tax line: 1.99 + 4.16 + 6.75 + 4.50 = 17.40.
     */
    private fun assertSheetOfOneCoastalHaze(feeTitle: String) {
        assertEquals(feeTitle, host.text("expandable_text_view_title"))
        assertEquals("$1.99", host.text("fees_safety_amt"))
        assertEquals("$4.16", host.text("fees_sales_tax_amt"))
        assertEquals("$6.75", host.text("fees_excise_amt"))
        assertEquals("$4.50", host.text("fees_local_tax_amt"))
        // The place has no state tax line: no row.
        assertNull(host.find("fees_state_tax_amt"))
    }

    @Test
    fun fromTheCartAndFromTrackingTheSheetShowsTheFeeFromRemoteSettingsAndARowPerTaxLine() {
        host.signInNewCustomer()
        host.addToCart("Coastal Haze 3.5g")
        host.tap("view_cart_bottom_nav")
        host.tap("cart_tax_info")
        assertSheetOfOneCoastalHaze("Safety fee")
        // Back closes the sheet and returns to the open cart, where the order is then placed.
        host.back()

        (host.top as EazeMenuActivity).firebaseRemoteConfigRepository.feeTitleAndDescriptionLiveData.value =
                Pair("Secure delivery fee", "Pays for ID checks at the door.")
        // The fee title was changed above while the cart stayed open. Placing the order opens
        // tracking, and the sheet there must show the new title.
        host.placeCashOrder()
        assertTrue(host.top is OrderEtaActivity)
        host.tap("eta_tax")
        assertSheetOfOneCoastalHaze("Secure delivery fee")
    }
}
