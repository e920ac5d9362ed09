package com.quaronia.easywifi.dialog

import androidx.databinding.Observable
import androidx.lifecycle.ViewModel
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A ViewModel that a binding can observe: notifyPropertyChanged tells every bound layout.
 */
open class BindableViewModel : ViewModel(), Observable {

    private val callbacks = CopyOnWriteArrayList<Observable.OnPropertyChangedCallback>()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    fun notifyPropertyChanged(fieldId: Int) {
        for (callback in callbacks) {
            callback.onPropertyChanged(this, fieldId)
        }
    }
}
