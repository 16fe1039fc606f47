package platform.mdp.core.startup

import androidx.appcompat.app.AppCompatActivity
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.dalrotia.mdp.dynamicResources.BackgroundWorker
import shared.app.core.data.config.LocalizedStrings

/**
 * Work for the first screens after the site data is in: when the server's resource version
 * ("resourceVersion" of the site data) differs from the stored one, the downloadable resources
 * (global lists, parameters, labels) are refreshed in the background.
 */
object StartupFlow {

    fun start(activity: AppCompatActivity) {
        val serverVersion = LocalizedStrings.get("resourceVersion")
        if (serverVersion.isEmpty()) return
        DbStorage.read("DB_DYNAMIC_RESOURCE_VERSION") { stored ->
            if (stored == serverVersion) return@read
            val work = OneTimeWorkRequestBuilder<BackgroundWorker>()
                .setInputData(
                    workDataOf(
                        "RESOURCES_TO_BE_UPDATED" to arrayOf("GLOBAL", "PARAMETER", "LABEL"),
                        "RESOURCES_VERSION_NEW" to serverVersion
                    )
                ).build()
            WorkManager.getInstance(activity.applicationContext)
                .enqueueUniqueWork("DYNAMIC_RESOURCES", ExistingWorkPolicy.KEEP, work)
        }
    }
}
