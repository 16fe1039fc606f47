// Stand-in for HMS Push (HmsMessaging): topic subscriptions succeed at once; there is no HMS server.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {

    private static HmsMessaging instance;

    private HmsMessaging() {
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    /** The real call returns an HMS task; nothing here waits on it. */
    public void subscribe(String topic) {
    }
}
