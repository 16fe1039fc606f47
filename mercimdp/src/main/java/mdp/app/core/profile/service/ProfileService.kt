/*
 * Loads the signed-in member's profile and the pages of the profile menu for one screen, and hands
 * each result to a callback that screen registers. Each member call first goes through
 * withSession, which turns the stored token into a bearer value or, without one, opens the sign-in
 * or leaves. get then sends the GET with that header and the membership subscription key. Answers
 * are parsed in the network callback and handed on through deliver, which posts to the main thread
 * and drops them while unsubscribed. The menu pages that use withMember need a successful
 * fetchProfile first, because they read the passenger it keeps.
 */
package mdp.app.core.profile.service

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicViewBuilderHelper
import com.dalrotia.mdp.network.config.PushTokenManager
import com.dalrotia.mdp.reduxAppStore.models.customProfile.ContactUsDetailsObject
import com.dalrotia.mdp.reduxAppStore.models.profile.EnrichExpiryPoint
import com.dalrotia.mdp.reduxAppStore.models.profile.PassengerObject
import com.dalrotia.mdp.reduxAppStore.models.profile.TravelPreferencesObject
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.mh.mobileapp.mhUtils.network.model.Consent
import com.mh.mobileapp.mhUtils.network.model.Interest
import com.mh.mobileapp.mhUtils.network.model.InterestAvailable
import com.mh.mobileapp.mhUtils.network.response.FormData
import com.mh.mobileapp.mhUtils.utils.TokenUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.core.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings
import shared.app.core.navigation.Navigator
import shared.app.core.navigation.RouteRequest
import java.lang.ref.WeakReference
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.resume

/**
 * The signed-in member's profile for the profile screen: the member record of the server
 * (site parameter "URL_LCP_PROFILE", with the session's token), its points expiring by month, the
 * travel pass, the pages of the profile menu, and logout. Results go to the listeners while the
 * screen is subscribed. Without a session the sign-in opens (once); back from it without signing
 * in leaves the screen.
 */
class ProfileService(private val activity: AppCompatActivity) {

    /**
     * Listener calls made from network or storage callbacks are posted through this handler, so
     * they run on the main thread.
     */
    private val main = Handler(Looper.getMainLooper())
    /**
     * Checked when a posted block runs, not when the answer arrives, so an answer landing after
     * unsubscribe never reaches the screen.
     */
    private var subscribed = false
    /**
     * Set once the sign-in has been opened and never reset here, so a second missing session
     * leaves the screen instead of opening the sign-in again.
     */
    private var signInAsked = false
    /**
     * The last profile fetchProfile parsed and delivered; withMember does nothing while it is
     * null, and logout clears it.
     */
    private var passenger: PassengerObject? = null
    /**
     * The bearer value without its prefix, overwritten by each withSession that finds a session.
     */
    private var token: String = ""

    /**
     * Each listener starts as a no-op, so a result the screen set no listener for is simply
     * ignored.
     */
    private var loadingListener: (Boolean) -> Unit = {}
    private var contactUsListener: (ContactUsDetailsObject) -> Unit = {}
    private var activityDetailsListener: (String, String) -> Unit = { _, _ -> }
    private var consentsListener: (ArrayList<Consent>) -> Unit = {}
    private var interestsListener: (ArrayList<Interest>, ArrayList<InterestAvailable>) -> Unit = { _, _ -> }
    private var messageListener: (String?) -> Unit = {}
    private var travelPreferencesListener: (TravelPreferencesObject) -> Unit = {}
    private var profileListener: (PassengerObject) -> Unit = {}
    private var loginDetailsListener: (String?, String?, String?, String?) -> Unit = { _, _, _, _ -> }
    private var mfaVerificationListener: (String, String) -> Unit = { _, _ -> }
    private var personalInformationListener: (FormData, Boolean) -> Unit = { _, _ -> }
    private var backNavigationListener: () -> Unit = {}
    private var statementListener: (String, String) -> Unit = { _, _ -> }
    private var contactInformationListener: () -> Unit = {}

