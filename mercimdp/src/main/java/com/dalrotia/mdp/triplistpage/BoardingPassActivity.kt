/*
 * Lists boarding passes, one text row per passenger of each pass. onCreate reads the booking
 * reference and last name extras and then the stored passes, keeping only those of the booking
 * when a reference is given. If none are stored and both extras are present, fetch posts them to
 * the server and saves the reply through CheckinActivity.storeBoardingPasses. It then shows the
 * passes of that booking from the reply. Any failure ends in the empty view.
 */
package com.dalrotia.mdp.triplistpage

import aero.sita.lab.resmobileweb.android.mh.R
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import com.dalrotia.mdp.androidCommon.activity.BaseActivity
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import logging.core.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings

/**
 * Boarding passes (route BoardingPassScreen): the stored ones (DB_SSCI_BOARDINGPASS), or those of
 * one booking; a checked-in booking with none stored gets them from the server
 * (site parameter "boardingPassUrl").
 */
class BoardingPassActivity : BaseActivity() {

    private lateinit var list: LinearLayout
    private lateinit var empty: EmptyView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_boarding_pass)
        findViewById<TextView>(R.id.boardingPassTitle).text = LocalizedStrings.getString("tx_merciapps_boarding_passes")
        list = findViewById(R.id.boardingPassList)
        empty = findViewById(R.id.boardingPassEmpty)
        empty.emptyHeadingText.text = LocalizedStrings.getString("tx_merciapps_no_boarding_pass")
        // With no reference, every stored pass is shown.
        val ref = intent.getStringExtra(CheckinActivity.EXTRA_BOOKING_REF)
        val lastName = intent.getStringExtra(CheckinActivity.EXTRA_LAST_NAME)
        DbStorage.read("DB_SSCI_BOARDINGPASS") { stored ->
            val passes = of(stored, ref)
            // Fetches only when both extras are present; with no reference, an empty stored list
            // simply shows the empty view.
            if (passes.isEmpty() && ref != null && lastName != null) fetch(ref, lastName) else show(passes)
        }
    }

    private fun fetch(ref: String, lastName: String) {
        NetworkManager.sendRequest(
            mapOf(
                NetworkManager.RequestParam.TYPE to "JSON",
                NetworkManager.RequestParam.METHOD to "POST",
                NetworkManager.RequestParam.URL to LocalizedStrings.get("boardingPassUrl"),
                NetworkManager.RequestParam.JSON_PARAM to JSONObject().put("bookingRef", ref).put("lastName", lastName),
                NetworkManager.RequestParam.REQ_TAG to "BOARDING_PASS_REQ"
            ),
            object : NetworkResponseListener {
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    val passes = try {
                        // A reply that is not JSON, or one without a "boardingPasses" array, takes
                        // the same path as a network error.
                        JSONObject(data).getJSONArray("boardingPasses")
                    } catch (e: JSONException) {
                        onError(reqTag, e.toString(), originalRequest)
                        return
                    }
                    // Filters the reply by reference again, so passes of other bookings in it are
                    // stored but not shown.
                    CheckinActivity.storeBoardingPasses(passes) { show(of(passes.toString(), ref)) }
                }

                override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    Logger.error("boarding pass: $error")
                    // A failure shows the empty view and no error text.
                    runOnUiThread { show(emptyList()) }
                }
            })
    }

    private fun show(passes: List<JSONObject>) {
        // Clears the old rows first, so a second call replaces the list instead of adding to it.
        list.removeAllViews()
        empty.visibility = if (passes.isEmpty()) View.VISIBLE else View.GONE
        for (pass in passes) {
            // A pass without paxIDs adds no rows but still hides the empty view: one pass with 3
            // passengers and one with none give 3 rows.
            val pax = pass.optJSONArray("paxIDs") ?: JSONArray()
            for (i in 0 until pax.length()) {
                list.addView(TextView(this).apply {
                    text = "${pass.optString("flightID")}  ${pass.optString("departureLocationIATA")} - ${pass.optString("arrivalLocationIATA")}  " +
                        "${pass.optString("date")}\n${pax.getJSONObject(i).optString("paxId")}  ${pass.optString("pnr")}"
                    textSize = 15f
                    // The padding is in pixels and the text size in sp.
                    setPadding(0, 16, 0, 16)
                })
            }
        }
    }

    /** The boarding passes of a stored list, of one booking when ref is given. */
    private fun of(json: String?, ref: String?): List<JSONObject> {
        // Null or unreadable stored data counts as no passes.
        val all = try {
            JSONArray(json ?: "[]")
        } catch (e: JSONException) {
            JSONArray()
        }
        // Entries that are not objects are dropped, and references match regardless of case, so
        // "abc123" matches "ABC123".
        return (0 until all.length()).mapNotNull { all.optJSONObject(it) }
            .filter { ref == null || it.optString("pnr").equals(ref, ignoreCase = true) }
    }
}
