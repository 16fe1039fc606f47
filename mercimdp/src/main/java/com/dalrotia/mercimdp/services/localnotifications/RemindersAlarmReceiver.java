/*
 * Forwards each received alarm broadcast, with its intent unchanged, to RemindersReceiverService
 * as JobIntentService work under job id 106.
 */
package com.dalrotia.mercimdp.services.localnotifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public final class RemindersAlarmReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        timber.log.Timber.d("Notification : Alarm received");
        // JobIntentService requires a stable job id per service class, so 106 must stay fixed and
        // must differ from the id used for other services, such as 109.
        JobIntentService.enqueueWork(context, RemindersReceiverService.class, 106, intent);
    }
}
