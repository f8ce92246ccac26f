/*
 * Text watcher that puts a '/' into a card expiry as the user types MM/YY, and removes it again
 * when deleting back over it. The padding fields keep the width of "x" scaled by an em factor.
 */
package com.solvivio.ui.widget

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView

class CreditCardExpirationTextWatcher(textView: TextView) : TextWatcher {

    private var paddingPx: Int = 0

    init {
        this.setPaddingEm(textView, 1.0f)
    }

    fun setPaddingPx(paddingPx: Int) {
        this.paddingPx = paddingPx
    }

    fun setPaddingEm(textView: TextView, em: Float) {
        paddingPx = (textView.paint.measureText("x") * em).toInt()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        //check if we are removing text before the '/'
        if (s.length > 0 && s.length % 3 == 0 && '/' == s[s.length - 1]) {
            // Example: deleting the 3 from "12/3" leaves "12/", and the trailing slash is removed
            // so the text becomes "12".
            s.delete(s.length - 1, s.length)
        }

        if (s.length > 0 && s.length % 3 == 0 && Character.isDigit(s[s.length - 1]) && TextUtils.split(s.toString(), "/").size <= 2) {
            // Example: typing "123" gives length 3 ending in a digit, so "/" goes in before it to
            // make "12/3". The insert triggers this watcher again, but at length 4 neither branch
            // applies.
            s.insert(s.length - 1, "/")
        }
    }
}
