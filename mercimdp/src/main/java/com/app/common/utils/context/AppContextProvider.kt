package com.app.common.utils.context

import android.content.Context

/**
 * Holds the application context for code that has none at hand (storage, preferences, network).
 * AppController initializes it first thing in onCreate.
 */
object AppContextProvider {

    lateinit var context: Context
        private set

    @JvmStatic
    fun getInstance(): AppContextProvider = this

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    fun init(context: Context) = initialize(context)
}
