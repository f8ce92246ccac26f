/*
 * Exercises the change-password screen reached from Settings. openPassword taps its entry and
 * checks that the account preference screen is on top; change fills the old, new and confirmation
 * fields and taps submit. One test changes the password, then shows that the old one is refused
 * and that the forgot button leaves the app. The other shows that a mismatched confirmation is
 * reported on the field itself.
 */
package com.solvivio.ui.features.preferences

import android.widget.TextView
import com.solvivio.host.AppHost
import com.solvivio.host.signInNewCustomer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PasswordViewTest {

    private val host = AppHost()

    private fun openPassword() {
        host.tap("Change password")
        assertTrue(host.top is AccountPreferenceActivity)
    }

    /**
     * verify defaults to new, so a two-argument call always types a matching confirmation; only a
     * third argument can create a mismatch.
     */
    private fun change(old: String, new: String, verify: String = new) {
        host.type("password_old", old)
        host.type("password_new", new)
        host.type("password_verify", verify)
        host.tap("password_cta")
    }

    @Test
    fun aChangeIsSentAndConfirmedAndForgotOpensTheResetPage() {
        host.signInNewCustomer()
        host.tap("Open navigation menu")
        host.tap("Settings")
        openPassword()

        change("delivery1", "secret34")
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast())
        assertTrue(host.top is EazePreferences)

        // The server holds the new one: the old one is refused now and the screen stays.
        openPassword()
        change("delivery1", "secret56")
        assertTrue(host.top is AccountPreferenceActivity)
        host.tap("btn_forgot_password")
        assertEquals("https://www.shop.example/reset-password", host.outside.last().dataString)
    }

    @Test
    fun newPasswordsThatDontMatchAreShownInlineAndNothingIsSent() {
        host.signIn("pat@example.com", "delivery1")
        host.tap("Open navigation menu")
        host.tap("Settings")
        openPassword()

        change("delivery1", "delivery2", "delivery3")
        assertEquals("The passwords don't match.", (host.find("password_verify") as TextView).error.toString())
        assertTrue(host.top is AccountPreferenceActivity)
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
