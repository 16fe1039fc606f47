package com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import java.util.Locale

/** Context helpers: colours, drawables by name, the app locale. */
object ContextColorResolver {

    @JvmStatic
    fun resolveColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** Puts the language (the app's code, e.g. "GB") into the context's configuration. */
    @JvmStatic
    fun setLocale(context: Context, language: String) = applyLocale(context, language)

    /** Whether the activity can still take work (not finishing or destroyed). */
    @JvmStatic
    fun isSupported(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun getDrawableCompat(context: Context, drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)

    /** Whether the context lays out right to left (null when it has no configuration). */
    @JvmStatic
    fun isRtl(context: Context): Boolean? = context.isRtl()

    /** Whether the device has a connected network. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isOnline(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager)?.activeNetworkInfo?.isConnected == true

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = isOnline(context)
}

/** Puts the language (the app's code, e.g. "GB") into the context's configuration and the default locale. */
@Suppress("DEPRECATION")
fun applyLocale(context: Context, language: String) {
    if (language.isEmpty()) return
    val locale = Locale(language.toLanguageCode())
    Locale.setDefault(locale)
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(locale)
    context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
}

fun Context.resolveColor(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/** Whether the context's layout runs right to left (null when it has no configuration). */
fun Context.isRtl(): Boolean? = resources?.configuration?.let { it.layoutDirection == View.LAYOUT_DIRECTION_RTL }

/** A drawable of the app's resources by its name (names come from server data), or null. */
fun drawableByName(name: String, context: Context): Drawable? {
    val id = context.resources.getIdentifier(name, "drawable", context.packageName)
    return if (id == 0) null else ContextCompat.getDrawable(context, id)
}

/** The drawable of this name, or null. */
fun String.getDrawableByName(context: Context): Drawable? = drawableByName(this, context)

/** A drawable resource of the app (called on a context). */
fun Context.getDrawableCompat(drawableRes: Int): Drawable? = ContextCompat.getDrawable(this, drawableRes)

/** Whether a network connection is up (called on a context). */
fun Context.isOnline(): Boolean = ContextColorResolver.isOnline(this)
