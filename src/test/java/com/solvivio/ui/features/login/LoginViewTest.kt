/*
 * Works the login form, which switches between creating an account and logging in through
 * link_switcher and uses btn_login for both. Tests create an account and log back into it, check
 * the server's refusal messages and the reset-page link, check that a rotation rebuilds a working
 * form, and check local validation. An account left at the phone step reopens there after logging
 * in.
 */
package com.solvivio.ui.features.login

import android.widget.TextView
import com.solvivio.R
import com.solvivio.host.AppHost
import com.solvivio.host.createAccount
import com.solvivio.host.openLogin
import com.solvivio.ui.ConductorActivity
import com.solvivio.ui.features.menu.EazeMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginViewTest {

    private val host = AppHost()

    /**
     * Fills both fields and presses the shared button, whichever mode the form is in.
     */
    private fun logIn(email: String, password: String) {
        host.type("input_email", email)
        host.type("input_password", password)
        host.tap("btn_login")
    }

    @Test
    fun createsAnAccountThenLogsInWithItAndTheUnfinishedSignupGoesOn() {
        val email = host.createAccount()
        // A new account stops at the phone step.
        assertNotNull(host.find("input_phone"))

        host.tap("btn_logout")
        // After logout the form opens for creating an account, and one switch turns it to logging
        // in.
        host.tap("link_switcher")
        assertEquals(host.app.getString(R.string.login_cta), host.text("btn_login"))
        logIn(email, "secret1")

        assertTrue(host.top is ConductorActivity)
        // Logging in resumes signup at the phone step rather than opening the menu.
        assertNotNull(host.find("input_phone"))
    }

    @Test
    fun theServersRefusalsAreShownAndForgotPasswordOpensTheResetPage() {
        host.openLogin()
        // The form starts in create-account mode, so a zip is typed, and the server refuses the
        // email as already taken.
        host.type("input_zipcode", "94612")
        logIn("pat@example.com", "secret1")
        assertEquals("An account with this email already exists. Please log in.", host.snackbars.last())

        host.tap("link_switcher")
        logIn("pat@example.com", "wrong-password")
        assertEquals("The email or password is incorrect.", host.snackbars.last())

        host.tap("btn_forgot_password")
        // Forgot password sends a view intent for the reset page instead of opening a screen in
        // the app.
        assertEquals("https://www.dispensary.example/reset-password", host.outside.last().dataString)
    }

    @Test
    fun afterTurningTheDeviceTheNewFormIsSetUpAndDoesWhatItShows() {
        host.openLogin()
        host.tap("link_switcher")
        // The switch to logging in made before the rotation isn't kept; the rebuilt form is back
        // to creating an account.
        host.rotate()

        // The new layout is the create-account form, and it creates an account.
        assertEquals(host.app.getString(R.string.signup_cta), host.text("btn_login"))
        // nanoTime makes the email new on each run, so the server doesn't refuse it as taken.
        host.type("input_email", "new${System.nanoTime()}@example.com")
        host.type("input_password", "secret1")
        host.type("input_zipcode", "94612")
        host.tap("btn_login")
        assertNotNull(host.find("input_phone"))
    }

    @Test
    fun invalidFieldsAreFlaggedAndNothingIsSent() {
        host.openLogin()
        host.type("input_zipcode", "9461")
        // Each field fails its own check: the email has no dot after the @, the password has five
        // characters and the zip has four digits.
        logIn("pat@example", "12345")

        assertEquals(host.app.getString(R.string.validation_email), (host.find("input_email") as TextView).error)
        assertEquals(host.app.getString(R.string.validation_password), (host.find("input_password") as TextView).error)
        assertEquals(host.app.getString(R.string.validation_zip), (host.find("input_zipcode") as TextView).error)
        // No snackbar means no request reached the server.
        assertTrue(host.snackbars.isEmpty())

        // Logging in checks the email and password alone, the email without its spaces.
        host.tap("link_switcher")
        logIn(" pat@example.com ", "delivery1")
        // The padded email still logs in and opens the menu.
        assertTrue(host.top is EazeMenuActivity)
    }
}
