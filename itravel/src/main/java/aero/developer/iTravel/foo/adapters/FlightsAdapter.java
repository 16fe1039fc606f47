/*
 * Turns a list of flight options into list rows, reusing recycled rows through a view holder kept
 * in each row's tag. getView fills one row from an OptionObject: stopover codes, layover cities,
 * departure and arrival times, how many days the trip spans, the fare, and a second price in the
 * device's currency when the booking session holds an exchange rate. isEnabled makes options that
 * are not eligible for e-ticketing unselectable. The constructor caches the day-difference
 * placeholder, the price formatter, the booking session and the inflater; getView may replace the
 * cached booking session while binding.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.BookingSession;
import aero.developer.iTravel.foo.objects.CurrencyExchange;
import aero.developer.iTravel.foo.objects.OptionObject;
import aero.developer.iTravel.foo.objects.ShopFlights;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.Functions;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class FlightsAdapter extends BaseAdapter {

	Activity act;
	private LayoutInflater mInflater;
	ShopFlights shopFlights;
	List<OptionObject> oboList = new ArrayList<OptionObject>();
	/**
	 * Starts at -1, but every construction overwrites it with the caller's index.
	 */
	int outindex = -1;
	/**
	 * Holds the row's child views, found once when the row is inflated and then read back from the
	 * row's tag on reuse.
	 */
	private static class viewHolder {
		public TextView tv_book_result_duration;
		public TextView tv_book_result_cabin_class;
		public TextView tv_book_result_currenyName;
		public TextView tv_book_result_currenyValue;
		public TextView tv_book_result_currenyName_local;
		public TextView tv_book_result_currenyValue_local;
		public TextView tv_book_result_stopOver;
		public TextView tv_book_result_timeDeparture;
		public TextView tv_book_result_timeArrival;
		public TextView tv_book_result_timediff;
		public TextView tv_book_result_layOvers;
		public TextView tv_book_result_operatedby;
		public TextView tv_book_result_iseligiable;
		public TextView tv_book_result_airportFrom;
		public TextView tv_book_result_airportTo;
		public FrameLayout layover_details;
	}
	boolean asReturn =false;
	String airline ;
	/**
	 * Resource text whose "X" is replaced with the number of days between first departure and last
	 * arrival.
	 */
	final String diffTimePlaceHolder ;
	/**
	 * Read once at construction; getView fetches it again if it still has no exchange data.
	 */
	BookingSession bookingSession ;
	public FlightsAdapter(Activity act, ShopFlights shopFlights, int outindex, List<OptionObject> oboList
			,boolean asReturn) {
		super();
		this.act = act;
		this.shopFlights = shopFlights;
		this.oboList = oboList;
		this.outindex = outindex;
		this.asReturn = asReturn;
		diffTimePlaceHolder = act.getResources().getString(R.string.book_search_result_time_diff_placeholder);
		// "#.00" always prints two decimals but no leading zero, so 1234.5 becomes "1234.50" and
		// 0.5 becomes ".50".
		df = new DecimalFormat("#.00");
		bookingSession = UserProfile.getInstance(act.getApplicationContext()).getBookingSession();
		mInflater = act.getLayoutInflater();
	}

	DecimalFormat df ;


	/**
	 * A row is clickable only when its option is eligible for e-ticketing; a position outside the
	 * list throws from getItem.
	 */
	@Override
	 public boolean isEnabled(int position) {
		OptionObject item = this.getItem(position);
		return item.isEligibleForeTicketing();
	 }
	@Override
	public int getCount() {
		return oboList.size();

	}

	@Override
	public OptionObject getItem(int index) {
		return oboList.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The id comes from the option itself, so it stays with the option rather than with its
		// position.
		return oboList.get(index).getOptionId();
	}

	// Return-leg lists report -2 instead of an outbound option index.
	public int getOutboudOptionIndex() {

		return asReturn ? -2 : outindex;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		viewHolder holder;
		OptionObject obOption = this.getItem(position);
		// A new row is inflated only when there is no recycled view to reuse; a reused row keeps
		// its holder in its tag.
		if (convertView == null) {
			holder = new viewHolder();
			convertView = mInflater.inflate(
					R.layout.book_flight_search_result_list_item, null);
			holder.tv_book_result_duration = (TextView) convertView
					.findViewById(R.id.tv_book_result_duration);
			holder.tv_book_result_airportFrom = (TextView) convertView
					.findViewById(R.id.tv_from);
			holder.tv_book_result_airportTo = (TextView) convertView
					.findViewById(R.id.tv_book_result_header_airportTo);

			holder.tv_book_result_cabin_class = (TextView) convertView
					.findViewById(R.id.tv_book_result_cabin_class);
			holder.tv_book_result_currenyName = (TextView) convertView
					.findViewById(R.id.tv_book_result_currenyName);
			holder.tv_book_result_currenyValue = (TextView) convertView
					.findViewById(R.id.tv_book_result_currenyValue);
			holder.tv_book_result_currenyName_local = (TextView) convertView
					.findViewById(R.id.tv_book_result_currenyName_local);
			holder.tv_book_result_currenyValue_local = (TextView) convertView
					.findViewById(R.id.tv_book_result_currenyValue_local);
			holder.tv_book_result_stopOver = (TextView) convertView
					.findViewById(R.id.tv_book_result_stopOver);
			holder.tv_book_result_timeDeparture = (TextView) convertView
					.findViewById(R.id.tv_book_result_timeDeparture);
			holder.tv_book_result_timeArrival = (TextView) convertView
					.findViewById(R.id.tv_book_result_timeArrival);
			holder.tv_book_result_timediff = (TextView) convertView
					.findViewById(R.id.tv_book_result_timediff);
			holder.tv_book_result_layOvers = (TextView) convertView
					.findViewById(R.id.tv_book_result_layOvers);
			holder.layover_details = (FrameLayout) convertView
					.findViewById(R.id.layover_details);

			holder.tv_book_result_operatedby = (TextView) convertView
					.findViewById(R.id.tv_book_result_operatedby);
			holder.tv_book_result_iseligiable = (TextView) convertView
					.findViewById(R.id.tv_book_result_iseligiable);
			

			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		// If the option has no stopover list or no flights, nothing is bound and the view is
		// returned with whatever it already shows.
		if (obOption != null && obOption.getStopOvers() != null
				&& obOption.getFlights() != null
				&& obOption.getFlights().size() > 0) {
			String airlineNameAndNumber = "";
			String departureTime = "";
			String arrivalTime = "";
			int diffTime = 0 ;
			if(!obOption.isEligibleForeTicketing()){
				holder.tv_book_result_iseligiable
				.setVisibility(View.VISIBLE);	
			}else{
				holder.tv_book_result_iseligiable
				.setVisibility(View.GONE);
				
			}

			
			// A direct flight hides the layover panel but leaves its old text in place. Otherwise
			// the row reads, for example, "2 <Stopover text>:  DXB LHR": the count, then each
			// airport code after a space.
			if (obOption.isDirectFlight()) {
				holder.tv_book_result_stopOver
						.setText(R.string.book_search_result_noStopover);
				holder.layover_details.setVisibility(View.GONE);
			} else {
				String stopOver = obOption.getStopOvers().size() + " "
						+ act.getString(R.string.book_search_result_Stopover)
						+ ": ";
				String layOver = "Layover in ";
				holder.layover_details.setVisibility(View.VISIBLE);
				for (int i = 0; i < obOption.getStopOvers().size(); i++) {
					stopOver = stopOver + " "
							+ obOption.getStopOvers().get(i).getAirport().getCode();
					layOver = layOver + " "
							+ obOption.getStopOvers().get(i).getAirport().getCity()
							+ ", "
							+ obOption.getStopOvers().get(i).getAirport().getCountry()
							+ ": "
							+ obOption.getStopOvers().get(i).getDurationAsString();
				}
				holder.tv_book_result_stopOver.setText(stopOver);
				holder.tv_book_result_layOvers.setText(layOver);
			}

			// The first segment supplies the departure time and the cabin class. The last segment
			// supplies the arrival time and the day span, measured from the first segment's
			// departure. With a single segment, both branches run on i == 0.
			for (int i = 0; i < obOption.getFlights().size(); i++) {
				String operatedBy = Functions.getOperatedByFromComments(obOption
						.getFlights().get(i).getComments());

				if (i == 0) {
					airlineNameAndNumber = obOption.getFlights().get(i)
							.getMarketingAirline()
							+ " " + obOption.getFlights().get(i).getFlightNumber();
					departureTime = obOption.getFlights().get(i)
							.getReadableDepatureDateScheduled("hh:mm aa");
					holder.tv_book_result_cabin_class.setText(obOption.getFlights()
							.get(i).getCabin());
				} else {
					airlineNameAndNumber = airlineNameAndNumber + ", "
							+ obOption.getFlights().get(i).getMarketingAirline()
							+ " " + obOption.getFlights().get(i).getFlightNumber();
				}

				// This label is rewritten on every pass, so only the last segment's operated-by
				// value remains.
				if (operatedBy != null) {
					holder.tv_book_result_operatedby.setText(operatedBy);
					holder.tv_book_result_operatedby.setVisibility(View.VISIBLE);
				} else {
					holder.tv_book_result_operatedby.setText("");
					holder.tv_book_result_operatedby.setVisibility(View.GONE);
				}
				if (i == obOption.getFlights().size() - 1) {
					arrivalTime = obOption.getFlights().get(i)
							.getReadableArrivalDateScheduled("hh:mm aa");
					diffTime = Functions.getTimeDiff_InDays(obOption.getFlights().get(0).getDepDate(), obOption.getFlights().get(i).getArrDate());
				}
			}
			// The duration comes from the option's total minutes, not from the segment times.
			holder.tv_book_result_duration.setText(Functions
					.convertMinutesToDays(obOption.getDurationMinutes()));
			
			holder.tv_book_result_airportFrom.setText(obOption.getFlights().get(0)
					.getDepartureAirport().getCode());
			holder.tv_book_result_airportTo
					.setText(obOption.getFlights()
							.get(obOption.getFlights().size() - 1)
							.getArrivalAirport().getCode());
			holder.tv_book_result_timeDeparture.setText(departureTime);
			holder.tv_book_result_timeArrival.setText(arrivalTime);
			// With diffTime 1, "X" in the placeholder becomes "1". INVISIBLE keeps the label's
			// space in the layout, while GONE would not.
			if(diffTime>0){
				String tempHolder = this.diffTimePlaceHolder.replace("X", diffTime+"");
				holder.tv_book_result_timediff.setText(tempHolder);
				holder.tv_book_result_timediff.setVisibility(View.VISIBLE);
			}else{
				holder.tv_book_result_timediff.setVisibility(View.INVISIBLE);
			}
			// Stays 0 when there is no fare, and that value is what the local-currency conversion
			// below multiplies.
			double d_totalprice = 0;
			// Options that carry return options show the lowest return total, not their own fare;
			// the currency name is cleared if there are no fare details.
			if (obOption.getReturnOptions() != null
					&& obOption.getReturnOptions().size() > 0) {
				
				holder.tv_book_result_currenyName.setText(obOption.getFareDetails() != null
						? obOption.getFareDetails().getFareCurrency() : null);
				d_totalprice = obOption.getReturnLowestTotalFare();
				String s_totalprice = df.format(d_totalprice);
				holder.tv_book_result_currenyValue.setText(s_totalprice);
				
				
			} else if (obOption.getFareDetails() != null) {
				holder.tv_book_result_currenyName.setText(obOption.getFareDetails()
						.getFareCurrency());
				d_totalprice = obOption.getFareDetails().getTotalTripFare();
				String s_totalprice = df.format(d_totalprice);
				holder.tv_book_result_currenyValue.setText(s_totalprice);
			} else {
				// Without fare details the price shows the not-assigned text and the currency name
				// is cleared.
				holder.tv_book_result_currenyValue
						.setText(act.getString(R.string.not_assigned_NA_));
				holder.tv_book_result_currenyName.setText(null);
			}
			// Fetching the session again lets an exchange rate that arrived after construction be
			// used for later rows.
			if(bookingSession!=null){
				if(bookingSession.getCurrencyExchange()==null){
					bookingSession = UserProfile.getInstance(act.getApplicationContext()).getBookingSession();	
				}
				
			
			if(bookingSession!=null && bookingSession.getCurrencyExchange()!=null){
				CurrencyExchange currExchangeRate = bookingSession.getCurrencyExchange();
				Currency curr;
				// Currency.getInstance(Locale) throws IllegalArgumentException for a locale whose
				// country has no currency; a null curr makes the local price hide.
				try {
					curr = Currency.getInstance(Locale.getDefault());
				} catch (IllegalArgumentException e) {
					curr = null;
				}
				// Conversion runs only when the device currency differs from the fare currency,
				// ignoring case. For example, 250.00 × 3.75 shows as "937.50" next to the device
				// currency code.
				if(currExchangeRate!=null && curr!=null && (obOption.getFareDetails()!=null && !curr.getCurrencyCode().equalsIgnoreCase(obOption.getFareDetails().getFareCurrency()))){
					double exRate = currExchangeRate.getRateOfExchange();
					double convertedPrice =  d_totalprice * exRate ;
					DecimalFormat dd = new DecimalFormat("#.00");
					String s_totalprice = dd.format(convertedPrice);
					holder.tv_book_result_currenyValue_local.setText(s_totalprice);
					String convertedCurrCode = curr.getCurrencyCode() ;
					holder.tv_book_result_currenyName_local.setText(convertedCurrCode);
					// The cast truncates, so a converted price under 1, such as 0.8, hides the
					// local price.
					if((int)convertedPrice == 0 ){
						holder.tv_book_result_currenyValue_local.setVisibility(View.GONE);
						holder.tv_book_result_currenyName_local.setVisibility(View.GONE);
					}else{
						holder.tv_book_result_currenyValue_local.setVisibility(View.VISIBLE);
						holder.tv_book_result_currenyName_local.setVisibility(View.VISIBLE);
					}
					
				}else{
					holder.tv_book_result_currenyValue_local.setVisibility(View.GONE);
					holder.tv_book_result_currenyName_local.setVisibility(View.GONE);
				}
			}
			}
		}
		return convertView;
	}
}
