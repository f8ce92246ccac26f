/*
 * Checks that the screens and events recorded in a short session reach both Firebase Analytics and
 * Segment, with their names and properties. The test signs in, opens the drawer, goes to the
 * earn-credit screen and copies the link. It reads Firebase's logged events directly. It reads
 * Segment's events from what the local server received after a flush.
 */
package com.solvivio.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.solvivio.analytics.segment.SegmentDispatcherImpl
import com.solvivio.application.EazeApplication
import com.solvivio.host.AppHost
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    private val host = AppHost()

    @Test
    fun screensAndEventsReachFirebaseAndSegmentWithTheirNames() {
        host.signIn("pat@example.com", "delivery1")
        host.tap("Open navigation menu")
        host.tap("Earn credit")
        host.tap("Copy link")

        val firebase = FirebaseAnalytics.getInstance(host.app).loggedEvents
        val screens = listOf("Signup.View", "EazeMenuView", "EarnCreditView")
        assertTrue(firebase.filter { it.first == "screen_view" }.map { it.second.getString("screen_name") }.containsAll(screens))
        // single also requires that the drawer press was logged exactly once.
        assertEquals("EarnCredit", firebase.single { it.first == "SliderDrawer.Press" }.second.getString("type"))
        assertTrue(firebase.map { it.first }.containsAll(listOf("MarketingDialog.View", "Buds.Copy")))

        // Segment sends its queue to its servers (the backend stand-in here) when flushed.
        val segment = ReflectionHelpers.getField<Array<AnalyticsDispatcher>>(EazeApplication.instance.analytics, "dispatchers")
                .filterIsInstance<SegmentDispatcherImpl>().single().analytics
        // The anonymous id tells this run's events apart from those that other tests sent to the
        // same server.
        val device = segment.analyticsContext.traits().anonymousId()
        segment.flush()
        // This is a lambda, so each check reads the server's list as it is now.
        val sent = { BackendServer.ensureStarted().segmentEvents().filter { it.get("anonymousId").asString == device } }
        // Delivery is asynchronous, so the test polls up to 50 times, settling for about 200 ms
        // between tries, until the last expected event has arrived.
        for (i in 1..50) if (sent().none { it.get("event")?.asString == "Buds.Copy" }) host.settle(200)
        assertTrue(sent().filter { it.get("type").asString == "screen" }.map { it.get("name").asString }.containsAll(screens))
        assertEquals("EarnCredit", sent().single { it.get("event")?.asString == "SliderDrawer.Press" }.getAsJsonObject("properties").get("type").asString)
        assertTrue(sent().map { it.get("event")?.asString }.containsAll(listOf("MarketingDialog.View", "Buds.Copy")))
    }
}
