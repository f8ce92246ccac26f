/*
 * Room access to cart_table. Reads come back either as LiveData that updates with the table or as
 * a one-shot RxJava Single. Writes run directly on the calling thread and return nothing.
 */
package com.solvivio.ui.features.cart

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import io.reactivex.Single

@Dao
interface CartDao {
    @Query("SELECT * FROM cart_table")
    fun getAll(): LiveData<List<CartItem>>

    @Query("SELECT * FROM cart_table")
    fun getCartObservable(): Single<List<CartItem>>

    /**
     * If no row has this id, Room's Single signals an error instead of emitting.
     */
    @Query("SELECT * FROM cart_table WHERE id = :id")
    fun getCartItemById(id: Int): Single<CartItem>

    /**
     * An id with no row changes nothing and raises no error.
     */
    @Query("UPDATE cart_table SET qty = :qty WHERE id = :id")
    fun updateQtyForItem(id: Int, qty: Int)

    @Query("DELETE FROM cart_table")
    fun clear()

    /**
     * A conflicting row is dropped, so the stored row and its qty stay as they were.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(cartItem: CartItem)

    @Query("DELETE FROM cart_table WHERE id = :id")
    fun removeCartItemById(id: Int)
}
