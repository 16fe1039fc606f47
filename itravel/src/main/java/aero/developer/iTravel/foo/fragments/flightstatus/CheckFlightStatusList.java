/*
 * Shows the result of a flight-status search. onCreate pulls the chosen date, airport selections
 * and a serialized TravelApiFlifo out of the fragment arguments, and onCreateView needs that
 * object, since it reads it without a null check. onCreateView fills a list header with the
 * reformatted date, the origin and destination codes and a "city to city" line, then lists every
 * leg of every flight detail in order. getconvertdate1 reads the themed context that onCreateView
 * assigns before calling it.
 */
package aero.developer.iTravel.foo.fragments.flightstatus;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.FlightInfoDetailAdapter;
import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.FlightInfoDetail;
import aero.developer.iTravel.foo.objects.FlightLegInfo;
import aero.developer.iTravel.foo.objects.TravelApiFlifo;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Serializer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CheckFlightStatusList extends BaseFragment {

	private Activity activity;
	private Bundle args;
	private Context context;
	private TextView fullfromto;
	private TextView DateView;
	private TextView FromPortCode;
	private TextView ToPortCode;
	private TravelApiFlifo travelapiflifo;

	private ListView list;
	private String DateView_text = "";
	private String FromPortCode_text = "";
	private String FromPortName_text = "";
	private String ToPortCode_text = "";
	private String ToPortName_text = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		activity = getActivity();
		args = getArguments();
		// Without arguments every text field keeps its empty-string default and travelapiflifo
		// stays null.
		if (args != null) {
			DateView_text = args.getString("DateSelection");
			FromPortCode_text = args.getString("fromSelecter");
			ToPortCode_text = args.getString("toSelecter");
			// The object comes back from the byte array stored under "travelapiflifo", so whoever
			// opens this fragment must put it there in serialized form.
			travelapiflifo = (TravelApiFlifo) Serializer.deserializeObject(args
					.getByteArray("travelapiflifo"));
		}

		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The themed wrapper is kept in a field because both getconvertdate1 and the back button's
		// PressBack call use it.
		context = new ContextThemeWrapper(getActivity(),
				R.style.AppTheme);
		LayoutInflater localInflater = inflater.cloneInContext(context);
		View Layout = localInflater.inflate(R.layout.check_flight_status_list,
				container, false);
		View list_header = localInflater.inflate(
				R.layout.check_flight_status_result_header, container, false);
		

		Button back = (Button) Layout.findViewById(R.id.header_leftAction);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PressBack(CheckFlightStatusList.this, context);

			}
		});

		TextView header_title = (TextView) Layout
				.findViewById(R.id.header_title);
		header_title.setText(R.string.checkFlightStatus_Result);
		DateView = (TextView) list_header.findViewById(R.id.DateView);
		FromPortCode = (TextView) list_header.findViewById(R.id.FromPortCode);
		fullfromto = (TextView) list_header
				.findViewById(R.id.header_fullfromto);
		ToPortCode = (TextView) list_header.findViewById(R.id.ToPortCode);
		list = (ListView) Layout.findViewById(R.id.list);
		
		// A list header needs ListView.LayoutParams. MATCH_PARENT width stretches it across the
		// list, and WRAP_CONTENT height sizes it to its text.
		list_header.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.WRAP_CONTENT));
        // The header is added with isSelectable false, so taps on it do not count as item clicks.
        // It is added before setAdapter at the end, which older Android releases require.
        list.addHeaderView(list_header, null, false);

		System.out.println("travelapiflifo = " + travelapiflifo);
		// get(0) calls need at least one flight detail, each with at least one leg. The
		// destination is the arrival airport of the last leg of the last detail, so details A->B
		// and B->C show A and C.
		Airport fromAirport = travelapiflifo.getFlightInfoDetails().get(0)
				.getFlightLegInfos().get(0).getDepartureAirport();
		// The last leg of the last detail is picked by size() - 1 at both levels. A detail list of
		// sizes [2, 3] therefore uses leg index 2 of detail index 1.
		List<FlightLegInfo> lastLegs = travelapiflifo
				.getFlightInfoDetails()
				.get(travelapiflifo.getFlightInfoDetails().size() - 1)
				.getFlightLegInfos();
		Airport toAirport = lastLegs.get(lastLegs.size() - 1).getArrivalAirport();

		final String dateformat = "MMMM dd, yyyy";
		Functions.getDate(DateView_text, dateformat);

		// The stored date string is passed through the device's own short date format and shown in
		// a longer form. It shows empty if it does not parse.
		String SattusDate = getconvertdate1(DateView_text);
		DateView.setText(SattusDate);

		if (fromAirport != null)
			FromPortCode.setText(fromAirport.getCode());

		fullfromto.setText(FromPortName_text + ", " + ToPortName_text);

		if (toAirport != null)
			ToPortCode.setText(toAirport.getCode());

		// A missing airport just drops its part. Cities Paris and Rome give "Paris to Rome", a
		// null origin gives " to Rome", and a null destination gives "Paris".
		String fullFromTo = "";
		if (fromAirport != null)
			fullFromTo = fullFromTo + fromAirport.getCity();
		if (toAirport != null)
			fullFromTo = fullFromTo + " to " + toAirport.getCity();
		fullfromto.setText(fullFromTo);

		List<FlightInfoDetail> infodetail = travelapiflifo
				.getFlightInfoDetails();
		// Legs are flattened in detail order into one list, so details holding 2 and 1 legs become
		// 3 rows, with the first detail's legs first.
		List<FlightLegInfo> allitems = new ArrayList<FlightLegInfo>();
		for (int i = 0; i < infodetail.size(); i++) {
			allitems.addAll(infodetail.get(i).getFlightLegInfos());
		}

		FlightInfoDetailAdapter adapter = new FlightInfoDetailAdapter(
				getActivity(), allitems);
		list.setAdapter(adapter);

		return Layout;
	}

	/**
	 * Parses with the user's system short date format, then formats as weekday, abbreviated month,
	 * day and year, such as "Mon, Jan 5, 2015". On a ParseException it returns "" instead of
	 * throwing. It must run after onCreateView has set context.
	 */
	public String getconvertdate1(String date) {

		DateFormat dateFormat = android.text.format.DateFormat
				.getDateFormat(context);
		SimpleDateFormat outputFormat = new SimpleDateFormat("EEE, MMM d, yyyy");
		Date d = new Date();
		String format = "";
		try {
			d = dateFormat.parse(date);
		} catch (ParseException e) {
			return format;
		}
		format = outputFormat.format(d);
		return format;
	}

}
