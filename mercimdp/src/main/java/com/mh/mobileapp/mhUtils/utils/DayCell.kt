package com.mh.mobileapp.mhUtils.utils

import android.content.Context
import java.io.File

/** Files the app downloads into its own folder (menus, documents). */
object DayCell {

    /** Deletes a downloaded file by name; true when it was there and is gone. */
    fun deleteFile(context: Context, name: String): Boolean {
        val file = File(context.filesDir, name)
        return file.exists() && file.delete()
    }
}
