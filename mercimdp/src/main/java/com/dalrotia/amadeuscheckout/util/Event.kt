package com.dalrotia.amadeuscheckout.util

/**
 * A value sent once through LiveData: content peeks at it, getContentIfNotHandled hands it out only
 * the first time.
 */
class Event<out T>(val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) {
            return null
        }
        handled = true
        return content
    }
}