    fun setLoadingListener(listener: (Boolean) -> Unit) { loadingListener = listener }
    fun setContactUsListener(listener: (ContactUsDetailsObject) -> Unit) { contactUsListener = listener }
    fun setActivityDetailsListener(listener: (String, String) -> Unit) { activityDetailsListener = listener }
    fun setConsentsListener(listener: (ArrayList<Consent>) -> Unit) { consentsListener = listener }
    fun setInterestsListener(listener: (ArrayList<Interest>, ArrayList<InterestAvailable>) -> Unit) { interestsListener = listener }
    fun setMessageListener(listener: (String?) -> Unit) { messageListener = listener }
    fun setTravelPreferencesListener(listener: (TravelPreferencesObject) -> Unit) { travelPreferencesListener = listener }
    fun setProfileListener(listener: (PassengerObject) -> Unit) { profileListener = listener }
    fun setLoginDetailsListener(listener: (String?, String?, String?, String?) -> Unit) { loginDetailsListener = listener }
    fun setMfaVerificationListener(listener: (String, String) -> Unit) { mfaVerificationListener = listener }
    fun setPersonalInformationListener(listener: (FormData, Boolean) -> Unit) { personalInformationListener = listener }
    fun setBackNavigationListener(listener: () -> Unit) { backNavigationListener = listener }
    fun setStatementListener(listener: (String, String) -> Unit) { statementListener = listener }
    fun setContactInformationListener(listener: () -> Unit) { contactInformationListener = listener }

    /**
     * Results that arrive before this call are dropped, not queued.
     */
    fun subscribe() {
        subscribed = true
    }

    fun unsubscribe() {
        subscribed = false
    }

    private fun deliver(block: () -> Unit) {
        main.post { if (subscribed) block() }
    }

    /** The member record, with the session's (refreshed when due) token. */
    fun fetchProfile() {
        // The spinner goes on at once, before the session check; noSession, or deliver on a parsed
        // answer or an error, turns it off again.
        loadingListener(true)
        withSession { bearer ->
            get("URL_LCP_PROFILE", bearer) { data ->
                val member = try {
                    // A body that is not a JSON object becomes null and so shows the network error
                    // text instead of throwing.
                    JSONObject(data)
                } catch (e: JSONException) {
                    null
                }
                val profile = member?.let { parseProfile(it) }
                deliver {
                    loadingListener(false)
                    if (profile == null) {
                        messageListener(LocalizedStrings.getText("err_network"))
                    } else {
                        // The profile is kept only inside deliver, so it is not stored when the
                        // screen was unsubscribed as the answer came in.
                        passenger = profile
                        profileListener(profile)
                    }
                }
            }
        }
    }

    /** The session's token as "Bearer ...", or the sign-in when there is none (back out of it: leave). */
    private fun withSession(block: (String) -> Unit) {
        // Two steps: the stored token is decrypted, then withBearerToken makes the bearer value;
        // an empty result at either step counts as no session.
        TokenUtils.INSTANCE.decryptStoredToken(activity.applicationContext) { stored ->
            if (stored.isNullOrEmpty()) {
                main.post { noSession() }
            } else {
                TokenUtils.INSTANCE.withBearerToken(activity.applicationContext, stored) { bearer ->
                    if (bearer.isNullOrEmpty()) {
                        main.post { noSession() }
                    } else {
                        // For "Bearer abc123", token becomes "abc123"; it is set before block
                        // runs, so withMember always reads the value of this check.
                        token = bearer.removePrefix("Bearer ").trim()
                        block(bearer)
                    }
                }
            }
            kotlin.Unit
        }
    }

    private fun noSession() {
        // The spinner is reset even when unsubscribed; only the navigation below needs a
        // subscribed screen.
        loadingListener(false)
        if (!subscribed) return
        // The first missing session opens the sign-in; finding none again afterwards means the
        // member came back without signing in, so the screen leaves.
        if (signInAsked) {
            backNavigationListener()
        } else {
            signInAsked = true
            Navigator.navigate("LoginActivity", RouteRequest(WeakReference(activity)))
        }
    }

