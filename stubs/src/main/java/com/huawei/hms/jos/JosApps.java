// Stand-in for HMS JOS (JosApps): its update client answers "no update" unless a test's own call has set one.
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;
import com.huawei.updatesdk.service.otaupdate.UpdateStatusCode;

public final class JosApps {

    private static ApkUpgradeInfo availableUpdate;
    private static boolean mustUpdate;
    private static ApkUpgradeInfo shownUpdate;

    private JosApps() {
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new Client();
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new Client();
    }

    /** Stand-in only: the update that the next checks report (null: none). */
    public static synchronized void setAvailableUpdate(ApkUpgradeInfo info, boolean mustUpdate) {
        availableUpdate = info;
        JosApps.mustUpdate = mustUpdate;
    }

    /** Stand-in only: the update last passed to showUpdateDialog, or null. */
    public static synchronized ApkUpgradeInfo shownUpdate() {
        return shownUpdate;
    }

    private static final class Client implements AppUpdateClient {

        /** Reports on the main thread, after the caller returns, as the store's answer would arrive. */
        @Override
        public void checkAppUpdate(Context context, final CheckUpdateCallBack callback) {
            final Intent result = new Intent();
            synchronized (JosApps.class) {
                if (availableUpdate == null) {
                    result.putExtra(UpdateKey.STATUS, UpdateStatusCode.NO_UPGRADE_INFO);
                } else {
                    result.putExtra(UpdateKey.STATUS, UpdateStatusCode.HAS_UPGRADE_INFO);
                    result.putExtra(UpdateKey.INFO, availableUpdate);
                    result.putExtra(UpdateKey.MUST_UPDATE, mustUpdate);
                }
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onUpdateInfo(result);
                }
            });
        }

        @Override
        public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
            synchronized (JosApps.class) {
                shownUpdate = info;
            }
        }
    }
}
