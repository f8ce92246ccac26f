/*
 * Exposes one menu product to a data-bound card layout, turning the optional model and two layout
 * flags into display values read from app resources. Each bindable getter is recomputed on every
 * read, so the setters only signal the binding to read again and nothing is cached. With no model,
 * the text and image getters yield null, the tag is hidden and the color falls back to the
 * none-species entry.
 */
package com.solvivio.ui.widget.product

import android.app.Application
import android.databinding.Bindable
import android.graphics.drawable.Drawable
import android.view.View
import com.solvivio.R
import com.solvivio.api.model.MenuInfo.MenuProduct
import com.solvivio.util.ObservableAndroidViewModel

class ProductCardViewModel(val context: Application): ObservableAndroidViewModel(context) {
    var model: MenuProduct? = null
        set(model) {
            field = model
            // Replacing the model refreshes every bindable property at once, since most getters
            // read from it.
            notifyChange()
        }

    var isGrid: Boolean = false
        set(value) {
            field = value
            // Unlike the model setter, the flag setters notify only the listed property ids, so
            // any getter derived from a flag must be covered by the ids passed here.
            notifyPropertyChanged(57)
        }

    var isElevated: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(53)
            notifyPropertyChanged(29)
        }

    @get:Bindable
    val elevation: Float
        get() = if (isElevated) 4f else 0f

    @get:Bindable
    val textSize: Int
        get() {
            val res = if (isGrid) R.dimen.product_group_text_size else R.dimen.menu_card_text_size
            return context.resources.getDimensionPixelSize(res)
        }

    @get:Bindable
    val imageUrl: String?
        get() = model?.photoUrl

    @get:Bindable
    val brand: String?
        get() = model?.brand?.name

    @get:Bindable
    val productName: String?
        get() = model?.name

    @get:Bindable
    val price: String?
        get() = model?.price?.toInt()?.let {
            String.format(context.getString(R.string.cart_price), it)
        }
    @get:Bindable
    val speciesColor: Int
        get() {
            val speciesColors = context.resources.getIntArray(R.array.species_colors)
            // With no model the SPECIES_NONE index is used, and the result indexes the
            // species_colors array directly.
            return speciesColors[model?.getSpeciesCode() ?: MenuProduct.SPECIES_NONE]
        }

    @get:Bindable
    val tagIcon: Drawable?
        get() {
            val label = model?.tag?.tagType ?: return null
            val tagType = ProductCardTagType.getTagForLabel(label)
            // Labels with no matching tag type still get the default icon; only a missing tag or
            // tag type yields null.
            return context.getDrawable(tagType?.icon ?: ProductCardTagType.TAG_DEFAULT.icon)
        }
    @get:Bindable
    val tagText: String?
        get() = model?.tag?.text

    @get:Bindable
    val tagVisibility: Int
        get() = if (model?.tag != null) View.VISIBLE else View.GONE

    @get:Bindable
    val cardPadding: Int
        get() = if (isElevated) {
            context.resources.getDimensionPixelSize(R.dimen.menu_gutter_small)
        } else {
            0
        }
}
