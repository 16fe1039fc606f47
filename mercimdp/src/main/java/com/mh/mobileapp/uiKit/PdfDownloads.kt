package com.mh.mobileapp.uiKit

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.BackgroundTask
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * PDFs (in-flight menus, magazine issues) downloaded into the app's files: a link's file is named
 * by the link without its scheme, '/' as '_', with ".pdf" (the name the old-menu cleaner deletes).
 */
object PdfDownloads {

    private val client = OkHttpClient()

    @JvmStatic
    fun fileName(link: String): String = link.removePrefix("https://").removePrefix("http://").replace("/", "_") + ".pdf"

    @JvmStatic
    fun file(context: Context, link: String) = File(context.filesDir, fileName(link))

    @JvmStatic
    fun isDownloaded(context: Context, link: String) = file(context, link).exists()

    /** Downloads the link's PDF; done gets true once the file is complete. */
    @JvmStatic
    fun download(context: Context, link: String, done: (Boolean) -> Unit) {
        val target = file(context, link)
        BackgroundTask.run({
            client.newCall(Request.Builder().url(link).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for $link")
                val part = File(target.path + ".part")
                part.outputStream().use { out -> response.body()!!.byteStream().copyTo(out) }
                part.renameTo(target)
            }
        }) { saved -> done(saved == true) }
    }

    /** Opens a downloaded PDF in a PDF viewer. */
    @JvmStatic
    fun open(activity: Activity, link: String) {
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".files", file(activity, link))
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no PDF viewer
        }
    }
}
