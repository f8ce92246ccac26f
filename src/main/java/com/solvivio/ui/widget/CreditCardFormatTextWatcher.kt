/*
 * Spaces a card number into groups of four on screen without adding characters. After each edit
 * the watcher drops its earlier spans and marks every fourth digit with a span that draws the
 * digit unchanged but takes extra width after it.
 */
package com.solvivio.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ReplacementSpan
import android.widget.TextView

/**
 * Shows a card number in groups of four. The gaps are drawn by spans, so the text itself stays
 * digits only.
 */
open class CreditCardFormatTextWatcher(textView: TextView) : TextWatcher {

    /**
     * The gap is one "x" wide in the view's font, measured once when the watcher is made.
     */
    private val paddingPx: Int = textView.paint.measureText("x").toInt()

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        s.getSpans(0, s.length, PaddingRightSpan::class.java).forEach { s.removeSpan(it) }
        // For 16 digits, end takes the values 4, 8 and 12, so gaps follow digits 4, 8 and 12 and
        // none follows the last digit.
        for (end in 4 until s.length step 4) {
            s.setSpan(PaddingRightSpan(paddingPx), end - 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    class PaddingRightSpan(private val padding: Int) : ReplacementSpan() {

        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?) =
                paint.measureText(text, start, end).toInt() + padding

        override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
        }
    }

    companion object {
        val VISA_REGEX = Regex("^4\\d{12}(\\d{3})?$")
        val MASTERCARD_REGEX = Regex("^(5[1-5]\\d{2}|222[1-9]|22[3-9]\\d|2[3-6]\\d{2}|27[01]\\d|2720)\\d{12}$")
    }
}
