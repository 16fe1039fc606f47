package com.dalrotia.amadeuscheckout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Hands ViewModelProvider the view model that creator gives (the one the checkout's caller made). */
class ViewModelFactory<T : ViewModel>(private val creator: () -> T?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        return creator() as VM
    }
}
