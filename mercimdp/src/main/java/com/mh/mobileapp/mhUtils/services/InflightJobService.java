/*
 * Runs background work that reads a stored in-flight menu list and deletes the cached files of old
 * entries. The companion's enqueue stores the current time in shared preferences under
 * KEY_CHECKED_AT_DATE and queues the job with the expiry and list-choice extras. enqueueIfExpired
 * uses that stored time to limit how often the job is queued. onHandleWork turns the extras into
 * an age limit and a storage key, then hands the stored string to OldMenuCleaner, which does the
 * deleting.
 */
package com.mh.mobileapp.mhUtils.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage;
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class InflightJobService extends JobIntentService {
    public static final Companion Companion = new Companion(null);
    private static final String KEY_CHECKED_AT_DATE = "KEY_CHECKED_AT_DATE";
    private static final String KEY_EXPIRY_DATE = "KEY_EXPIRY_DATE";
    private static final String KEY_USE_SELECTED_LIST = "KEY_USE_SELECTED_LIST";

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The expiry extra is added only when a value is given. Without it, onHandleWork falls
         * back to 30 days. The checked-at time is saved before enqueueWork, so a failed enqueue,
         * which is only logged, still resets the interval.
         */
        public static void enqueue(Context context, Long expiryDuration, boolean useSelectedList) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, InflightJobService.class);
            if (expiryDuration != null) {
                intent.putExtra(InflightJobService.KEY_EXPIRY_DATE, expiryDuration.longValue());
            }
            intent.putExtra(InflightJobService.KEY_USE_SELECTED_LIST, useSelectedList);
            PreferencesHolder.INSTANCE.getPreferences().edit().putLong(InflightJobService.KEY_CHECKED_AT_DATE, System.currentTimeMillis()).apply();
            try {
                // JobIntentService requires the same job id for all work enqueued for a given
                // service class.
                JobIntentService.enqueueWork(context, InflightJobService.class, 110, intent);
            } catch (Exception e) {
                Timber.e(e.toString());
            }
        }

        public static void enqueueIfExpired(Context context, Long checkInterval, Long expiryDuration, boolean useSelectedList) {
            Intrinsics.checkNotNullParameter(context, "context");
            // With no interval given, the default is 40 days in milliseconds.
            long millis = checkInterval == null ? TimeUnit.DAYS.toMillis(40) : checkInterval.longValue();
            long checkedAt = PreferencesHolder.INSTANCE.getPreferences().getLong(InflightJobService.KEY_CHECKED_AT_DATE, -1);
            // If nothing has been stored yet (-1), the threshold is 0, so the first call always
            // enqueues. Otherwise the job is queued once now reaches checkedAt plus the interval:
            // with a stamp at day 0 and the 40-day default, it runs again from day 40 on.
            if (System.currentTimeMillis() >= (checkedAt != -1 ? millis + checkedAt : 0)) {
                enqueue(context, expiryDuration, useSelectedList);
            }
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (Timber.treeCount() != 0) {
            Timber.d("InflightJobService start");
        }
        // -1 marks a missing expiry extra. The check below replaces it with 30 days.
        long longExtra = intent.getLongExtra(KEY_EXPIRY_DATE, -1);
        boolean booleanExtra = intent.getBooleanExtra(KEY_USE_SELECTED_LIST, false);
        if (longExtra == -1) {
            longExtra = TimeUnit.DAYS.toMillis(30);
        }
        // The boolean extra picks which stored list is read, the selected list or the full one.
        // The cleaner receives the age limit and this service, whose application context it uses
        // to delete files.
        DbStorage.INSTANCE.readString(booleanExtra ? "inflight_selected_menu_list" : "inflight_menu_list", new OldMenuCleaner(longExtra, this));
    }
}
