package com.dalrotia.mercimdp.services.fcm

import android.content.Context
import android.content.res.Resources
import androidx.annotation.DrawableRes

/**
 * The small icon of the app's notifications: the given drawable, or the app's own icon when the
 * drawable isn't there. Made with a service or worker as its context; refresh() looks the app icon
 * up again (before a message is handled, when the context is ready).
 */
open class NotificationIconProvider(private val context: Context) {

    private var appIcon = 0

    fun refresh() {
        appIcon = context.applicationInfo.icon
    }

    fun getIconResource(@DrawableRes icon: Int): Int {
        if (appIcon == 0) refresh()
        return try {
            context.resources.getResourceName(icon)
            icon
        } catch (e: Resources.NotFoundException) {
            appIcon
        }
    }

    fun iconFor(@DrawableRes icon: Int): Int = getIconResource(icon)

    fun getSmallIcon(@DrawableRes icon: Int): Int = getIconResource(icon)

    fun resolveIcon(@DrawableRes icon: Int): Int = getIconResource(icon)
}
