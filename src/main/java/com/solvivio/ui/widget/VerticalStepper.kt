/*
 * Builds a vertical column of step labels, each a TextView with a leading circle drawable,
 * separated by thin connector Views. The constructor reads the label array and connector height
 * from XML attributes, then setupInitalStepper creates all child views once. Labels and connectors
 * are kept in parallel lists, where connector i sits directly below label i. setActiveStep later
 * restyles those same views by index, so it works only after the views have been built.
 */
package com.solvivio.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.solvivio.R

/**
 * Vertical list of labeled steps with a thin connector between neighbours. Labels come from the
 * stepLabels attribute and the connector height from connectorHeight.
 */
class VerticalStepper(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Stays empty when the stepLabels attribute is absent, which leaves the stepper with no
     * children.
     */
    private var stepLabels = arrayOf<String>()

    /**
     * Default connector height, replaced in init when the layout sets connectorHeight.
     */
    private var stepSize = resources.getDimensionPixelSize(R.dimen.stepper_connector)
    /**
     * Width of every connector; unlike the height, no attribute overrides it.
     */
    private var connectorWidth = resources.getDimensionPixelSize(R.dimen.stepper_connector_width)

    /**
     * One TextView per label, in display order; setActiveStep addresses steps by their index here.
     */
    private lateinit var labeledStepViews : ArrayList<TextView>
    /**
     * Holds one entry fewer than the labels, and entry i is the connector below label i.
     */
    private lateinit var connectorViews : ArrayList<View>

    init {
        labeledStepViews = ArrayList()
        connectorViews = ArrayList()

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalStepper)
        // string array resource with the step labels
        val labelsId = typedArray.getResourceId(R.styleable.VerticalStepper_stepLabels, 0)

        // getResourceId returns the default 0 when the attribute is missing, so the lookup is
        // skipped.
        if (labelsId > 0) {
            stepLabels = context.resources.getStringArray(labelsId)
        }

        // Falls back to the stepper_connector dimension read into stepSize above.
        stepSize = typedArray.getDimensionPixelSize(R.styleable.VerticalStepper_connectorHeight, stepSize)
        // Recycled only after the last attribute read, since the TypedArray can't be used
        // afterwards.
        typedArray.recycle()

        // Views are built only here; calling setupInitalStepper again would append a second set,
        // because neither the lists nor the children are cleared.
        setupInitalStepper()
    }

    fun setupInitalStepper() {
        val numberOfSteps = stepLabels.size

        // With zero labels the range 0..-1 is empty and nothing is added.
        for (i in 0..(numberOfSteps-1)) {

            val stepTextView = TextView(context, null, 0, R.style.VerticalStepper_Label_Inactive)
            stepTextView.setTextColor(context.resources.getColor(R.color.stepper_gray))
            stepTextView.text = stepLabels[i]

            val drawable = context.resources.getDrawable(R.drawable.stepper_bg_inactive)
            // setCompoundDrawables draws nothing without explicit bounds, so the circle is sized
            // to a stepper_dimen square; the padding reuses that dimension.
            drawable.setBounds(0, 0, context.resources.getDimensionPixelSize(R.dimen.stepper_dimen), context.resources.getDimensionPixelSize(R.dimen.stepper_dimen))
            stepTextView.setCompoundDrawables(drawable, null, null, null)
            stepTextView.setCompoundDrawablePadding(context.resources.getDimensionPixelSize(R.dimen.stepper_dimen))

            stepTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            labeledStepViews.add(stepTextView)

            addView(stepTextView)

            // Only neighbours are joined: three labels get connectors after indices 0 and 1, two
            // in all.
            if (i < numberOfSteps-1) {
                val connectorView = View(context, null, 0, R.style.VerticalStepper_Connector_Inactive)
                // The left margin shifts the thin line toward the drawable column instead of the
                // layout edge.
                val connectorParams = LinearLayout.LayoutParams(connectorWidth, stepSize)
                val connectorMargin = context.resources.getDimensionPixelSize(R.dimen.stepper_connector_margin)

                connectorParams.leftMargin = connectorMargin
                connectorView.layoutParams = connectorParams
                connectorView.setBackgroundColor(context.resources.getColor(R.color.stepper_gray))

                connectorViews.add(connectorView)
                addView(connectorView)
            }

        }
    }

    /**
     * Marks steps before stepNumber complete, stepNumber itself active, and later steps inactive,
     * restyling the existing views in place.
     */
    fun setActiveStep(stepNumber : Int) {
        val numberOfSteps = labeledStepViews.size
        // Out-of-range numbers are ignored. A negative number passes this check, and every step
        // then takes the inactive style.
        if (stepNumber >= numberOfSteps) {
            return
        }

        for (i in 0..(numberOfSteps - 1)) {
            // Example: stepNumber 2 of 4 gives steps 0 and 1 a checkmark and colours connectors 0
            // and 1, makes step 2 bold and active, and greys step 3. Here i < stepNumber <=
            // size-1, so connectorViews[i] is always in range.
            if (i < stepNumber) {
                val checkmarkDrawable = context.resources.getDrawable(R.drawable.stepper_complete)
                checkmarkDrawable.setBounds(0, 0, context.resources.getDimensionPixelSize(R.dimen.stepper_dimen), context.resources.getDimensionPixelSize(R.dimen.stepper_dimen))
                labeledStepViews[i].setCompoundDrawables(checkmarkDrawable, null, null, null)
                labeledStepViews[i].setTextColor(context.resources.getColor(R.color.colorPrimary))
                labeledStepViews[i].setTypeface(null, Typeface.NORMAL)

                connectorViews[i].setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
            } else if (i == stepNumber) {
                val activeDrawable = context.resources.getDrawable(R.drawable.stepper_active)
                activeDrawable.setBounds(0, 0, context.resources.getDimensionPixelSize(R.dimen.stepper_dimen), context.resources.getDimensionPixelSize(R.dimen.stepper_dimen))
                labeledStepViews[i].setCompoundDrawables(activeDrawable, null, null, null)
                labeledStepViews[i].setTextColor(context.resources.getColor(R.color.colorPrimary))
                labeledStepViews[i].setTypeface(null, Typeface.BOLD)
            } else {
                val inactiveDrawable = context.resources.getDrawable(R.drawable.stepper_bg_inactive)
                inactiveDrawable.setBounds(0, 0, context.resources.getDimensionPixelSize(R.dimen.stepper_dimen), context.resources.getDimensionPixelSize(R.dimen.stepper_dimen))
                labeledStepViews[i].setCompoundDrawables(inactiveDrawable, null, null, null)
                labeledStepViews[i].setTextColor(context.resources.getColor(R.color.stepper_gray))
                labeledStepViews[i].setTypeface(null, Typeface.NORMAL)
            }
        }
    }

}
