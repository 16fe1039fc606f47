/*
 * A base activity that ties in-app updates (Play Store or HMS), login state, profile and traveller
 * refresh, trip list sync, the home card and inflight menu job scheduling to the Android
 * lifecycle. onCreate picks the update path by which store service is available and, for Play
 * Store, observes LiveData whose observers start update flows and react to install states.
 * onResume sends the stored trip list and the language to MessageBridge. Outside LaunchActivity it
 * also runs the frequent flyer update, trip sync, a throttled profile refresh and inflight menu
 * scheduling. The paused and initialTripRefresh fields and several preference timestamps decide
 * when trips refresh. onStart and onStop bracket the connectivity receiver whose callback
 * setupDynamicHomeCard installs.
 */
package com.dalrotia.mercimdp.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.dalrotia.mdp.androidCommon.activity.BaseActivity
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.booleanOrDefault
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.UtilityFlags
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicViewBuilder
import com.dalrotia.mdp.reduxAppStore.models.triplist.TripObject
import com.dalrotia.mercimdp.AppController
import com.dalrotia.mercimdp.appupdates.AppPSUpdateHandler
import com.dalrotia.mercimdp.appupdates.HmsUpdateCallback
import com.dalrotia.mercimdp.helpers.connectivity.ConnectivityMonitor
import com.dalrotia.mercimdp.helpers.flyer.FlyerUpdater
import com.dalrotia.mercimdp.helpers.messaging.MessageBridge
import com.dalrotia.mercimdp.services.connectivity.ConnectivityBroadcastReceiver
import com.dalrotia.mercimdp.util.AppStateChecker
import com.dalrotia.mercimdp.util.TripInstaller
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.huawei.hms.jos.AppUpdateClient
import com.huawei.hms.jos.JosApps
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.mh.mobileapp.mhUtils.services.InflightJobService
import mdp.applink.lib.utils.services.MobileServicesChecker as DeviceChecker
import com.mh.mobileapp.mhUtils.utils.TokenUtils
import kotlinx.coroutines.launch
import shared.app.core.data.config.LocalizedStrings
import platform.mdp.core.lifecycle.LifecycleTracker
import platform.mdp.core.links.AppLinkResolver
import platform.mdp.core.links.CallbackRegistry
import platform.mdp.core.profile.ProfileRegistry
import platform.mdp.core.requests.app.AppInitRequest
import com.dalrotia.mercimdp.activities.TripStore as SessionStore
import platform.mdp.core.startup.StartupFlow
import platform.mdp.core.trips.TripListParser
import com.dalrotia.mdp.network.config.PushTokenManager
import shared.app.core.analytics.AnalyticsTracker
import com.app.common.firebase.FirebaseConfigManager as InflightConfig
import platform.mh.common.network.endpoints.EndpointConfig
import platform.mh.common.network.endpoints.travellers.TravellersService
import com.app.common.firebase.FirebaseConfigManager as RemoteConfig
import mdp.applink.lib.utils.services.MobileServicesChecker as UpdateServiceChecker
import logging.core.Logger
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Subclasses are told apart at runtime with is-checks: LaunchActivity skips update and refresh
 * work, and only MainActivity shows update UI.
 */
open class MainAppActivity : BaseActivity() {

    /**
     * Assigned to this in onCreate, so it is set before onResume; it is cast to AppCompatActivity
     * when scheduling inflight jobs and starting StartupFlow.
     */
    private lateinit var safeContext: Context
    /**
     * Set to true by onPause; isTripRefreshDue returns true at once while it is false, and applies
     * the time-based check once it is true.
     */
    private var paused = false

    /**
     * Assigned by updateStateObserver, or created from the factory in startPlayStoreUpdate if an
     * install status arrives first.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Initialized only on the HMS path of onCreate, so showHmsUpdateDialog throws
     * UninitializedPropertyAccessException on Play Store devices.
     */
    private lateinit var hmsUpdateClient: AppUpdateClient
    /**
     * Must be assigned from outside this class before showHmsUpdateDialog runs, otherwise reading
     * it throws.
     */
    lateinit var apkUpgradeInfo: ApkUpgradeInfo
    /**
     * Registered in onStart and unregistered in onStop, so it only receives broadcasts while the
     * activity is visible.
     */
    private val connectivityReceiver = ConnectivityBroadcastReceiver()

