/*
 * Tests the settings screen against the backend that BackendServer.ensureStarted returns: push and
 * marketing switches must change both the switch and the server's record for this device, and chat
 * and the dialer open from it. It also checks a marketing switch going back after a timed-out
 * call, settings restarting the app once no user is left, and promo-notification choices kept per
 * signed-in email.
 */
package com.solvivio.ui.features.preferences

import android.content.Intent
import android.preference.PreferenceFragment
import android.preference.SwitchPreference
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.solvivio.api.model.User
import com.solvivio.application.dagger.EazeApplicationModule
import com.solvivio.host.AppHost
import com.solvivio.ui.features.init.CheckLocationActivity
import com.zopim.android.sdk.prechat.ZopimChatActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class EazePreferencesTest {

    private val host = AppHost()
    private val server = BackendServer.ensureStarted()

    private fun openSettings() {
        host.signIn("pat@example.com", "delivery1")
        host.tap("Open navigation menu")
        host.tap("Settings")
    }

    /**
     * Walks the preference screen's root adapter and returns the one SwitchPreference with that
     * title; single throws if there is none or more than one.
     */
    private fun switchOf(title: String) = ((host.top as EazePreferences).fragmentManager.findFragmentById(android.R.id.content) as PreferenceFragment)
            .preferenceScreen.let { screen -> (0 until screen.rootAdapter.count).map { screen.rootAdapter.getItem(it) } }
            .single { it is SwitchPreference && it.title == title } as SwitchPreference

    @Test
    fun settingsShowTheAccountSwitchTheDevicesPushesAndOpenChatAndTheDialer() {
        openSettings()
        assertNotNull(host.find("Pat Rivera"))
        assertNotNull(host.find("pat@example.com"))
        // The device's token is passed to the server queries below.
        val token = FirebaseInstanceId.getInstance().token

        // Order updates starts on, so the first tap turns it off and the server's push record
        // follows.
        host.tap("Order updates")
        assertFalse(switchOf("Order updates").isChecked)
        assertEquals(false, server.pushEnabled(901, token))
        host.tap("Order updates")
        assertTrue(switchOf("Order updates").isChecked)
        assertEquals(true, server.pushEnabled(901, token))

        // Offers and news starts off, so the first tap turns it on.
        host.tap("Offers and news")
        assertTrue(switchOf("Offers and news").isChecked)
        assertEquals(true, server.iterableEnabled(token))
        host.tap("Offers and news")
        assertFalse(switchOf("Offers and news").isChecked)
        assertEquals(false, server.iterableEnabled(token))

        host.tap("Chat with us")
        assertTrue(host.top is ZopimChatActivity)
        host.back()
        host.tap("Call us")
        assertEquals(Intent.ACTION_DIAL, host.outside.last().action)
        // The dialer is an outside intent, recorded in host.outside.
        assertEquals("tel:+15550100", host.outside.last().dataString)
    }

    @Test
    fun aFailedMarketingSwitchGoesBackAndSettingsWithoutAUserRestartTheApp() {
        openSettings()
        host.whileBackendStalls {
            host.tap("Offers and news")
            // The switch flips at once, before the server answers.
            assertTrue(switchOf("Offers and news").isChecked)
            host.settle(20000) // the call times out
        }
        // Once the call times out the switch goes back and the connection message shows.
        assertFalse(switchOf("Offers and news").isChecked)
        assertEquals("No internet connection. Check your connection and try again.", host.snackbars.last())

        host.tap("Pat Rivera")
        EazeApplicationModule.session.signOut()
        host.back()
        // Signed out on the account screen, going back to settings finds no user and restarts at
        // the location check.
        assertTrue(host.top is CheckLocationActivity)
    }

    @Test
    fun promoChoicesAreKeptPerSignedInEmailAndAnyStoredChoiceMeansAsked() {
        val prefs = EazeApplicationModule.notificationPreferences
        // Saves a user with id 7 and the given email, as if that email had signed in.
        val signedIn = { email: String -> EazeApplicationModule.session.saveUser(Gson().fromJson("{\"id\":7,\"email\":\"$email\"}", User::class.java)) }
        // Nobody signed in: nothing is stored, nothing asked, no promos.
        prefs.setShowPromoNotifs(true)
        // With no user the choice is not stored and neither flag reads true.
        assertFalse(prefs.isAskedShowPromo() || prefs.shouldShowPromoNotifs())

        signedIn("a@example.com")
        assertFalse(prefs.isAskedShowPromo() || prefs.shouldShowPromoNotifs())
        prefs.setShowPromoNotifs(false)
        assertTrue(prefs.isAskedShowPromo())
        prefs.toggleShowPromoNotifs()
        // Toggling flips this email's stored false to true.
        assertTrue(prefs.shouldShowPromoNotifs())

        signedIn("b@example.com")
        assertFalse(prefs.isAskedShowPromo() || prefs.shouldShowPromoNotifs())
        signedIn("a@example.com")
        assertTrue(prefs.shouldShowPromoNotifs())
        prefs.clearIsAskedShowPromo()
        assertFalse(prefs.isAskedShowPromo())
    }
}
