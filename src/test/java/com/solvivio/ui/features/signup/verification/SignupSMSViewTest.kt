/*
 * Tests the code screen that follows the phone step; submit types a code into the pin field and
 * taps the submit button. One test confirms a phone through the shared helper and checks the
 * user's verified flag and the success event. The other shows that a two-digit code gives a
 * snackbar, that a wrong code gives a toast and keeps the screen, and that contact support and
 * resend lead on to their screens.
 */
package com.solvivio.ui.features.signup.verification

import com.google.firebase.analytics.FirebaseAnalytics
import com.solvivio.R
import com.solvivio.application.dagger.EazeApplicationModule
import com.solvivio.host.AppHost
import com.solvivio.host.confirmPhone
import com.solvivio.host.createAccount
import com.solvivio.host.newPhone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class SignupSMSViewTest {

    private val host = AppHost()

    private fun submit(code: String) {
        host.type("twilioPinView", code)
        host.tap("btn_submit_verification_code")
    }

    @Test
    fun theTextedCodeConfirmsThePhone() {
        host.createAccount()
        host.confirmPhone()

        assertEquals(host.app.getString(R.string.signup_verify_title), host.text("signup_verify_title"))
        assertTrue(EazeApplicationModule.session.user!!.isMobilePhoneVerified!!)
        assertTrue(FirebaseAnalytics.getInstance(host.app).loggedEvents.any { it.first == "Signup.VerificationCode.Success" })
    }

    @Test
    fun aShortOrWrongCodeIsRefusedAndContactUsAndResendLeadOn() {
        host.createAccount()
        val phone = newPhone()
        host.type("input_phone", phone)
        host.tap("btn_next")

        submit("12")
        assertEquals(host.app.getString(R.string.signup_cta_error), host.snackbars.last())
        // The server's real code is looked up so that the code sent is surely wrong: 1111 if the
        // real one is 0000, otherwise 0000.
        submit(if (BackendServer.ensureStarted().codeFor(phone) == "0000") "1111" else "0000")
        assertEquals(host.app.getString(R.string.signup_phone_error), ShadowToast.getTextOfLatestToast())
        assertNotNull(host.find("twilioPinView"))

        host.tap("btn_contact_support")
        assertNotNull(host.find("support_title"))
        host.back()

        host.tap("btn_resend_verification_code")
        // Resend is checked only by the phone entry field appearing again.
        assertNotNull(host.find("input_phone"))
    }
}
