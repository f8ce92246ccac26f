/*
 * Holds menu products and finds one by its catalog item id.
 */
package com.solvivio.api.model

data class CatalogGroupInfo(
    var products: Array<MenuInfo.MenuProduct>
) {
    /**
     * Scans in array order, so the first match wins; returns null when nothing matches.
     */
    fun getProductFromCatalogId(id: String): MenuInfo.MenuProduct? {
        for (product in products) {
            if (product.catalogItemId == id) {
                return product
            }
        }
        return null
    }

}
