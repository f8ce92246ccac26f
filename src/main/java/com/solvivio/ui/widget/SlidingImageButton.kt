/*
 * The first setVisibility call applies directly. Later calls to VISIBLE show the button and then
 * attach a slide-in-right animation. Later calls to GONE start a slide-out-right animation and
 * only apply GONE when that animation ends.
 */
package com.solvivio.ui.widget

import android.content.Context
import android.support.v7.widget.AppCompatImageButton
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.solvivio.R

/**
 * [AppCompatImageButton] which animates its appearance and disappearance horizontally.
 * The first visibility change is applied without animation.
 */
class SlidingImageButton(context: Context?, attrs: AttributeSet?)
    : AppCompatImageButton(context, attrs) {

    /**
     * This becomes true after the first call; from then on, visibility changes go through the
     * animated branches.
     */
    var hasCalledInitialVisibility = false

    /**
     * After the first call, values other than VISIBLE and GONE change nothing.
     */
    override fun setVisibility(visibility: Int) {
        if (!hasCalledInitialVisibility) {
            super.setVisibility(visibility)
            hasCalledInitialVisibility = true
        } else if (visibility == View.VISIBLE) {
            super.setVisibility(visibility)
            animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
        } else if (visibility == View.GONE) {
            // While this plays, the button is still VISIBLE, so it can be seen and tapped until
            // the animation ends.
            val outRight = AnimationUtils.loadAnimation(context, R.anim.slide_out_right)
            outRight.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // Calling the superclass directly avoids re-entering this override, which
                    // would start another slide-out instead of hiding the button.
                    super@SlidingImageButton.setVisibility(visibility)
                }

                override fun onAnimationStart(animation: Animation?) {}
            })

            startAnimation(outRight)
        }
    }

}
