/*
 * Tests the phone step of sign-up for a newly created account. A new number typed with a +1 prefix
 * must reach the test server as bare digits, and the code screen's header must show it formatted.
 * A too-short number must get the field's validation error, and a number already in use must get
 * the server's message as a toast.
 */
package com.solvivio.ui.features.signup

import android.widget.TextView
import com.solvivio.R
import com.solvivio.host.AppHost
import com.solvivio.host.createAccount
import com.solvivio.host.newPhone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class SignupViewTest {

    private val host = AppHost()

    @Test
    fun theNumberIsSentWithoutItsCountryCodeAndTheCodeScreenShowsIt() {
        host.createAccount()
        val phone = newPhone()
        host.type("input_phone", "+1$phone")
        host.tap("btn_next")

        assertNotNull(BackendServer.ensureStarted().codeFor(phone))
        // For digits 4155550123 this builds (415) 555-0123, the three, three and four grouping the
        // header is expected to use.
        val shown = "(${phone.substring(0, 3)}) ${phone.substring(3, 6)}-${phone.substring(6)}"
        assertEquals(host.app.getString(R.string.signup_sms_header, shown), host.text("signup_sms_header"))
    }

    @Test
    fun aShortNumberIsFlaggedAndOneTheServerRefusesShowsItsMessage() {
        host.createAccount()
        host.type("input_phone", "555-0199")
        host.tap("btn_next")
        assertEquals(host.app.getString(R.string.validation_phone), (host.find("input_phone") as TextView).error)

        // Pat's number belongs to a verified account.
        host.type("input_phone", "5105550142")
        host.tap("btn_next")
        assertEquals("This phone number is already used by another account.", ShadowToast.getTextOfLatestToast())
        assertNotNull(host.find("input_phone"))
    }
}
