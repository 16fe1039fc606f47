/*
 * The application class wires up global services at startup. onCreate first sets debug mode from
 * the manifest flag, the Redux-style store and SDK version data on the main thread. It then starts
 * several IO coroutines: one for remote config, maintenance mode and the trace id, one for Adobe
 * and analytics, one for the databases and, outside debug builds, one for a signing-certificate
 * check. Those coroutines run concurrently, and onCreate returns without waiting for them. Other
 * code reaches the process-wide instance through getInstance, and sends requests with custom
 * headers through dispatchAction.
 */
package com.dalrotia.mercimdp

import aero.sita.lab.resmobileweb.android.mh.R
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import androidx.annotation.RequiresApi
import androidx.multidex.MultiDexApplication
import logging.core.Logger
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.CampaignClassic
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobileServices
import com.adobe.marketing.mobile.Places
import com.adobe.marketing.mobile.PlacesMonitor
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.UserProfile
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppUtils
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.androidCommon.mdpstorage.LifestyleDatabase
import com.dalrotia.mdp.androidCommon.mdpstorage.NotificationDatabase
import com.dalrotia.mdp.androidCommon.mdpstorage.SheetGroup
import com.dalrotia.mdp.androidCommon.mdpstorage.database.ProfileDatabase
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.appState.reducer.appReducer
import com.dalrotia.mdp.data.config.SdkConfig
import com.dalrotia.mdp.init.AppInitializer
import com.dalrotia.mdp.network.ActionDispatcher
import com.dalrotia.mdp.network.config.PushTokenManager
import com.dalrotia.mdp.store.StoreHolder
import com.dalrotia.mercimdp.features.hoisting.PostLoginDataHoisting
import com.dalrotia.mercimdp.helpers.NavigationHandler
import com.dalrotia.mercimdp.helpers.SignatureHasher
import com.dalrotia.mercimdp.routing.StoreSubscriber
import com.app.common.analytics.adobe.config.AdobeConfig
import com.app.common.firebase.FirebaseConfigManager
import com.app.common.firebase.FirebaseConfigManager as RemoteConfigProvider
import com.app.common.utils.IdEncoder
import com.app.common.utils.context.AppContextProvider
import com.app.common.utils.context.AppContextProvider as ContextHelper
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import mdp.applink.lib.utils.services.MobileServicesChecker as DeviceTypeChecker
import java.security.NoSuchAlgorithmException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.rekotlin.Store

class AppController : MultiDexApplication() {
    var promptsEnabled: Boolean = true
    var analyticsEnabled: Boolean = true
    var refreshProfileOnLaunch: Boolean = true

