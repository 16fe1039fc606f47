/*
 * Shows a card for each stored trip that has segments, reloading the list on every onResume. The
 * add button reveals a form, and retrieve checks the reference and last name before installing the
 * trip through TripInstaller. As the cards' listener, the screen opens check-in or boarding passes
 * with the trip's extras, limits refreshes with isRefreshDue, and rewrites the stored trips
 * without the deleted booking.
 */
package com.dalrotia.mdp.triplistpage

import aero.sita.lab.resmobileweb.android.mh.R
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.main.trips.card.assistant.TripCardAssistant
import com.dalrotia.mdp.androidCommon.activity.BaseActivity
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.reduxAppStore.models.triplist.TripObject
import com.dalrotia.mdp.triplistpage.tripcard.ui.CustomMyTripsCard
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import com.dalrotia.mdp.uiKitCommon.errorbox.ErrorBoxView
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mercimdp.util.TripInstaller
import org.json.JSONArray
import org.json.JSONException
import platform.mdp.core.trips.TripListParser
import shared.app.core.data.config.LocalizedStrings

/**
 * The trip list (route MyTripsScreen): a card per stored trip (DB_TRIPLIST), a trip added by its
 * booking reference and last name (the server's trip refresh finds it), and each card's refresh,
 * removal, check-in and boarding pass.
 */
class MyTripsActivity : BaseActivity(), TripCardAssistant.TripCardListener {

