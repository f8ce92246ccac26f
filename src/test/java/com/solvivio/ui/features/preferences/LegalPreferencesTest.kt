/*
 * Drives a signed-in user from the navigation menu through Settings into Legal. Each of the three
 * legal entries must send an outside page whose path matches that entry. The licences entry must
 * show an in-app list inside the account preference screen, and two backs must return to the
 * settings screen.
 */
package com.solvivio.ui.features.preferences

import com.solvivio.host.AppHost
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LegalPreferencesTest {

    private val host = AppHost()

    @Test
    fun legalOpensItsPagesAndTheSoftwareLicencesListAndBackReturnsToSettings() {
        host.signIn("pat@example.com", "delivery1")
        host.tap("Open navigation menu")
        host.tap("Settings")
        host.tap("Legal")

        for ((entry, page) in listOf("Terms of Service" to "terms-of-service", "Privacy Policy" to "privacy-policy",
                "Licensed retailers" to "licensed-retailers")) {
            host.tap(entry)
            assertEquals("https://www.delivery.example/$page", host.outside.last().dataString)
        }
        host.tap("Software licenses")
        assertTrue(host.top is AccountPreferenceActivity)
        assertNotNull(host.find("Conductor"))
        assertNotNull(host.find("Apache License 2.0"))

        host.back()
        host.back()
        assertTrue(host.top is EazePreferences)
        assertNotNull(host.find("Order updates"))
    }
}
