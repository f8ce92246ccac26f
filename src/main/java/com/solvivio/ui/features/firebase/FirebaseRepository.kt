/*
 * Reads the accepted card brands from a Firebase Realtime Database path and exposes them as an
 * RxJava Observable that emits one brand-to-enabled map and then completes. A value listener is
 * attached on subscribe. Its first data callback builds the map, and a cancelled read becomes
 * onError.
 */
package com.solvivio.ui.features.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import io.reactivex.Observable
import java.util.HashMap

class FirebaseRepository {

    fun getEnabledCardBrands(): Observable<HashMap<String, Boolean>> {
        val dbCardRef: DatabaseReference = FirebaseDatabase.getInstance().getReference("settings/eazeWeb/acceptedCardBrands")
        // Each subscription attaches its own listener, so every subscriber triggers a fresh read
        // and nothing is cached.
        return Observable.create { emitter ->
            val listener = dbCardRef.addValueEventListener(object : ValueEventListener {
                override fun onCancelled(databaseError: DatabaseError) {
                    // The isDisposed check keeps a late cancellation after disposal from reaching
                    // RxJava's global error handler.
                    if (!emitter.isDisposed) {
                        emitter.onError(databaseError.toException())
                    }
                }

                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    val hashMapOfCardBrands = HashMap<String, Boolean>()
                    // Card brand names are upper-cased; a missing flag counts as enabled
                    dataSnapshot.children.forEach { cardBrand ->
                        val key = cardBrand.key?.toUpperCase() ?: ""
                        val value = cardBrand.getValue(Boolean::class.java) ?: true
                        hashMapOfCardBrands.put(key, value)
                    }
                    if (!emitter.isDisposed) {
                        emitter.onNext(hashMapOfCardBrands)
                        // Completing after the first map means later database changes are never
                        // delivered, and completion runs the cancellable below.
                        emitter.onComplete()
                    }
                }
            })
            // The listener goes when the stream ends or is disposed.
            emitter.setCancellable { dbCardRef.removeEventListener(listener) }
        }
    }
}
