/*
 * Progress dialog that replaces the default spinner with three concentric coloured circles pulsing
 * in and out. onCreate wraps a MaterialLoadingView in a frame and starts it. The view builds its
 * circles and a single AnimatorSet in its constructor, sizes the circles from its own measured
 * diameter, and ends the animation when it leaves the window.
 */
package com.solvivio.ui.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.support.v4.view.animation.FastOutSlowInInterpolator
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import com.solvivio.R

class EazeProgressDialog(context: Context?, themeResId: Int) : ProgressDialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frameLayout = FrameLayout(context)
        // Clipping is turned off in this frame and in the loading view, so children may draw
        // outside their parents' bounds.
        frameLayout.clipChildren = false
        val materialView = MaterialLoadingView(context, null)
        materialView.clipChildren = false
        // Fixed at 420 by 420 raw pixels, not scaled by density, and centred. With these exact
        // specs the loading view measures to a 420px diameter.
        val params = FrameLayout.LayoutParams(420, 420, Gravity.CENTER)
        frameLayout.addView(materialView, params)
        setContentView(frameLayout)
        // Called after setContentView. start() returns early while the set is running, so a
        // repeated call does nothing.
        materialView.start()
    }

    /**
     * Three centred, stacked circles, largest first, each pulsing between half and full size with
     * its own start delay. Child i takes its colour from sColors[i], its delay from sDelay[i] and
     * its size ratio from sRatios[i]. Outline providers and clipToOutline belong to API 21.
     */
    @TargetApi(21)
    class MaterialLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
     : FrameLayout(context, attrs), Animatable {

        private val mViews = arrayOfNulls<View>(3)
        private val mAnimatorSet: AnimatorSet

        init {
            val animators = ArrayList<Animator>()

            // Each child gets a solid colour clipped to an oval, so the square views render as
            // circles. Later children are added on top, so the smallest circle is drawn last.
            for (i in 0..2) {
                mViews[i] = View(context)
                mViews[i]?.setBackgroundColor(context.resources.getColor(sColors[i]))
                mViews[i]?.setOutlineProvider(OvalOutlineProvider())
                mViews[i]?.clipToOutline = true
                addView(mViews[i], FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                val animator = ObjectAnimator.ofPropertyValuesHolder(
                        mViews[i],
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f))
                // REVERSE with INFINITE repeat makes each circle grow from 0.5 to 1 over 1000ms,
                // shrink back, and repeat until the set ends. Delays of 400, 250 and 100ms put the
                // circles out of phase.
                animator.repeatMode = ValueAnimator.REVERSE
                animator.repeatCount = ValueAnimator.INFINITE
                animator.startDelay = sDelay[i].toLong()
                animator.duration = 1000L
                animator.interpolator = FastOutSlowInInterpolator()
                animators.add(animator)
            }
            // playTogether starts all three at once, so the phase offsets come only from their
            // start delays.
            mAnimatorSet = AnimatorSet()
            mAnimatorSet.playTogether(animators)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            val height = View.MeasureSpec.getSize(heightMeasureSpec)
            // Fails only if both dimensions are zero or less. Otherwise the view is a square of
            // the smaller size, so a single zero dimension gives a zero diameter.
            if (width <= 0 && height <= 0) {
                throw IllegalStateException("Unsupported measureSpec.")
            }
            val diameter = Math.min(width, height)
            for (i in 0..childCount - 1) {
                val child = getChildAt(i)
                if (child.visibility == View.GONE) {
                    continue
                }
                // sRatios is indexed by child position, so the view holds at most three children.
                // A 420px diameter gives circles of 420, 252 and 126px.
                val spec = View.MeasureSpec.makeMeasureSpec((diameter * sRatios[i]).toInt(),
                        View.MeasureSpec.EXACTLY)
                child.measure(spec, spec)
            }
            setMeasuredDimension(diameter, diameter)
        }

        override fun start() {
            // Keeps a running set from being restarted from the beginning.
            if (isRunning) {
                return
            }
            mAnimatorSet.start()
            postInvalidate()
        }

        override fun isRunning(): Boolean {
            return mAnimatorSet.isRunning
        }

        override fun stop() {
            // After end() the set no longer reports running, so a later start() runs it again.
            mAnimatorSet.end()
        }

        override fun onDetachedFromWindow() {
            // The dismissed dialog's window goes, and the endless animation with it.
            stop()
            super.onDetachedFromWindow()
        }

        class OvalOutlineProvider : ViewOutlineProvider() {

            /**
             * Oval filling the view's current size. With clipToOutline set, the coloured
             * background is clipped to this circle.
             */
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }

        }

        companion object {
            private val sColors = intArrayOf(R.color.colorPrimaryDark, R.color.colorPrimary, android.R.color.white)
            private val sDelay = intArrayOf(400, 250, 100)
            private val sRatios = floatArrayOf(1.0f, 0.6f, 0.3f)
        }

    }


}
