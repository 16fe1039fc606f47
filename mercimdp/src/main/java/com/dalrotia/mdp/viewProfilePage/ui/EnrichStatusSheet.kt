package com.dalrotia.mdp.viewProfilePage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrotia.mdp.uiKitCommon.enrichStatusButton.EnrichStatusModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import shared.app.core.data.config.LocalizedStrings
import shared.app.modules.common.style.TextStyler

/**
 * The member's loyalty status: tier, elite miles, the next tier and the renewal, the complementary
 * tier and the card's validity; the close button goes to the listener.
 */
class EnrichStatusSheet(
    private val status: EnrichStatusModel?,
    private val closeListener: OnCloseListener?
) : BottomSheetDialogFragment() {

    /** For the system's recreation of a shown sheet, which has lost its status and listener. */
    constructor() : this(null, null)

    interface OnCloseListener {
        fun onClose()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Recreated by the system (rotation, process restore): no status to show, so the sheet closes.
        val status = status ?: return View(inflater.context).also { dismissAllowingStateLoss() }
        val context = inflater.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        val title = TextView(context)
        title.text = LocalizedStrings.getLabel("label_enrich_status_title")
        TextStyler.applyStyle(title, "profile_h1Txt", context)
        content.addView(title)
        listOf(
            "label_profile_enrich_tier" to status.freqLevelName,
            "label_profile_enrich_title_elite_miles" to status.eliteMiles?.toString(),
            "label_enrich_status_next_tier" to status.nextTier.ifEmpty { null },
            "label_enrich_status_upgrade_by" to status.upgradeTargetDate,
            "label_enrich_status_renewal_tier" to status.renewalCard.ifEmpty { null },
            "label_enrich_status_renew_by" to status.renewalTargetDate,
            "label_enrich_status_complementary_tier" to status.complementaryFfTier,
            "label_profile_valid_until" to (status.validityEndDate ?: status.cardExpiryDate)
        ).filter { it.second != null }.forEach { (label, value) ->
            val row = TextView(context)
            row.text = "${LocalizedStrings.getLabel(label)}: $value"
            TextStyler.applyStyle(row, "profile_h2Txt", context)
            content.addView(row)
        }
        val close = Button(context)
        close.text = LocalizedStrings.getLabel("tx_merci_awd_ok")
        close.setOnClickListener { closeListener?.onClose() }
        content.addView(close)
        return content
    }
}
