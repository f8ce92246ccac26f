/*
 * Room entity that stores one cart line per id in cart_table.
 */
package com.solvivio.ui.features.cart

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "cart_table")
data class CartItem(
        @PrimaryKey val id: Int,
        @ColumnInfo var qty: Int,
        @ColumnInfo val price: Int,
        @ColumnInfo val catalogItemId: String?,
        @ColumnInfo val photoUrl: String?,
        @ColumnInfo val brandName: String?,
        @ColumnInfo val productName: String?,
        @ColumnInfo val maxQuantity: Int?
) {
    /**
     * Derived on each read with no backing field; price 250 with qty 3 gives 750.0.
     */
    val totalPrice get() = price.toDouble() * qty
}
