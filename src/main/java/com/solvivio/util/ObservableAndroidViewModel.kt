/*
 * An application-aware view model that data binding can observe: binding registers listeners
 * through the add and remove overrides into a private registry, and subclasses call notifyChange
 * or notifyPropertyChanged after changing state to refresh them.
 */
package com.solvivio.util

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.databinding.Observable
import android.databinding.PropertyChangeRegistry

open class ObservableAndroidViewModel : AndroidViewModel, Observable {


    private val callbacks: PropertyChangeRegistry = PropertyChangeRegistry()

    constructor(applicationContext: Application) : super(applicationContext)

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    fun notifyChange() {
        // Field id 0 tells listeners that every property may have changed.
        callbacks.notifyCallbacks(this, 0, null)
    }

    fun notifyPropertyChanged(fieldId: Int) {
        callbacks.notifyCallbacks(this, fieldId, null)
    }


}
