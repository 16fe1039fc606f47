/*
 * Hosts the main screen. On creation it starts the push client, sets the main layout with an
 * optional ribbon, and picks the first fragment for the ProfileContent container from the
 * launching intent's fromBookingHold extra. The activity's intent doubles as shared state:
 * openmyTrips, launchSpecificTrip and onBackPressed read and rewrite its extras (fromBookingHold,
 * openMytripts, fromPassengerSeatMap), so later resumes and back presses behave differently. The
 * static Functions.launchTrip is a one-shot request that onResume consumes. Lifecycle pairs
 * (start/stop for the analytics session, resume/pause for tracking and push receivers) must stay
 * balanced. Push events arriving by intent or broadcast are only logged.
 */
package aero.developer.iTravel.foo;

import aero.developer.iTravel.foo.customViews.RibbonOverlay;
import aero.developer.iTravel.foo.database.DatabaseOps;
import aero.developer.iTravel.foo.fragments.MainListFragment;
import aero.developer.iTravel.foo.fragments.book.DealsAndOffers;
import aero.developer.iTravel.foo.fragments.mytrips.MyTripsDetail;
import aero.developer.iTravel.foo.fragments.mytrips.Mytrips;
import aero.developer.iTravel.foo.fragments.profile.MainProfileDetail;
import aero.developer.iTravel.foo.fragments.profile.QucikAddPassenger;
import aero.developer.iTravel.foo.interfaces.HttpRequestCallback;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.TrackingHelper;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.pushwoosh.BasePushMessageReceiver;
import com.pushwoosh.BaseRegistrationReceiver;
import com.pushwoosh.PushManager;

public class MainNavigation extends FragmentActivity implements HttpRequestCallback {
	private Context context;
	FrameLayout mainView;
	int fromBookingHold = 0;

	public FrameLayout getMainView() {
		return mainView;
	}

	public void setMainView(FrameLayout mainView) {
		this.mainView = mainView;
	}

