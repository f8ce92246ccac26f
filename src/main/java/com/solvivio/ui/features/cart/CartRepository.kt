package com.solvivio.ui.features.cart

import android.arch.lifecycle.LiveData
import android.os.AsyncTask

import com.solvivio.application.EazeApplication

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CartRepository {
    private val cartDao = CartDatabase.getDatabase(EazeApplication.instance).cartDao()

    /**
     * Insert into the cart dao
     */
    fun insert(cartItem: CartItem) {
        // Each call starts a new AsyncTask, so the DAO write runs off the main thread and returns
        // before it finishes.
        insertAsyncTask(cartDao).execute(cartItem)
    }

    /**
     * Update the quantity for a cart item in the cart dao
     */
    fun updateQtyForItem(cartItem: CartItem) {
        updateQtyAsyncTask(cartDao).execute(cartItem)
    }

    /**
     * Insert operation run on AsyncTask
     */
    private class insertAsyncTask(val asyncTaskDao: CartDao) : AsyncTask<CartItem, Void, Void>() {
        override fun doInBackground(vararg params: CartItem?): Void? {
            // Only the first argument is written. A null argument throws on the background thread.
            asyncTaskDao.insert(params[0]!!)
            return null
        }
    }

    /**
     * updateQty operation run on AsyncTask
     */
    private class updateQtyAsyncTask(val asyncTaskDao: CartDao) : AsyncTask<CartItem, Void, Void>() {
        override fun doInBackground(vararg params: CartItem?): Void? {
            // Only the id and qty are passed, so the DAO updates just the quantity of the row with
            // that id.
            asyncTaskDao.updateQtyForItem(params[0]!!.id, params[0]!!.qty)
            return null
        }
    }

    /**
     * Get all items from the cart dao
     */
    fun getAllItems(): LiveData<List<CartItem>> {
        return cartDao.getAll()
    }

    /**
     * Get cart item by id over rx
     */
    fun getCartItemById(id: Int): Single<CartItem> {
        // The query runs on the io scheduler and the result is delivered on the main thread.
        // Subscribing is left to the caller.
        return cartDao.getCartItemById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

    }

    /**
     * Remove cart item by id
     * @param id item id
     */
    fun removeCartItemById(id: Int) {
        removeCartItemByIdAsyncTask(cartDao).execute(id)
    }

    /**
     * Clear cart database
     */
    fun clear(): Completable {
        // fromAction is lazy, so nothing is cleared until the returned Completable is subscribed.
        return Completable.fromAction {
            cartDao.clear()
        }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Cart observable
     * @return Observable of list of cart items
     */
    fun getCartObservable(): Observable<List<CartItem>> {
        // This is scheduled the same way as getCartItemById, then converted to an Observable for
        // callers.
        return cartDao.getCartObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .toObservable()
    }

    /**
     * Remove cart item by id operation run on AsyncTask
     */
    private class removeCartItemByIdAsyncTask(val asyncTaskDao: CartDao) : AsyncTask<Int, Void, Void>() {
        override fun doInBackground(vararg params: Int?): Void? {
            // A null id throws on the background thread.
            asyncTaskDao.removeCartItemById(params[0]!!)
            return null
        }
    }
}
