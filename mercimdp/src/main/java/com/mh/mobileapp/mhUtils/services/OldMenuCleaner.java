/*
 * Acts as a one-argument Kotlin function that receives the JSON list read by InflightJobService.
 * It parses the JSON with Moshi into a list of InflightMenuData and keeps the entries whose flight
 * date is older than now minus expireDuration. For each of those entries it derives a PDF file
 * name from the entry's link and deletes that file through DayCell. A result is logged for each
 * deletion. Parsing or deletion errors are caught and logged instead of being thrown back to the
 * job.
 */
package com.mh.mobileapp.mhUtils.services;

import android.content.Context;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.BooleanExtensionsKt;
import com.mh.mobileapp.mhUtils.network.response.InflightMenuData;
import com.mh.mobileapp.mhUtils.utils.DayCell;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import timber.log.Timber;

/**
 * super(1) declares an arity of one. invoke casts its argument to String, runs the cleanup and
 * returns Unit.
 */
final class OldMenuCleaner extends Lambda implements Function1 {
    final long expireDuration;

    final InflightJobService service;

    OldMenuCleaner(long expireDuration, InflightJobService service) {
        super(1);
        this.expireDuration = expireDuration;
        this.service = service;
    }

    /**
     * Null json skips all the work, and only the end-of-job log runs.
     */
    public final void deleteExpiredMenus(String json) {
        Date parsedDate;
        if (json != null) {
            long duration = this.expireDuration;
            InflightJobService inflightJobService = this.service;
            ParameterizedType type = Types.newParameterizedType(List.class, InflightMenuData.class);
            try {
                JsonAdapter adapter = new Moshi.Builder().build().adapter(type);
                Intrinsics.checkNotNullExpressionValue(adapter, "Builder().build().adapter(type)");
                // A null result from fromJson skips deletion. A malformed string throws, and the
                // catch below handles it.
                List<InflightMenuData> list = (List) adapter.fromJson(json);
                if (list != null) {
                    List<InflightMenuData> iterable = new ArrayList<>();
                    for (InflightMenuData next : list) {
                        String flightDate = next.getFlightDate();
                        // Entries are collected only when the date is present, parses as
                        // yyyy-MM-dd and lies before the cutoff. With a 30-day duration, an entry
                        // dated 40 days ago is deleted and one dated 10 days ago is kept. Null or
                        // unparsable dates are never deleted.
                        if (flightDate != null && (parsedDate = BooleanExtensionsKt.toDate(flightDate, "yyyy-MM-dd", null)) != null && parsedDate.before(new Date(System.currentTimeMillis() - duration))) {
                            iterable.add(next);
                        }
                    }
                    // Deletion happens in a second pass, after every entry has been checked.
                    for (InflightMenuData inflightMenuData : iterable) {
                        String fileName = "";
                        String replaced = StringsKt.replace(StringsKt.removePrefix(StringsKt.removePrefix(inflightMenuData.getLink() == null ? fileName : inflightMenuData.getLink(), "https://"), "http://"), "/", "_", false);
                        if (replaced != null) {
                            fileName = replaced;
                        }
                        DayCell dayCell = DayCell.INSTANCE;
                        Context applicationContext = inflightJobService.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                        // The value returned by deleteFile is appended to the log line as the
                        // status.
                        String status = "deleted file status: " + fileName + ".pdf " + dayCell.deleteFile(applicationContext, Intrinsics.stringPlus(fileName, ".pdf"));
                        if (Timber.treeCount() != 0) {
                            Timber.d(status);
                        }
                    }
                }
            } catch (Exception e) {
                // An exception at any point stops the rest of the deletions. It is logged, not
                // rethrown.
                if (Timber.treeCount() != 0) {
                    Timber.e(e, Intrinsics.stringPlus("Removing old menu error: ", e.getMessage()));
                }
            }
        }
        // This line runs on every path, including null json and errors, so each job logs its end.
        if (Timber.treeCount() != 0) {
            Timber.d("InflightJobService ended");
        }
    }

    @Override // Function1
    public Object invoke(Object o) {
        deleteExpiredMenus((String) o);
        return Unit.INSTANCE;
    }
}