    private val tripRefreshTimeKey = "TRIP_REFRESH_TIME"
    private val navigatedFromWebviewKey = "NAVIGATED_FROM_WEBVIEW"

    /**
     * Lets the first syncTripList call with stored data open a trip without the refresh-due check.
     */
    private var initialTripRefresh = true

    /**
     * Destructures the Triple posted by AppPSUpdateHandler, keeps its manager for later snackbar
     * use and starts the matching update flow; other update types are ignored.
     */
    private val updateStateObserver = Observer<Triple<AppUpdateManager, AppUpdateInfo, Int>> { (appUpdateManager, appUpdateInfo, updateType) ->
        when (updateType) {
            AppUpdateType.FLEXIBLE -> {
                this.appUpdateManager = appUpdateManager
                // Throughout the class, debug logging runs only when the log level is nonzero.
                if (Logger.logLevel() != 0)
                    Logger.debug("MHInAppPSUpdate - Going for flex")
                startFlexibleUpdate(appUpdateManager, appUpdateInfo)
            }
            AppUpdateType.IMMEDIATE -> {
                this.appUpdateManager = appUpdateManager
                if (Logger.logLevel() != 0)
                    Logger.debug("MHInAppPSUpdate - Going for immediate")
                startImmediateUpdate(appUpdateManager, appUpdateInfo)
            }
        }
    }

    /**
     * Maps Play install states: DOWNLOADED calls startPlayStoreUpdate(false), INSTALLED calls
     * startPlayStoreUpdate(true) and INSTALLING shows progress. DOWNLOADING and every other
     * status, failures included, are only logged.
     */
    private val updateInstallObserver = Observer<Int> {
        when (it) {
            InstallStatus.DOWNLOADED -> {
                if (Logger.logLevel() != 0)
                    Logger.debug("MHInAppPSUpdate - DOWNLOADED")
                startPlayStoreUpdate(false)
            }
            InstallStatus.INSTALLED -> {
                if (Logger.logLevel() != 0)
                    Logger.debug("MHInAppPSUpdate - INSTALLED")
                startPlayStoreUpdate(true)
            }
            InstallStatus.DOWNLOADING -> {
                if (Logger.logLevel() != 0)
                    Logger.debug("MHInAppPSUpdate - App Update DOWNLOADING ... ")
            }
            InstallStatus.INSTALLING -> {
                if (Logger.logLevel() != 0)
                    Logger.debug("MHInAppPSUpdate - App Update INSTALLING ... ")
                onUpdateInstalling()
            }
            else -> {
                if (Logger.logLevel() != 0)
                    Logger.debug("App Update Download Failed ")
            }
        }
    }

    /**
     * The log below runs right after registration, not when connectivity actually changes; the
     * operation itself runs later from the monitor callback.
     */
    private fun onConnectivityChanged(performOperationWhenResolved: (String?) -> Unit) {
        registerConnectivityCallback { hostAddress ->
            performOperationWhenResolved(hostAddress)
        }
        if (Logger.logLevel() != 0)
            Logger.debug("Connectivity Change received")
    }

    /**
     * A non-empty stored profile response counts as logged in. The result is pushed into
     * PushTokenManager, mirrored into SessionStore as the string "true" or "false", and then
     * passed to the callback.
     */
    private fun observeUserProfiles(callback: (Boolean) -> Unit) {
        DbStorage.read("DB_USERPROFILES_RESPONSE") {
            PushTokenManager.setLoggedIn(!it.isNullOrEmpty())
            SessionStore.put("login", PushTokenManager.isLoggedIn().toString())

            callback(PushTokenManager.isLoggedIn())
        }
    }

