/*
 * Lists stored trips whose check-in is open, optionally only the one booking given, with one row
 * and a check-in button per trip. The button posts the booking reference and last name to the
 * server. A reply with passes first has them merged into the stored passes, then has the trip
 * installed again through TripInstaller, and only then opens BoardingPassActivity with the same
 * extras. A failed request or an unreadable reply shows the closed message instead. The companion
 * holds the extra keys that BoardingPassActivity and MyTripsActivity also use, plus the open check
 * and the pass merge.
 */
package com.dalrotia.mdp.triplistpage

import aero.sita.lab.resmobileweb.android.mh.R
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import com.dalrotia.mdp.androidCommon.activity.BaseActivity
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.dalrotia.mdp.reduxAppStore.models.triplist.TripObject
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import com.dalrotia.mdp.uiKitCommon.errorbox.ErrorBoxView
import com.dalrotia.mercimdp.util.TripInstaller
import logging.core.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import platform.mdp.core.trips.TripListParser
import shared.app.core.data.config.LocalizedStrings

/**
 * Check-in (route CheckinScreen): the stored trips whose check-in is open, or the one trip given;
 * checking in a trip (site parameter "checkinUrl") stores its boarding passes
 * (DB_SSCI_BOARDINGPASS), refreshes the trip and shows the passes.
 */
class CheckinActivity : BaseActivity() {

    private lateinit var list: LinearLayout
    private lateinit var error: ErrorBoxView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkin)
        findViewById<TextView>(R.id.checkinTitle).text = LocalizedStrings.getString("tx_merciapps_check_in")
        list = findViewById(R.id.checkinList)
        error = findViewById(R.id.checkinError)
        // With no reference, every trip whose check-in is open is listed.
        val ref = intent.getStringExtra(EXTRA_BOOKING_REF)
        DbStorage.read("DB_TRIPLIST") { stored ->
            val trips = TripListParser.parse(stored).filter { trip ->
                (ref == null || trip.bookingRef.equals(ref, ignoreCase = true)) && checkInOpen(trip)
            }
            findViewById<EmptyView>(R.id.checkinEmpty).apply {
                visibility = if (trips.isEmpty()) View.VISIBLE else View.GONE
                // The heading is set even when the view stays hidden.
                emptyHeadingText.text = LocalizedStrings.getString("tx_merciapps_checkin_closed")
            }
            for (trip in trips) list.addView(tripRow(trip))
        }
    }

    private fun tripRow(trip: TripObject): View {
        // A row shows only the first segment, and first() needs the trip to have at least one.
        val first = trip.segments.first()
        val row = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        row.addView(TextView(this).apply {
            text = "${trip.bookingRef}  ${first.departureAirportCode} - ${first.arrivalAirportCode}  ${first.flightNumber}"
            textSize = 16f
        })
        row.addView(ActionButton(this, null).apply {
            text = LocalizedStrings.getString("tx_merciapps_check_in") + " " + trip.bookingRef
            setOnClickListener { checkIn(trip) }
        })
        return row
    }

    private fun checkIn(trip: TripObject) {
        // Hides the message from an earlier attempt before a new request.
        error.visibility = View.GONE
        NetworkManager.sendRequest(
            mapOf(
                NetworkManager.RequestParam.TYPE to "JSON",
                NetworkManager.RequestParam.METHOD to "POST",
                NetworkManager.RequestParam.URL to LocalizedStrings.get("checkinUrl"),
                NetworkManager.RequestParam.JSON_PARAM to JSONObject().put("bookingRef", trip.bookingRef).put("lastName", trip.lastName),
                NetworkManager.RequestParam.REQ_TAG to "CHECKIN_REQ"
            ),
            object : NetworkResponseListener {
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    val passes = try {
                        JSONObject(data).getJSONArray("boardingPasses")
                    } catch (e: JSONException) {
                        // A reply that is not JSON, or one without "boardingPasses", is handled
                        // like a network error.
                        onError(reqTag, e.toString(), originalRequest)
                        return
                    }
                    // Passes are stored before BoardingPassActivity opens, so it finds them stored
                    // and does not fetch them again.
                    storeBoardingPasses(passes) {
                        // Null reference or last name are passed as empty strings, and the install
                        // result is ignored, so the pass screen opens either way.
                        TripInstaller.install(applicationContext, trip.bookingRef ?: "", trip.lastName ?: "") {
                            runOnUiThread {
                                startActivity(Intent(this@CheckinActivity, BoardingPassActivity::class.java)
                                    .putExtra(EXTRA_BOOKING_REF, trip.bookingRef)
                                    .putExtra(EXTRA_LAST_NAME, trip.lastName))
                                // Finishing means going back from the pass screen skips check-in.
                                finish()
                            }
                        }
                    }
                }

                override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    Logger.error("check-in: $error")
                    runOnUiThread {
                        // Every failure shows the same closed message.
                        this@CheckinActivity.error.content.text = LocalizedStrings.getString("tx_merciapps_checkin_closed")
                        this@CheckinActivity.error.visibility = View.VISIBLE
                    }
                }
            })
    }

    companion object {
        /**
         * Intent extra keys for the booking reference and last name, used by all three trip
         * screens.
         */
        const val EXTRA_BOOKING_REF = "bookingRef"
        const val EXTRA_LAST_NAME = "lastName"

        /** Whether a trip's check-in is open (a flight of it says so) and it is not checked in yet. */
        @JvmStatic
        fun checkInOpen(trip: TripObject): Boolean =
            trip.allTripJson?.contains("\"eligibleForCheckIn\":true") == true && trip.segments.none { it.isBoardingPassAvailable }

        /** Adds boarding passes to the stored ones, in place of those of the same booking and flight; then runs done. */
        @JvmStatic
        fun storeBoardingPasses(passes: JSONArray, done: () -> Unit) {
            // Merges by booking and flight: stored A/MH1 and A/MH2 plus new A/MH1 give A/MH2 and
            // the new A/MH1. Null or unreadable stored data counts as empty, the keys compare
            // case-sensitively, and duplicates within passes are all kept.
            DbStorage.read("DB_SSCI_BOARDINGPASS") { stored ->
                val all = try {
                    JSONArray(stored ?: "[]")
                } catch (e: JSONException) {
                    JSONArray()
                }
                val kept = JSONArray()
                for (i in 0 until all.length()) {
                    // Stored entries that are not objects are dropped from what is written back.
                    val old = all.optJSONObject(i) ?: continue
                    val replaced = (0 until passes.length()).any { j ->
                        val new = passes.getJSONObject(j)
                        new.optString("pnr") == old.optString("pnr") && new.optString("flightID") == old.optString("flightID")
                    }
                    if (!replaced) kept.put(old)
                }
                for (j in 0 until passes.length()) kept.put(passes.getJSONObject(j))
                DbStorage.write("DB_SSCI_BOARDINGPASS", kept.toString())
                done()
            }
        }
    }
}
