/*
 * Drives the consent screen through CookiePreferenceContract. start fills the texts from
 * LocalizedStrings, shows the saved choices and wires the accept button; accept writes every
 * switch back and leaves the screen. The categories list, the five toggles and the dividers are
 * matched by index, so their orders must stay aligned.
 */
package com.dalrotia.mdp.uikit.cookiePreferenceSelector

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.content.edit
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView
import shared.app.core.data.config.LocalizedStrings
import shared.app.core.navigation.NavigationStack
import shared.app.core.navigation.RouteRequest
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * The cookie consent: the site's cookie categories (site parameter "cookieCategories", 2 to 5, all
 * five when unset) as toggles, the first (strictly necessary) always on. Accepting keeps each
 * choice (preference COOKIE_<CATEGORY>), asks again after "cookieConsentDays" days (180 when
 * unset) and goes on to the main screen.
 */
class CookiePreferencePresenter(private val context: Context, private val view: CookiePreferenceContract) {

    /**
     * For example, index 2 is ANALYTICS, which gives the string keys
     * tx_merciapps_cookie_analytics_title and tx_merciapps_cookie_analytics_desc and the
     * preference COOKIE_ANALYTICS.
     */
    private val categories = listOf("NECESSARY", "FUNCTIONAL", "ANALYTICS", "MARKETING", "SOCIAL")

    /**
     * Read from the contract on each call, in the same order as categories.
     */
    private fun toggles(): List<ToggleInfoView> =
        listOf(view.cookieOne, view.cookieTwo, view.cookieThree, view.cookieFour, view.cookieFive)

    fun start() {
        val header = view.cookieHeader
        header.getPageHeaderText().text = LocalizedStrings.getText("tx_merciapps_cookie_header")
        // Only the header text stays visible; every icon and the logo are hidden.
        listOf(header.getPageHeaderIcon(), header.getPageHeaderIcon1(), header.getPageHeaderIcon2(),
            header.getPageHeaderIcon3(), header.getPageHeaderLogo()).forEach { it.visibility = View.GONE }
        view.cookieTitle.text = LocalizedStrings.getText("tx_merciapps_cookie_title")
        view.cookieContent.text = LocalizedStrings.getText("tx_merciapps_cookie_content")
        view.pageFooter.text = LocalizedStrings.getText("tx_merciapps_cookie_footer")

        // For example, 3 shows three toggles, 9 becomes 5, 1 becomes 2, and text that is not a
        // number gives 5.
        val shown = (LocalizedStrings.get("cookieCategories").toIntOrNull() ?: categories.size).coerceIn(2, categories.size)
        // The first two toggles have no divider, so the ?. below skips them.
        val dividers = listOf(null, null, view.dividerThree, view.dividerFour, view.dividerFive)
        val prefs = PreferencesHolder.getPreferences()
        toggles().forEachIndexed { i, toggle ->
            val key = categories[i].lowercase()
            toggle.toggleText.text = LocalizedStrings.getText("tx_merciapps_cookie_${key}_title")
            toggle.toggleText2.text = LocalizedStrings.getText("tx_merciapps_cookie_${key}_desc")
            toggle.progressBar.visibility = View.GONE
            toggle.infoImage.visibility = View.GONE
            // A category that was never saved starts switched off.
            toggle.toggleSwitch.isChecked = i == 0 || prefs.getBoolean("COOKIE_${categories[i]}", false)
            toggle.toggleSwitch.isEnabled = i != 0
            val visibility = if (i < shown) View.VISIBLE else View.GONE
            toggle.visibility = visibility
            dividers[i]?.visibility = visibility
        }

        view.acceptCookies.text = LocalizedStrings.getText("tx_merciapps_cookie_accept")
        view.acceptCookies.setOnClickListener { accept() }
    }

    private fun accept() {
        val days = LocalizedStrings.get("cookieConsentDays").toLongOrNull() ?: 180L
        val toggles = toggles()
        // commit = true writes synchronously, so the choices are on disk before the screen closes.
        PreferencesHolder.getPreferences().edit(commit = true) {
            // Hidden toggles are saved too, with whatever state start gave them.
            categories.forEachIndexed { i, category -> putBoolean("COOKIE_$category", toggles[i].toggleSwitch.isChecked) }
            // The stored value is a deadline, not a length. With 180 days it is the current time
            // plus 15,552,000,000 ms.
            putLong("COOKIE_PREFERENCE_INTERVAL", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days))
        }
        // With a context that is not an Activity, the choices are kept but nothing navigates.
        val activity = context as? Activity ?: return
        val request = RouteRequest(WeakReference(activity))
        request.params["intent"] = activity.intent
        NavigationStack.push(arrayListOf("CookiePreferenceActivity", "MainActivity"), request)
        activity.finish()
    }
}
