/*
 * Full-screen dialog that shows support text with tappable links and two actions: opening the chat
 * activity, or composing an email to the support address. All of its wiring happens in
 * onViewCreated, after the base class has inflated the layout.
 */
package com.solvivio.ui.features.support

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

import com.solvivio.R
import com.solvivio.ui.widget.FullScreenDialogFragment
import com.zopim.android.sdk.prechat.ZopimChatActivity

class SupportDialog : FullScreenDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Linkify the body text
        Linkify.addLinks(getView()!!.findViewById<TextView>(R.id.support_body), Linkify.ALL)
        val bodyTextView = getView()!!.findViewById<TextView>(R.id.support_body)
        // Linkify only adds link spans; the text view needs LinkMovementMethod so that taps on
        // those spans open them.
        bodyTextView.movementMethod = LinkMovementMethod.getInstance()
        getView()!!.findViewById<TextView>(R.id.support_body).setLinkTextColor(resources.getColor(R.color.colorPrimary))

        // Set click listeners
        getView()!!.findViewById<AppCompatButton>(R.id.support_cta_primary).setOnClickListener {
            val intent = Intent(activity, ZopimChatActivity::class.java)
            startActivity(intent)
        }
        getView()!!.findViewById<AppCompatButton>(R.id.support_cta_secondary).setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
            // The message/rfc822 type narrows the handlers to apps that send email.
            intent.type = "message/rfc822"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_email)))
            // If no app can handle the intent, the tap does nothing, so startActivity cannot throw
            // ActivityNotFoundException.
            if (intent.resolveActivity(activity?.packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * Resource id that the base class receives as this dialog's layout.
     */
    override val layout: Int get() = R.layout.support_dialog
}