    /**
     * The expiry in days depends on device type; tablets and other devices read it through
     * getValue, foldables through getLong. Example: 3 days becomes 259,200,000 ms, passed with a
     * one-day interval of 86,400,000 ms.
     */
    private fun scheduleInflightMenuExpiry() {
        val oneDayMs = TimeUnit.DAYS.toMillis(1L)

        val expiryDays: Long = when {
            DeviceChecker(this).isTablet() ->
                InflightConfig.getValue("INFLIGHT_MENU_FILE_EXPIRY_DAYS").asLong()

            DeviceChecker(this).isFoldable() ->
                RemoteConfig.getLong("INFLIGHT_MENU_FILE_EXPIRY_DAYS")

            else ->
                InflightConfig.getValue("INFLIGHT_MENU_FILE_EXPIRY_DAYS").asLong()
        }

        InflightJobService.Companion.enqueueIfExpired(
            safeContext as AppCompatActivity,
            oneDayMs,
            TimeUnit.DAYS.toMillis(expiryDays),
            true
        )
    }

    /**
     * A pending webview flag is cleared and falls through to the time check. Otherwise, while not
     * paused, a refresh is always due. The interval is the localized tripCardRefreshInterval in
     * minutes, defaulting to 15 if missing or not numeric.
     */
    private fun isTripRefreshDue(): Boolean {

        if (PreferencesHolder.prefs.getBoolean(navigatedFromWebviewKey, false)) {
            PreferencesHolder.prefs.edit {
                putBoolean(navigatedFromWebviewKey, false)
            }
        } else if (!paused) {
            return true
        }

        val cfg = LocalizedStrings.get("tripCardRefreshInterval")
            .toLongOrNull() ?: 15L
        val last = PreferencesHolder.prefs.getLong(tripRefreshTimeKey, 0)
        val now = System.currentTimeMillis()
        // Example: interval 15 gives 900,000 ms; last 1,000,000 and now 1,950,000 differ by
        // 950,000, so a refresh is due. The now > last test rejects a stored time in the future.
        return (now > last) && (now - last) > cfg * 60_000
    }

    /**
     * Does not run block; it replaces the receiver's callback so that, on a connectivity broadcast
     * outside LaunchActivity, a weak reference to block is registered with CallbackRegistry.
     */
    private fun runWhenAppReady(block: () -> Unit) {
        connectivityReceiver.connectivityCallback = {
            if (this !is LaunchActivity)
                CallbackRegistry.register("com.dalrotia.mdp", WeakReference(block))
        }
    }


