package com.dalrotia.mdp.launchpage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.customheader.CustomHeader
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector

import core.app.common.base.locale.Localization
import core.app.common.base.style.TextStyleUtils
import core.app.common.base.util.resource.ResourceUtils

/**
 * Compound view for the launch page: inflates its own layout, binds the child views, then styles
 * and fills them once, during construction.
 */
class LaunchPage(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs)  {

    var launchPageHeader: CustomHeader
    var fieldSelectorCountry: FieldSelector
    var fieldSelectorLanguage: FieldSelector
    var confirmButton: ActionButton
    var countryTitle: TextView
    var languageTitle: TextView
    var mainLayout: View

    init {
        // With attachToRoot true, inflate returns this view itself, so the cast holds and the
        // lookups below search this view's new children.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_mdp_launch_page, this, true) as ConstraintLayout
        launchPageHeader = root.findViewById(R.id.launchHeader)
        fieldSelectorCountry = root.findViewById(R.id.field_selector_country)
        fieldSelectorLanguage = root.findViewById(R.id.field_selector_language)
        confirmButton = root.findViewById(R.id.confirm_button)
        countryTitle = root.findViewById(R.id.country_title)
        languageTitle = root.findViewById(R.id.language_title)
        mainLayout = root.findViewById(R.id.main_layout)

        // Both steps use the views bound above, so they must run after every findViewById; styling
        // goes first, then text is set.
        applyTextStyles()
        populateContent()
    }


    private fun applyTextStyles() {
        TextStyleUtils.applyTextStyle(countryTitle, "searchHeading2", context)
        TextStyleUtils.applyTextStyle(languageTitle, "searchHeading2", context)
        TextStyleUtils.applyTextStyle(fieldSelectorCountry.fieldSelectorText, "searchContent2", context)
        TextStyleUtils.applyTextStyle(fieldSelectorLanguage.fieldSelectorText, "searchContent2", context)
        TextStyleUtils.applyBackground(mainLayout, "pageBg")
    }

    private fun populateContent() {
        // The !! makes construction throw if either drawable lookup returns null.
        launchPageHeader.setup(
            ResourceUtils.getDrawable(R.drawable.img_custom_launch_header_bg, context)!!,
            ResourceUtils.getDrawable(R.drawable.img_logo, context)!!,
            Localization.text("tx_merciapps_custom_header_title"),
            Localization.text("tx_merciapps_custom_header_content")
        )

        fieldSelectorCountry.fieldSelectorIconFrame.visibility = GONE
        fieldSelectorLanguage.fieldSelectorIconFrame.visibility = GONE

        // Country and language fields open on prompt text; the labels above them come from
        // separate keys.
        fieldSelectorCountry.fieldSelectorText.text = Localization.text("tx_merciapps_hint_country")
        fieldSelectorLanguage.fieldSelectorText.text = Localization.text("tx_merciapps_lbl_select_language")
        fieldSelectorLanguage.fieldSelectorIcon.setImageResource(R.drawable.img_language)
        confirmButton.text = Localization.text("tx_merciapps_confirm_now")


        countryTitle.text = Localization.text("tx_merciapps_country")
        languageTitle.text = Localization.text("tx_merciapps_language")


    }


}
