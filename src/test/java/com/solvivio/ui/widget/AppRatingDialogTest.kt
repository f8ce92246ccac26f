/*
 * Checks when the store-rating prompt is due and what accepting it does. One test records a
 * positive event before signing in and expects the prompt on the menu. Tapping Rate now must then
 * send a store intent, log view and accept events, and stop the prompt from being due again. The
 * other test steps the counter directly: the prompt is due from one event on, until it is marked
 * shown.
 */
package com.solvivio.ui.widget

import android.content.Intent
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import com.solvivio.host.AppHost
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppRatingDialogTest {

    private val host = AppHost()

    @Test
    fun afterAFiveStarRatingTheMenuAsksForAStoreRating() {
        AppUsageHelper.incrementPositiveEventsCount() // what a five-star order rating counts
        host.signIn("pat@example.com", "delivery1")
        // Main-looper tasks due within the next two seconds run here, before the prompt is looked
        // for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertNotNull(host.find("Enjoying Solvivio?"))
        host.tap("Rate now")
        assertEquals(Intent.ACTION_VIEW, host.outside.last().action)
        assertEquals("market://details?id=com.solvivio", host.outside.last().dataString)
        val events = FirebaseAnalytics.getInstance(host.app).loggedEvents.map { it.first }
        assertTrue(events.containsAll(listOf("AppRater.View", "AppRater.Accept")))
        assertFalse(AppUsageHelper.showAppRatingsPrompt())
    }

    @Test
    fun thePromptIsDueFromOnePositiveEventUntilItHasBeenShown() {
        assertFalse(AppUsageHelper.showAppRatingsPrompt())
        AppUsageHelper.incrementPositiveEventsCount()
        assertTrue(AppUsageHelper.showAppRatingsPrompt())
        AppUsageHelper.incrementPositiveEventsCount()
        assertTrue(AppUsageHelper.showAppRatingsPrompt())
        AppUsageHelper.setAppRatingsPromptAsShown()
        assertFalse(AppUsageHelper.showAppRatingsPrompt())
        AppUsageHelper.incrementPositiveEventsCount()
        assertFalse(AppUsageHelper.showAppRatingsPrompt())
    }
}
