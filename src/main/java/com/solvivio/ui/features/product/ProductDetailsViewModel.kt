/*
 * Presents one menu product to a data-bound details screen. setModel stores the product and calls
 * notifyChange, while setQuantity signals only one property id. Each bindable getter derives text,
 * colors, an icon or a View visibility from the stored product when read, and falls back to an
 * empty string, GONE, WHITE or null while no product is set. The species code drives three
 * getters: it indexes a color array loaded once at construction and selects a name string and an
 * icon. The quantity is read only by the add-button color.
 */
package com.solvivio.ui.features.product

import android.databinding.Bindable
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.view.View

import com.solvivio.R
import com.solvivio.api.model.MenuInfo
import com.solvivio.api.model.MenuInfo.MenuProduct
import com.solvivio.application.EazeApplication
import com.solvivio.util.ObservableViewModel

class ProductDetailsViewModel : ObservableViewModel() {

    private val context = EazeApplication.instance
    private var product: MenuInfo.MenuProduct? = null
    private var quantity: Int = 0
    /**
     * Read once in init from resources; getSpeciescolor indexes it by species code, so a code
     * outside the array's bounds would throw there.
     */
    private val speciesColors: IntArray

    init {
        speciesColors = context.resources.getIntArray(R.array.species_colors)
    }

    fun setModel(model: MenuInfo.MenuProduct) {
        product = model
        // Every bindable getter reads product, so a full notifyChange makes the binding re-read
        // all of them.
        notifyChange()
    }

    fun setQuantity(quantity: Int) {
        // Only the single id below is signalled, so a getter that reads quantity refreshes only if
        // that id is the one bound to it.
        this.quantity = quantity
        // generated data-binding field id
        notifyPropertyChanged(64)
    }

    @Bindable
    fun getTitle(): String {
        return product?.name ?: ""
    }

    @Bindable
    fun getBrand(): String {
        return product?.brand?.name ?: ""
    }

    @Bindable
    fun getDescription(): String {
        return if (product != null && product!!.description != null) product!!.description!! else ""
    }

    @Bindable
    fun getPrice(): String {
        // The price is appended after "$" in its default text form, with no rounding or padding
        // applied here.
        return if (product != null) ("$" + product!!.price) else ""
    }

    @Bindable
    @ColorInt
    fun getSpeciescolor(): Int {
        // The species code is used directly as an index, so species_colors must list colors in the same
        // order as the species codes.
        return if (product != null) speciesColors[product!!.getSpeciesCode()] else Color.WHITE
    }

    @Bindable
    fun getSpeciesName(): String {
        if (product == null) {
            return ""
        }

        // Codes matching none of the four constants yield an empty string rather than failing.
        return if (product!!.getSpeciesCode() == MenuProduct.SPECIES_SATIVA) {
            context.resources.getString(R.string.species_sativa)
        } else if (product!!.getSpeciesCode() == MenuProduct.SPECIES_INDICA) {
            context.resources.getString(R.string.species_indica)
        } else if (product!!.getSpeciesCode() == MenuProduct.SPECIES_HYBRID) {
            context.resources.getString(R.string.species_hybrid)
        } else if (product!!.getSpeciesCode() == MenuProduct.SPECIES_CBD) {
            context.resources.getString(R.string.species_cbd)
        } else {
            ""
        }
    }

    @Bindable
    fun getSpeciesIcon(): Drawable? {
        // species is null only when there is no product; unrecognised codes reach the final return
        // and also give no icon.
        val species = if (product != null) product!!.getSpeciesCode() else null
        if (species == null) {
            return null
        }

        if (species == MenuProduct.SPECIES_SATIVA) {
            return context.resources.getDrawable(R.drawable.ic_sativa)
        } else if (species == MenuProduct.SPECIES_INDICA) {
            return context.resources.getDrawable(R.drawable.ic_indica)
        } else if (species == MenuProduct.SPECIES_HYBRID) {
            return context.resources.getDrawable(R.drawable.ic_hybrid)
        } else if (species == MenuProduct.SPECIES_CBD) {
            return context.resources.getDrawable(R.drawable.ic_cbd)
        }

        return null
    }

    @Bindable
    fun getSpeciesVisibility(): Int {
        return when {
            product == null -> View.GONE
            // Comparing with true treats a null isAccessory like false, so the species row shows.
            product!!.isAccessory == true -> View.GONE
            else -> View.VISIBLE
        }
    }

    @Bindable
    fun getSubtype(): String {
        val subtype = if (product != null) product!!.subtype else null
        // A trailing space is always appended once a product is set, so a product without a
        // subtype gives " " rather than "".
        return if (product != null) "${subtype?.name ?: ""} " else ""
    }

    @Bindable
    fun getThcMeasure(): String {
        // The value and its measure are joined with no space, e.g. thc 20 with measure "%" gives
        // "20%".
        return if (product != null && product!!.thc != null) {
            "${product!!.thc}${product!!.thcMeasure}"
        } else ""
    }

    @Bindable
    fun getThcVisibility(): Int {
        return when {
            product == null -> View.GONE
            product!!.thc == null -> View.GONE
            // Only a strictly positive amount shows the row; zero or negative hides it, and the
            // CBD row follows the same rule.
            product!!.thc!! > 0 -> View.VISIBLE
            else -> View.GONE
        }
    }

    @Bindable
    fun getCbdMeasure(): String {
        return if (product != null && product!!.cbd != null) {
            "${product!!.cbd}${product!!.cbdMeasure}"
        } else ""
    }

    @Bindable
    fun getCbdVisibility(): Int {
        return when {
            product == null -> View.GONE
            product!!.cbd == null -> View.GONE
            product!!.cbd!! > 0 -> View.VISIBLE
            else -> View.GONE
        }
    }

    @Bindable
    fun getAddButtonColor(): Int {
        // With no product or no limit, the bound is Int.MAX_VALUE, so the button stays white. With
        // maxQuantity 3, quantity 2 gives white and quantity 3 gives the disabled color.
        val maxQuantity = product?.maxQuantity ?: Int.MAX_VALUE
        return if (quantity < maxQuantity) {
            context.resources.getColor(android.R.color.white)
        } else {
            context.resources.getColor(R.color.white_disabled)
        }
    }

    @Bindable
    fun getBrandWithFormFactorText(): String {
        val brandName = product?.brand?.name
        val subtypeName = product?.subtype?.name

        if (product == null) {
            return ""
        }

        // Only one of subtype and brand present: show it alone (nothing when neither is), otherwise
        // both go into the format string.
        if (subtypeName.isNullOrEmpty()) {
            return brandName.orEmpty()
        }

        // Reached only when subtype is present, so a missing brand leaves the subtype alone.
        if (!subtypeName.isNullOrEmpty() && brandName.isNullOrEmpty()) {
            return subtypeName
        }

        // getString fills the resource with the subtype first and the brand second.
        return String.format(context.getString(R.string.product_details_form_factor_brand, subtypeName, brandName))
    }

}
