/*
 * Tax line categories, each carrying a fixed integer id, 0 through 3.
 */
package com.solvivio.api.model

enum class TaxLineItemType(val id: Int) {
    SALES(0),
    EXCISE(1),
    LOCAL(2),
    STATE(3)
}