    companion object {
        /**
         * Assigned at the start of onCreate. Reading it earlier makes getInstance throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: AppController

        @Synchronized
        fun getInstance(): AppController {
            return instance
        }
    }

    /**
     * Push tokens are copied from preferences into PushTokenManager first, and only when they are
     * stored. Adobe then starts only if AdobeAPI.json exists and has a non-empty appId; otherwise
     * no extension is registered. The debug flag from onCreate picks the verbose log level and the
     * "uat" or "prod" environment, so that flag must be set before this runs.
     */
    private fun initAdobe() {
        val fcmToken = PreferencesHolder.getPreferences().getString("FCM_TOKEN", null)
        if (fcmToken != null) {
            PushTokenManager.setFcmToken(fcmToken)
        }
        val hpkToken = PreferencesHolder.getPreferences().getString("HPK_TOKEN", null)
        if (hpkToken != null) {
            PushTokenManager.setHpkToken(hpkToken)
        }
        MobileCore.setApplication(this)
        if (AppUtils.isDebugMode()) {
            MobileCore.setLogLevel(LoggingMode.VERBOSE)
        }
        Logger.debug("TimeStamp before Initialization of adobe " + System.currentTimeMillis())
        val json = GsonHolder.loadJsonFromAsset(
            this,
            "AdobeAPI.json"
        )
        if (!json.isNullOrEmpty()) {
            val adobeJson = GsonHolder.loadJsonFromAsset(
                this,
                "AdobeAPI.json"
            )
            if (!JSONObject(adobeJson).optString("appId").isNullOrEmpty()) {
                val appId = JSONObject(adobeJson).getString("appId")
                Logger.debug("APP_ID : $appId")
                try {
                    // All extensions are registered before MobileCore.start. An
                    // InvalidInitException from any of them skips the remaining registrations, the
                    // config setup and start.
                    CampaignClassic.registerExtension()
                    MobileServices.registerExtension()
                    Analytics.registerExtension()
                    UserProfile.registerExtension()
                    Identity.registerExtension()
                    Lifecycle.registerExtension()
                    Signal.registerExtension()
                    PlacesMonitor.registerExtension()
                    Places.registerExtension()
                    Target.registerExtension()

                    AdobeConfig.setEnvironment(if (AppUtils.isDebugMode()) "uat" else "prod")
                    AdobeConfig.setVersionCode("1048")
                    AdobeConfig.setVersionName("11.1.10")
                    AdobeConfig.setDeviceId(IdEncoder.encode(PushTokenManager.getDeviceId()))

                    // The callback applies the app id, then the extra settings, then starts
                    // lifecycle tracking. If TargetAPI.json lacks a key, optString gives "" and
                    // optInt gives 0, and those defaults are still put in the map.
                    MobileCore.start { appState ->
                        val featuresMap: HashMap<String, Any> =
                            HashMap<String, Any>().apply {
                                put("places.membershipttl", 600)
                            }
                        val json =
                            GsonHolder.loadJsonFromAsset(this, "TargetAPI.json")

                        json?.apply {
                            val jsonObject = JSONObject(this)
                            val clientCode = jsonObject.optString("clientCode")

                            featuresMap.put("target.clientCode", clientCode)

                            val timeout = jsonObject.optInt("timeout")
                            featuresMap.put("target.timeout", timeout)
                        }
                        MobileCore.configureWithAppID(appId)
                        MobileCore.updateConfiguration(featuresMap)
                        MobileCore.lifecycleStart(null)
                    }
                } catch (ex: InvalidInitException) {
                    Logger.error("SampleApp adobe init- ${ex.message}")
                }
            }
        }
        Logger.debug("TimeStamp after Initialization of adobe " + System.currentTimeMillis())
    }

    /**
     * The store starts with a null state, so appReducer builds the initial state. The subscriber
     * is only given the navigationState slice through select.
     */
    private fun initStore() {
        StoreHolder.setStore(Store(::appReducer, null))
        StoreHolder.getStore().subscribe(
            StoreSubscriber(applicationContext)
        ) { subscription ->
            subscription.select { stateType -> stateType.navigationState }
        }
    }

    /**
     * Each device-type branch runs initialize, applyDefaults and fetch in that order. Defaults are
     * in place before fetched values arrive.
     */
    private fun configureTracking() {
        if (DeviceTypeChecker(applicationContext).isTablet()) {
            FirebaseConfigManager.apply {
                initialize()
                applyDefaults()
                fetch()
            }
        } else if (DeviceTypeChecker(applicationContext).isPhone()) {
            RemoteConfigProvider.apply {
                initialize()
                applyDefaults()
                fetch()
            }
        } else {
            FirebaseConfigManager.apply {
                initialize()
                applyDefaults()
                fetch()
            }
        }
    }

    private fun initFirebaseAnalytics() {
        // Reading the property obtains the FirebaseAnalytics instance. No events are logged here.
        Firebase.analytics
    }

    /**
     * Notification channels exist only from API 26, which is why onCreate checks the SDK version
     * before calling this. The id "channel_default_id" is the channel notifications are posted to
     * by default.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createDefaultChannelFor(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channel = NotificationChannel(
            "channel_default_id",
            context.getString(R.string.app_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.setShowBadge(true)
        notificationManager.createNotificationChannel(channel)
    }

    override fun onCreate() {
        super.onCreate()

        val startTime = System.currentTimeMillis()
        // Set before any other step, so getInstance works inside the coroutines launched below,
        // for example in PostLoginDataHoisting.trigger.
        instance = this

        val pm = packageManager
        try {
            val ai = pm.getApplicationInfo(this.packageName, 0)
            // Only a debuggable build sets debug mode. Nothing here sets it back to false. If the
            // package lookup fails, the earlier AppUtils value stays in place.
            val debug: Boolean = (ai.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            if (debug) {
                AppUtils.setDebugMode(true)
            } else {
                Logger.debug("App is not running in Debug Mode")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.error(e.localizedMessage)
        }

        // Runs on the main thread, so the store exists before any background coroutine or later
        // component uses StoreHolder.
        initStore()

        setSdkVersionInfo()

        AppContextProvider.getInstance().initialize(applicationContext)

        AppInitializer.getInstance().init(applicationContext)

        // Remote config is set up before maintenance mode is read. A flag that is missing (null)
        // becomes false. Values read right after fetch may still be defaults or earlier activated
        // values.
        CoroutineScope(Dispatchers.IO).launch {

            configureTracking()

            // navigationHandler is only assigned here, inside a background coroutine.
            navigationHandler = NavigationHandler()

            AppUtils.setProfileMaintenanceMode(
                if (DeviceTypeChecker(applicationContext).isTablet()) {
                    FirebaseConfigManager.getValue("ENABLE_PROFILE_MAINTENANCE_MODE")?.asBoolean() ?: false

                } else if (DeviceTypeChecker(applicationContext).isPhone()) {
                    RemoteConfigProvider.getBoolean("ENABLE_PROFILE_MAINTENANCE_MODE")
                } else {
                    FirebaseConfigManager.let { it.getValue("ENABLE_PROFILE_MAINTENANCE_MODE")?.asBoolean() ?: false }
                }
            )
            AppUtils.setAppVersion("11.1.10")
            AppUtils.setAppVersionCode("1048")

            // Reuse the stored trace id, or create and store a new one
            var traceId: String? = PreferencesHolder.getPreferences().getString("APP-TRACE-ID", null)
            // The id is kept across launches. A new UUID is made only when none is stored or the
            // stored one is empty, and apply writes it to preferences asynchronously.
            if (traceId.isNullOrEmpty()) {
                traceId = UUID.randomUUID().toString()
                with(PreferencesHolder.getPreferences().edit()) {
                    putString("APP-TRACE-ID", traceId)
                    apply()
                }
            }
            AppUtils.setTraceId(traceId)
        }


        // Adobe setup and analytics come before PostLoginDataHoisting.trigger within this
        // coroutine. The coroutine has no ordering with the other ones launched here.
        CoroutineScope(Dispatchers.IO).launch {
            ContextHelper.init(applicationContext)
            initAdobe()

            initFirebaseAnalytics()

            PostLoginDataHoisting.trigger(getInstance())
        }

        // Registers the three databases with SheetGroup off the main thread. Code that reads them
        // from SheetGroup early may run before these setters.
        CoroutineScope(Dispatchers.IO).launch {
            SheetGroup.setNotificationDatabase(
                NotificationDatabase.getDatabase(
                    applicationContext
                )
            )

            SheetGroup.setProfileDatabase(
                ProfileDatabase.getDatabase(
                    applicationContext
                )
            )

            SheetGroup.setLifestyleDatabase(
                LifestyleDatabase.getDatabase(
                    applicationContext
                )
            )
        }

        // Release builds only. verifySignature's Boolean is sent as the text "true" or "false" in
        // the user property. Any exception, including a null signingInfo, is logged and the
        // property is left unset.
        if (!AppUtils.isDebugMode()) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val isAppTampered =
                        verifySignature().toString()
                    if (Logger.loggerCount() != 0) {
                        Logger.error("SampleApp $isAppTampered")
                    }
                    Firebase.analytics.setUserProperty("isAppTampered", isAppTampered)
                } catch (e: Exception) {
                    Logger.error(e.toString())
                }
            }
        }

        val endTime = System.currentTimeMillis()
        // Measures only the synchronous part of onCreate. The launched coroutines may still be
        // running.
        val time = endTime - startTime

        // Create default channel to receive notifications
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createDefaultChannelFor(applicationContext)
        }

        if (Logger.loggerCount() != 0) {
            Logger.debug("AppController $time")
        }

        // Reset on every process start. Adobe Places monitoring is then treated as not started
        // until something sets the flag again.
        with(PreferencesHolder.getPreferences().edit()) {
            putBoolean("ADOBE_PLACES_MONITOR_STARTED", false)
            apply()
        }

    }

    /**
     * The map entries are added to the map from PushTokenManager.getHeaders() before getHeaders()
     * is called again for the dispatch, so these entries stay there for later calls. Tablets use
     * the primary endpoint; phones and all other devices use the secondary one. The optional
     * callback is passed through to ActionDispatcher.
     */
    fun dispatchAction(map: HashMap<String, String>, callback: ((Boolean) -> Unit)? = null) {
        PushTokenManager.getHeaders().putAll(map)
        ActionDispatcher.dispatch(
            if (DeviceTypeChecker(this.applicationContext).isTablet()) {
                PushTokenManager.getPrimaryEndpoint()

            } else {
                PushTokenManager.getSecondaryEndpoint()
            }, PushTokenManager.getHeaders(), callback
        )
    }

    /**
     * Uses the same version name and code that initAdobe and onCreate pass to AdobeConfig and
     * AppUtils.
     */
    private fun setSdkVersionInfo() {
        PushTokenManager.setVersionCode("1048")
        SdkConfig.setAppVersion("11.1.10")
    }

    /**
     * Computed on each read: a Base64 constant is decoded as UTF-8, every colon is removed, and
     * the text is trimmed. The result can then be compared with the output of
     * SignatureHasher.hash, case-insensitively.
     */
    private val expectedSignature: String
        get() {
            return Base64.decode(
                "RTU6QUE6NTQ6NTc6NkE6NDg6NjE6NkI6NDY6QzM6OTA6QzQ6NDk6OTg6Q0M6MDY6MDE6MTE6NEE6NzY6RkI6QkY6RDg6RDg6Nzg6ODA6NDE6NzM6QkQ6NEY6ODg6NDU",
                Base64.DEFAULT
            ).toString(Charsets.UTF_8)
                .replace(":", "")
                .trim()
        }

    /** Returns false when one of the APK signatures matches the expected signature. */
    @Throws(PackageManager.NameNotFoundException::class, NoSuchAlgorithmException::class)
    private fun verifySignature(): Boolean {
        // From API 28, signingInfo is used. With several signers the current APK signers are
        // checked. With one signer the certificate history is checked, which lets a match on an
        // earlier, rotated certificate pass.
        val signatures: Array<Signature> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val packageInfo = packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
                if (packageInfo.signingInfo!!.hasMultipleSigners()) {
                    packageInfo.signingInfo!!.apkContentsSigners
                } else {
                    packageInfo.signingInfo!!.signingCertificateHistory
                }
            } else {
                val packageInfo =
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                packageInfo.signatures!!
            }

        if (signatures.isNullOrEmpty()) return true
        val apkSignatureArray: ArrayList<String> = ArrayList(signatures.size)
        // Each certificate's encoded bytes are hashed separately. For example, with two
        // certificates where only the second hash matches expectedSignature, the loop below
        // returns false on that second entry.
        for (signature in signatures) {
            val cert: ByteArray = signature.toByteArray()
            apkSignatureArray.add(SignatureHasher.hash(cert))
        }
        if (apkSignatureArray.isNullOrEmpty()) return true
        for (signature in apkSignatureArray) {
            if (signature.equals(expectedSignature, ignoreCase = true)) {
                return false
            }
        }
        // Reached only when no hash matches. This, like an empty signature list, gives true.
        return true
    }

    /**
     * Being lateinit, it must not be read before the first IO coroutine in onCreate has assigned
     * it.
     */
    lateinit var navigationHandler: NavigationHandler


}
