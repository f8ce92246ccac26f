package com.solvivio.ui.features.blog.view

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import android.text.style.LineBackgroundSpan

/**
 * A block quote: a stripe of stripeColor at the leading edge, then gap before the text. The quoted
 * lines are drawn over backgroundColor; 0 draws no background.
 */
class CustomQuoteSpan(private val backgroundColor: Int,
                      private val stripeColor: Int,
                      private val stripeWidth: Float,
                      private val gap: Float) : LeadingMarginSpan, LineBackgroundSpan {

    override fun getLeadingMargin(first: Boolean): Int = (stripeWidth + gap).toInt()

    override fun drawLeadingMargin(c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
                                   text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?) {
        val style = p.style
        val color = p.color
        p.style = Paint.Style.FILL
        p.color = stripeColor
        // dir is -1 for right-to-left text, so the stripe grows away from the edge either way.
        c.drawRect(x.toFloat(), top.toFloat(), x + dir * stripeWidth, bottom.toFloat(), p)
        p.style = style
        p.color = color
    }

    override fun drawBackground(c: Canvas, p: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int,
                                text: CharSequence, start: Int, end: Int, lnum: Int) {
        if (backgroundColor == 0) return
        val color = p.color
        p.color = backgroundColor
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), p)
        p.color = color
    }
}
