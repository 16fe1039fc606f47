package com.dalrotia.mdp.store

import com.dalrotia.mdp.appState.AppState
import org.rekotlin.Store

/** The app's one store, made by AppController. */
object StoreHolder {
    private lateinit var store: Store<AppState>

    @JvmStatic
    fun setStore(store: Store<AppState>) {
        this.store = store
    }

    @JvmStatic
    fun getStore(): Store<AppState> = store
}