    /**
     * Request code 1234 is the only one onActivityResult inspects.
     */
    private fun startFlexibleUpdate(appUpdateManager: AppUpdateManager, appUpdateInfo: AppUpdateInfo) {
        if (Logger.logLevel() != 0)
            Logger.debug("MHInAppPSUpdate - Move Flexible")
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            AppUpdateType.FLEXIBLE,
            this,
            1234
        )
    }

    /**
     * Request code 12345 has no branch in onActivityResult, so immediate-update results are passed
     * to super only.
     */
    private fun startImmediateUpdate(appUpdateManager: AppUpdateManager, appUpdateInfo: AppUpdateInfo) {
        if (Logger.logLevel() != 0)
            Logger.debug("MHInAppPSUpdate - Move Immediate")
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            AppUpdateType.IMMEDIATE,
            this,
            12345
        )
    }

    /**
     * Forwards the host address only when the monitor reports the network flag as false; true
     * reports are dropped.
     */
    private fun registerConnectivityCallback(performOperationWhenResolved: (String?) -> Unit) {
        ConnectivityMonitor.register(
            WeakReference(applicationContext),
            { network: Boolean, hostAddress: String? ->
                if (!network)
                    performOperationWhenResolved(hostAddress)
            }
        )
    }

    /**
     * While the AppController flag is set, the first update is sent with true and the flag is
     * flipped to false, so later calls in any activity take the else branch.
     */
    private fun checkFrequentFlyerUpdate() {
        if (AppController.getInstance().analyticsEnabled) {
            FlyerUpdater.updateFrequentFlyer(this, true) {
                Logger.debug("First Frequent Flyer Update result is $it")
            }
            AppController.getInstance().analyticsEnabled = !AppController.getInstance().analyticsEnabled
        } else {
            FlyerUpdater.updateFrequentFlyer(this) {
                Logger.debug("Frequent Flyer Update result is $it")
            }
        }
    }

    /**
     * The chain is: receiver broadcast, then CallbackRegistry, then a ConnectivityMonitor report,
     * then the card is set with the host address or the localized dynamicHomeCard fallback.
     */
    private fun setupDynamicHomeCard() {

        runWhenAppReady {
            onConnectivityChanged { hostAddress ->
               DynamicViewBuilder.setCard(this, hostAddress ?: LocalizedStrings.get("dynamicHomeCard"))
            }
        }
    }

    /**
     * Needs both hmsUpdateClient and apkUpgradeInfo initialized; the success log only records that
     * the dialog was requested.
     */
    open fun showHmsUpdateDialog(isUpdate: Boolean) {

        hmsUpdateClient.showUpdateDialog(this, apkUpgradeInfo, isUpdate)
        if (Logger.logLevel() != 0)
            Logger.debug("MHInAppHMSUpdateCheck - Success")
    }

    /**
     * Only the flexible request code is handled; a cancel resets AppStateChecker, while OK and
     * other codes are only logged.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1234) {
            when (resultCode) {
                Activity.RESULT_OK ->

                    if (Logger.logLevel() != 0)
                        Logger.debug("MHInAppPSUpdate - All okay starting FLEX Update: $resultCode")

                Activity.RESULT_CANCELED -> {
                    AppStateChecker.reset()

                    if (Logger.logLevel() != 0)
                        Logger.debug("MHInAppPSUpdate - Update flow cancelled! Result code: $resultCode")
                }
                else -> {
                    if (Logger.logLevel() != 0)
                        Logger.debug("MHInAppPSUpdate - Update flow failed! Result code: $resultCode")
                }
            }
        }
    }


    /**
     * Play Store is checked before HMS, so a device with both takes the Play path only.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeContext = this
        if (this !is LaunchActivity) {
            if (UpdateServiceChecker(this).isPlayStoreAvailable()) {
                with (AppPSUpdateHandler(lifecycle, this)) {
                    updateResultLiveData.observe(this@MainAppActivity, updateStateObserver)
                    installStateLiveData.observe(this@MainAppActivity, updateInstallObserver)
                }

            } else if (UpdateServiceChecker(this).isHmsAvailable()) {
                hmsUpdateClient = JosApps.getAppUpdateClient(this@MainAppActivity)

                // Default backoff is 180 minutes (10,800,000 ms). If the remote value cannot be
                // read, the default is kept; test mode sets it to 0 so every launch checks.
                var updateCheckInterval = TimeUnit.MINUTES.toMillis(180L)
                try {
                    updateCheckInterval = TimeUnit.MINUTES.toMillis(RemoteConfig.getLong("time_in_app_update_backoff_minutes"));
                } catch (e: Exception) {
                    Logger.error(e.toString())
                }

                if (UtilityFlags.isTestMode())
                        updateCheckInterval = 0L

                val lasthuaweiCheckAppUpdate: Long =
                    PreferencesHolder.prefs.getLong("last_app_update_check_time", 0)

                // With no stored check time the default 0 makes the difference larger than any
                // interval, so the first launch always checks.
                if (Calendar.getInstance().timeInMillis - lasthuaweiCheckAppUpdate > updateCheckInterval) {
                    if (Logger.logLevel() != 0)
                        Logger.debug("MHInAppUpdate - Update check is valid")
                    hmsUpdateClient.checkAppUpdate(this, HmsUpdateCallback(this))
                } else if (Logger.logLevel() != 0)
                    Logger.debug("MHInAppUpdate - Update check tried within 24 hours")
            }
        }

        // commit writes synchronously, so login is reset to "false" before the profile registry
        // starts.
        with (PreferencesHolder.prefs.edit()) {
            putString("login", "false")
            putString("lastSearchSince", "0")
            commit()
        }
        ProfileRegistry.instance.start(AppInitRequest(this))
        setupDynamicHomeCard()
    }

    /**
     * Deactivates the connectivity monitor and flushes analytics before the base class tears down.
     */
    override fun onDestroy() {
        ConnectivityMonitor.setActive(false)
        AnalyticsTracker.flush()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        paused = true
        LifecycleTracker.pause(this)
    }

    override fun onResume() {
        super.onResume()
        LifecycleTracker.resume(this)
        ContextColorResolver.setLocale(safeContext, PushTokenManager.languageCode())
        sendTripAndLanguageData()

        if (this !is LaunchActivity) {

            checkFrequentFlyerUpdate()

            if (LocalizedStrings.get("tripCardSync").booleanOrDefault(false)) {

                syncTripList()
            }
            // A stored -1 means never triggered. Otherwise the refresh runs when more than 800 ms
            // have passed: last 10,000 and now 10,500 gives 9,700, so it is skipped, while now
            // 10,900 gives 10,100, so it runs.
            val lastRefresh = PreferencesHolder.prefs.getLong("LAST_REFRESH_TRIGGERED", -1)
            if (lastRefresh == -1L || System.currentTimeMillis() - 800 > lastRefresh) {

                refreshProfileIfNeeded(this)
                with (PreferencesHolder.prefs.edit()) {
                    putLong("LAST_REFRESH_TRIGGERED", System.currentTimeMillis())
                    commit()
                }
            }

            if (LocalizedStrings.isEnabled()) {
                StartupFlow.start(safeContext as AppCompatActivity)
            }

            scheduleInflightMenuExpiry()

            // Schedules the inflight menu job again, with the expiry in milliseconds
            val oneDayMs = TimeUnit.DAYS.toMillis(1L)
            // Selects the same config value by device type as scheduleInflightMenuExpiry,
            // converting days to milliseconds inside each branch.
            val expiryMs: Long = when {
                DeviceChecker(this).isTablet() ->
                    TimeUnit.DAYS.toMillis(InflightConfig.getValue("INFLIGHT_MENU_FILE_EXPIRY_DAYS").asLong())

                DeviceChecker(this).isFoldable() ->
                    TimeUnit.DAYS.toMillis(RemoteConfig.getLong("INFLIGHT_MENU_FILE_EXPIRY_DAYS"))

                else ->
                    TimeUnit.DAYS.toMillis(InflightConfig.getValue("INFLIGHT_MENU_FILE_EXPIRY_DAYS").asLong())
            }
            InflightJobService.Companion.enqueueIfExpired(
                safeContext as AppCompatActivity,
                oneDayMs,
                expiryMs,
                true
            )
        }
        // Sends the login state only when the user has not opted out of analytics and the resolver
        // reports support.
        if (!AnalyticsTracker.isOptedOut() && ContextColorResolver.isSupported(this)) {
            AnalyticsTracker.track(mapOf("logged_in" to PushTokenManager.isLoggedIn().toString())) {}
        }
    }

    /**
     * A set refreshProfileOnLaunch flag forces a profile sync and traveller fetch once, then flips
     * the flag to false. Otherwise a sync is scheduled, and travellers are fetched only if
     * isSyncDue accepts the stored LAST_PROFILE_REFRESH_TIME (default 0).
     */
    fun refreshProfileIfNeeded(context: AppCompatActivity) {
        observeUserProfiles { isLoggedIn ->
            if (isLoggedIn) {
                if (AppController.getInstance().refreshProfileOnLaunch) {
                    ProfileRegistry.instance.session().forceProfileSync()
                    AppController.getInstance().refreshProfileOnLaunch = !AppController.getInstance().refreshProfileOnLaunch
                    refreshTravellersFor(context)
                    Logger.debug("Refreshing Profile each time application is killed and launched")
                } else {
                    ProfileRegistry.instance.session().scheduleProfileSync()
                    if (ProfileRegistry.instance.session()
                            .isSyncDue(PreferencesHolder.prefs.getLong("LAST_PROFILE_REFRESH_TIME", 0L))) {
                        refreshTravellersFor(context)
                        Logger.debug("Starting refresh travellers as time since last successful ProfileRefresh was more than profileSyncTime")
                    } else {
                        Logger.debug("Not starting refresh travellers as time since last successful ProfileRefresh was less than profileSyncTime")
                    }
                    Logger.debug("Refreshing Profile based on sync time")
                }
            }
        }
    }

    /**
     * Login is checked again, and the decrypted token is used as a Bearer header. The fetch runs
     * in the activity's lifecycleScope, so it is cancelled when the activity is destroyed; a
     * missing endpoint gives an empty URL.
     */
    private fun refreshTravellersFor(activity: AppCompatActivity) {
        if (PushTokenManager.isLoggedIn()) {
            TokenUtils.INSTANCE.decryptStoredToken(activity) { token ->
                activity.lifecycleScope.launch {

                    Logger.debug("Updating travellers information")
                    TravellersService.fetchTravellers(
                        activity,
                        EndpointConfig.endpoints()["URL_LCP_TRAVELLERS"] ?: "",
                        mapOf("Authorization" to "Bearer $token")
                    )
                }
            }
        }
    }

    /**
     * A null or empty trip list is sent as an empty string. The language goes out as JSON such as
     * {"LANGUAGE":"en"}.
     */
    private fun sendTripAndLanguageData() {
        DbStorage.read("DB_TRIPLIST") {
            if (it.isNullOrEmpty()) {
                MessageBridge.send(this, "", "TYPE_TRIP")
            } else {
                MessageBridge.send(this, it, "TYPE_TRIP")
            }
        }
        val langJson = JSONObject()
                .put("LANGUAGE", PushTokenManager.languageCode())
                .toString()

        MessageBridge.send(this, langJson, "TYPE_LANGUAGE")
    }

    /**
     * Nothing happens without stored trips. The first call with data opens a trip unconditionally,
     * and later calls do so only when isTripRefreshDue agrees.
     */
    private fun syncTripList() {
        DbStorage.read("DB_TRIPLIST") {
            if(it.isNullOrEmpty()) Logger.debug("There is no data stored thus skipping the refresh")
            else {
                if (initialTripRefresh) {
                    openTripFromJson(it)
                    initialTripRefresh = false
                } else {
                    if (isTripRefreshDue())
                        openTripFromJson(it)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered with the CONNECTIVITY_ACTION filter; onStop unregisters it, so the two calls
        // must stay paired.
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        LifecycleTracker.start(this)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(connectivityReceiver)
    }

    /**
     * Only the first active trip is opened. When this app's package matches PushTokenManager's
     * package, opening waits for AppLinkResolver to call back.
     */
    private fun openTripFromJson(
        activeTrips: String
    ) {
        val tripResponse = TripListParser.parse(activeTrips)
        val trips = AppStateChecker.tripsFrom(tripResponse)
        if(trips.size > 0) {
            val trip = trips[0]
            if (safeContext.packageName == PushTokenManager.packageName()) {
                AppLinkResolver.resolve(
                    safeContext.packageName ?: "com.dalrotia.mdp"
                ) {
                    openTrip(trip)
                }
            } else {
                openTrip(trip)
            }
        }
    }

    /**
     * The trip is marked refreshing before installing, and the flag is cleared on failure. The !!
     * operators throw if the booking reference or last name is null, so every parsed trip must
     * carry both.
     */
    private fun openTrip(trip: TripObject) {
        trip.refreshing = true

        val bookingRef = trip.bookingRef!!
        val lastName = trip.lastName!!

        TripInstaller.install(applicationContext, bookingRef, lastName) { success ->
            if (!success) {
                trip.refreshing = false
                return@install
            }
            DynamicViewBuilder.refresh(applicationContext)
        }
    }

    /**
     * The manager is created from the factory when no update-type event arrived first. Only
     * MainActivity shows the snackbar, with isUpdated telling it whether installation finished.
     */
    private fun startPlayStoreUpdate(isUpdated: Boolean) {
        if(!::appUpdateManager.isInitialized) {
            if (Logger.logLevel() != 0)
                Logger.debug("MHInAppPSUpdate - Was reinit from factory")
            appUpdateManager = AppUpdateManagerFactory.create(this)
        }
        if(this is MainActivity) {
            showUpdateSnackbar(appUpdateManager, isUpdated)
        }
    }

    /**
     * The installing indicator is shown only in MainActivity; other subclasses ignore this state.
     */
    private fun onUpdateInstalling() {
        if(this is MainActivity) {
            showInstallingUpdate()
        }
    }

}
