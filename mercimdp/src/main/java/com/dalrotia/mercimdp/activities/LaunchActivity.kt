/*
 * Runs app start-up behind a splash fragment: it moves data from older preference files and the
 * older SQLite tables into the current stores, loads search lists, login state, search data and
 * Distil setup, and then picks the next screen. The migrationNeeded flag, read in onCreate,
 * chooses between the full path (stored credentials, loadStoredData, upgradeRecentSearch) and the
 * short path (upgradeRecentSearch only), and loadStoredData sets it to false so later launches
 * take the short path. After the parallel loads, the code either pushes a country and language
 * selection screen or settles the locale and calls checkAppGuidanceVersion. That method leads to
 * the app guidance activity or to routeToNextActivity. All screen changes go through
 * NavigationStack, which is capped by backStackLimit, and a launch intent with an action that
 * AppStateChecker accepts is rewritten to clear the task and carry a destination extra.
 */
package com.dalrotia.mercimdp.activities

import aero.sita.lab.resmobileweb.android.mh.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.applyLocale
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.isTrueString
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.toLanguageCode
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.BackgroundTask
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage as SuspendDbStorage
import com.dalrotia.mdp.androidCommon.mdpstorage.cache.SearchCacheHolder
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicViewBuilderHelper
import com.dalrotia.mdp.reduxAppStore.models.boardingPass.FlightID
import com.dalrotia.mdp.splashscreen.SplashScreen
import com.dalrotia.mercimdp.AppController
import com.dalrotia.mercimdp.database.MerciDatabase
import com.dalrotia.mercimdp.util.AppStateChecker
import com.mh.mobileapp.appGuidance.ui.ui.AppGuidanceActivity as AppGuidanceActivityNew
import shared.app.core.analytics.ScreenTracker
import shared.app.core.bus.EventBusHolder
import shared.app.core.data.config.LocalizedStrings
import shared.app.core.data.distil.DistilInitializer
import shared.app.core.navigation.NavigationStack
import shared.app.core.navigation.RouteRequest
import shared.app.core.services.search.requests.SearchRequestFactory
import shared.app.core.store.actions.events.LocaleChangeEvent
import shared.app.core.store.actions.events.SearchDataLoaded
import com.dalrotia.mdp.network.config.PushTokenManager
import shared.app.core.store.state.network.UrlScheme
import shared.app.core.store.state.search.SearchGlobalLists
import shared.app.core.store.state.search.SearchRepository
import shared.kit.core.base.app.settings.LocalizationSettings
import java.lang.ref.WeakReference
import java.net.URL
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class LaunchActivity : MainAppActivity() {
    /**
     * Created in onCreate and set to null in onDestroy; getSplashFragment force-unwraps it, so it
     * may only be called between those two points.
     */
    private var splashScreen: SplashScreen? = null
    /**
     * Set to true only by markLoggedIn after stored credentials were copied; loadStoredData uses
     * it to decide how many legacy entries it must find before it clears the legacy tables.
     */
    private var loggedIn = false
    private var recentSearchUpgrade = false
    /**
     * Defaults to true so the full migration path runs when no stored flag exists; onCreate
     * overwrites it from preferences.
     */
    private var migrationNeeded = true
    /**
     * onCreate pushes LaunchActivity, and routeToNextActivity pushes a route, only while the stack
     * holds fewer than this many entries; otherwise routeToNextActivity starts MainActivity
     * directly.
     */
    private val backStackLimit = 3
    /**
     * Holds the profile type of the earlier install; restoreDbData compares it with the current
     * profileType and treats a missing value as "ALMS".
     */
    private val profileTypeKey = "PREVIOUS_PROFILE_TYPE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        // The flag must be read here, before the splash is shown, because invokeNextScreen reads
        // the field later to choose its path.
        migrationNeeded = PreferencesHolder.appSharedPreferences.getBoolean("migrationNeeded", true)
        // Runs on the main thread before the splash starts, so the copied locale values already
        // exist when the launch flow reads isSelectionScreenShown.
        if (migrationNeeded) migrateLegacyPreferences()
        if (NavigationStack.stack.size < backStackLimit) NavigationStack.push(arrayListOf("LaunchActivity"))

        // The splash is given invokeNextScreen as its second callback; nothing else in this
        // activity calls invokeNextScreen, so start-up continues only from the splash.
        splashScreen = SplashScreen.create({}, this::invokeNextScreen, { Timber.e("Fragment Processing Failed") })
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.containerLaunch, getSplashFragment())
            addToBackStack(null)
            commit()
        }
        ScreenTracker.trackScreen("SplashScreen", this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the fragment reference when the activity dies; after this point
        // getSplashFragment would throw.
        splashScreen = null
    }

    override fun onPause() {
        super.onPause()
        // Passing zero for both animations turns off the transition animation when the activity
        // leaves the screen.
        overridePendingTransition(0, 0)
    }

    /**
     * Copies language and country only when both are non-empty. For example, language "EN" with an
     * empty country copies neither of them. Writing isSelectionScreenShown lets the later flow
     * reuse these values instead of showing the selection screen. The calendar flag is copied only
     * when the old file contains that key.
     */
    private fun migrateLegacyPreferences() {
        val pref = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val language = pref.getString("LANGUAGE", "") ?: ""
        val country = pref.getString("COUNTRY_SITE", "") ?: ""
        if (country.isNotEmpty() && language.isNotEmpty()) {
            PreferencesHolder.appSharedPreferences.edit(commit = true) {
                putString("LANGUAGE", language)
                putString("COUNTRY_SITE", country)
                putBoolean("isSelectionScreenShown", true)
            }
            PushTokenManager.language = language
            PushTokenManager.country = country
        }
        if (pref.contains("allow_access_calendar")) {
            PreferencesHolder.appSharedPreferences.edit {
                putBoolean("allow_access_calendar", pref.getBoolean("allow_access_calendar", false))
            }
        }
    }

    /**
     * Both branches end in invokeScreenFlowSuspending. The full path first restores credentials,
     * which sets loggedIn before loadStoredData counts entries. It then waits for loadStoredData
     * (including the trip restore) and then upgradeRecentSearch, each through its callback.
     */
    private fun invokeNextScreen() {
        if (migrationNeeded) {
            val storedRecordType = LocalizedStrings.get("profileType")
            if (storedRecordType == "ALMS") loginIfCredentialsStored()
            loadStoredData {
                upgradeRecentSearch { invokeScreenFlowSuspending() }
            }
        } else {
            upgradeRecentSearch { invokeScreenFlowSuspending() }
        }
    }

    /**
     * launchWhenStarted suspends this block while the activity is below STARTED, so routing cannot
     * happen while it is stopped.
     */
    private fun invokeScreenFlowSuspending() {
        val startTime = System.currentTimeMillis()
        lifecycleScope.launchWhenStarted {
            // Runs first so that the search lists and the search request below see the cleared
            // search stores.
            clearSearchDataForUkPax()
            // SearchGlobalLists.load takes a callback; suspendCoroutine turns it into a wait so
            // the lists finish loading before the three parallel jobs start. The resumed 0 is not
            // used.
            withContext(Dispatchers.Default) {
                suspendCoroutine<Int> { cont ->
                    SearchGlobalLists.load(this@LaunchActivity) {
                        cont.resume(0)
                    }
                }
            }

            // The login state, the search request and Distil setup run concurrently on
            // Dispatchers.Default; each callback resumes its own coroutine.
            val loginPage = async(Dispatchers.Default) {
                suspendCoroutine<Int> { cont ->
                    fetchUserProfiles {
                        cont.resume(0)
                    }
                }
            }

            val searchPage = async(Dispatchers.Default) {
                suspendCoroutine<Int> { cont ->
                    SearchRepository.search(SearchRequestFactory().build(), false, null) {
                        EventBusHolder.bus().post(SearchDataLoaded(it))
                        cont.resume(0)
                    }
                }
            }
            val distil = async(Dispatchers.Default) { initDistil() }
            // The locale is applied on the coroutine's own dispatcher while the three jobs are
            // still running.
            applyLocale(this@LaunchActivity, PushTokenManager.language)
            // All three jobs must finish before any routing decision, because routing reads login
            // state and values that the search and locale steps set.
            loginPage.await()
            searchPage.await()
            distil.await()

            when {
                // toBoolean is true only for the text "true" in any letter case, so a missing or
                // other value counts as disabled.
                LocalizedStrings.get("showCountrySelection").toBoolean() ||
                        LocalizedStrings.get("showlanguageSelection").toBoolean() -> {
                    val prefs = PreferencesHolder.appSharedPreferences
                    // If a selection was already stored, it is reused with fallbacks "GB" and
                    // "MY". Otherwise the selection screen is pushed and receives
                    // startAppGuidanceFlow, held weakly, to continue the flow afterwards.
                    if (prefs.getBoolean("isSelectionScreenShown", false)) {
                        PushTokenManager.language = prefs.getString("LANGUAGE", "GB") ?: "GB"
                        PushTokenManager.country = prefs.getString("COUNTRY_SITE", "MY") ?: "MY"
                        checkAppGuidanceVersion()
                    } else {
                        val request = RouteRequest(WeakReference(this@LaunchActivity))
                        request.params["function"] = WeakReference(this@LaunchActivity::startAppGuidanceFlow)
                        NavigationStack.push(arrayListOf("LaunchActivity", "LaunchPageScreen"), request)
                    }
                }

                else -> {
                    // When neither selection screen is enabled, the configured defaults replace
                    // whatever locale was stored.
                    updateCountryAndLanguageCode()
                }
            }
            val deltaTime = System.currentTimeMillis() - startTime
            // The timing is logged only when a Timber tree is planted.
            if (Timber.treeCount() != 0) {
                Timber.e("InvokeScreenFlow $deltaTime")
            }
        }
    }

    /**
     * Saves the default country and language with a synchronous commit before it posts the two
     * change events, so listeners that read preferences see the new values. It then continues into
     * the guidance check.
     */
    private fun updateCountryAndLanguageCode() {
        val country = LocalizedStrings.get("defaultCountryCode")
        val language = LocalizedStrings.get("defaultLanguage")
        PushTokenManager.country = country
        PushTokenManager.language = language
        PreferencesHolder.appSharedPreferences.edit(commit = true) {
            putString("COUNTRY_SITE", country)
            putString("LANGUAGE", language)
        }
        EventBusHolder.bus().post(LocaleChangeEvent("COUNTRY_CHANGE", "COUNTRY_CHANGE"))
        EventBusHolder.bus().post(LocaleChangeEvent("LANGUAGE_CHANGE", "LANGUAGE_CHANGE"))
        checkAppGuidanceVersion()
    }

    /**
     * Reads the legacy database on a background thread. The UI continuation then restores the
     * values, clears the legacy tables when every expected entry was found, closes the database,
     * starts cleanup reads, turns off migrationNeeded and rewrites the boarding pass. A second
     * background task restores the trip list, and only after it finishes is onLoaded called on the
     * UI thread.
     */
    private fun loadStoredData(onLoaded: () -> Unit) {
        val databaseHelper = MerciDatabase(this, "merciDB", 1)
        BackgroundTask.run(
            run = {
                val dataMap = HashMap<String, String>()
                loadSavedDataFromDb(databaseHelper, dataMap)
                dataMap
            },
            uiContinuation = { dataMap ->
                dataMap?.let {
                    restoreDbData(it)
                    // The map holds only non-empty values. A logged-in user needs all four
                    // entries; a logged-out user needs exactly two. For example, a logged-out user
                    // with a trip list and a boarding pass gives count 2, so the tables are
                    // cleared; with only a trip list the count is 1 and the tables are kept.
                    if ((loggedIn && it.count() == 4) || (!loggedIn && it.count() == 2)) {
                        // All data has been migrated
                        databaseHelper.clearTable("merciTable")
                        databaseHelper.clearTable("profileTable")
                    }
                }
                databaseHelper.close()
                DbStorage.read("search_data_key", completion = ::restoreSearchData)
                DbStorage.read("recent_search_data_key", completion = ::restoreRecentSearch)
                PreferencesHolder.appSharedPreferences.edit(commit = true) { putBoolean("migrationNeeded", false) }

                DbStorage.read("DB_SSCI_BOARDINGPASS") { data ->
                    data?.let { bp ->
                        val updatedBP = AppStateChecker.sanitize(bp)
                        // The stored boarding pass is replaced with the output of
                        // AppStateChecker.sanitize.
                        DbStorage.write("DB_SSCI_BOARDINGPASS", updatedBP)
                    }
                }

                BackgroundTask.run(
                    run = {
                        dataMap?.let { restoreTripList(it) }
                    },
                    uiContinuation = {
                        onLoaded.invoke()
                    }
                )
            }
        )
    }

    /**
     * Treats a non-empty stored profile response as logged in and saves the result in TripStore as
     * the text "true" or "false". onDone then resumes the waiting coroutine.
     */
    private fun fetchUserProfiles(onDone: () -> Unit) {
        DbStorage.read("DB_USERPROFILES_RESPONSE") {
            PushTokenManager.isLoggedIn = !it.isNullOrEmpty()
            TripStore.put("login", PushTokenManager.isLoggedIn.toString())
            onDone()
        }
    }

    /**
     * Runs once per install. The flag defaults to true and is committed as false inside the read
     * callback. The stored value is read but not used. Recent-search display values are reset, and
     * the flow continues only after the navigation handler reports that it is ready.
     */
    private fun upgradeRecentSearch(onDone: () -> Unit) {
        recentSearchUpgrade = PreferencesHolder.appSharedPreferences.getBoolean("RECENT_SEARCH_UPGRADE", true)
        if (recentSearchUpgrade) {
            DbStorage.readOrDefault("recent_search_data_key", "") {
                PreferencesHolder.appSharedPreferences.edit(commit = true) {
                    putBoolean("RECENT_SEARCH_UPGRADE", false)
                }
                DynamicViewBuilderHelper.setValue("recentSearch", "false")
                DynamicViewBuilderHelper.setValue("lastSearchSince", "")
                AppController.getInstance().navigationHandler.onReady {
                    onDone.invoke()
                }
            }
        } else {
            onDone.invoke()
        }
    }

    private fun getSplashFragment(): SplashScreen {
        return splashScreen!!
    }

    /**
     * Refreshes the locale first. Under the stack limit it pushes either MainActivity or the
     * cookie screen. Otherwise it starts MainActivity with the launch intent's extras, data and
     * action. Both cases finish this activity.
     */
    private fun routeToNextActivity() {
        trackLocale()
        if (NavigationStack.stack.size < backStackLimit) {
            when {
                LocalizedStrings.get("enableCookieConsent").toBoolean() -> {
                    // COOKIE_PREFERENCE_INTERVAL is compared with the current time in epoch
                    // milliseconds. Its default is 0, so a user with no stored value always sees
                    // CookiePreferenceActivity.
                    if (System.currentTimeMillis() < PreferencesHolder.appSharedPreferences.getLong("COOKIE_PREFERENCE_INTERVAL", 0L))
                        openRouteScreen("MainActivity")
                    else openRouteScreen("CookiePreferenceActivity")
                }
                else -> openRouteScreen("MainActivity")
            }
        } else {
            // Navigation stack is already deep: open MainActivity directly with this launch intent's contents
            val newIntent = Intent(this, MainActivity::class.java).apply {
                copyIntentAndRoute(intent, this)
            }
            startActivity(newIntent)
        }
        finish()
    }

    /**
     * Reads the stored locale with fallbacks "GB" and "MY", converts the language with
     * toLanguageCode, and sends country and language to AppController as one action map.
     */
    private fun trackLocale() {
        val prefs = PreferencesHolder.appSharedPreferences
        PushTokenManager.language = prefs.getString("LANGUAGE", "GB")!!
        PushTokenManager.country = prefs.getString("COUNTRY_SITE", "MY")!!
        val languageCode: String = PushTokenManager.language.toLanguageCode()
        AppController.getInstance().dispatchAction(
            hashMapOf(
                Pair("country", PushTokenManager.country),
                Pair("language", languageCode)
            )
        )
    }

    /**
     * Public entry for pushing a route beside LaunchActivity. applyLaunchAction changes this
     * activity's own intent in place before it is passed as the "intent" param; the data Uri is
     * added only when the intent has one.
     */
    fun openRouteScreen(routes: String) {
        val route = arrayListOf("LaunchActivity", routes)
        val request = RouteRequest(WeakReference(this))
        val deepLinkAction = intent.action
        applyLaunchAction(deepLinkAction, intent)
        request.params["intent"] = intent
        intent.data?.let {
            request.params["dataUri"] = it
        }
        NavigationStack.push(route, request)
    }

    /**
     * Copies all extras and the data Uri, then applies the launch-action rewrite to the new intent
     * rather than the original.
     */
    private fun copyIntentAndRoute(intent: Intent, newIntent: Intent) {
        newIntent.apply {
            putExtras(intent)
            data = intent.data
            applyLaunchAction(intent.action, newIntent)
        }
    }

    /**
     * Acts only on actions that AppStateChecker.isValidAction accepts. Such an action pops the
     * navigation stack to its root and clears the task. Four known actions also get a destination
     * extra; other accepted actions get only the flags. The same intent is returned.
     */
    private fun applyLaunchAction(action: String?, intent: Intent): Intent {
        if (AppStateChecker.isValidAction(action)) {
            popBackStackToRoot()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            when (action) {
                "actionBookFlight" -> intent.putExtra("intent_key_destination", "SEARCH")
                "actionMyTrips" -> intent.putExtra("intent_key_destination", "MYTRIPS")
                "actionBoardingPass" -> intent.putExtra("intent_key_destination", "BOARDINGPASS")
                "actionCheckIn" -> intent.putExtra("intent_key_destination", "CHECKIN_HOME")
            }
        }
        return intent
    }

    private fun popBackStackToRoot() {
        // Pops size minus two entries when the stack holds more than two. For example, size 4
        // gives screens 3 and pops 2 entries, leaving 2; size 2 gives screens 1 and pops nothing.
        val screens = NavigationStack.stack.size - 1
        if (1 < screens) {
            repeat(screens - 1) {
                val entry = NavigationStack.entry()
                NavigationStack.pop(entry, this)
            }
        }
    }

    /**
     * Copies the four stored values into the app preferences only when user name, password and IV
     * are all non-empty; the AES key is copied whatever its value. Only this path marks the user
     * as logged in during migration.
     */
    private fun loginIfCredentialsStored() {
        val prefs = getSharedPreferences("com.dalrotia.merci.app.PREFERENCES.SECURITY", Context.MODE_PRIVATE)
        val pwd: String = prefs.getString("user_pwd", "")!!
        val userName: String = prefs.getString("user_name", "")!!
        val aesKey: String? = prefs.getString("AES_Key", "")
        val iv: String = prefs.getString("encryptionIV", "")!!
        if (userName.isNotEmpty() && pwd.isNotEmpty() && iv.isNotEmpty()) {
            PreferencesHolder.appSharedPreferences.edit(commit = true) {
                putString("user_pwd", pwd)
                putString("user_name", userName)
                putString("AES_Key", aesKey)
                putString("encryptionIV", iv)
            }
            PushTokenManager.isLoggedIn = true
            TripStore.put("login", PushTokenManager.isLoggedIn.toString())
            markLoggedIn()
        }
    }

    private fun markLoggedIn() {
        loggedIn = true
    }

    /**
     * Each legacy value is written only when the current store has none for that key, so existing
     * current data is kept. A legacy boarding pass is also always expanded into per-passenger
     * flags. Profiles are restored only when the profile types match.
     */
    private fun restoreDbData(it: HashMap<String, String>) {
        it["DB_TRIPLIST"]?.let { storedTrip ->
            DbStorage.read("DB_TRIPLIST") {
                if (it.isNullOrEmpty()) {
                    DbStorage.write("DB_TRIPLIST", storedTrip)
                }
            }
        }
        it["DB_SSCI_BOARDINGPASS"]?.let { bp ->
            DbStorage.read("DB_SSCI_BOARDINGPASS") {
                if (it.isNullOrEmpty()) {
                    DbStorage.write("DB_SSCI_BOARDINGPASS", bp)
                }
            }
            restoreBoardingPasses(bp)
        }
        val storedRecordType = LocalizedStrings.get("profileType")
        val prevRecordType = PreferencesHolder.appSharedPreferences.getString(profileTypeKey, "ALMS")
        if (storedRecordType == prevRecordType) {
            // Restore the profiles only if the previous profile type matches the current one
            it["DB_USERPROFILES_RESPONSE"]?.let { profiles ->
                DbStorage.read("DB_USERPROFILES_RESPONSE") {
                    if (it.isNullOrEmpty()) {
                        DbStorage.write("DB_USERPROFILES_RESPONSE", profiles)
                    }
                }
            }
            it["DB_USERPROFILES"]?.let { profiles ->
                DbStorage.read("DB_USERPROFILES") {
                    if (it.isNullOrEmpty()) {
                        DbStorage.write("DB_USERPROFILES", profiles)
                    }
                }
            }
        }
    }

    /**
     * Runs on the background thread. It opens the database, which the UI continuation of
     * loadStoredData closes. Only non-empty values are added, so the map size equals the number of
     * entries found.
     */
    private fun loadSavedDataFromDb(databaseHelper: MerciDatabase, dataMap: HashMap<String, String>) {
        databaseHelper.open()
        val storedTrip = databaseHelper.readValue("DB_TRIPLIST", "merciTable")
        val bp = databaseHelper.readValue("DB_SSCI_BOARDINGPASS", "merciTable")
        val userProfileResponse = databaseHelper.readValue("DB_USERPROFILES_RESPONSE", "profileTable")
        val userProfiles = databaseHelper.readValue("DB_USERPROFILES", "profileTable")
        if (storedTrip.isNotEmpty()) dataMap["DB_TRIPLIST"] = storedTrip
        if (bp.isNotEmpty()) dataMap["DB_SSCI_BOARDINGPASS"] = bp
        if (userProfileResponse.isNotEmpty()) dataMap["DB_USERPROFILES_RESPONSE"] = userProfileResponse
        if (userProfiles.isNotEmpty()) dataMap["DB_USERPROFILES"] = userProfiles
    }

    /**
     * The stored version defaults to -1, so a first run never matches. For example, a stored 2
     * against a current version of 3 starts the guidance flow, while equal versions route straight
     * on.
     */
    private fun checkAppGuidanceVersion() {
        LocalizationSettings.setLanguage(PushTokenManager.language.toLanguageCode())
        val prefs = PreferencesHolder.appSharedPreferences
        val appGuidanceVersion = prefs.getInt("appGuidanceVersion", -1)
        if (appGuidanceVersion == PushTokenManager.appGuidanceVersion.toInt()) routeToNextActivity() else startAppGuidanceFlow()
    }

    /**
     * The current version is saved before the list is checked, so guidance is fetched only once
     * per version even when it returns nothing. A non-empty list opens the guidance activity with
     * the launch intent's extras, data and action, then finishes; an empty list routes on.
     */
    private fun startAppGuidanceFlow() {
        AppStateChecker.fetchAppGuidance(this) { appGuidanceList ->
            PreferencesHolder.appSharedPreferences.edit {
                putInt("appGuidanceVersion", PushTokenManager.appGuidanceVersion.toInt())
            }
            if (appGuidanceList.isNotEmpty()) {
                trackLocale()
                val intent = Intent(this, AppGuidanceActivityNew::class.java).apply {
                    putExtra("APP_GUIDANCE_LIST", appGuidanceList)
                }
                ScreenTracker.trackScreen("AppGuidance", this)
                val parent = getIntent()
                copyIntentAndRoute(parent, intent)
                startActivity(intent)
                finish()
            } else routeToNextActivity()
        }
    }

    /**
     * Runs inside the second background task. A non-empty trip list in the current store is used
     * in preference to the legacy one; the legacy list is used only when the current store is
     * empty.
     */
    private fun restoreTripList(it: HashMap<String, String>) {
        it["DB_TRIPLIST"]?.let { storedTrip ->
            DbStorage.read("DB_TRIPLIST") {
                if (it.isNullOrEmpty()) {
                    storeFutureTrip(storedTrip)
                } else {
                    storeFutureTrip(it)
                }
            }
        }
    }

    /**
     * Only the first parsed trip is stored. An empty list, or any error while serialising or
     * saving it, sets futureTrip to "false" and clears TripStore.
     */
    private fun storeFutureTrip(it: String?) {
        val tripList = TripStore.parseTrips(it)
        if (tripList.size > 0) {
            val firstTrip = tripList[0]

            try {
                val tripDetailObject = GsonHolder.defaultGson().toJson(firstTrip)
                TripStore.put("futureTrip", "true")
                TripStore.put("futureTripValue", tripDetailObject)
                TripStore.save(firstTrip)
            } catch (e: Throwable) {
                if (Timber.treeCount() != 0) {
                    Timber.d(e.message ?: "")
                }
                TripStore.put("futureTrip", "false")
                TripStore.clear()
            }

        } else {
            TripStore.put("futureTrip", "false")
            TripStore.clear()
        }
    }

    /**
     * Deletes stored recent searches when the first array element has key "a". JSONObject.get
     * throws when the key is missing, and that case, like invalid JSON or an empty array, is
     * caught and only logged.
     */
    private fun restoreRecentSearch(it: String?) {
        try {
            it?.let {
                JSONArray(it).getJSONObject(0).get("a")?.let {
                    DbStorage.remove("recent_search_data_key") {
                        Timber.d("old recent search data deleted")
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d("no recent search stored")
        }
    }

    /**
     * opt returns null for a missing key, so the stored search data is removed only when the
     * top-level object has "a".
     */
    private fun restoreSearchData(it: String?) {
        it?.let {
            JSONObject(it).opt("a")?.let {
                DbStorage.remove("search_data_key") {
                    Timber.d("old search data deleted")
                }
            }
        }
    }

    /**
     * Writes two flags for each passenger of each flight. For example, paxId P1 on flight 123 sets
     * "BP_P1" and "BP_P1_123". Each passenger gets its own apply. A parse failure leaves all flags
     * unset.
     */
    private fun restoreBoardingPasses(bp: String) {
        try {
            val boardingPassList: ArrayList<FlightID> =
                GsonHolder.defaultGson().fromJson(bp, BoardingPassListType().type)
            boardingPassList.map {
                it.paxIDs.map {
                    PreferencesHolder.appSharedPreferences.edit {
                        putBoolean("BP_" + it.paxId, true)
                        putBoolean("BP_" + it.paxId + "_" + it.flightNumber, true)
                    }
                }
            }
        } catch (e: Throwable) {
            if (Timber.treeCount() != 0) {
                Timber.d(e.message ?: "")
            }
        }
    }

    /**
     * The flag defaults to true and is set to false after the first run, so later launches return
     * at once. The run clears both stored search keys, the recent-search display values and the
     * in-memory search cache.
     */
    private suspend fun clearSearchDataForUkPax() {
        if (!PreferencesHolder.appSharedPreferences.getBoolean("hackySearchFixClearForUkPax", true)) {
            return
        }
        SuspendDbStorage.clear("search_data_key", "")
        SuspendDbStorage.clear("recent_search_data_key", "")
        DynamicViewBuilderHelper.setValue("recentSearch", "false")
        DynamicViewBuilderHelper.setValue("lastSearchSince", "")
        PreferencesHolder.appSharedPreferences.edit {
            putBoolean("hackySearchFixClearForUkPax", false)
        }
        SearchCacheHolder.cache().clear()

    }

    /**
     * Runs only when enableDistil is a true string. The URL is built from the current scheme and
     * the configured host.
     */
    private fun initDistil() {
        if (LocalizedStrings.get("enableDistil").isTrueString()) {
            val url = URL("${UrlScheme.scheme}://${LocalizedStrings.getValue("host")}")
            DistilInitializer.init(this.applicationContext, url)
        }
    }
}
