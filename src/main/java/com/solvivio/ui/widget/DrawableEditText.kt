/*
 * Text input field that reports taps on its start or end compound drawable to a listener instead
 * of treating them as text input. The drawables are read once at construction and every touch is
 * routed straight to onTouchEvent. On ACTION_DOWN the touch point is tested against each
 * drawable's bounds, and a hit calls the listener and cancels the event.
 */
package com.solvivio.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.design.widget.TextInputEditText
import android.util.AttributeSet
import android.view.MotionEvent

class DrawableEditText @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : TextInputEditText(context, attrs) {
    private var drawableStart: Drawable? = null
    private var drawableEnd: Drawable? = null
    /**
     * Last ACTION_DOWN position in view pixels, truncated to Int.
     */
    private var actionX = 0
    private var actionY = 0
    private var clickListener: DrawableClickListener? = null

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Skips normal dispatch so the drawable hit test runs for every event.
        return onTouchEvent(event!!)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            actionX = event.x.toInt()
            actionY = event.y.toInt()
            if (drawableStart != null) {
                val bounds = drawableStart!!.bounds
                // Extra tap area (13dp) around the start drawable
                val extraTapArea = (13 * resources.displayMetrics.density + 0.5).toInt()
                var x = actionX
                var y = actionY
                // A miss is retried with the point shifted toward the top-left by the extra area.
                // Each axis falls back to its raw value if the shift reaches zero or less, and y
                // is then lowered to x when x is smaller. At density 2 the area is 26px, so a
                // touch at (40, 30) is tested as (14, 4).
                if (!bounds.contains(actionX, actionY)) {
                    x = actionX - extraTapArea
                    y = actionY - extraTapArea
                    if (x <= 0) {
                        x = actionX
                    }
                    if (y <= 0) {
                        y = actionY
                    }
                    if (x < y) {
                        y = x
                    }
                }
                if (bounds.contains(x, y) && clickListener != null) {
                    clickListener!!.onClick(DrawableClickListener.DrawablePosition.START)
                    // The listener takes the tap: the event becomes a cancel and super is not
                    // called, so the field does not act on it.
                    event.action = MotionEvent.ACTION_CANCEL
                    return false
                }
            }
            if (drawableEnd != null) {
                val bounds = drawableEnd!!.bounds
                // Converts the touch to its offset from the right edge minus 13px before comparing
                // it with the end drawable's bounds. y is shifted up 13px unless that reaches zero
                // or less. With width 500 and a touch at (480, 40), the tested point is (7, 27).
                val x = actionX + 13
                var y = actionY - 13
                var x2 = width - x
                if (x2 <= 0) {
                    x2 += 13
                }
                if (y <= 0) {
                    y = actionY
                }
                if (bounds.contains(x2, y) && clickListener != null) {
                    clickListener!!.onClick(DrawableClickListener.DrawablePosition.END)
                    event.action = MotionEvent.ACTION_CANCEL
                    return false
                }
                return super.onTouchEvent(event)
            }
        }
        return super.onTouchEvent(event)
    }

    protected fun finalize() {
        drawableStart = null
        drawableEnd = null
    }

    fun setDrawableClickListener(listener: DrawableClickListener) {
        this.clickListener = listener
    }

    /**
     * Index 0 is the start drawable and index 2 the end drawable in compoundDrawablesRelative.
     * They are read only here, so drawables set after construction are not checked for taps.
     */
    init {
        drawableStart = compoundDrawablesRelative[0]
        drawableEnd = compoundDrawablesRelative[2]
    }
}
