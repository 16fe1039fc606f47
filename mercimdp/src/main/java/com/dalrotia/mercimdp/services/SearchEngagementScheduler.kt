package com.dalrotia.mercimdp.services

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.dalrotia.mercimdp.services.engagement.AbandonedSearchNotificationWorker
import com.dalrotia.mercimdp.services.engagement.DealsEngagementNotificationWorker
import java.util.concurrent.TimeUnit

/**
 * The notifications a search leads to, once it is saved: the abandoned-search reminder (an hour
 * later, if nothing was booked) and the deals offer for the recent searches (a day later). Each new
 * search puts its runs in place of the ones still waiting.
 */
object SearchEngagementScheduler {

    const val ABANDONED_SEARCH_WORK = "ABANDONED_SEARCH"
    const val DEALS_WORK = "DEALS_ENGAGEMENT"

    fun onSearchSaved(context: Context) {
        val workManager = WorkManager.getInstance(context)
        workManager.enqueueUniqueWork(
            ABANDONED_SEARCH_WORK, ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<AbandonedSearchNotificationWorker>().setInitialDelay(1, TimeUnit.HOURS).build()
        )
        workManager.enqueueUniqueWork(
            DEALS_WORK, ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<DealsEngagementNotificationWorker>().setInitialDelay(1, TimeUnit.DAYS).build()
        )
    }
}
