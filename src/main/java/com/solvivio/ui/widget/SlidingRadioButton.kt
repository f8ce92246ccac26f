/*
 * Works like SlidingImageButton but slides to the left, and it has no first-call exception, so
 * every change to VISIBLE or GONE animates. Hiding is deferred until the slide-out animation ends.
 */
package com.solvivio.ui.widget

import android.content.Context
import android.support.v7.widget.AppCompatRadioButton
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.solvivio.R

/**
 * [android.widget.RadioButton] which animates its appearance and disappearance horizontally.
 */
class SlidingRadioButton(context: Context?, attributeSet: AttributeSet) : AppCompatRadioButton(context,attributeSet) {

    /**
     * Values other than VISIBLE and GONE change nothing.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            super.setVisibility(visibility)
            animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_left)
        } else if (visibility == View.GONE) {
            // The button stays VISIBLE and can still be checked until the animation ends.
            val outLeft = AnimationUtils.loadAnimation(context, R.anim.slide_out_left)
            outLeft.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // Calling the superclass directly applies GONE without re-entering this
                    // override and starting another slide-out.
                    super@SlidingRadioButton.setVisibility(visibility)
                }

                override fun onAnimationStart(animation: Animation?) {}
            })

            startAnimation(outLeft)
        }
    }
}
