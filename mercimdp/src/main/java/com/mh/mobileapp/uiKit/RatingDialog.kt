package com.mh.mobileapp.uiKit

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.platform.core.feedback.rating.prompt.RatingPrompt
import shared.app.core.analytics.AnalyticsTracker
import shared.app.core.data.config.LocalizedStrings

/**
 * Asks for a star rating of the app on a page. A rating is logged with its page (event
 * "app_rating") and ends the asking; four stars or more open the app's store page. "Later" asks
 * again when RatingPrompt says so.
 */
class RatingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        RatingPrompt.asked()
        val page = arguments?.getString(PAGE_ID) ?: ""
        val stars = RatingBar(requireContext()).apply {
            numStars = 5
            stepSize = 1f
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(LocalizedStrings.getText("tx_merciapps_rate_title"))
            // a bar as wide as the dialog would show more stars than numStars: it keeps its own width
            .setView(FrameLayout(requireContext()).apply { addView(stars, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER)) })
            .setPositiveButton(LocalizedStrings.getText("tx_merciapps_rate_now")) { _, _ -> rate(page, stars.rating.toInt()) }
            .setNegativeButton(LocalizedStrings.getText("tx_merciapps_rate_later"), null)
            .create()
    }

    private fun rate(page: String, rating: Int) {
        if (rating == 0) return
        RatingPrompt.rated()
        AnalyticsTracker.logEvent("app_rating", bundleOf("page" to page, "rating" to rating, "source" to (arguments?.getString(SOURCE) ?: "")))
        if (rating >= 4) {
            val context = activity ?: return
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
            } catch (e: ActivityNotFoundException) {
                // no store on the device
            }
        }
    }

    companion object {
        private const val PAGE_ID = "page_id"
        private const val SOURCE = "source"

        @JvmStatic
        fun newInstance(pageId: String) = RatingDialog().apply { arguments = bundleOf(PAGE_ID to pageId) }

        /** The prompt for a page, asked from a source (logged with the rating). */
        @JvmStatic
        fun create(pageId: String, source: String) = RatingDialog().apply { arguments = bundleOf(PAGE_ID to pageId, SOURCE to source) }
    }
}
