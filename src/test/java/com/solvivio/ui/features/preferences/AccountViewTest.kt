/*
 * Walks a new customer from the navigation menu through settings into the account screen, edits
 * the first and last name, saves, and checks the name shown in settings and held by the session's
 * user.
 */
package com.solvivio.ui.features.preferences

import com.solvivio.application.dagger.EazeApplicationModule
import com.solvivio.host.AppHost
import com.solvivio.host.signInNewCustomer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountViewTest {

    private val host = AppHost()

    @Test
    fun theBasicInfoIsLoadedEditedAndSavedAndTheNameShownFollows() {
        val email = host.signInNewCustomer()
        host.tap("Open navigation menu")
        host.tap("Settings")
        // A new customer has no name yet, so the account row shows the email.
        host.tap(email)

        assertTrue(host.top is AccountPreferenceActivity)
        assertEquals("", host.text("account_firstname"))
        assertEquals(email, host.text("account_email"))
        host.type("account_firstname", "Ada")
        host.type("account_lastname", "Lovelace")
        host.tap("account_cta")

        assertTrue(host.top is EazePreferences)
        // After saving, settings comes back and the account row shows the new full name.
        assertNotNull(host.find("Ada Lovelace"))
        assertEquals("Ada Lovelace", EazeApplicationModule.session.user!!.displayName)
        // Opened again, the screen loads what the server now holds.
        host.tap("Ada Lovelace")
        assertEquals("Ada", host.text("account_firstname"))
        assertEquals("Lovelace", host.text("account_lastname"))
    }
}
