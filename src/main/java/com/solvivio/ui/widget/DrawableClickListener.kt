/*
 * Callback for taps on a compound drawable, naming which side was hit.
 */
package com.solvivio.ui.widget

interface DrawableClickListener {
    fun onClick(target: DrawablePosition)

    enum class DrawablePosition {
        TOP, BOTTOM, START, END
    }

}
