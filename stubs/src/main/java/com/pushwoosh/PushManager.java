// Stand-in for the Pushwoosh push SDK (old PushManager API): registers nowhere, so no push message ever arrives; logs the calls.
package com.pushwoosh;

import android.content.Context;
import android.util.Log;

public class PushManager {

    private static final String TAG = "PushManager";
    private static PushManager instance;

    private PushManager() {
    }

    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void onStartup(Context context) {
        Log.d(TAG, "onStartup");
    }

    public void registerForPushNotifications() {
        Log.d(TAG, "registerForPushNotifications");
    }
}
