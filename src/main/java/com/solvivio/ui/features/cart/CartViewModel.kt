package com.solvivio.ui.features.cart

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class CartViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each CartViewModel builds its own CartRepository.
     */
    val repository: CartRepository = CartRepository()

    /**
     * Get all cart items
     */
    fun getAllItems(): LiveData<List<CartItem>> {
        return repository.getAllItems()
    }

    /**
     * Insert item into repo
     */
    fun insert(cartItem: CartItem) {
        return repository.insert(cartItem)
    }

    /**
     * Remove cart item by id
     * @param id item id
     */
    fun remove(id: Int) {
        return repository.removeCartItemById(id)
    }

    /**
     * Insert or update new cart item
     * @param newItem item
     * @return disposable
     */
    fun insertOrUpdate(newItem: CartItem): Disposable? {
        // This does a lookup and then either an update or an insert. Any lookup error, not only a
        // missing row, leads to an insert. The caller owns the returned Disposable.
        return repository
                .getCartItemById(newItem.id)
                .subscribe({
                    // The quantity is replaced, not added. Stored 2 plus new 3 gives 3.
                    it.qty = newItem.qty
                    repository.updateQtyForItem(it)
                }, {
                    insert(newItem)
                })
    }

    /**
     * Clear cart database
     */
    fun clear(): Completable {
        return repository.clear()
    }

    /**
     * Get [CartItem] by id over rx
     */
    fun getCartItemById(id: Int): Single<CartItem> {
        return repository.getCartItemById(id)
    }

    /**
     * Get cart observable from repo
     */
    fun getCartObservable(): Observable<List<CartItem>> {
        return repository.getCartObservable()
    }
}
