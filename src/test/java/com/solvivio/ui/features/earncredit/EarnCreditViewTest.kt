/*
 * Opens the invite screen from the navigation drawer as a seeded customer. It checks the credit
 * amount and the invite link, that Copy puts the link on the clipboard, and that both share
 * buttons send the same text.
 */
package com.solvivio.ui.features.earncredit

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import com.solvivio.host.AppHost
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EarnCreditViewTest {

    private val host = AppHost()

    @Test
    fun theDrawerOpensTheInviteLinkAndCreditAndTheLinkIsCopiedAndShared() {
        host.signIn("pat@example.com", "delivery1")
        host.tap("Open navigation menu")
        host.tap("Earn credit")

        val link = "www.delivery.example/invite/pat901"
        assertEquals("$10.00", host.text("earn_credit_amt"))
        assertEquals(link, host.text("earn_credit_promo_code_text"))

        host.tap("Copy link")
        val clipboard = host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The Share button under the link, then the toolbar's Share.
        (host.find("earn_credit_body")!!.parent as ViewGroup).let { it.getChildAt(it.childCount - 1) }.performClick()
        // The Share button clicked above has no id or label the host can tap, so it is found as
        // the last child of the body's container. settle then lets the share intent go out.
        host.settle()
        // The send intent may arrive wrapped in a chooser that holds it in EXTRA_INTENT; otherwise
        // the recorded intent is the send intent itself.
        val shared = host.outside.last().let { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: it }
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("Here's credit for your first order: http://$link", shared.getStringExtra(Intent.EXTRA_TEXT))
        host.tap("menu_item_share")
        // The toolbar share's text is read straight from the last recorded intent, without
        // unwrapping a chooser.
        assertEquals("Here's credit for your first order: http://$link", host.outside.last().getStringExtra(Intent.EXTRA_TEXT))
    }
}
