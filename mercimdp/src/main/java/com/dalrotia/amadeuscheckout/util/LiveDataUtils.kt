package com.dalrotia.amadeuscheckout.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

object LiveDataUtils {
    /** Observes liveData for owner in place of the observers owner already had on it. */
    @JvmStatic
    fun <T> observeEvent(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) {
        liveData.removeObservers(owner)
        liveData.observe(owner, observer)
    }
}
