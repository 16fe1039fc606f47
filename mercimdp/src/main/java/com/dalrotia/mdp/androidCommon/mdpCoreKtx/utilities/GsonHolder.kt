package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import android.content.Context
import com.google.gson.Gson
import java.io.IOException

/** The shared Gson, asset reading, and the start time of the current session (set by every screen's onStart). */
object GsonHolder {

    private val gson = Gson()

    @Volatile
    @JvmStatic
    var sessionStartTime: Long = 0L

    @JvmStatic
    fun defaultGson(): Gson = gson

    @JvmStatic
    fun gson(): Gson = gson

    @JvmStatic
    fun readAsset(context: Context, path: String): String? = loadJsonFromAsset(context, path)

    /** The text of an asset, or null when it can't be read. */
    @JvmStatic
    fun loadJsonFromAsset(context: Context, name: String): String? = try {
        context.assets.open(name).bufferedReader(Charsets.UTF_8).use { it.readText() }
    } catch (e: IOException) {
        null
    }
}

/** The text of an asset, or null when it can't be read. */
fun readAsset(context: Context, path: String): String? = GsonHolder.loadJsonFromAsset(context, path)