	/**
	 * Only logs each returned extra, singling out the RESULT_CODE, RESULT_ACTION and TICKET_ID
	 * keys (matched case-insensitively); no state is changed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent Rdata) {
		super.onActivityResult(requestCode, resultCode, Rdata);
		if (Rdata != null) {
			Bundle b = Rdata.getExtras();
			if (b != null) {
				for (String key : b.keySet()) {
					Log.e("onActivityResult", "Key: " + key + " - " + b.get(key));
					if ("RESULT_CODE".equalsIgnoreCase(key)) {
						// Concatenating with an empty string turns any value into text, including
						// null (which becomes "null"), so the comparisons cannot throw.
						String val = "" + b.get(key);
						if ("100".equalsIgnoreCase(val)) {
						}
						Log.e("onActivityResult", "RESULT_CODE: " + val);
					}
					if ("RESULT_ACTION".equalsIgnoreCase(key)) {
						String v = "" + b.get(key);
						Log.e("onActivityResult", "RESULT_ACTION: " + v);
					}
					if ("TICKET_ID".equalsIgnoreCase(key)) {
						String tid = "" + b.get(key);
						Log.e("startActivityForResult", "TICKET_ID: " + tid);
					}
				}
			}
		}
	}

	/**
	 * Opens the analytics session with verbose logging; onStop closes it, so each start is matched
	 * by a stop.
	 */
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this);
		FlurryAgent.setLogEnabled(true);
		FlurryAgent.setLogEvents(true);
		FlurryAgent.setLogLevel(Log.VERBOSE);
	}

	@Override
	protected void onStop() {
		System.out.println("Flurry session ended");
		super.onStop();
		// End Flurry session
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Undoes what onResume sets up: tracking stops and both push receivers are unregistered while
	 * the activity is in the background.
	 */
	@Override
	protected void onPause() {
		Log.e("MAINNAVIGATION", "ONPAUSE");
		super.onPause();
		TrackingHelper.stopActivity();
		unregisterReceivers();
	}

	/**
	 * A pending Functions.launchTrip is opened first. openmyTrips then runs, and if the intent
	 * still has openMytripts=true, its Mytrips replacement lands on top of that detail screen.
	 */
	@Override
	protected void onResume() {
		Log.e("MAINNAVIGATION", "ONRESUME");
		if (Functions.launchTrip != null) {
			launchSpecificTrip();
		}
		openmyTrips();
		super.onResume();
		TrackingHelper.startActivity(this);
		registerReceivers();
	}

	/**
	 * Acts only when the intent has openMytripts=true. It shows Mytrips as a back-stack entry and
	 * clears any pending launchTrip.
	 */
	private void openmyTrips() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			boolean openMytripts = getIntent().getExtras().getBoolean("openMytripts");
			if (openMytripts) {
				FragmentTransaction fTrans;
				FragmentManager manager = getSupportFragmentManager();
				fTrans = manager.beginTransaction();
				int fragmentLayoutId = R.id.ProfileContent;
				Fragment mytrip = new Mytrips();
				// Resetting openMytripts makes the switch happen once per intent, so later resumes
				// leave the screen alone. fromBookingHold=1 makes onBackPressed rebuild Mytrips
				// instead of leaving.
				getIntent().putExtra("openMytripts", false);
				getIntent().putExtra("fromBookingHold", 1);
				fTrans.replace(fragmentLayoutId, mytrip, "Mytrips");
				fTrans.addToBackStack("Mytrips");
				fTrans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				// A plain commit after the state has been saved throws IllegalStateException; this
				// variant avoids that, at the risk of the change being lost if the state is
				// restored.
				fTrans.commitAllowingStateLoss();
				Functions.launchTrip = null;
			}
		}
	}

	/**
	 * Requires Functions.launchTrip to be non-null, which onResume checks. The trip's boarding
	 * data and booking reference go into the intent extras. The trip's own bundle becomes the
	 * MyTripsDetail arguments, and launchTrip is cleared so the trip opens once.
	 */
	private void launchSpecificTrip() {// Launch a specific Trip if it exists
		getIntent().putExtra("TripBoarding", Functions.launchTrip.getBaTripBoarding());
		getIntent().putExtra("bookref", Functions.launchTrip.getBookref());
		FragmentTransaction fTrans;
		FragmentManager manager = getSupportFragmentManager();
		fTrans = manager.beginTransaction();
		// popBackStack is asynchronous, so the entry count does not shrink during the loop; one
		// pop is queued per existing entry (three entries queue three pops).
		for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
			manager.popBackStack();
		}
		int fragmentLayoutId = R.id.ProfileContent;
		// Uses the same key and container id that onCreate gives every first fragment.
		Functions.launchTrip.getB().putInt(getString(R.string.fragment_layout_id), fragmentLayoutId);
		Fragment tripDetailFragment = new MyTripsDetail();
		tripDetailFragment.setArguments(Functions.launchTrip.getB());
		// With fromBookingHold=1, a later back press on a single-entry stack shows a fresh Mytrips
		// instead of the default handling.
		getIntent().putExtra("fromBookingHold", 1);
		fTrans.setCustomAnimations(R.anim.slide_up_dialog, 0);
		fTrans.replace(fragmentLayoutId, tripDetailFragment, "MyTripsDetail");
		fTrans.addToBackStack("MyTripsDetail");
		fTrans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		fTrans.commitAllowingStateLoss();
		Functions.launchTrip = null;
	}

	@Override
	protected void onRestart() {
		Log.e("MAINNAVIGATION", "ONRESTART");
		super.onRestart();
	}

	/**
	 * The push receivers are registered here as well as in onResume, before the layout exists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerReceivers();
		// push notifications start
		PushManager pushManager = PushManager.getInstance(this);
		// A failing push start-up is swallowed, so the screen still opens; registration is
		// requested regardless.
		try {
			pushManager.onStartup(this);
		} catch (Exception e) {
			// push notifications are not available
		}
		pushManager.registerForPushNotifications();
		// Logs any push event carried by the launching intent and strips that event's extra from
		// it.
		checkMessage(getIntent());
		// push notifications end
		TrackingHelper.configureAppMeasurement(this);
		setContentView(R.layout.main);
		mainView = (FrameLayout) findViewById(R.id.mainView);
		// The ribbon is overlaid at the top centre of the main frame only when the show_ribbon
		// resource flag is true.
		if (getResources().getBoolean(R.bool.show_ribbon)) {
			RibbonOverlay rb = new RibbonOverlay(getApplicationContext());
			rb.Init();
			rb.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
			mainView.addView(rb);
			Log.e("MAINNAVIGATION", "ONCREATE");
		}
		Log.e("MAINNAVIGATION", "ONCREATE");
		context = getApplicationContext();
		// connectionfailed uses _activity as its toast context, so it depends on this assignment.
		_activity = this;
		Intent appLinkIntent = getIntent();
		if (appLinkIntent != null) {
			String appLinkAction = appLinkIntent.getAction();
			if (appLinkAction != null) {
				appLinkIntent.getData();
			}
		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Bundle savedInstance = null;
		// This local shadows the field. A missing extra reads as 0, which selects
		// MainListFragment.
		int fromBookingHold = 0;
		if (appLinkIntent != null) {
			savedInstance = appLinkIntent.getExtras();
		}
		if (savedInstance != null) {
			fromBookingHold = savedInstance.getInt("fromBookingHold");
		}
		System.out.println("---------------------------------------");
		System.out.println("fromBookingHold: " + fromBookingHold);
		System.out.println("---------------------------------------");
		Bundle args = new Bundle();
		args.putInt(getString(R.string.fragment_layout_id), R.id.ProfileContent);
		// Routing: 0 or less gives MainListFragment, 2 gives MainProfileDetail, 3 gives
		// QucikAddPassenger, and 1 gives Mytrips. Any other value (e.g. 4) commits nothing and
		// leaves ProfileContent empty. Each fragment receives the container id in args.
		if (fromBookingHold <= 0) {
			Fragment fragOne = new MainListFragment();
			fragOne.setArguments(args);
			ft.replace(R.id.ProfileContent, fragOne);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.commit();
		} else if (fromBookingHold == 2) {
			Fragment fragOne = new MainProfileDetail();
			fragOne.setArguments(args);
			ft.replace(R.id.ProfileContent, fragOne);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.commit();
		} else if (fromBookingHold == 3) {
			Fragment fragOne = new QucikAddPassenger();
			fragOne.setArguments(args);
			ft.replace(R.id.ProfileContent, fragOne);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.commit();
		} else if (fromBookingHold == 1) {
			System.out.println("MYTRIPS FROM ONCREATE");
			Fragment fragOne = new Mytrips();
			fragOne.setArguments(args);
			ft.replace(R.id.ProfileContent, fragOne, "Mytrips");
			// Only the Mytrips start goes on the back stack, creating the single entry that
			// onBackPressed looks for.
			ft.addToBackStack(null);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.commit();
		}
	}

	/**
	 * When DealsAndOffers.onBackPressed() returns true the press is consumed and nothing else
	 * runs. Otherwise, while fromPassengerSeatMap is set, back is ignored unless
	 * fromPassengerSeatMap_enableBack is also true; in that case both flags are cleared and
	 * handling continues.
	 */
	@Override
	public void onBackPressed() {
		System.out.println("@Override onBackPressed");
		if (!DealsAndOffers.onBackPressed()) {//check if DealsAndOffer has modal window opened and handle it
			Intent appLinkIntent = getIntent();
			int fromBookingHold = 0;
			boolean fromPassengerSeatMap = false;// Should handle clicking back on passenger_seatmap modal
			Bundle savedInstance = null;
			if (appLinkIntent != null) {
				savedInstance = appLinkIntent.getExtras();
			}
			if (savedInstance != null) {
				fromBookingHold = savedInstance.getInt("fromBookingHold");
			}
			if (savedInstance != null) {
				fromPassengerSeatMap = savedInstance.getBoolean("fromPassengerSeatMap");
			}
			if (fromPassengerSeatMap) {
				if (savedInstance != null) {
					if (!savedInstance.getBoolean("fromPassengerSeatMap_enableBack")) {
						return;
					}
				} else {
					return;
				}
				getIntent().putExtra("fromPassengerSeatMap", false);
				getIntent().putExtra("fromPassengerSeatMap_enableBack", false);
			}
			FragmentManager fm = getSupportFragmentManager();
			// With exactly one entry and fromBookingHold=1, the entry is popped and a new Mytrips
			// is shown instead of the default pop. Resetting the flag to 0 sends the next such
			// press to super.onBackPressed.
			if (fm.getBackStackEntryCount() == 1 && fromBookingHold == 1) {
				FragmentTransaction ft = fm.beginTransaction();
				fm.popBackStack();
				System.out.println("BACK THROUGH NEW MYTRIPS FRAG");
				getIntent().putExtra("fromBookingHold", 0);
				Fragment mytrip = new Mytrips();
				Bundle args = new Bundle();
				args.putInt(getString(R.string.fragment_layout_id), R.id.ProfileContent);
				mytrip.setArguments(args);
				ft.replace(R.id.ProfileContent, mytrip, "Mytrips");
				ft.addToBackStack(null);
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				ft.commitAllowingStateLoss();
			} else {
				System.out.println("BACK THROUGH onBackPressed SUPER");
				super.onBackPressed();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Closes the database connection pool tied to this activity before teardown.
		DatabaseOps.closeConnectionPool(this);
		System.out.println("Close db Called");
		super.onDestroy();
	}

	/**
	 * HttpRequestCallback failure hook. The toast is posted with runOnUiThread, so the caller's
	 * thread does not matter.
	 */
	public void connectionfailed(String info) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(_activity, R.string.connection_error, Toast.LENGTH_LONG).show();
			}
		});
	}

	public FragmentActivity _activity;

	/**
	 * Shows a full-width message dialog anchored at the bottom, built on this activity. The save
	 * button is hidden and RemoveBtn serves as the close button.
	 */
	public void showAlertDialog(Context context, String title, String message) {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.msgdialog);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_gradient_darkblue);
		dialog.setTitle(title);
		TextView text = (TextView) dialog.findViewById(R.id.text);
		text.setVisibility(View.VISIBLE);
		text.setText(message);
		Button SaveBtn = (Button) dialog.findViewById(R.id.SaveBtn);
		SaveBtn.setVisibility(View.GONE);
		Button RemoveBtn = (Button) dialog.findViewById(R.id.RemoveBtn);
		RemoveBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	private BroadcastReceiver mConnReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean noConnectivity = intent.getBooleanExtra(android.net.ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
			String reason = intent.getStringExtra(android.net.ConnectivityManager.EXTRA_REASON);
			boolean isFailover = intent.getBooleanExtra(android.net.ConnectivityManager.EXTRA_IS_FAILOVER, false);
			NetworkInfo currentNetworkInfo = (NetworkInfo) intent.getParcelableExtra(android.net.ConnectivityManager.EXTRA_NETWORK_INFO);
			NetworkInfo otherNetworkInfo = (NetworkInfo) intent.getParcelableExtra(android.net.ConnectivityManager.EXTRA_OTHER_NETWORK_INFO);
			if (currentNetworkInfo.isConnected()) {}
		}
	};
	// push notifications
	BroadcastReceiver mBroadcastReceiver = new BaseRegistrationReceiver() {
		// Registration broadcasts take the same checkMessage path as intents delivered to the
		// activity.
		@Override
		public void onRegisterActionReceive(Context context, Intent intent) {
			checkMessage(intent);
		}
	};
	private BroadcastReceiver mReceiver = new BasePushMessageReceiver() {
		@Override
		protected void onMessageReceive(Intent intent) {
			// "pw_data_json_string" contains the JSON payload of the push notification.
			showMessage("push message is " + intent.getExtras().getString("pw_data_json_string"));
		}
	};

	public void registerReceivers() {
		IntentFilter intentFilter = new IntentFilter(getPackageName() + ".action.PUSH_MESSAGE_RECEIVE");
		// Only broadcasters holding the permission named by the package name plus
		// Manifest.permission.C2D_MESSAGE can reach mReceiver; the registration receiver has no
		// such restriction.
		registerReceiver(mReceiver, intentFilter, getPackageName() + Manifest.permission.C2D_MESSAGE, null);
		registerReceiver(mBroadcastReceiver, new IntentFilter(getPackageName() + ".com.pushwoosh.REGISTER_BROAD_CAST_ACTION"));
	}

	/**
	 * The unregister calls are wrapped separately because unregisterReceiver throws
	 * IllegalArgumentException for a receiver that is not registered, and a failure on the first
	 * must not skip the second.
	 */
	public void unregisterReceivers() {
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception e) {}
		try {
			unregisterReceiver(mBroadcastReceiver);
		} catch (Exception e) {}
	}

	/**
	 * Null intents are ignored. Only the first matching event extra, in the order shown, is
	 * logged. resetIntentValues then works on the activity's current intent, which is the argument
	 * itself when called from onCreate or onNewIntent.
	 */
	private void checkMessage(Intent intent) {
		if (null != intent) {
			if (intent.hasExtra("PUSH_RECEIVE_EVENT")) {
				showMessage("push message is " + intent.getExtras().getString("PUSH_RECEIVE_EVENT"));
			} else if (intent.hasExtra("REGISTER_EVENT")) {
				showMessage("register");
			} else if (intent.hasExtra("UNREGISTER_EVENT")) {
				showMessage("unregister");
			} else if (intent.hasExtra("REGISTER_ERROR_EVENT")) {
				showMessage("register error");
			} else if (intent.hasExtra("UNREGISTER_ERROR_EVENT")) {
				showMessage("unregister error");
			}
			resetIntentValues();
		}
	}

	/**
	 * Removes just one event extra, the first found in checkMessage's order, so an intent carrying
	 * two keeps the second until a later call.
	 */
	private void resetIntentValues() {
		Intent mainAppIntent = getIntent();
		if (mainAppIntent.hasExtra("PUSH_RECEIVE_EVENT")) {
			mainAppIntent.removeExtra("PUSH_RECEIVE_EVENT");
		} else if (mainAppIntent.hasExtra("REGISTER_EVENT")) {
			mainAppIntent.removeExtra("REGISTER_EVENT");
		} else if (mainAppIntent.hasExtra("UNREGISTER_EVENT")) {
			mainAppIntent.removeExtra("UNREGISTER_EVENT");
		} else if (mainAppIntent.hasExtra("REGISTER_ERROR_EVENT")) {
			mainAppIntent.removeExtra("REGISTER_ERROR_EVENT");
		} else if (mainAppIntent.hasExtra("UNREGISTER_ERROR_EVENT")) {
			mainAppIntent.removeExtra("UNREGISTER_ERROR_EVENT");
		}
		setIntent(mainAppIntent);
	}

	private void showMessage(String message) {
		System.out.println("PushWoosh status: " + message);
	}

	/**
	 * setIntent runs first so that checkMessage, and the onResume that follows, read and clear the
	 * new intent's extras rather than those of the intent that first started the activity.
	 */
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		checkMessage(intent);
	}
}
