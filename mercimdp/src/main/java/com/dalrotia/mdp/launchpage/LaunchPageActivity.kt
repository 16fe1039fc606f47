package com.dalrotia.mdp.launchpage

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.network.config.PushTokenManager
import com.dalrotia.mdp.store.StoreHolder
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector
import java.lang.ref.WeakReference
import org.json.JSONArray
import shared.app.core.bus.EventBusHolder
import shared.app.core.data.config.LocalizedStrings
import shared.app.core.navigation.NavigationStack
import shared.app.core.navigation.RouteRequest
import shared.app.core.store.actions.events.LocaleChangeEvent

/**
 * The screen of route "LaunchPageScreen": the launch page, where the first start picks the country
 * and the language among those of the site data ("countryList", "languageList"; a site that asks
 * for only one of them, "showCountrySelection" or "showlanguageSelection", shows only that field).
 * Confirm saves the choice where the launch flow reads it and goes on with the route's "function"
 * (the launch flow's next step); without one, the launch flow starts again and takes the saved
 * choice when the site asks for it.
 */
class LaunchPageActivity : AppCompatActivity() {

    private lateinit var page: LaunchPage
    private var country = LocalizedStrings.get("defaultCountryCode")
    private var language = LocalizedStrings.get("defaultLanguage")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        page = LaunchPage(this)
        setContentView(page)
        val askCountry = LocalizedStrings.get("showCountrySelection").toBoolean()
        val askLanguage = LocalizedStrings.get("showlanguageSelection").toBoolean()
        if (askLanguage && !askCountry) {
            page.countryTitle.visibility = View.GONE
            page.fieldSelectorCountry.visibility = View.GONE
        }
        if (askCountry && !askLanguage) {
            page.languageTitle.visibility = View.GONE
            page.fieldSelectorLanguage.visibility = View.GONE
        }
        page.fieldSelectorCountry.setOnClickListener {
            choose(page.fieldSelectorCountry, "countryList", "tx_merciapps_hint_country") { country = it }
        }
        page.fieldSelectorLanguage.setOnClickListener {
            choose(page.fieldSelectorLanguage, "languageList", "tx_merciapps_lbl_select_language") { language = it }
        }
        page.confirmButton.setOnClickListener { confirm() }
    }

    /** A list of the site's choices ({"code", "name"} items of the site parameter); the pick shows in the field. */
    private fun choose(field: FieldSelector, listKey: String, titleKey: String, onPicked: (String) -> Unit) {
        val list = LocalizedStrings.get(listKey).let { if (it.isEmpty()) JSONArray() else JSONArray(it) }
        val names = Array(list.length()) { list.getJSONObject(it).getString("name") }
        AlertDialog.Builder(this)
            .setTitle(LocalizedStrings.getText(titleKey))
            .setItems(names) { _, which ->
                onPicked(list.getJSONObject(which).getString("code"))
                field.fieldSelectorText.text = names[which]
            }
            .show()
    }

    private fun confirm() {
        PushTokenManager.country = country
        PushTokenManager.language = language
        PreferencesHolder.appSharedPreferences.edit(commit = true) {
            putString("COUNTRY_SITE", country)
            putString("LANGUAGE", language)
            putBoolean("isSelectionScreenShown", true)
        }
        EventBusHolder.bus().post(LocaleChangeEvent("COUNTRY_CHANGE", "COUNTRY_CHANGE"))
        EventBusHolder.bus().post(LocaleChangeEvent("LANGUAGE_CHANGE", "LANGUAGE_CHANGE"))
        val navigation = StoreHolder.getStore().state.navigationState
        val next = if (navigation.stack.lastOrNull()?.lastOrNull() == "LaunchPageScreen") {
            @Suppress("UNCHECKED_CAST")
            (navigation.request?.params?.get("function") as? WeakReference<*>)?.get() as? () -> Unit
        } else null
        if (next != null) next() else NavigationStack.push(arrayListOf("LaunchActivity"), RouteRequest(WeakReference(this)))
        finish()
    }
}
