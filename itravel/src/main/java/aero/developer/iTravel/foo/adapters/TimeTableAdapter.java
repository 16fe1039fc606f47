/*
 * Binds outbound options to reusable rows. A row is inflated once, its text views are cached in a
 * viewHolder stored as the row's tag, and on reuse the views are only refilled. An option's legs
 * are taken in order: the first leg gives the origin, the departure time and the aircraft, and the
 * last leg gives the destination and the arrival time. A row is filled only when its option has at
 * least one flight.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.objects.OutboundOption;
import aero.developer.iTravel.foo.utils.Functions;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Timetable results: one row per option, in the flight-status row layout. The row shows the
 * flight numbers of all legs, the first departure and last arrival (with a "(+n)" day suffix),
 * the aircraft of the first leg, and the stop-overs with the total duration. Gate, terminal and
 * status do not apply to a schedule and are hidden.
 */
public class TimeTableAdapter extends BaseAdapter {

	private List<OutboundOption> Items;
	private LayoutInflater mInflater;
	private Activity act;

	public TimeTableAdapter(Activity act, List<OutboundOption> outboundOptions) {
		this.act = act;
		this.Items = outboundOptions;
		this.mInflater = act.getLayoutInflater();
	}

	/**
	 * The list is kept by reference; the caller calls notifyDataSetChanged.
	 */
	public void updateAdapterList(List<OutboundOption> outboundOptions) {
		this.Items = outboundOptions;
	}

	@Override
	public int getCount() {
		return Items.size();
	}

	@Override
	public OutboundOption getItem(int index) {
		return Items.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The id is the position, so ids change whenever the list is reordered or replaced.
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		viewHolder holder;
		OutboundOption item = getItem(position);

		if (convertView == null) {
			holder = new viewHolder();
			convertView = mInflater.inflate(R.layout.flightstatusitem, null);
			holder.ArrivalTime = (TextView) convertView.findViewById(R.id.ArrivalTime);
			holder.DepartureTime = (TextView) convertView.findViewById(R.id.DepartureTime);
			holder.FlightNum = (TextView) convertView.findViewById(R.id.FlightNum);
			holder.from = (TextView) convertView.findViewById(R.id.fromairport);
			holder.to = (TextView) convertView.findViewById(R.id.toairport);
			holder.airCraftType = (TextView) convertView.findViewById(R.id.airCraftType);
			holder.comments = (TextView) convertView.findViewById(R.id.comments);
			holder.Timediff = (TextView) convertView.findViewById(R.id.tv_book_result_timediff);
			// These views are hidden only when the row is inflated. Reused rows keep them hidden
			// because nothing in this adapter shows them again.
			convertView.findViewById(R.id.gate).setVisibility(View.GONE);
			convertView.findViewById(R.id.gate_title).setVisibility(View.GONE);
			convertView.findViewById(R.id.terminal).setVisibility(View.GONE);
			convertView.findViewById(R.id.terminal_title).setVisibility(View.GONE);
			convertView.findViewById(R.id.status).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}

		// An option that is null or has no flights returns the row without setting any text.
		if (item != null && item.getFlights() != null && item.getFlights().size() > 0) {
			List<Flight> flights = item.getFlights();
			Flight first = flights.get(0);
			Flight last = flights.get(flights.size() - 1);

			// Every leg adds "airline number", so two legs read "AA 10, BB 20".
			String flightNumbers = "";
			for (int i = 0; i < flights.size(); i++) {
				if (i > 0)
					flightNumbers = flightNumbers + ", ";
				flightNumbers = flightNumbers + flights.get(i).getMarketingAirline() + " " + flights.get(i).getFlightNumber();
			}
			holder.FlightNum.setText(flightNumbers);
			holder.from.setText(first.getDepartureAirport().getCode());
			holder.to.setText(last.getArrivalAirport().getCode());
			holder.DepartureTime.setText(first.getReadableDepatureDateScheduled("hh:mm aa"));
			holder.ArrivalTime.setText(last.getReadableArrivalDateScheduled("hh:mm aa"));

			// A positive day count puts a suffix after the arrival time, such as " (+1)". Zero or
			// a negative count clears the suffix, so a reused row does not keep one from an
			// earlier option.
			int days = Functions.getTimeDiff_InDays(first.getDepDate(), last.getArrDate());
			if (days > 0)
				holder.Timediff.setText(" (+" + days + ")");
			else
				holder.Timediff.setText("");

			// The equipment may arrive as the literal text "null" (any case). That hides the
			// aircraft view just as a real null does.
			if (first.getEquipment() != null && !first.getEquipment().equalsIgnoreCase("null")) {
				holder.airCraftType.setVisibility(View.VISIBLE);
				holder.airCraftType.setText(first.getEquipment());
			} else
				holder.airCraftType.setVisibility(View.GONE);

			// Example: "1 <Stopover label>:  AUH, 9h 40m"; a direct option shows the no-stop text.
			String stops;
			// The direct flag wins even when a stop-over list is present. A missing or empty list
			// also counts as no stop.
			if (item.isDirectFlight() || item.getStopOvers() == null || item.getStopOvers().size() == 0) {
				stops = act.getString(R.string.book_search_result_noStopover);
			} else {
				stops = item.getStopOvers().size() + " " + act.getString(R.string.book_search_result_Stopover) + ": ";
				// Each airport code is added with a leading space, so two stops read "2 <label>:
				// AUH DOH".
				for (int i = 0; i < item.getStopOvers().size(); i++) {
					stops = stops + " " + item.getStopOvers().get(i).getAirport().getCode();
				}
			}
			holder.comments.setVisibility(View.VISIBLE);
			holder.comments.setText(stops + ", " + Functions.convertMinutesToDays(item.getDurationMinutes()));
		}
		return convertView;
	}

	/**
	 * Holds the looked-up views of one row, so findViewById runs only when the row is first
	 * inflated.
	 */
	class viewHolder {
		public TextView ArrivalTime;
		public TextView DepartureTime;
		public TextView FlightNum;
		public TextView Timediff;
		public TextView airCraftType;
		public TextView comments;
		public TextView from;
		public TextView to;
	}
}
