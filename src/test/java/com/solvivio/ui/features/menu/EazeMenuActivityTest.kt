/*
 * Covers EazeMenuActivity, the signed-in shell. It checks what happens at sign-in and on a later
 * launch, the navigation drawer, logout, the links and extras that pick the first screen, and the
 * updated-terms and onboarding prompts. The backend server is the one the app talks to, so tests
 * read push registration and terms agreement from it and change an account's state through it.
 * whileBackendStalls with settle(20000) makes calls fail, to check that a failed agreement is
 * reported and that logout still completes.
 */
package com.solvivio.ui.features.menu

import android.content.Intent
import android.net.Uri
import com.google.firebase.iid.FirebaseInstanceId
import com.solvivio.R
import com.solvivio.host.AppHost
import com.solvivio.host.addToCart
import com.solvivio.host.localCart
import com.solvivio.host.signInNewCustomer
import com.solvivio.ui.ConductorActivity
import com.solvivio.ui.OrderEtaActivity
import com.solvivio.ui.PROGRESS_DIALOG_NAME
import com.solvivio.ui.features.preferences.EazePreferences
import com.solvivio.ui.features.product.ProductDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class EazeMenuActivityTest {

    private val host = AppHost()
    private val server = BackendServer.ensureStarted()

    /**
     * The drawer opens by tapping the view labeled with the navigation_drawer_open string.
     */
    private fun openDrawer() = host.tap(host.app.getString(R.string.navigation_drawer_open))

    @Test
    fun theShellShowsTheCustomerAndCreditRegistersForPushAndOpensItsEntries() {
        val email = host.signInNewCustomer()
        val userId = (host.top as EazeMenuActivity).session.user!!.id!!
        // Signing in registers the device's push token for this customer on the server.
        assertEquals(true, server.pushEnabled(userId, FirebaseInstanceId.getInstance().token))

        // Opened again, the app refreshes the stored customer and hands the credit to the drawer.
        host.launch()
        openDrawer()
        // A new customer has only an email, and it fills both the name line and the email line.
        assertEquals(email, host.text("txt_customer_name"))
        assertEquals(email, host.text("txt_customer_email"))
        // The drawer's credit line.
        assertEquals("$10.00", host.text("text_label"))

        host.tap("Earn credit")
        assertEquals("$10.00", host.text("earn_credit_amt"))
        openDrawer()
        host.tap("Settings")
        assertTrue(host.top is EazePreferences)
        host.back()
        openDrawer()
        host.tap("Help")
        // Help opens the support request page outside the app.
        assertEquals("https://support.example/hc/en-us/requests/new", host.outside.last().dataString)
    }

    @Test
    fun logoutClearsTheCartAndTheSessionAndOpensTheLogin() {
        host.signInNewCustomer()
        val session = (host.top as EazeMenuActivity).session
        host.addToCart("Coastal Haze 3.5g")
        assertEquals(1, host.localCart().size)

        openDrawer()
        host.tap("Log out")

        assertTrue(host.top is ConductorActivity)
        assertNotNull(host.find("btn_login"))
        // The session object taken before logout now has no user, and the cart database is empty.
        assertFalse(session.hasUser())
        assertTrue(host.localCart().isEmpty())
    }

    @Test
    fun linksAndExtrasChooseTheFirstScreen() {
        host.signInNewCustomer()
        // Builds links to paths on the site and hands them to the app as VIEW intents.
        fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.solvivio.com/$path"))

        // A product id in the query opens that product's details.
        host.open(link("menu?product=102"))
        assertTrue(host.top is ProductDetailsActivity)
        assertEquals("Midnight Kush 3.5g", host.text("product_details_title"))
        host.back()

        host.open(link("groups/vapes"))
        assertEquals("Citrus Daydream Cartridge 0.5g", host.text("product_card_name"))
        // A group path opens the group's product list, with the group's description as the toolbar
        // subtitle.
        assertEquals("Cartridges for standard 510 batteries.", host.text("toolbar_subtitle"))

        // The referral extra opens the earn-credit screen.
        host.open(Intent(host.app, EazeMenuActivity::class.java).putExtra(EazeMenuActivity.EXTRA_IS_REFERRAL, true))
        assertNotNull(host.find("earn_credit_amt"))

        // A push's payload opens tracking; with no order under way, tracking hands back to the menu.
        host.open(Intent(host.app, EazeMenuActivity::class.java).putExtra("messageType", "order"))
        // The second-to-last opened activity is tracking, which opened and then handed back to the
        // menu.
        assertEquals(OrderEtaActivity::class.java, host.opened[host.opened.size - 2])
        assertTrue(host.top is EazeMenuActivity)
    }

    @Test
    fun updatedTermsAreAgreedToOnTheServerAndTheOnboardingFollowsRemoteSettings() {
        // This seeded customer hasn't agreed to the updated terms, so the terms prompt appears.
        host.signIn("sam@example.com", "delivery2")
        assertNotNull(host.find(host.app.getString(R.string.updated_tos_title)))
        // With show_onboarding off, the push permission prompt is the onboarding.
        assertNotNull(host.find("promo_permission_accept"))
        host.tap(host.app.getString(R.string.updated_tos_i_agree))
        // Agreeing closes the terms prompt.
        assertNull(host.find(host.app.getString(R.string.updated_tos_title)))
        host.tap("promo_permission_deny")

        // The next start reads the terms from the server: no prompt, and the push prompt was answered.
        host.launch()
        assertTrue(host.top is EazeMenuActivity)
        assertNull(host.find(host.app.getString(R.string.updated_tos_title)))
        assertNull(host.find("promo_permission_accept"))

        // With show_onboarding on, the menu opens with the shop-on-web sheet instead.
        (host.top as EazeMenuActivity).firebaseRemoteConfigRepository.showOnboarding.value = true
        // showOnboarding was set above and the menu is opened again, so the value is read when the
        // menu opens.
        host.open(Intent(host.app, EazeMenuActivity::class.java))
        assertEquals("Shop on the web", host.text("noshop_title"))
    }

    @Test
    fun aFailedAgreementIsShownAndAFailedPushUnregistrationStillLogsOut() {
        // A customer of its own who has not agreed to the updated terms (the held call is answered later, agreeing).
        val email = "terms${System.nanoTime()}@example.com"
        val id = server.addCustomer(email, "delivery1")
        // The server's accounts map is private, so reflection clears the agreement flag for this
        // one account on the server.
        ReflectionHelpers.setField(ReflectionHelpers.getField<Map<Int, Any>>(server, "accounts")[id], "isAgreementAccepted", false)
        host.signIn(email, "delivery1")
        assertNotNull(host.find(host.app.getString(R.string.updated_tos_title)))
        host.whileBackendStalls {
            host.tap(host.app.getString(R.string.updated_tos_i_agree))
            host.settle(20000) // the call times out
        }
        // The agreement call fails with the connection message.
        assertEquals("No internet connection. Check your connection and try again.", host.snackbars.last())
        // When the call fails, the local user stays unagreed and the progress dialog is dismissed.
        assertFalse((host.top as EazeMenuActivity).session.user!!.isAgreementAccepted!!)
        assertNull((host.top as EazeMenuActivity).supportFragmentManager.findFragmentByTag(PROGRESS_DIALOG_NAME))
        // The push prompt that follows the terms is answered before the drawer is opened.
        host.tap("promo_permission_deny")

        openDrawer()
        host.whileBackendStalls {
            host.tap("Log out")
            host.settle(20000) // the unregistration times out
        }
        // Even with the push unregistration timing out, logout ends on the login form.
        assertTrue(host.top is ConductorActivity)
        assertNotNull(host.find("btn_login"))
    }
}
