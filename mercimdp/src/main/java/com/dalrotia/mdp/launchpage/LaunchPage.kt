/*
 * Inflates a launch-screen layout into this ConstraintLayout and keeps references to its header,
 * the country and language field selectors, their two titles, the confirm button and the page
 * container. The init block looks up every child view first, then applies text styles and fills in
 * content. Both of those later steps read the looked-up fields, so they must run after the lookups
 * finish. All visible text comes from localized string keys rather than from the layout.
 */
package com.dalrotia.mdp.launchpage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.customheader.CustomHeader
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector

import shared.app.core.data.config.LocalizedStrings as Localization
import shared.app.modules.common.style.TextStyler as TextStyleUtils

class LaunchPage(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs)  {

    var launchPageHeader: CustomHeader
    var fieldSelectorCountry: FieldSelector
    var fieldSelectorLanguage: FieldSelector
    var confirmButton: ActionButton
    var countryTitle: TextView
    var languageTitle: TextView
    var mainLayout: View

    init {
        // Because attachToRoot is true, inflate returns this view itself, so the cast holds and
        // findViewById searches the newly added children.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_mdp_launch_page, this, true) as ConstraintLayout
        launchPageHeader = root.findViewById(R.id.launchHeader)
        fieldSelectorCountry = root.findViewById(R.id.field_selector_country)
        fieldSelectorLanguage = root.findViewById(R.id.field_selector_language)
        confirmButton = root.findViewById(R.id.confirm_button)
        countryTitle = root.findViewById(R.id.country_title)
        languageTitle = root.findViewById(R.id.language_title)
        mainLayout = root.findViewById(R.id.main_layout)

        // These fields are non-null vars without lateinit, so Kotlin requires them to be assigned
        // in init; the styling and content steps come after them because both use these
        // references.
        applyTextStyles()
        populateContent()
    }


    private fun applyTextStyles() {
        // Style keys are plain strings looked up by TextStyleUtils; headings and selector texts
        // use separate keys so they can be styled independently.
        TextStyleUtils.applyTextStyle(countryTitle, "searchHeading2", context)
        TextStyleUtils.applyTextStyle(languageTitle, "searchHeading2", context)
        TextStyleUtils.applyTextStyle(fieldSelectorCountry.fieldSelectorText, "searchContent2", context)
        TextStyleUtils.applyTextStyle(fieldSelectorLanguage.fieldSelectorText, "searchContent2", context)
        TextStyleUtils.applyBackground(mainLayout, "pageBg")
    }

    private fun populateContent() {
        // The drawables are forced non-null with !!, so a missing resource throws during
        // construction instead of showing an empty header.
        launchPageHeader.bindContent(
            ContextCompat.getDrawable(context, R.drawable.img_custom_launch_header_bg)!!,
            ContextCompat.getDrawable(context, R.drawable.img_logo)!!,
            Localization.getText("tx_merciapps_custom_header_title"),
            Localization.getText("tx_merciapps_custom_header_content")
        )

        // Hiding the icon frames makes both selectors show only their text.
        fieldSelectorCountry.fieldSelectorIconFrame.visibility = GONE
        fieldSelectorLanguage.fieldSelectorIconFrame.visibility = GONE

        // These strings are placeholder labels that appear until a country or language is chosen.
        fieldSelectorCountry.fieldSelectorText.text = Localization.getText("tx_merciapps_hint_country")
        fieldSelectorLanguage.fieldSelectorText.text = Localization.getText("tx_merciapps_lbl_select_language")
        fieldSelectorLanguage.fieldSelectorIcon.setImageResource(R.drawable.img_language)
        confirmButton.text = Localization.getText("tx_merciapps_confirm_now")


        countryTitle.text = Localization.getText("tx_merciapps_country")
        languageTitle.text = Localization.getText("tx_merciapps_language")


    }


}
