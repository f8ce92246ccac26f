/*
 * Collapsible section whose title and icon show or hide a description beneath them with
 * animations. The constructor inflates the layout into this LinearLayout, applies XML attributes,
 * wires taps on the title and icon to toggleExpanded, and builds the listener that hides the
 * description after the collapse animation. isExpanded flips as soon as a toggle starts. The
 * description is made visible at the start of expanding and hidden only at the end of collapsing.
 */
package com.solvivio.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.solvivio.R

class ExpandableTextView @JvmOverloads constructor (
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {
    private var isExpanded = false
    private val hideDescriptionListener: AnimationListener
    /**
     * Setters push each value straight into the inflated TextViews, so they depend on the layout
     * inflated in init. The null initialisers assign the backing fields without running the
     * setters.
     */
    var title: String? = null
        set(value) {
            field = value
            (findViewById(R.id.expandable_text_view_title) as TextView).text = value
        }
    var description: String? = null
        set(value) {
            field = value
            (findViewById(R.id.expandable_text_view_description) as TextView).text = value
        }

    init {
        // attachToRoot true adds the inflated views under this layout, which every findViewById
        // below relies on.
        LayoutInflater.from(context).inflate(R.layout.expandable_text_view, this, true)
        orientation = VERTICAL
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, 0, 0)
            // -1 marks an attribute as absent, so only an appearance that was given is applied.
            var style = a.getResourceId(R.styleable.ExpandableTextView_titleTextAppearance, -1)
            if (style != -1) {
                (findViewById(R.id.expandable_text_view_title) as TextView).setTextAppearance(context, style)
            }

            style = a.getResourceId(R.styleable.ExpandableTextView_descriptionTextAppearance, -1)
            if (style != -1) {
                (findViewById(R.id.expandable_text_view_description) as TextView).setTextAppearance(context, style)
            }

            isExpanded = a.getBoolean(R.styleable.ExpandableTextView_expanded, false)
            // A missing title or description attribute falls back to R.string.space.
            title = resources.getString(a.getResourceId(R.styleable.ExpandableTextView_title, R.string.space))

            description = resources.getString(a.getResourceId(R.styleable.ExpandableTextView_description,
                    R.string.space))
            (findViewById(R.id.expandable_text_view_description) as TextView).visibility = GONE
            a.recycle()
        }

        (findViewById(R.id.expandable_text_view_icon) as ImageView).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                toggleExpanded()
            }
        })

        (findViewById(R.id.expandable_text_view_title) as TextView).setOnClickListener (object : OnClickListener{
            override fun onClick(view: View) {
                toggleExpanded()
            }
        })

        // An expanded flag from XML runs the expand animation during construction. expandText does
        // not use hideDescriptionListener, which is assigned just below.
        if (isExpanded)
            expandText()

        // The description is hidden only once the animation ends.
        hideDescriptionListener = object: AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                (findViewById(R.id.expandable_text_view_description) as TextView).visibility = GONE
            }
        }
    }

    fun toggleExpanded() {
        // Expanding shows the description at once. Collapsing leaves it visible while hide_up
        // runs, and the listener sets it to GONE at the end.
        if (!isExpanded) {
            expandText()
            isExpanded = true
        } else {
            (findViewById(R.id.expandable_text_view_icon) as ImageView).startAnimation(AnimationUtils.loadAnimation(
                    context, R.anim.rotate_90_left))
            val hideUp = AnimationUtils.loadAnimation(context, R.anim.hide_up)
            hideUp.setAnimationListener(hideDescriptionListener)
            (findViewById(R.id.expandable_text_view_description) as TextView).startAnimation(hideUp)
            // The flag flips when the collapse animation starts, not when it ends.
            isExpanded = false
        }
    }

    private fun expandText() {
        (findViewById(R.id.expandable_text_view_icon) as ImageView).startAnimation(AnimationUtils.loadAnimation(
                context, R.anim.rotate_90_right))
        (findViewById(R.id.expandable_text_view_description) as TextView).visibility = View.VISIBLE
        val revealDown = AnimationUtils.loadAnimation(context, R.anim.reveal_down)
        // The description is made visible before reveal_down starts so the animation has something
        // to draw. The decelerate interpolator replaces any interpolator set in the anim resource.
        revealDown.interpolator = DecelerateInterpolator()
        (findViewById(R.id.expandable_text_view_description) as TextView).startAnimation(revealDown)
    }

}
