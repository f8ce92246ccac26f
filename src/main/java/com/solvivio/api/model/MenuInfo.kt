/*
 * Models a store menu as a tree of immutable data classes that Gson fills from JSON, with
 * snake_case keys mapped through SerializedName. The menu holds groups, each with its products,
 * plus top-level species and promos. Products and every type they reference are Parcelable, so a
 * single product can be put in a Bundle, while MenuInfo and MenuGroup cannot.
 */
package com.solvivio.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Because these are data classes with Array properties, generated equals and hashCode compare the
 * arrays by reference, so two menus parsed from identical JSON are not equal.
 */
data class MenuInfo(

    val groups: Array<MenuGroup>?,
    val createdAt: String?,
    val name: String?,
    val description: String?,
    val logo: String?,
    val headerImage: String?,
    val species: Array<MenuSpecies>?,
    val promos: Array<MenuProduct>,
    val slug: String?,
    @SerializedName("desktop_image")
    val desktopImage: String?,
    @SerializedName("mobile_image")
    val mobileImage: String?,
    @SerializedName("icon_image")
    val iconImage: String?,
    val color: String?
) {
    /**
     * Not Parcelable, so a group has to be passed on through its products rather than as a whole.
     */
    data class MenuGroup (
        val id: String?,
        val name: String?,
        val description: String?,
        @SerializedName("desktop_image")
        val desktopImage: String?,
        @SerializedName("mobile_image")
        val mobileImage: String?,
        val products: Array<MenuProduct>?,
        val isAccessory: Boolean?,
        val slug: String?,
        @SerializedName("internal_name")
        val internalName: String?,
        @SerializedName("desktop_inline_image")
        val desktopInlineImage: String?,
        @SerializedName("mobile_inline_image")
        val mobileInlineImage: String?
    )

    /**
     * Parcelize requires every property type to be parcelable, which is why each nested type below
     * also implements Parcelable. Species is a var, so it can be replaced on an existing product.
     */
    @Parcelize
    data class MenuProduct (
        val isShown: Boolean?,
        val isAvailable: Boolean?,
        var species: MenuSpecies?,
        val strain: MenuStrain?,
        val brand: MenuBrand?,
        val menuProductType: MenuProductType?,
        val subtype: MenuProductSubtype?,
        val price: Int?,
        val priceType: Int?,
        val rating: Int?,
        val prices: Array<MenuQuantityPrice>?,
        val thc: Int?,
        val thcMeasure: String?,
        val cbd: Int?,
        val cbdMeasure: String?,
        val photoUrl: String?,
        val highCBD: Boolean?,
        val name: String,
        val description: String?,
        val catalogItemId: String?,
        val id: Int?,
        val effects: Array<MenuEffect>?,
        val isAccessory: Boolean?,
        val slug: String?,
        val maxQuantity: Int?,
        val weight: Double?,
        @SerializedName("excise_tax_exempt")
        val exciseTaxExempt: Boolean?,
        val cogs: Int?,
        val tag: MenuProductTag?
    ): Parcelable {

        // Maps the product to one of the SPECIES_ constants
        fun getSpeciesCode(): Int {
            // The order of the checks matters: a product flagged both highCBD and accessory
            // returns SPECIES_CBD, because the CBD check comes first.
            if (highCBD == true) return SPECIES_CBD
            if (isAccessory == true) return SPECIES_NONE

            // For example, slug "indica-hybrid" gives SPECIES_INDICA (0). A null species, or an
            // unknown slug, gives SPECIES_NONE (4).
            return when(species?.slug) {
                "indica" -> SPECIES_INDICA
                "sativa" -> SPECIES_SATIVA
                "hybrid" -> SPECIES_HYBRID
                "indica-hybrid" -> SPECIES_INDICA
                "sativa-hybrid" -> SPECIES_SATIVA
                else -> SPECIES_NONE
            }
        }

        // These are the codes getSpeciesCode returns, 0 to 4, and each is distinct. Only code inside
        // MenuProduct can reassign the var entries.
        companion object {
            val SPECIES_INDICA = 0
            var SPECIES_SATIVA = 1
                private set
            var SPECIES_HYBRID = 2
                private set
            var SPECIES_CBD = 3
                private set
            var SPECIES_NONE = 4
                private set
        }
    }

    @Parcelize
    data class MenuSpecies(
        val id: String?,
        val name: String?,
        val description: String?,
        val slug: String?
    ): Parcelable

    @Parcelize
    data class MenuStrain(
        val id: String?,
        val name: String?,
        val description: String?,
        val slug: String?
    ): Parcelable

    @Parcelize
    data class MenuBrand(
        val id: String?,
        val name: String?,
        val description: String?,
        val slug: String?
    ): Parcelable

    /**
     * Price type codes 0 to 3, each distinct. Only code inside MenuInfo can reassign the var
     * entries.
     */
    companion object {
        val PRICE_TYPE_NONE = 0
        var PRICE_TYPE_BY_OZ = 1
            private set
        var PRICE_TYPE_BY_PRICE = 2
            private set
        var PRICE_TYPE_BY_GRAMS = 3
            private set
    }

    @Parcelize
    data class MenuProductType(
        val name: String?,
        val priceType: Int?,
        val id: String?,
        val description: String?,
        val slug: String?
    ): Parcelable

    @Parcelize
    data class MenuProductSubtype(
        val name: String?,
        val id: String?,
        val productTypeId: Int?,
        val description: String?,
        val slug: String?
    ): Parcelable

    /**
     * Quantity and price are non-null Ints, so they compile to primitive fields. If a key is
     * missing, Gson leaves that field at 0 rather than null.
     */
    @Parcelize
    data class MenuQuantityPrice(
        val quantity: Int,
        val price: Int,
        val priceType: Int?,
        val weight: String?
    ): Parcelable

    @Parcelize
    data class MenuEffect(
        val name: String?,
        val value: Double?
    ): Parcelable

    /**
     * Unlike most types here, it has no slug or description, only id, text and tagType.
     */
    @Parcelize
    data class MenuProductTag(
        val id: String?,
        val text: String?,
        val tagType: String?
    ): Parcelable

}
