/*
 * Lists the magazine issues for the device's country and language, and lets each issue be
 * downloaded as a PDF and then opened. onViewCreated posts a MagazineRequestBody as JSON to the
 * "magazineUrl" setting. The answer is parsed into MagazineData before being handed to the
 * main-looper handler, and show then builds one MagazineItemView per issue. Each row's action
 * follows its download status: NOT_DOWNLOADED starts a PdfDownloads download and marks the row
 * IN_PROGRESS, DOWNLOADED opens the file, and any other state ignores the tap. status asks
 * PdfDownloads whether the issue's link is already stored.
 */
package com.mh.mobileapp.mhMagazine.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.client.mobile.magazine.R
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.network.config.PushTokenManager
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.google.gson.JsonParseException
import com.mh.mobileapp.mhUtils.network.request.MagazineRequestBody
import com.mh.mobileapp.mhUtils.network.response.MagazineData
import com.mh.mobileapp.mhUtils.network.response.MagazineDetails
import com.mh.mobileapp.uiKit.PdfDownloads
import com.mh.mobileapp.uiKit.goingplaces.MagazineItemView
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings

/**
 * The in-flight magazine's issues for the app's country and language (site parameter
 * "magazineUrl"). An issue not downloaded yet is downloaded by its action icon; a downloaded one
 * opens in the PDF viewer.
 */
class MagazineFragment : Fragment() {

    /**
     * Main-looper handler that every network result passes through before views are touched.
     */
    private val main = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_magazine, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = view.findViewById<PageHeader>(R.id.magazineHeader)
        header.getPageHeaderText().text = LocalizedStrings.getText("label_magazine_title")
        header.getPageHeaderIcon().visibility = View.VISIBLE
        header.getPageHeaderIcon().setOnClickListener { activity?.onBackPressed() }
        // Gson serialises the body object to text, and JSONObject parses that text again, so the
        // request carries a JSONObject as its JSON parameter.
        val body = GsonHolder.defaultGson().toJson(MagazineRequestBody(PushTokenManager.country, PushTokenManager.language))
        val request = mapOf(
            NetworkManager.RequestParam.URL to LocalizedStrings.get("magazineUrl"),
            NetworkManager.RequestParam.METHOD to "POST",
            NetworkManager.RequestParam.TYPE to "JSON",
            NetworkManager.RequestParam.JSON_PARAM to JSONObject(body),
            NetworkManager.RequestParam.REQ_TAG to "MAGAZINE"
        )
        NetworkManager.sendRequest(request, object : NetworkResponseListener {
            override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                // Parsing happens in the callback, before the post. A body Gson rejects becomes
                // null and is reported as an error. A parsed answer without details is shown as an
                // empty list.
                val magazine = try {
                    GsonHolder.defaultGson().fromJson(data, MagazineData::class.java)
                } catch (e: JsonParseException) {
                    null
                }
                main.post {
                    if (isAdded) {
                        if (magazine == null) message(LocalizedStrings.getText("txt_something_wrong"))
                        else show(magazine.details ?: emptyList())
                    }
                }
            }

            override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                main.post { if (isAdded) message(LocalizedStrings.getText("txt_something_wrong")) }
            }
        })
    }

    private fun message(text: String) {
        val view = view?.findViewById<TextView>(R.id.magazineMessage) ?: return
        view.text = text
        view.visibility = View.VISIBLE
    }

    private fun show(issues: List<MagazineDetails>) {
        val list = view?.findViewById<LinearLayout>(R.id.magazineIssues) ?: return
        list.removeAllViews()
        // The no-issues text depends only on the list size. Issues without a url are skipped
        // silently in the loop below.
        if (issues.isEmpty()) message(LocalizedStrings.getText("label_magazine_none"))
        for (issue in issues) {
            // The url is both the download source and the key status uses to find the stored file,
            // so an issue without one gets no row.
            val link = issue.url ?: continue
            val row = MagazineItemView(requireContext(), null)
            row.title1View.text = issue.title ?: ""
            // Joins only the parts that are present. Issue date "March" and description "Spring"
            // give "March · Spring"; either one alone shows without the separator.
            row.title2View.text = listOfNotNull(issue.issuedOn, issue.description).joinToString(" · ")
            issue.thumbnail?.let { row.setImageUrl(it) }
            // The status is read from storage when the row is built, so an issue downloaded
            // earlier opens straight away.
            row.downloadStatus = status(link)
            row.setActionClickListener {
                when (row.downloadStatus) {
                    MagazineItemView.DownloadStatus.NOT_DOWNLOADED -> {
                        // Set before the download starts, so a second tap falls into the else
                        // branch and cannot start another download of the same issue.
                        row.downloadStatus = MagazineItemView.DownloadStatus.IN_PROGRESS
                        // Uses the application context for the download. When the callback runs,
                        // the row re-reads its status from storage, so it shows DOWNLOADED only if
                        // the file is now found. If the fragment is no longer added by then, the
                        // row is left unchanged.
                        PdfDownloads.download(requireContext().applicationContext, link) { if (isAdded) row.downloadStatus = status(link) }
                    }
                    MagazineItemView.DownloadStatus.DOWNLOADED -> activity?.let { PdfDownloads.open(it, link) }
                    else -> {}
                }
            }
            list.addView(row)
        }
    }

    /**
     * Both outcomes rely on PdfDownloads being given the same link string here as in download and
     * open.
     */
    private fun status(link: String) =
        if (PdfDownloads.isDownloaded(requireContext(), link)) MagazineItemView.DownloadStatus.DOWNLOADED else MagazineItemView.DownloadStatus.NOT_DOWNLOADED

    companion object {
        @JvmStatic
        fun newInstance() = MagazineFragment()
    }
}
