/*
 * Lists one set of flight status results. newInstance stores the response as a parcelable
 * argument, and onViewCreated inflates one row per result into the rows container, or shows a
 * no-flights message when there are none. Each row shows the flight number with its suffix, origin
 * and destination with local times, the overall status, and the terminal, gate, belt and carousel
 * texts.
 */
package com.mh.mobileapp.flightStatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import aero.sita.lab.resmobileweb.android.mh.R
import com.mh.mobileapp.mhUtils.network.response.FlightStatusGateBaggageInfo
import com.mh.mobileapp.mhUtils.network.response.FlightStatusInfoResponse
import com.mh.mobileapp.mhUtils.utils.DateUtils
import com.mh.mobileapp.uiKit.ChipWithImage
import com.mh.mobileapp.uiKit.FlightStatusButton
import shared.app.core.data.config.LocalizedStrings
import shared.app.modules.common.style.TextStyler

/** The flights of one date: number, times, status, the departure terminal and gate, and the baggage belt. */
class FlightStatusPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_flight_status_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val info = arguments?.getParcelable<FlightStatusInfoResponse>(ARG_INFO)
        val rows = view.findViewById<LinearLayout>(R.id.flightStatusRows)
        val message = view.findViewById<TextView>(R.id.flightStatusMessage)
        // A missing argument or a null response gives an empty list, so the message shows instead
        // of rows.
        val results = info?.results.orEmpty()
        message.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
        message.text = LocalizedStrings.getString("flightstatus_no_flights")
        for (flight in results) rows.addView(row(inflater(), rows, flight))
    }

    private fun inflater() = LayoutInflater.from(requireContext())

    private fun row(inflater: LayoutInflater, parent: ViewGroup, flight: FlightStatusGateBaggageInfo): View {
        val row = inflater.inflate(R.layout.flight_status_row, parent, false)
        val number = row.findViewById<TextView>(R.id.flightStatusNumber)
        // A missing number or suffix becomes an empty string, never the text "null".
        number.text = "${flight.flightNumber ?: ""}${flight.opSuffix ?: ""}"
        TextStyler.applyTextStyle(number, "resultHeading1", requireContext())
        row.findViewById<TextView>(R.id.flightStatusDeparture).text =
            "${flight.origin ?: ""} ${time(flight.flightEtdLocal ?: flight.flightStdLocal)}"
        row.findViewById<TextView>(R.id.flightStatusArrival).text =
            "${flight.destination ?: ""} ${time(flight.flightEtaLocal ?: flight.flightStaLocal)}"
        row.findViewById<FlightStatusButton>(R.id.flightStatusState).getStatusTextView().text = flight.overallStatus ?: ""
        // Parts are joined with a middle dot and blank ones are dropped. The terminal part always
        // holds its label (with "-" when absent), so only an empty or blank gate status is
        // removed. For example, terminal "1" and gate status "Open" give the label, then "1 ·
        // Open".
        row.findViewById<ChipWithImage>(R.id.flightStatusGate).getStatusTextView().text =
            listOf(
                LocalizedStrings.getString("flightstatus_terminal") + " " + (flight.departureTerminal ?: "-"),
                flight.gateStatus ?: ""
            ).filter { it.isNotBlank() }.joinToString(" · ")
        // The baggage belt number and its status use the same joining and blank-dropping.
        row.findViewById<ChipWithImage>(R.id.flightStatusBelt).getStatusTextView().text =
            listOf(
                LocalizedStrings.getString("flightstatus_belt") + " " + (flight.carouselNo ?: "-"),
                flight.carouselStatus ?: ""
            ).filter { it.isNotBlank() }.joinToString(" · ")
        return row
    }

    /** "HH:mm" of a local "yyyy-MM-dd HH:mm" time. */
    private fun time(local: String?): String =
        if (local.isNullOrEmpty()) "" else DateUtils.convertFormat(local, "yyyy-MM-dd HH:mm", "HH:mm")

    companion object {
        private const val ARG_INFO = "flight_status_info"

        @JvmStatic
        fun newInstance(
            info: FlightStatusInfoResponse?, isFlightNumber: String?, flightNumber: String?, fromCode: String?, toCode: String?
        ): FlightStatusPageFragment {
            val fragment = FlightStatusPageFragment()
            val args = Bundle()
            args.putParcelable(ARG_INFO, info)
            args.putString("is_flight_number", isFlightNumber)
            args.putString("flight_number", flightNumber)
            args.putString("from_code", fromCode)
            args.putString("to_code", toCode)
            fragment.arguments = args
            return fragment
        }
    }
}
