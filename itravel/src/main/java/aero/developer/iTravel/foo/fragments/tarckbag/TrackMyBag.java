/*
 * Lets the user enter a delayed-baggage reference number and look it up through the iTravel API.
 * The field is prefilled from shared preferences, and a non-empty entry is saved back. It is then
 * sent to a BackgroundCall task, which shows a loading screen, fetches and serializes a Baggage
 * off the UI thread, and then either reports the failure or opens BaggagesList. BaggagesList
 * receives that same result bundle as its arguments.
 */
package aero.developer.iTravel.foo.fragments.tarckbag;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.LoadingFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.Baggage;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import aero.developer.iTravel.foo.utils.Serializer;
import aero.developer.iTravel.foo.utils.sharedPrefEditor;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TrackMyBag extends BaseFragment {

	private EditText WRTRefnom;

	private Button TrackBag;

	private sharedPrefEditor sharedPrefrence;

	private Activity activity;

	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		activity = this.getActivity();

		// Built in onCreate so that onCreateView, the preferences and BackgroundCall all share one
		// themed context.
		context = new ContextThemeWrapper(this.getActivity(), R.style.AppTheme);

		sharedPrefrence = new sharedPrefEditor(context);

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View Layout = inflater.cloneInContext(context).inflate(
				R.layout.track_my_back, container, false);
		Button back = (Button) Layout.findViewById(R.id.header_leftAction);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PressBack(TrackMyBag.this, context);

			}
		});

		TextView title = (TextView) Layout.findViewById(R.id.header_title);
		title.setText(R.string.TrackMyBags);

		WRTRefnom = (EditText) Layout.findViewById(R.id.WRTRefnom);

		/* Allow input Text Capitalize only */
		WRTRefnom.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		// The value comes back from the key that the click handler saves under, so the last
		// reference entered reappears.
		WRTRefnom.setText(sharedPrefrence.getString("WRTNUM"));

		TrackBag = (Button) Layout.findViewById(R.id.TrackBag);
		TrackBag.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Surrounding spaces are removed and letters upper-cased, so " ab12 " becomes
				// "AB12"; blank input gives length 0 and the click does nothing.
				String WRTNUM = WRTRefnom.getText().toString().trim()
						.toUpperCase();

				if (WRTNUM.length() > 0) {

					Bundle params = new Bundle();
					params.putString("WRTNUM", WRTNUM);

					// execute runs onPreExecute on the UI thread straight away, so the loading
					// screen appears before the number is saved and the keyboard hidden.
					new BackgroundCall().execute(params);

					// save WTR Number to shared pref;
					sharedPrefrence.addString("WRTNUM", WRTNUM);

					// Hide Keyboard
					InputMethodManager imm = (InputMethodManager) getActivity()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(TrackMyBag.this.getView()
							.getWindowToken(), 0);

				}

			}
		});

		return Layout;

	}

	/**
	 * Parses a full month name, day and four-digit year in UTC and writes it as year-month-day
	 * with two-digit month and day. Because the pattern has three y's, the full year is still
	 * printed.
	 */
	public String getconvertdate1(String Date) {

		SimpleDateFormat inputFormat = new SimpleDateFormat("MMMM dd, yyyy");
		inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

		SimpleDateFormat outputFormat = new SimpleDateFormat("yyy-MM-dd");
		outputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

		Date ConvorToDate = new Date();
		String getFormatedDate = "";
		try {
			ConvorToDate = inputFormat.parse(Date);
		} catch (ParseException e) {
			// Input that cannot be parsed returns the empty string rather than throwing.
			return getFormatedDate;
		}
		getFormatedDate = outputFormat.format(ConvorToDate);

		return getFormatedDate;
	}

	/**************************************************************
	 * CLASS: BackgroundCall DESCRIPTION: Call around request using
	 * AsyncTask Class in order to do a call without freezing the UI.
	 * ***************************************************************/
	class BackgroundCall extends AsyncTask<Bundle, Void, Bundle> {

		private Bundle infobundle;
		/**
		 * Set in doInBackground and read in onPostExecute to tell a missing connection apart from
		 * an empty API answer.
		 */
		private boolean connected;
		private boolean needInternet;
		private String WRTNUM;

		@Override
		protected Bundle doInBackground(Bundle... params) {

			needInternet = false;
			// When no connection is found the API is not called, so the bundle stays null.
			connected = HttpRequest.isInternetAvailable(TrackMyBag.this
					.getActivity().getApplicationContext());
			needInternet = true;

			Bundle bundle = null;
			if (connected) {

				ITravelApiConnector Tapi = new ITravelApiConnector(
						AppStatics.api_AIRLINE_CODE,
						AppStatics.api_KEY_VALUE, context);

				// Bundle Data
				infobundle = params[0];
				WRTNUM = infobundle.getString("WRTNUM");

				Baggage Baggs = Tapi.getApiBaggageDelayed(WRTNUM.toUpperCase());

				// When the API returns nothing, the bundle stays null.
				if (Baggs != null) {
					bundle = new Bundle();
					byte[] serializedBaggages = Serializer
							.serializeObject(Baggs);
					
					// Uses the keys BaggagesList reads, so onPostExecute can pass this bundle on
					// unchanged as that fragment's arguments.
					bundle.putByteArray("Baggages", serializedBaggages);
					bundle.putString("WRTNUM", WRTNUM);

				}

			}

			// A null here means either no connection or a null API answer; onPostExecute uses
			// connected to tell which.
			return bundle;
		}

		@Override
		protected void onPostExecute(Bundle result) {

			if (!connected) {

				HideLoadingDialog();
				Toast.makeText(context,
						getString(R.string.connection_error), Toast.LENGTH_SHORT).show();

			} else {

				if (result != null) {

					// deserialize bytestream
					Baggage Baggages = (Baggage) Serializer
							.deserializeObject(result.getByteArray("Baggages"));

					if (Baggages == null) {

						HideLoadingDialog();

						Toast.makeText(context,
								getString(R.string.connection_error), Toast.LENGTH_SHORT).show();

					} else {

						// A non-empty error list is shown in a dialog with the bag_track_failed
						// title and the text built by Functions.getErrorFromList.
						if (Baggages != null
								&& Baggages.getErrors() != null
								&& Baggages.getErrors()
										.size() > 0) {

							HideLoadingDialog();

							String msg = Functions
									.getErrorFromList(Baggages
											.getErrors(), getActivity()
											.getApplicationContext());

							Functions.ShowMsgDialog(
									R.string.bag_track_failed, msg, null,
									getActivity());

						}else{
							
				            // With no errors, BaggagesList replaces the ProfileContent container.
				            // It is added to the back stack so that Back returns to this form.
				            FragmentManager fm = getActivity().getSupportFragmentManager();
				            FragmentTransaction ft = fm.beginTransaction();
				            
				            Fragment frag = new BaggagesList();
				            frag.setArguments(result);
				            
				            ft.replace(R.id.ProfileContent, frag);
				            
				            ft.addToBackStack(null);
				            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				            ft.commit();
				            
						}

					}

				} else {

					// A connection was present but the API gave nothing, so the no-result message
					// is shown instead of the connection error.
					HideLoadingDialog();
					Functions.ShowMsgDialog(R.string.bag_track_failed,
							getString(R.string.bag_noResult), null, getActivity());

				}

			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground and shows the loading dialog under the
			// tag "LoadingScreen"; the failure branches in onPostExecute call HideLoadingDialog.
			LoadingFragment frag = new LoadingFragment();
			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			
			frag.show(ft, "LoadingScreen");
			
			super.onPreExecute();
		}
	}

}
