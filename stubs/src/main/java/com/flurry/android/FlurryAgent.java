// Stand-in for the Flurry Analytics SDK (old static API): sends nothing, only logs the calls when logging is on.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";
    private static boolean logEnabled;

    private FlurryAgent() {
    }

    public static void init(Context context, String apiKey) {
        log("init");
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setLogEvents(boolean logEvents) {
    }

    /**
     * The level is ignored: once setLogEnabled(true) is called, every call logs, whatever level
     * Flurry would filter by.
     */
    public static void setLogLevel(int logLevel) {
    }

    public static void onStartSession(Context context) {
        log("onStartSession");
    }

    public static void onEndSession(Context context) {
        log("onEndSession");
    }

    public static void logEvent(String eventId) {
        log("logEvent: " + eventId);
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.d(TAG, message);
        }
    }
}