    private lateinit var list: LinearLayout
    private lateinit var empty: EmptyView
    private lateinit var form: View
    private lateinit var bookingRef: TextInput
    private lateinit var lastName: TextInput
    private lateinit var error: ErrorBoxView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_trips)
        findViewById<TextView>(R.id.myTripsTitle).text = LocalizedStrings.getString("tx_merciapps_my_trips")
        list = findViewById(R.id.tripsList)
        empty = findViewById(R.id.tripsEmpty)
        form = findViewById(R.id.addTripForm)
        error = findViewById(R.id.addTripError)
        bookingRef = findViewById(R.id.bookingRefInput)
        lastName = findViewById(R.id.lastNameInput)
        bookingRef.textInputLabel.text = LocalizedStrings.getString("tx_merciapps_booking_ref_hint")
        bookingRef.textInputEditText.id = R.id.bookingRefField
        lastName.textInputLabel.text = LocalizedStrings.getString("tx_merciapps_last_name_hint")
        lastName.textInputEditText.id = R.id.lastNameField
        empty.emptyHeadingText.text = LocalizedStrings.getString("tx_merciapps_no_trips")
        empty.emptyContentText.text = LocalizedStrings.getString("tx_merciapps_no_trips_text")
        findViewById<ActionButton>(R.id.addTripButton).apply {
            text = LocalizedStrings.getString("tx_merciapps_add_trip")
            setOnClickListener {
                form.visibility = View.VISIBLE
                // The add button hides itself while the form is shown, and it comes back only
                // after a trip is added.
                visibility = View.GONE
            }
        }
        findViewById<ActionButton>(R.id.retrieveTripButton).apply {
            text = LocalizedStrings.getString("tx_merciapps_retrieve_trip")
            setOnClickListener { addTrip() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume shows trips changed by check-in or by another screen.
        showTrips()
    }

    private fun showTrips() {
        DbStorage.read("DB_TRIPLIST") { stored ->
            val trips = TripListParser.parse(stored).filter { it.segments.isNotEmpty() }
            // Clears the old cards first, so each reload replaces them.
            list.removeAllViews()
            empty.visibility = if (trips.isEmpty()) View.VISIBLE else View.GONE
            for (trip in trips) {
                val card = CustomMyTripsCard(this, null)
                // A card without an assistant is still added but gets no trip and reports nothing.
                card.assistant?.listener = this
                card.assistant?.bind(trip)
                list.addView(card)
            }
        }
    }

    private fun addTrip() {
        val ref = bookingRef.textInputEditText.text.toString().trim()
        val name = lastName.textInputEditText.text.toString().trim()
        bookingRef.clearError()
        lastName.clearError()
        error.visibility = View.GONE
        // The whole trimmed input must match: "ab12cd" passes, while "AB12C" and "AB12CD7" fail.
        if (!BOOKING_REF.matches(ref)) {
            // The hint text doubles as the error message, here and for the last name.
            bookingRef.setError(LocalizedStrings.getString("tx_merciapps_booking_ref_hint"))
            return
        }
        if (name.isEmpty()) {
            lastName.setError(LocalizedStrings.getString("tx_merciapps_last_name_hint"))
            return
        }
        // If no trip is found, the form stays filled in and shows the not-found message.
        TripInstaller.install(applicationContext, ref, name) { added ->
            runOnUiThread {
                if (added) {
                    form.visibility = View.GONE
                    findViewById<View>(R.id.addTripButton).visibility = View.VISIBLE
                    bookingRef.textInputEditText.text.clear()
                    lastName.textInputEditText.text.clear()
                    showTrips()
                } else {
                    error.content.text = LocalizedStrings.getString("tx_merciapps_trip_not_found")
                    error.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCheckIn(trip: TripObject) {
        startActivity(Intent(this, CheckinActivity::class.java)
            .putExtra(CheckinActivity.EXTRA_BOOKING_REF, trip.bookingRef)
            .putExtra(CheckinActivity.EXTRA_LAST_NAME, trip.lastName))
    }

    override fun onBoardingPass(trip: TripObject) {
        startActivity(Intent(this, BoardingPassActivity::class.java)
            .putExtra(CheckinActivity.EXTRA_BOOKING_REF, trip.bookingRef)
            .putExtra(CheckinActivity.EXTRA_LAST_NAME, trip.lastName))
    }

    override fun onRefresh(trip: TripObject) {
        // With no stored time, last is 0, so the first refresh is due.
        val last = PreferencesHolder.getPreferences().getLong("TRIP_REFRESH_TIME", 0L)
        // A missing or non-numeric interval means 15 minutes.
        val interval = LocalizedStrings.get("tripCardRefreshInterval").toLongOrNull() ?: 15L
        if (!isRefreshDue(last, System.currentTimeMillis(), interval)) {
            error.content.text = LocalizedStrings.getString("tx_merciapps_trip_refresh_wait")
            error.visibility = View.VISIBLE
            return
        }
        // The install result is ignored, and the list is reloaded either way.
        TripInstaller.install(applicationContext, trip.bookingRef ?: "", trip.lastName ?: "") { runOnUiThread { showTrips() } }
    }

    override fun onDelete(trip: TripObject) {
        // Removes every stored trip of the booking, comparing references without regard to case;
        // null or unreadable stored data counts as no trips, so an empty list is written.
        DbStorage.read("DB_TRIPLIST") { stored ->
            val kept = JSONArray()
            val all = try {
                JSONArray(stored ?: "[]")
            } catch (e: JSONException) {
                JSONArray()
            }
            for (i in 0 until all.length()) {
                val t = all.optJSONObject(i) ?: continue
                // optString never returns null, so a trip with a null reference removes nothing.
                if (!t.optString("bookingRef").equals(trip.bookingRef, ignoreCase = true)) kept.put(t)
            }
            DbStorage.write("DB_TRIPLIST", kept.toString())
            showTrips()
        }
    }

    companion object {
        /** A booking reference: six letters or digits. */
        val BOOKING_REF = Regex("[A-Za-z0-9]{6}")

        /** A trip is refreshed again only after the site's refresh interval (minutes) since the last refresh. */
        @JvmStatic
        fun isRefreshDue(lastRefresh: Long, now: Long, intervalMinutes: Long): Boolean =
            now - lastRefresh >= intervalMinutes * 60_000L
    }
}
