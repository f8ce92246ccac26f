package com.solvivio.ui.features.preferences

import com.solvivio.api.service.user.UserService
import com.solvivio.application.dagger.EazeApplicationModule
import com.solvivio.host.AppHost
import com.solvivio.host.await
import com.solvivio.ui.features.menu.EazeMenuActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugPreferencesFragmentTest {

    private val host = AppHost()
    private val session get() = EazeApplicationModule.session

    /** Settings has no entry for it by design; it opens as its click listener would open it, over the settings. */
    private fun openDebugSettings() {
        host.tap("Open navigation menu")
        host.tap("Settings")
        assertNull(host.find("Debug settings"))
        val settings = host.top as EazePreferences
        settings.fragmentManager.beginTransaction().replace(android.R.id.content, DebugPreferencesFragment())
                .addToBackStack(DebugPreferencesFragment::class.java.simpleName).commit()
        host.settle()
    }

    @Test
    fun itResetsTheWelcomeDialogSwitchesToStagingAndOverridesTheLocation() {
        host.signIn("pat@example.com", "delivery1")
        openDebugSettings()

        session.setShownNoShop(true)
        host.tap("Show the welcome dialog again")
        assertFalse(session.isShownNoShop())

        host.tap("Server environment")
        host.tap("Staging")
        assertTrue(session.shouldUseStaging())
        assertFalse(session.hasUser())
        // The app's services are now built on the staging base URL.
        assertEquals("/staging/api/agreements", host.await(UserService().acceptUpdatedTermsOfService()).raw().request().url().encodedPath())

        host.signIn("pat@example.com", "delivery1")
        openDebugSettings()
        host.tap("Delivery location")
        host.tap("Portland")
        assertEquals("ChIJ0SDcdKqglVQRPVwOOJN22ls", session.currentDeliveryPlaceId)
        // The app starts again from its launcher and comes back to the menu.
        assertTrue(host.top is EazeMenuActivity)
    }
}
