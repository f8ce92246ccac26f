/*
 * A FrameLayout that inflates a bottom cart bar showing item count, total price and a label, and
 * switches it between normal, error, in-progress and disabled looks. Every non-null click listener
 * passed in is saved, so setError and setDisabled can remove it by passing null, and clearError or
 * setEnabled can restore it later. hasError decides whether setLabel writes to the screen, and
 * isDisabled keeps clearError from restoring the listener. setInProgress is setError with an empty
 * message plus a spinner, and clearInProgress reverses both.
 */
package com.solvivio.ui.features.cart

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.annotation.StringRes
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.solvivio.R
import com.solvivio.databinding.ViewCartBottomNavBinding
import java.text.NumberFormat

class CartBottomNavView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    enum class ErrorLevel {
        LEVEL_WARN,
        LEVEL_BLOCKING,
        LEVEL_INFORMATIVE
    }

    /**
     * Color resource ids per level; setError reads this with !!, which holds because all three
     * levels have an entry.
     */
    private val errorColorMap: Map<ErrorLevel, Int> = hashMapOf(
            ErrorLevel.LEVEL_WARN to R.color.species_color_sativa,
            ErrorLevel.LEVEL_BLOCKING to R.color.species_color_other,
            ErrorLevel.LEVEL_INFORMATIVE to R.color.species_color_none
    )

    var hasError: Boolean = false
    var isDisabled: Boolean = false
    /**
     * Upper-cased label kept so clearError can show it again after an error message has replaced
     * it.
     */
    private var label: String? = null

    var dataBinding: ViewCartBottomNavBinding
    private var savedClickListener: OnClickListener? = null

    init {
        // Inflated with no parent and not attached, then added as this layout's child by addView
        // below.
        dataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.view_cart_bottom_nav,
                null,
                false
        )
        addView(dataBinding.root)
    }

    fun setLabel(@StringRes text: Int) {
        // While an error is shown the label is only stored, and clearError displays it later.
        label = dataBinding.root.context.getString(text).toUpperCase()
        if (!hasError) {
            dataBinding.cartNavViewLabel.text = label
        }
    }

    fun setQty(quantity: Int) {
        // Zero or negative counts show blank, so 0 gives "" and 3 gives "3".
        dataBinding.cartNavQty.text = if (quantity > 0) quantity.toString() else ""
    }

    fun setTotalPriceWithChange(price: Double) {
        // Uses the default locale's currency format, so 12.5 would appear as $12.50 in a US
        // locale.
        dataBinding.cartNavTotal.text = NumberFormat.getCurrencyInstance().format(price)
    }

    fun setTotalPriceDollars(price: Int) {
        // The cart_price resource supplies the pattern and the whole-dollar price fills it.
        dataBinding.cartNavTotal.text = String.format(dataBinding.root.context.getString(R.string.cart_price), price)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // The inner bar gets the same visibility so both hide and show together.
        dataBinding.bottomNavigationBar.visibility = visibility
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Remember the last real listener so it can be restored after an error or disabled state
        if (listener != null) {
            // A null call clears the active listener but leaves the saved one in place for later
            // restoring.
            savedClickListener = listener
        }

        super.setOnClickListener(listener)
    }

    fun setError(error: String, errorLevel: ErrorLevel = ErrorLevel.LEVEL_WARN) {
        hasError = true
        // A plain color replaces the bar's drawable background, which clearError puts back.
        dataBinding.bottomNavigationBar.setBackgroundColor(context.resources.getColor(errorColorMap[errorLevel]!!))
        dataBinding.cartNavQty.visibility = View.INVISIBLE
        dataBinding.cartNavTotal.visibility = View.INVISIBLE
        dataBinding.cartNavViewLabel.text = error

        // Passing null removes the click handler while the error shows, and the saved listener is
        // kept.
        setOnClickListener(null)
    }

    fun clearError() {
        hasError = false
        dataBinding.bottomNavigationBar.background = context.getDrawable(R.drawable.order_button_background)
        dataBinding.cartNavQty.visibility = View.VISIBLE
        dataBinding.cartNavTotal.visibility = View.VISIBLE
        dataBinding.cartNavViewLabel.text = label
        // A disabled bar gets its listener back only from setEnabled.
        if (!isDisabled) setOnClickListener(savedClickListener)
    }

    /**
     * Only the bar and label colors change, so the count and total stay visible.
     */
    fun setDisabled() {
        isDisabled = true

        dataBinding.bottomNavigationBar.setBackgroundColor(context.resources.getColor(R.color.charcoal))
        dataBinding.cartNavViewLabel.setTextColor(context.resources.getColor(R.color.white_disabled))

        setOnClickListener(null)
    }

    fun setEnabled() {
        isDisabled = false

        dataBinding.bottomNavigationBar.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
        dataBinding.cartNavViewLabel.setTextColor(context.resources.getColor(android.R.color.white))

        // The saved listener comes back even if an error is still shown.
        setOnClickListener(savedClickListener)
    }

    fun setInProgress() {
        // An empty message blanks the label while the count and total are hidden.
        setError("", ErrorLevel.LEVEL_INFORMATIVE)
        dataBinding.cartNavViewSpinner.visibility = View.VISIBLE
    }

    /**
     * Hide the spinner before clearError restores the label, counts and, unless disabled, listener.
     */
    fun clearInProgress() {
        dataBinding.cartNavViewSpinner.visibility = View.GONE
        clearError()
    }
}
