/*
 * Signs in and expects the promotional-notification prompt on the menu. Accepting it must close
 * the prompt, enable this device's token on the test server, turn on the stored promo preference
 * and log both a view and an accept analytics event.
 */
package com.solvivio.ui.features.preferences

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import com.solvivio.application.dagger.EazeApplicationModule
import com.solvivio.host.AppHost
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class PromoPermissionDialogFragmentTest {

    private val host = AppHost()

    @Test
    fun theMenuAsksForMarketingPushesAndAcceptingRegistersTheDeviceWithIterable() {
        host.signIn("pat@example.com", "delivery1")
        assertNotNull(host.find("Want the best deals?"))

        host.tap("Yes, notify me")
        assertNull(host.find("Want the best deals?"))
        // ensureStarted hands back the running test server, which is asked about the device by its
        // Firebase instance token.
        assertEquals(true, BackendServer.ensureStarted().iterableEnabled(FirebaseInstanceId.getInstance().token))
        assertTrue(EazeApplicationModule.notificationPreferences.shouldShowPromoNotifs())
        val events = FirebaseAnalytics.getInstance(host.app).loggedEvents.map { it.first }
        assertTrue(events.containsAll(listOf("MarketingDialog.View", "MarketingDialog.Accept")))
    }
}
