/*
 * Room database for the CartItem table, handed out as one lazily built process-wide instance
 * through getDatabase. A @Volatile field with double-checked locking means concurrent first calls
 * build only one database. The application context keeps the instance from holding on to a
 * caller's Activity.
 */
package com.solvivio.ui.features.cart

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context

@Database(entities = [(CartItem::class)], version = 1, exportSchema = false)
abstract class CartDatabase : RoomDatabase() {
    abstract fun cartDao(): CartDao

    companion object {
        @Volatile
        private var INSTANCE: CartDatabase? = null

        fun getDatabase(context: Context): CartDatabase {
            if (INSTANCE == null) {
                synchronized(CartDatabase::class) {
                    if (INSTANCE == null) {
                        // If the stored schema version differs and no migration exists, Room
                        // rebuilds the tables and the cart contents are lost.
                        INSTANCE = Room.databaseBuilder(context.applicationContext,
                                CartDatabase::class.java, "cart_database")
                                .fallbackToDestructiveMigration()
                                .build()
                    }
                }
            }

            // INSTANCE was set inside the lock just above, so this throw is not reached after the
            // build.
            return INSTANCE
                    ?: throw NullPointerException()
        }
    }
}