    /**
     * urlKey names a site parameter holding the URL and also tags the request, so errors are
     * logged under it.
     */
    private fun get(urlKey: String, bearer: String, onData: (String) -> Unit) {
        val url = LocalizedStrings.get(urlKey)
        // An unset site parameter ends the load with the network error text and sends nothing.
        if (url.isEmpty()) {
            deliver {
                loadingListener(false)
                messageListener(LocalizedStrings.getText("err_network"))
            }
            return
        }
        NetworkManager.sendRequest(
            mapOf(
                NetworkManager.RequestParam.TYPE to "JSON",
                NetworkManager.RequestParam.METHOD to "GET",
                NetworkManager.RequestParam.URL to url,
                NetworkManager.RequestParam.REQ_TAG to urlKey,
                NetworkManager.RequestParam.HEADERS to mapOf(
                    "Authorization" to bearer,
                    "Ocp-Apim-Subscription-Key" to TokenUtils.INSTANCE.resolveMembershipKey()
                )
            ),
            object : NetworkResponseListener {
                // The raw body goes on unparsed; each caller parses it and delivers its own
                // result.
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    onData(data)
                }

                // A failed request ends the spinner and shows the network error; a profile kept
                // earlier stays as it was.
                override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    Logger.error("$reqTag: $error")
                    deliver {
                        loadingListener(false)
                        messageListener(LocalizedStrings.getText("err_network"))
                    }
                }
            })
    }

    /**
     * Gson maps the record; the monthly expiry summary is worked out from the raw "pointLots" and
     * "currentDate" and set on it. Without "pointLots" it is twelve months of zero.
     */
    private fun parseProfile(member: JSONObject): PassengerObject? = try {
        val profile = GsonHolder.defaultGson().fromJson(member.toString(), PassengerObject::class.java)
        profile.setEnrichExpiryPoints(expiringByMonth(member.optJSONArray("pointLots") ?: JSONArray(), member.optString("currentDate")))
        profile
    } catch (e: JsonParseException) {
        // Only Gson's parse failure is caught here; the caller turns the null into the network
        // error text.
        Logger.error("profile: $e")
        null
    }

    /** The session's token and the member's number and e-mail for the pages of the menu. */
    private fun withMember(block: (String, PassengerObject) -> Unit) {
        // Before a profile has been fetched, or after logout, the call does nothing at all, not
        // even the spinner.
        val member = passenger ?: return
        // A fresh session check runs first so the token handed over is current; the block is
        // posted and dropped when unsubscribed.
        withSession { _ -> main.post { if (subscribed) block(token, member) } }
    }

    /**
     * A member without a number is passed as "".
     */
    fun fetchActivity() = withMember { token, member -> activityDetailsListener(token, member.freqNumber ?: "") }

    fun fetchStatement() = withMember { token, member -> statementListener(token, member.freqNumber ?: "") }

    /**
     * The user ID falls back to the member number when the record has none.
     */
    fun fetchLoginDetails() = withMember { token, member ->
        loginDetailsListener(token, member.emailId, member.userID ?: member.freqNumber, member.freqNumber)
    }

    /**
     * The ID tried is userID, then the member number, then "".
     */
    fun requestMfaVerification() = withMember { token, member -> mfaVerificationListener(token, member.userID ?: member.freqNumber ?: "") }

    /**
     * Both entry points share one load; isEdit only travels to the listener to tell viewing from
     * editing.
     */
    fun fetchPersonalInformation() = fetchFormData(false)

    fun fetchEditablePersonalInformation(isEdit: Boolean) = fetchFormData(isEdit)

    /**
     * A Gson failure here is a JsonParseException, a RuntimeException, so fetchPage catches it.
     */
    private fun fetchFormData(isEdit: Boolean) = fetchPage("URL_LCP_FORM_DATA") { data ->
        val form = GsonHolder.defaultGson().fromJson(data, FormData::class.java)
        deliver { personalInformationListener(form, isEdit) }
    }

    fun fetchContactUs() = fetchPage("URL_LCP_CONTACT_US") { data ->
        val details = GsonHolder.defaultGson().fromJson(data, ContactUsDetailsObject::class.java)
        deliver { contactUsListener(details) }
    }

    fun fetchTravelPreferences() = fetchPage("URL_LCP_TRAVEL_PREFERENCES") { data ->
        val preferences = GsonHolder.defaultGson().fromJson(data, TravelPreferencesObject::class.java)
        deliver { travelPreferencesListener(preferences) }
    }

    fun fetchConsents() = fetchPage("URL_LCP_CONSENTS") { data ->
        // Consent names its JSON keys for Moshi ("for")
        val adapter = Moshi.Builder().build().adapter<List<Consent>>(Types.newParameterizedType(List::class.java, Consent::class.java))
        // A missing "consents" array reads as an empty list; a body that is not JSON throws
        // JSONException, caught in fetchPage.
        val consents = ArrayList(adapter.fromJson(JSONObject(data).optJSONArray("consents")?.toString() ?: "[]") ?: emptyList())
        deliver { consentsListener(consents) }
    }

    /**
     * "interests" are the member's chosen ones and "available" the choices; either missing array
     * is read as empty.
     */
    fun fetchInterests() = fetchPage("URL_LCP_INTERESTS") { data ->
        val answer = JSONObject(data)
        val chosen: ArrayList<Interest> = GsonHolder.defaultGson().fromJson(
            answer.optJSONArray("interests")?.toString() ?: "[]", object : TypeToken<ArrayList<Interest>>() {}.type)
        val available: ArrayList<InterestAvailable> = GsonHolder.defaultGson().fromJson(
            answer.optJSONArray("available")?.toString() ?: "[]", object : TypeToken<ArrayList<InterestAvailable>>() {}.type)
        deliver { interestsListener(chosen, available) }
    }

    /** A page of the member's data (a site parameter's URL, with the token); a bad answer is an error message. */
    private fun fetchPage(urlKey: String, onData: (String) -> Unit) {
        // Unlike fetchProfile, the spinner is turned off as soon as a body arrives, before it is
        // parsed.
        loadingListener(true)
        withSession { bearer ->
            get(urlKey, bearer) { data ->
                deliver { loadingListener(false) }
                // JSONException comes from org.json, IOException from Moshi on malformed JSON and
                // RuntimeException from Gson and Moshi mapping; each ends in the same network
                // error text.
                try {
                    onData(data)
                } catch (e: RuntimeException) {
                    Logger.error("$urlKey: $e")
                    deliver { messageListener(LocalizedStrings.getText("err_network")) }
                } catch (e: JSONException) {
                    Logger.error("$urlKey: $e")
                    deliver { messageListener(LocalizedStrings.getText("err_network")) }
                } catch (e: java.io.IOException) {
                    Logger.error("$urlKey: $e")
                    deliver { messageListener(LocalizedStrings.getText("err_network")) }
                }
            }
        }
    }

    /** The member's travel pass in force (site parameter "URL_LCP_TRAVEL_PASS_STATUS"), or null. */
    suspend fun fetchTravelPass(authToken: String?): ActivePass? = suspendCancellableCoroutine { cont ->
        val url = LocalizedStrings.get("URL_LCP_TRAVEL_PASS_STATUS")
        // Without a URL or a token the call returns null at once and sends nothing.
        if (url.isEmpty() || authToken.isNullOrEmpty()) {
            cont.resume(null)
            return@suspendCancellableCoroutine
        }
        // Uses the caller's token, not the session's, and adds the "Bearer " prefix itself, so it
        // must be passed without one.
        NetworkManager.sendRequest(
            mapOf(
                NetworkManager.RequestParam.TYPE to "JSON",
                NetworkManager.RequestParam.METHOD to "GET",
                NetworkManager.RequestParam.URL to url,
                NetworkManager.RequestParam.REQ_TAG to "TRAVEL_PASS_REQ",
                NetworkManager.RequestParam.HEADERS to mapOf(
                    "Authorization" to "Bearer $authToken",
                    "Ocp-Apim-Subscription-Key" to TokenUtils.INSTANCE.resolveMembershipKey()
                )
            ),
            object : NetworkResponseListener {
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    val pass = try {
                        // Only a "tpstatus" of "active" gives a pass; an active answer without
                        // "validTill" throws JSONException and so gives null too.
                        JSONObject(data).takeIf { it.optString("tpstatus") == "active" }?.let { ActivePass(it.getString("validTill")) }
                    } catch (e: JSONException) {
                        null
                    }
                    // The continuation is resumed from the main thread, on failure as on success.
                    main.post { cont.resume(pass) }
                }

                override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    Logger.error("travel pass: $error")
                    main.post { cont.resume(null) }
                }
            })
    }

    /** Ends the session: token and stored profile dropped, then the screen leaves. */
    fun logout() {
        // commit = true writes at once, so the token is gone before the stored profile is removed.
        PreferencesHolder.getPreferences().edit(commit = true) { remove("OAUTH_DATA") }
        PushTokenManager.isLoggedIn = false
        DynamicViewBuilderHelper.setValue("login", "false")
        passenger = null
        // Both stored profile entries are removed one after the other; the screen leaves only
        // after the second, and this post does not check subscribed.
        DbStorage.remove("DB_USERPROFILES") {
            DbStorage.remove("DB_USERPROFILES_RESPONSE") {
                main.post { backNavigationListener() }
            }
        }
    }

    /** A travel pass in force and its last day. */
    data class ActivePass(val validTill: String)

    companion object {
        /**
         * The points of the lots (points, expiryDate yyyy-MM-dd) summed by the month they expire
         * in, for twelve months from today's ("currentDate"): first the current month. Each entry
         * is dated the last day of its month; lots of other months are left out.
         */
        @JvmStatic
        fun expiringByMonth(lots: JSONArray, currentDate: String?): List<EnrichExpiryPoint> {
            // One Locale.US formatter both parses the input dates and formats the month ends.
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val start = Calendar.getInstance()
            // With no currentDate, or one that does not parse, the device's today is kept; this
            // parse returns null instead of throwing.
            if (!currentDate.isNullOrEmpty()) day.parse(currentDate, ParsePosition(0))?.let { start.time = it }
            // Months counted from year zero, so a difference gives months apart across years:
            // December 2026 is 2026*12+11.
            val startMonth = start.get(Calendar.YEAR) * 12 + start.get(Calendar.MONTH)
            val sums = LongArray(12)
            for (i in 0 until lots.length()) {
                // Entries that are not objects, and lots whose expiryDate does not parse, are
                // skipped.
                val lot = lots.optJSONObject(i) ?: continue
                val expires = Calendar.getInstance()
                expires.time = day.parse(lot.optString("expiryDate"), ParsePosition(0)) ?: continue
                // With start 2026-12-15, a lot expiring 2027-02-10 gets index 2; one in November
                // 2026 gets -1 and is left out, as is any index of 12 or more.
                val index = expires.get(Calendar.YEAR) * 12 + expires.get(Calendar.MONTH) - startMonth
                // Lots of the same month add up; a lot without "points" adds 0.
                if (index in 0..11) sums[index] += lot.optLong("points")
            }
            return sums.mapIndexed { index, points ->
                val month = Calendar.getInstance()
                // clear drops the time of day, so only the date part matters when it is formatted.
                month.clear()
                // Starts from the first of the start month, adds index months, then moves to that
                // month's last day: December 2026 with index 2 gives 2027-02-28.
                month.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), 1)
                month.add(Calendar.MONTH, index)
                month.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH))
                // There are always twelve entries, months with no points included as "0".
                EnrichExpiryPoint(points.toString(), day.format(month.time))
            }
        }
    }
}
