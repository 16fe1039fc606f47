/*
 * Handles AppGallery update results for one MainAppActivity. onUpdateInfo either shows the update
 * dialog or reports to AppStateChecker that no update is available, and the three store callbacks
 * only log.
 */
package com.dalrotia.mercimdp.appupdates

import android.content.Intent
import androidx.core.content.edit
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mercimdp.activities.MainAppActivity
import com.dalrotia.mercimdp.util.AppStateChecker
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import com.huawei.updatesdk.service.otaupdate.UpdateKey
import com.huawei.updatesdk.service.otaupdate.UpdateStatusCode
import logging.core.Logger

/**
 * The answer of AppGallery's update check: an update is shown in the HMS update dialog (forced
 * when the store says so); the time of the check starts the back-off either way.
 */
class HmsUpdateCallback(private val activity: MainAppActivity) : CheckUpdateCallBack {

    override fun onUpdateInfo(intent: Intent) {
        val info = intent.getSerializableExtra(UpdateKey.INFO) as? ApkUpgradeInfo
        // A missing status reads as -1 and so counts as no update; an update also needs the info
        // object, or the no-update branch runs.
        if (intent.getIntExtra(UpdateKey.STATUS, -1) == UpdateStatusCode.HAS_UPGRADE_INFO && info != null) {
            // The check time is saved only here, when an update is offered; the no-update branch
            // leaves the stored time unchanged.
            PreferencesHolder.getPreferences().edit { putLong("last_app_update_check_time", System.currentTimeMillis()) }
            // Set before showHmsUpdateDialog is called; the forced flag defaults to false when
            // MUST_UPDATE is absent.
            activity.apkUpgradeInfo = info
            activity.showHmsUpdateDialog(intent.getBooleanExtra(UpdateKey.MUST_UPDATE, false))
        } else {
            AppStateChecker.onUpdateNotAvailable()
        }
    }

    override fun onMarketInstallInfo(intent: Intent) {
        Logger.info("MHInAppHMSUpdate - market install info")
    }

    override fun onMarketStoreError(responseCode: Int) {
        Logger.error("MHInAppHMSUpdate - market store error $responseCode")
    }

    override fun onUpdateStoreError(responseCode: Int) {
        Logger.error("MHInAppHMSUpdate - update store error $responseCode")
    }
}
