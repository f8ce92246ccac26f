/*
 * Enters a new number, reaches the code screen and opens contact support, expecting the help
 * dialog. The primary action must start the chat activity. After backing out, the secondary action
 * must send an email intent of type message/rfc822 addressed to exactly one support address.
 */
package com.solvivio.ui.features.support

import android.content.Intent
import com.solvivio.host.AppHost
import com.solvivio.host.createAccount
import com.solvivio.host.newPhone
import com.zopim.android.sdk.prechat.ZopimChatActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupportDialogTest {

    private val host = AppHost()

    @Test
    fun contactUsOnTheCodeScreenOffersChatAndEmail() {
        host.createAccount()
        host.type("input_phone", newPhone())
        host.tap("btn_next")
        host.tap("btn_contact_support")

        assertNotNull(host.find("How can we help?"))
        host.tap("support_cta_primary")
        assertTrue(host.top is ZopimChatActivity)
        host.back()
        host.tap("support_cta_secondary")
        val email = host.outside.last()
        assertEquals(Intent.ACTION_SEND, email.action)
        assertEquals("message/rfc822", email.type)
        assertArrayEquals(arrayOf("support@delivery.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }
}
