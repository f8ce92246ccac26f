/*
 * A FrameLayout that inflates product_card_layout through data binding and adds its root as a
 * child. The binding is exposed so callers such as the carousel adapter can set its view model and
 * reach its inner views.
 */
package com.solvivio.ui.widget.product

import android.content.Context
import android.databinding.DataBindingUtil
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.solvivio.R
import com.solvivio.databinding.ProductCardLayoutBinding

/**
 * Card-style View used to represent a Product in the catalog.
 */
class ProductCardView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0,
                                                defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    var dataBinding : ProductCardLayoutBinding

    init {
        // Inflated without a parent, so the root's layout_ attributes are not applied, and addView
        // gives it the FrameLayout default parameters.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.product_card_layout, null, false)
        addView(dataBinding.root)
    }
}
