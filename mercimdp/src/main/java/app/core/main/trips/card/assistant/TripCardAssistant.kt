/*
 * Keeps one card's views in step with the trip last passed to bind, once initialize has set the
 * fixed labels and wired the taps. The tap handlers read the stored trip and primary action only
 * when tapped. So bind can run again for another trip without rewiring, and taps before any bind
 * do nothing. bind picks the route layout first, then the status and primary button, testing for a
 * boarding pass before open check-in.
 */
package app.core.main.trips.card.assistant

import aero.sita.lab.resmobileweb.android.mh.R
import android.content.Context
import android.view.View
import app.core.main.trips.card.contract.TripCardView
import com.dalrotia.mdp.reduxAppStore.models.triplist.TripObject
import com.dalrotia.mdp.reduxAppStore.models.triplist.TripSegment
import shared.app.core.data.config.LocalizedStrings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Fills a trip card from a stored trip: booking reference, the first flight's departure and
 * arrival, the return flight of a round trip (else the one-way row), the check-in state, and the
 * buttons: boarding pass once checked in, check-in while it is open. The card's buttons are told
 * to the listener with the trip shown.
 */
class TripCardAssistant(private val context: Context, private val card: TripCardView, private val cardView: View) {

    /** What the card's buttons ask for. */
    interface TripCardListener {
        /**
         * Sent from the primary button when bind found check-in open and no segment with a
         * boarding pass.
         */
        fun onCheckIn(trip: TripObject)

        fun onBoardingPass(trip: TripObject)

        fun onRefresh(trip: TripObject)

        /**
         * Sent from the delete button, but only when the card view holds a view with that id.
         */
        fun onDelete(trip: TripObject)
    }

    var listener: TripCardListener? = null
    /**
     * Set only by bind; while it is null, every tap does nothing.
     */
    var trip: TripObject? = null
        private set
    private var primaryAction: ((TripObject) -> Unit)? = null

    fun initialize() {
        card.tripBookingRefTitle.text = LocalizedStrings.getString("tx_merciapps_booking_reference")
        card.headerContent1.text = LocalizedStrings.getString("tx_merciapps_upcoming_trip")
        card.headerContent2Layout.visibility = View.GONE
        card.tripUpgradeLayout.visibility = View.GONE
        card.upgradeStatus.visibility = View.GONE
        card.upgradeStatusIcon.visibility = View.GONE
        card.tripSecondaryBtn.visibility = View.GONE
        card.tripPrimaryBtn.setOnClickListener { trip?.let { t -> primaryAction?.invoke(t) } }
        card.refreshButton.setOnClickListener { trip?.let { listener?.onRefresh(it) } }
        // The card interface has only a setter for the delete button, so it is looked up by id in
        // cardView; if no view there has that id, nothing is wired.
        cardView.findViewById<View>(R.id.ibTripcardDelete)?.setOnClickListener { trip?.let { listener?.onDelete(it) } }
    }

    fun bind(trip: TripObject) {
        this.trip = trip
        card.tripBookingRefText.text = trip.bookingRef
        val segments = trip.segments
        // With no segments, only the stored trip and the booking reference change; the route,
        // dates and status keep whatever they showed before.
        val first = segments.firstOrNull() ?: return
        val last = segments.last()
        card.tripDepartureCode.text = first.departureAirportCode
        card.tripDepartureCity.text = first.departureCityName
        card.tripArrivalCode.text = first.arrivalAirportCode
        card.tripArrivalCity.text = first.arrivalCityName
        // Example: KUL-LHR then LHR-KUL is a round trip, because the last arrival KUL equals the
        // first departure KUL. KUL-LHR then LHR-CDG is not, and neither is a single segment, so
        // both use the one-way row and show the first flight only.
        val roundTrip = segments.size > 1 && last.arrivalAirportCode == first.departureAirportCode
        if (roundTrip) {
            listOf(card.tripDepartureDate, card.tripDepartureDay, card.tripArrivalDate, card.tripArrivalDay).forEach { it.visibility = View.VISIBLE }
            listOf(card.flightNumberDepartureIcon, card.flightNumberReturnIcon, card.tripDepartureFlight, card.tripArrivalFlight).forEach { it.visibility = View.VISIBLE }
            showDay(card.tripDepartureDate, card.tripDepartureDay, first)
            card.tripDepartureFlight.text = first.flightNumber
            // The return column shows the last segment's departure time and flight, while the
            // arrival code and city above stay those of the first segment.
            showDay(card.tripArrivalDate, card.tripArrivalDay, last)
            card.tripArrivalFlight.text = last.flightNumber
            oneWayRow(View.GONE)
        } else {
            listOf(card.tripDepartureDate, card.tripDepartureDay, card.tripArrivalDate, card.tripArrivalDay).forEach { it.visibility = View.GONE }
            card.flightNumberDepartureIcon.visibility = View.GONE
            card.flightNumberReturnIcon.visibility = View.GONE
            card.tripDepartureFlight.visibility = View.GONE
            card.tripArrivalFlight.visibility = View.GONE
            oneWayRow(View.VISIBLE)
            card.tripDepartureOneWayFlight.text = first.flightNumber
            showDay(card.tripDepartureOneWayDate, card.tripDepartureOneWayDay, first)
        }
        val checkedIn = segments.any { it.isBoardingPassAvailable }
        // This is a plain text match: it needs that exact key and value with no space after the
        // colon, and a null JSON counts as closed.
        val checkInOpen = trip.allTripJson?.contains("\"eligibleForCheckIn\":true") == true
        when {
            checkedIn -> {
                card.tripRouteStatus.text = LocalizedStrings.getString("tx_merciapps_checked_in")
                primary("tx_merciapps_boarding_pass") { listener?.onBoardingPass(it) }
            }
            checkInOpen -> {
                card.tripRouteStatus.text = LocalizedStrings.getString("tx_merciapps_checkin_open")
                primary("tx_merciapps_check_in") { listener?.onCheckIn(it) }
            }
            else -> {
                card.tripRouteStatus.text = LocalizedStrings.getString("tx_merciapps_checkin_closed")
                card.tripButtonLayout.visibility = View.GONE
            }
        }
    }

    private fun primary(label: String, action: (TripObject) -> Unit) {
        card.tripButtonLayout.visibility = View.VISIBLE
        card.tripPrimaryBtn.text = LocalizedStrings.getString(label)
        primaryAction = action
    }

    private fun oneWayRow(visibility: Int) {
        card.tripDepartureOneWayFlight.visibility = visibility
        card.tripDepartureOneWayDate.visibility = visibility
        card.tripDepartureOneWayDay.visibility = visibility
        card.flightNumberDepartureOneWayIcon.visibility = visibility
    }

    private fun showDay(date: android.widget.TextView, day: android.widget.TextView, segment: TripSegment) {
        // Both views show the segment's departure instant in the device's default time zone with
        // English names: first a two-digit day, short month and year, then a short weekday and
        // 24-hour time.
        val time = Date(segment.departureDateTime)
        date.text = SimpleDateFormat("dd MMM yyyy", Locale.US).format(time)
        day.text = SimpleDateFormat("EEE HH:mm", Locale.US).format(time)
    }
}
