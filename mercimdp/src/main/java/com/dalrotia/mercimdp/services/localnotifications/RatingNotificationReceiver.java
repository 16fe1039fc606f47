/*
 * Forwards each received broadcast, with its intent unchanged, to RatingNotificationService as
 * JobIntentService work under job id 109.
 */
package com.dalrotia.mercimdp.services.localnotifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public final class RatingNotificationReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        timber.log.Timber.d("Rating Notification : click event received");
        // JobIntentService requires the same job id for every enqueue of a given service class, so
        // 109 must not change or be reused for another service.
        JobIntentService.enqueueWork(context, RatingNotificationService.class, 109, intent);
    }
}
