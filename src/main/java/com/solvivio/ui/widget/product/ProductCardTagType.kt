/*
 * Maps tag label strings to the drawable icon for each card tag; TAG_DEFAULT reuses the deal icon.
 */
package com.solvivio.ui.widget.product

import android.support.annotation.DrawableRes

import com.solvivio.R

enum class ProductCardTagType(val label: String, @DrawableRes val icon : Int) {
    TAG_DEAL("deal", R.drawable.ic_tag_deal),
    TAG_EXCLUSIVE("exclusive", R.drawable.ic_tag_exclusive),
    TAG_FIRE("fire", R.drawable.ic_tag_fire),
    TAG_PRICE("price", R.drawable.ic_tag_price),
    TAG_SPARKLE("sparkle", R.drawable.ic_tag_sparkle),
    TAG_STOPWATCH("stopwatch", R.drawable.ic_tag_stopwatch),
    TAG_DEFAULT("default", R.drawable.ic_tag_deal);


    companion object {
        /**
         * Scans the values in declaration order and returns the first exact, case-sensitive label
         * match, or null for an unknown label.
         */
        fun getTagForLabel(label: String): ProductCardTagType?
                = ProductCardTagType.values().firstOrNull {
            s -> s.label == label
        }
    }
}
