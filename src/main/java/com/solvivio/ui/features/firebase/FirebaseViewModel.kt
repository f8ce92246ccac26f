/*
 * Passes the card-brand stream from its own FirebaseRepository to callers unchanged, so each call
 * starts a new database read.
 */
package com.solvivio.ui.features.firebase

import com.solvivio.util.ObservableViewModel
import io.reactivex.Observable
import java.util.HashMap

class FirebaseViewModel : ObservableViewModel() {

    private val repository: FirebaseRepository = FirebaseRepository()

    fun getEnabledCardBrands(): Observable<HashMap<String, Boolean>> {
        return repository.getEnabledCardBrands()
    }
}
