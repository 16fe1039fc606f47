package com.dalrotia.mdp.uiKitCommon.imagemanager.service

import android.content.Intent
import androidx.core.app.JobIntentService
import com.dalrotia.mdp.dhpPage.dhptripcard.SheetGroup
import logging.core.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import shared.app.core.data.config.LocalizedStrings
import java.io.IOException

/**
 * Downloads the destination pictures asked for (extra "imagesRequested", airport codes) from site
 * parameter "destinationImageUrl" + CODE + ".png" into the app's files; pictures already there are
 * kept.
 */
class DestinationImageIntentService : JobIntentService() {

    private val client = OkHttpClient()

    override fun onHandleWork(intent: Intent) {
        val codes = intent.getStringArrayListExtra("imagesRequested") ?: return
        val base = LocalizedStrings.get("destinationImageUrl")
        if (base.isEmpty()) return
        for (code in codes) {
            val file = SheetGroup.destinationFile(applicationContext, code)
            if (file.exists()) continue
            try {
                client.newCall(Request.Builder().url("$base$code.png").build()).execute().use { response ->
                    val bytes = response.body()?.bytes()
                    if (response.isSuccessful && bytes != null) {
                        file.parentFile?.mkdirs()
                        file.writeBytes(bytes)
                    }
                }
            } catch (e: IOException) {
                Logger.error("destination image $code: $e")
            } catch (e: IllegalArgumentException) {
                Logger.error("destination image $code: $e")
            }
        }
    }
}
