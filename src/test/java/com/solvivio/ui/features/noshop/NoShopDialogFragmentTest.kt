/*
 * Checks the shop-on-web interstitial: remote settings that mark the menu not shoppable are
 * written to a temporary JSON file named by the firebase.remoteConfig system property, and adding
 * a product to the cart then opens the interstitial. Its button starts an outside browsing intent
 * for the web shop, and both the view and the tap are logged as analytics events.
 */
package com.solvivio.ui.features.noshop

import android.content.Intent
import com.google.firebase.analytics.FirebaseAnalytics
import com.solvivio.application.dagger.EazeApplicationModule
import com.solvivio.host.AppHost
import java.io.File
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoShopDialogFragmentTest {

    private val host = AppHost()

    @After
    fun remoteWithoutOverrides() {
        // The property is global to the JVM, so it is cleared after each test to keep the override
        // out of later tests.
        System.clearProperty("firebase.remoteConfig")
    }

    @Test
    fun aProductThatCantBeShoppedHereShowsTheShopOnWebInterstitialWhoseButtonOpensTheWebShop() {
        // The remote settings say the menu can't be shopped in the app.
        val remote = File.createTempFile("remote-config", ".json").apply { writeText("""{"is_shoppable": false}"""); deleteOnExit() }
        System.setProperty("firebase.remoteConfig", remote.path)
        host.signIn("pat@example.com", "delivery1")
        host.tap("promo_permission_deny")
        host.tap("Coastal Haze 3.5g")
        host.tap("product_details_cart_btn")

        assertEquals("Shop on the web", host.text("noshop_title"))
        assertEquals("Browse the full menu and order on our website.", host.text("noshop_body"))
        assertTrue(EazeApplicationModule.session.isShownNoShop())
        host.tap("Open the website")
        assertEquals(Intent.ACTION_VIEW, host.outside.last().action)
        // The web shop link goes to the SSO path with a token in its fragment.
        assertTrue(host.outside.last().dataString!!.startsWith("https://www.solvivio.com/sso#token="))
        // loggedEvents holds pairs whose first value is the event name.
        val events = FirebaseAnalytics.getInstance(host.app).loggedEvents.map { it.first }
        assertTrue(events.containsAll(listOf("Modal.ShopOnWeb.View", "Modal.ShopOnWeb.Tap")))
    }
}
