/*
 * Builds a scrolling column of text rows in code, with no layout file, from the extras of the
 * Intent that started it. onCreate first adds a heading, which the TITLES map and LocalizedStrings
 * resolve from the TARGET extra. It then chooses one branch by TARGET and adds rows through row
 * and plainRow, which both append to the shared content layout. Because row drops null or empty
 * values, a page whose extra is missing or empty shows only its heading.
 */
package com.dalrotia.mdp.viewProfilePage.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.dalrotia.mdp.androidCommon.activity.BaseActivity
import com.dalrotia.mdp.reduxAppStore.models.customProfile.ContactUsDetailsObject
import com.dalrotia.mdp.reduxAppStore.models.profile.PassengerObject
import com.dalrotia.mdp.reduxAppStore.models.profile.TravelPreferencesObject
import com.mh.mobileapp.mhUtils.network.model.Consent
import com.mh.mobileapp.mhUtils.network.model.Interest
import com.mh.mobileapp.mhUtils.utils.formatPoints
import mdp.app.core.profile.generateQrCode
import shared.app.core.data.config.LocalizedStrings
import shared.app.modules.common.style.TextStyler

/**
 * A page of the member's profile data that the profile screen opens ("TARGET"): the card with its
 * QR code, the member's details, contact details, travel preferences, consents and interests, as
 * the screen hands them over (PROFILE_DATA, contact_us_data, TRAVEL_PREFERENCES_DATA,
 * CONSENTS_DATA, INTERESTS_DATA). Pages whose data the screen does not hand over show their title.
 */
class CustomProfileDataActivity : BaseActivity() {

    /**
     * The single vertical container that every heading and row is added to. It must be assigned in
     * onCreate before row or plainRow run, since reading an unassigned lateinit property throws.
     */
    private lateinit var content: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converts 16 dp to pixels for the padding on all four sides; for example, density 2.0
        // gives 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        setContentView(ScrollView(this).apply { addView(content) })
        // A missing TARGET becomes "", which has no TITLES entry and matches no named branch, so
        // the default member summary from PROFILE_DATA is shown.
        val target = intent.getStringExtra("TARGET") ?: ""
        val title = TextView(this)
        // When the looked-up label text is empty, the raw TARGET is shown instead, so a target
        // that TITLES does not list still gets a heading.
        title.text = LocalizedStrings.getLabel(TITLES[target] ?: "").ifEmpty { target }
        TextStyler.applyStyle(title, "profile_h1Txt", this)
        content.addView(title)
        // Read once here, although only BARCODE_DETAILS and the default branch use it; when it is
        // null, those pages show only their heading.
        val passenger = intent.getParcelableExtra<PassengerObject>("PROFILE_DATA")
        // CONSENTS and INTERESTS read a Serializable ArrayList and keep only Consent or Interest
        // elements. An extra of another type, or elements of another type, yield no rows rather
        // than a crash.
        when (target) {
            "BARCODE_DETAILS" -> passenger?.let { member ->
                row("label_profile_member_number", member.freqNumber)
                val qr = ImageView(this)
                content.addView(qr)
                // The QR code is drawn even when the member number is null, in which case it
                // encodes "-", while the number row above is skipped.
                generateQrCode(member.freqNumber ?: "-", qr, 200)
            }
            "CONTACT_US" -> intent.getParcelableExtra<ContactUsDetailsObject>("contact_us_data")?.let { details ->
                row("label_profile_name", listOfNotNull(details.firstName, details.lastName).joinToString(" "))
                row("label_profile_email", details.email)
                row("label_profile_phone", details.phone)
            }
            "TRAVEL_PREFERENCES" -> intent.getParcelableExtra<TravelPreferencesObject>("TRAVEL_PREFERENCES_DATA")?.let { preferences ->
                row("label_travel_preference_seat", preferences.preferredSeating)
                row("label_travel_preference_meal", preferences.dietaryRequirement)
                row("label_travel_preference_medical", preferences.medical)
            }
            "CONSENTS" -> (intent.getSerializableExtra("CONSENTS_DATA") as? ArrayList<*>)?.filterIsInstance<Consent>()?.forEach { consent ->
                plainRow("${consent.consentFor}: ${consent.status}")
            }
            "INTERESTS" -> (intent.getSerializableExtra("INTERESTS_DATA") as? ArrayList<*>)?.filterIsInstance<Interest>()?.forEach { interest ->
                plainRow("${interest.category}: ${interest.value}")
            }
            else -> passenger?.let { member ->
                row("label_profile_name", listOfNotNull(member.title, member.firstName, member.lastName).joinToString(" "))
                row("label_profile_member_number", member.freqNumber)
                row("label_profile_email", member.emailId)
                row("label_profile_enrich_tier", member.freqLevelName)
                // The balance goes through formatPoints only when freqMiles is non-null; a null
                // balance passes null to row, which skips it.
                row("label_profile_enrich_title_balance", member.freqMiles?.let { formatPoints(it) })
            }
        }
    }

    /**
     * Adds a "label: value" line, with the label looked up by key, so that missing fields leave no
     * label without a value.
     */
    private fun row(labelKey: String, value: String?) {
        if (value.isNullOrEmpty()) return
        plainRow("${LocalizedStrings.getLabel(labelKey)}: $value")
    }

    /**
     * Every value line on these pages uses the profile_h2Txt style. Consents and interests call
     * this directly because their text has no label key.
     */
    private fun plainRow(text: String) {
        val view = TextView(this)
        view.text = text
        TextStyler.applyStyle(view, "profile_h2Txt", this)
        content.addView(view)
    }

    private companion object {
        /** The label of each page's title. */
        val TITLES = mapOf(
            "TRANSACTION" to "label_profile_transactions",
            "SPOUSE_PROFILE" to "label_title_spouse_profile",
            "CUSTOM_TRAVELLER" to "label_profile_travellers_my",
            "INVITE_EARN" to "label_invite_earn_title",
            "DELETE_ACCOUNT" to "ui_label_title_delete_account",
            "TRAVEL_COORDINATOR" to "label_title_profile_travel_coor",
            "NOMINEE" to "ui_label_title_nominee",
            "CONTACT_US" to "title_activity_contact_us",
            "POINT_SERVICES" to "label_profile_buy_points",
            "CUSTOM_PERSONAL_INFORMATION" to "label_profile_my_account",
            "CUSTOM_EDIT_PERSONAL_INFORMATION" to "label_profile_my_account",
            "CUSTOM_CONTACT_INFORMATION" to "label_profile_contact_information",
            "TRAVEL_PREFERENCES" to "label_title_profile_travel_preference",
            "BARCODE_DETAILS" to "label_profile_my_card",
            "CONSENTS" to "label_title_profile_consents",
            "INTERESTS" to "label_title_profile_interests"
        )
    }
}
