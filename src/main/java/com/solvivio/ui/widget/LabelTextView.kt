/*
 * Builds a compound row from a fixed layout with a label, a value and an optional icon, filled
 * from XML attributes; code can later change the value through valueText.
 */
package com.solvivio.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.solvivio.R

class LabelTextView : RelativeLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // attachToRoot is true, so the inflated children belong to this RelativeLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.widget_label_textview, this, true)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.LabelTextView, 0,0)
        var label: String? = null
        var value: String? = null
        var icon: Drawable? = null
        try {
            label = typedArray.getString(R.styleable.LabelTextView_labelText)
            value = typedArray.getString(R.styleable.LabelTextView_labelValue)
            icon = typedArray.getDrawable(R.styleable.LabelTextView_labelIcon)
        } catch (e: Exception) {
        } finally {
            // The TypedArray is recycled in finally even if a read throws; any value not yet read
            // then stays null.
            typedArray.recycle()
        }

        // A null label or value leaves that TextView empty.
        findViewById<TextView>(R.id.label_textview_label).text = label
        findViewById<TextView>(R.id.label_textview_value).text = value

        // Without an icon attribute, the ImageView keeps the background its layout gives it.
        if(icon != null) {
            findViewById<ImageView>(R.id.label_textview_icon).background = icon
        }
    }

    /**
     * Null is ignored, so the previous text stays; any other object is shown through toString, so
     * 42 becomes "42".
     */
    fun valueText(value: Any?) {
        if(value != null) {
            findViewById<TextView>(R.id.label_textview_value).text = value.toString()
        }
    }
}
