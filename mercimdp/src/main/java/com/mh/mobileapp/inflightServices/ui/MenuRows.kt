/*
 * Builds one MenuItemView per menu and wires its action to the stored PDFs. Downloads go through
 * PdfDownloads, and each successful one is added to the downloaded list in InflightMenus, which
 * the downloaded page reads.
 */
package com.mh.mobileapp.inflightServices.ui

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import com.mh.mobileapp.mhUtils.network.response.InflightMenuData
import com.mh.mobileapp.uiKit.PdfDownloads
import com.mh.mobileapp.uiKit.menu.MenuItemView

/**
 * A menu as a row: flight and route, date and cabin. The action downloads a menu not downloaded
 * yet (kept in the downloaded menus) or opens a downloaded one.
 */
object MenuRows {

    fun row(activity: Activity, menu: InflightMenuData): View {
        val row = MenuItemView(activity, null)
        // Null parts become empty strings. For example, carrier XY, flight 100, from AAA to BBB
        // reads "XY100  AAA - BBB".
        row.title1View.text = "${menu.carrierCode ?: ""}${menu.flightNo ?: ""}  ${menu.originCode ?: ""} - ${menu.destinationCode ?: ""}"
        row.title2View.text = menu.flightDate ?: ""
        row.title2SideView.text = menu.cabin ?: ""
        row.imageView.visibility = View.GONE
        val link = menu.link
        // Without a link there is nothing to download or open, so the progress image is hidden and
        // no action is wired.
        if (link.isNullOrEmpty()) {
            row.progressImageView.visibility = View.GONE
            return row
        }
        row.downloadStatus = status(activity, link)
        row.setActionClickListener {
            when (row.downloadStatus) {
                MenuItemView.DownloadStatus.NOT_DOWNLOADED -> {
                    // Marking the row in progress sends further taps to the empty else branch
                    // until the download ends.
                    row.downloadStatus = MenuItemView.DownloadStatus.IN_PROGRESS
                    // On success the menu is recorded before the row's status is read again. On
                    // failure the status is read again at once, which sets it back to not
                    // downloaded unless the file is present.
                    PdfDownloads.download(activity.applicationContext, link) { saved ->
                        if (saved) InflightMenus.addDownloaded(menu) { row.downloadStatus = status(activity, link) }
                        else row.downloadStatus = status(activity, link)
                    }
                }
                MenuItemView.DownloadStatus.DOWNLOADED -> PdfDownloads.open(activity, link)
                else -> {}
            }
        }
        row.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        return row
    }

    private fun status(activity: Activity, link: String) =
        if (PdfDownloads.isDownloaded(activity, link)) MenuItemView.DownloadStatus.DOWNLOADED else MenuItemView.DownloadStatus.NOT_DOWNLOADED
}
