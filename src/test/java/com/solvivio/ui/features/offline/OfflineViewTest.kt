/*
 * Shows that a call which stalls until it times out brings up the offline view, pushed on the menu
 * activity's router.
 */
package com.solvivio.ui.features.offline

import com.solvivio.host.AppHost
import com.solvivio.ui.features.menu.EazeMenuActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfflineViewTest {

    private val host = AppHost()

    @Test
    fun aCallThatTimesOutShowsTheOfflineScreen() {
        host.signIn("pat@example.com", "delivery1")
        host.tap("Open navigation menu")
        host.whileBackendStalls {
            host.tap("Earn credit")
            // Inside the stall this settle runs long enough for the Earn credit call to time out.
            host.settle(20000)
        }

        assertNotNull(host.find("You're offline"))
        assertTrue((host.top as EazeMenuActivity).router.backstack.last().controller() is OfflineView)
    }
}
