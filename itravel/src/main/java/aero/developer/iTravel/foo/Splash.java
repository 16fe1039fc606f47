/*
 * Shows the splash layout, records the launch version and a persistent trace id, then asks the API
 * in a background task whether this version must or may be upgraded. The task's result on the UI
 * thread picks one of three paths: a force-upgrade dialog that only opens the store, a choice
 * dialog, or straight to lunchSplashConfigTask. That task runs on a worker thread. It cleans
 * stored trips and traveler names, starts GetConfigService to refresh the app config on its own
 * thread, and checks reachability. It then opens MainNavigation with NoInternet and APIDown flags
 * plus any deep-link data, and closes the splash. The fields b, connected, ping, versionName and
 * Tapi carry state between these steps.
 */
package aero.developer.iTravel.foo;

import aero.developer.iTravel.foo.database.DatabaseOps;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.AdapterTravelerInfo;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.NativeSpecificInfo;
import aero.developer.iTravel.foo.objects.NativeSpecificInfoItem;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import aero.developer.iTravel.foo.utils.Serializer;
import aero.developer.iTravel.foo.utils.TrackingHelper;
import aero.developer.iTravel.foo.utils.sharedPrefEditor;

import android.app.IntentService;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/*
 * Splash Class is the class that plays a splash screen activity when the application starts.
 * It is a fragment Activity.
 */

public class Splash extends FragmentActivity {
	/**
	 * Application context, set in onCreate and read later by the worker-thread steps and
	 * ForceUpdateTask.
	 */
	private Context context;
	private static String TAG = "iTravel";
	DatabaseOps ops;

	/**
	 * Extras of the launching intent, or a new Bundle created in lunchSplashConfig; the
	 * reachability flags are added to it and the whole bundle is forwarded to MainNavigation.
	 */
	Bundle b = null;
	/**
	 * Rebuilt by each background step that needs it rather than shared between them.
	 */
	private ITravelApiConnector Tapi;
	/**
	 * Stays null if the package lookup in onCreate fails; ForceUpdateTask compares it with the
	 * server's version lists.
	 */
	private String versionName = null;
	private String packageName = null;
	/**
	 * Written on the worker thread by cleanAppPref and lunchSplashConfig; ping is only set after
	 * connected is true, so while offline it keeps its earlier value, false at start.
	 */
	boolean connected = false;
	boolean ping = false;

	/* Called when the activity is first created */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		// Intent check..., deeplinking..., etc.
		Intent intent = getIntent();
		// Deep-link data is only logged here; lunchSplashConfig later copies the same data and
		// action onto the MainNavigation intent.
		if (intent != null) {
			String action = intent.getAction();
			Log.e("INTENT_ACTION", "action: " + action);
			if (action != null) {
				Log.e("DEEPLINKING", "");
				Uri data = intent.getData();
				if (data != null) {
					Log.e("DEEPLINKING", "DataHost: " + data.getHost());
					Log.e("DEEPLINKING", "DataPath: " + data.getPath());
					Log.e("DEEPLINKING", "DataLastPathSegment: " + data.getLastPathSegment());
					Log.e("DEEPLINKING", "DataPort: " + data.getPort());
					Log.e("DEEPLINKING", "DataQuery: " + data.getQuery());
					Log.e("DEEPLINKING", "DataScheme: " + data.getScheme());
				}
			}
		}

		this.context = getApplicationContext();
		PackageManager manager = getPackageManager();
		PackageInfo info = null;
		// The version name must be known before ForceUpdateTask finishes, because its result is
		// matched against it.
		try {
			info = manager.getPackageInfo(getPackageName(), 0);
			this.packageName = info.packageName;
			this.versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Log.i(TAG, "onCreate - Splash");

		Functions.isTablet(context);
		Functions.showDPDimensions(this);

		// The trace id is generated once and stored, so later launches reuse the same value;
		// AppStatics is given it on every launch.
		sharedPrefEditor spf = new sharedPrefEditor(getApplicationContext());
		String traceId = spf.getString("traceId");
		if (traceId == null) {
			traceId = AppStatics.getTraceId(context);
			spf.addString("traceId", traceId);
		}
		AppStatics.setTraceId(traceId);

		/*
		 * Catching the extras of the incoming intent
		 */
		if (this.getIntent() != null)
			this.b = this.getIntent().getExtras();
		
		// On the first launch the KCStore contents are wiped before any other work starts.
		if(Functions.isFirstLaunch(this)) KCStore.deleteAll(getApplicationContext());

		// Force update check and Splash
		ForceUpdateTask forceUpdateTask = new ForceUpdateTask();
		// The network call runs off the main thread; nothing else moves the app past the splash
		// until onPostExecute chooses the next step.
		forceUpdateTask.execute();

	}

	/**
	 * Only one button gets an action here: it opens the store and closes the app, so the user
	 * cannot continue without updating.
	 */
	private void showForceUpgradeDialog() {
		Functions.showUpgradeDialog(this, R.string.appUpdate_Title, R.string.appUpdate_forceMsg, 0, R.string.appUpdate_ok, null, new Runnable() {
			@Override
			public void run() {
				OpenPlayStore(packageName, true);
				finish();
			}
		});
	}

	/**
	 * Confirm opens the store and finishes the splash; Later runs the normal launch path on a
	 * worker thread, the same as when no update is needed.
	 */
	private void showChoiceUpgradeDialog() {
		Functions.showUpgradeDialog(this, R.string.appUpdate_Title, R.string.appUpdate_chooseMsg, R.string.appUpdate_confirm, R.string.appUpdate_later, new Runnable() {
			@Override
			public void run() {
				OpenPlayStore(packageName, false);
				finish();
			}
		}, new Runnable() {
			@Override
			public void run() {
				// else Play app
				AsyncTask.execute(lunchSplashConfigTask);
			}
		});
	}

	/**
	 * Tries the market: scheme first; if no installed app handles it, the web store page is opened
	 * instead. Only a true closeApp also finishes the activity.
	 */
	private void OpenPlayStore(String appPackageName, boolean closeApp) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
		}
		if (closeApp)
			this.finish();
	}

	/** Runs lunchSplashConfig off the main thread: its reachability checks are network calls. */
	private final Runnable lunchSplashConfigTask = new Runnable() {
		@Override
		public void run() {
			lunchSplashConfig();
		}
	};

	/**
	 * Starts the background config fetch, checks reachability, then hands over to MainNavigation
	 * and closes the splash. Runs on a worker thread (lunchSplashConfigTask).
	 */
	private void lunchSplashConfig() {
		// Cleanup runs first, so trips are archived and names fixed before the config service
		// starts and before MainNavigation opens.
		cleanAppPref();
		Intent hhtpIntent = new Intent(this.context, GetConfigService.class);
		// The service runs independently; navigation below does not wait for the config fetch to
		// finish.
		this.context.startService(hhtpIntent);

		// Create an instance of the API connector
		Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE, getApplicationContext());

		Intent MainNavigation1 = new Intent(context, MainNavigation.class);
		if (b == null)
			b = new Bundle();

		connected = HttpRequest.isConnected();
		if (connected) {
			/* Ping Host for validation */
			String host = Uri.parse(getString(R.string.api_URL)).getScheme() + "://" + Uri.parse(getString(R.string.api_URL)).getHost();
			Log.e("HOST", "host: " + host);
			// The timeout resource is passed to both the connect and read timeouts, in
			// milliseconds.
			ping = pingHost(host, getResources().getInteger(R.integer.api_timeout));
		}
		// APIDown is simply the inverse of ping, so an offline device reports both NoInternet and
		// APIDown as true.
		b.putBoolean("NoInternet", !connected);
		b.putBoolean("APIDown", !ping);
		if (b != null) {
			MainNavigation1.putExtras(b);
		}

		// Forwarding data and action lets MainNavigation handle the deep link that opened the
		// splash.
		if (getIntent() != null) {
			if (getIntent().getData() != null) {
				MainNavigation1.setData(getIntent().getData());
				MainNavigation1.setAction(getIntent().getAction());
			}
		}

		// Started from the worker thread; finishing right after removes the splash from the back
		// stack.
		startActivity(MainNavigation1);
		this.finish();
	}

	/**
	 * Rechecks reachability, archives past trips, and drops boarding passes of past trips. On one
	 * launch only, it rewrites stored traveler names that fail validation. It also bumps the
	 * firstRun counter.
	 */
	public void cleanAppPref() {
		connected = HttpRequest.isConnected();
		if (connected) {
			/* Ping Host for validation */
			String host = Uri.parse(getString(R.string.api_URL)).getScheme() + "://" + Uri.parse(getString(R.string.api_URL)).getHost();
			Log.e("HOST", "host: " + host);
			ping = pingHost(host, getResources().getInteger(R.integer.api_timeout));
		}
		
		// Cleaning / Archiving Trips
		Log.d("ARCHIVING_TRIPS", "Started..." +System.currentTimeMillis());
		Functions.archivingTripsProcess(getApplicationContext());
		Functions.cleanPastTripsBoardingPasses(getApplicationContext());
		Log.d("ARCHIVING_TRIPS", "Ended..." +System.currentTimeMillis());
		
		sharedPrefEditor spf = new sharedPrefEditor(getApplicationContext());

		int fixUserNames = spf.getInt("fixUserNames");
		Log.d("VALIDATING", "fixUserNames..." + fixUserNames);
		if (fixUserNames == 0) {
			// The flag is stored before any name is touched, so the name pass is gated on the
			// flag, not on the pass finishing.
			spf.addInt("fixUserNames", 1);
			UserProfile up = UserProfile.getInstance(getApplicationContext());
			Log.d("VALIDATING", "1");
			String fn = "";
			String ln = "";
			if (up != null) {
				Log.d("VALIDATING", "2");
				// The booking session's selected travelers are edited in place through their name
				// details objects.
				if (up.getBookingSession() != null && up.getBookingSession().getSelectedTravelersInfo() != null && up.getBookingSession().getSelectedTravelersInfo().size() > 0) {
					Log.d("VALIDATING", "3");
					List<AdapterTravelerInfo> bookingSavedUser = up.getBookingSession().getSelectedTravelersInfo();
					Log.e("VALIDATING", "bookingSavedUser: " + bookingSavedUser.size());
					for (int i = 0; i < bookingSavedUser.size(); i++) {
						if (bookingSavedUser.get(i) != null) {
							TravelerInfo ti = bookingSavedUser.get(i).getUser();
							if (ti != null && ti.getNameDetails() != null) {
								fn = ti.getNameDetails().getFirstName();
								ln = ti.getNameDetails().getLastName();
								Log.d("VALIDATING", "1fn+ln: " + fn + "-" + ln);
								// Only names that fail validation are replaced by their cleaned
								// form; valid names are left as they are.
								if (Functions.isValidFirstName(fn) == false) {
									fn = Functions.cleanFirstName(fn);
									Log.e("VALIDATING", "AFTER FIRSTNAME: " + fn);
									bookingSavedUser.get(i).getUser().getNameDetails().setFirstName(fn);
								}
								if (Functions.isValidLastName(ln) == false) {
									ln = Functions.cleanLastName(ln);
									Log.e("VALIDATING", "AFTER LASTNAME: " + ln);
									bookingSavedUser.get(i).getUser().getNameDetails().setLastName(ln);
								}
							}
						}
					}
				} else {
					Log.e("VALIDATING", "getSelectedTravelersInfo: IS NULL");
				}

				// The profile's own traveler is fixed the same way and then written back with
				// setTravelerInfo.
				TravelerInfo mainTi = up.getTravelerInfo();
				if (mainTi != null && mainTi.getNameDetails() != null) {
					Log.d("VALIDATING", "4");
					fn = mainTi.getNameDetails().getFirstName();
					ln = mainTi.getNameDetails().getLastName();

					Log.d("VALIDATING", "2fn+ln: " + fn + "-" + ln);
					if (Functions.isValidFirstName(fn) == false) {
						fn = Functions.cleanFirstName(fn);
						Log.e("VALIDATINGmain", "AFTER FIRSTNAME: " + fn);
						mainTi.getNameDetails().setFirstName(fn);
					}
					if (Functions.isValidLastName(ln) == false) {
						ln = Functions.cleanLastName(ln);
						Log.e("VALIDATINGmain", "AFTER LASTNAME: " + ln);
						mainTi.getNameDetails().setLastName(ln);
					}
					up.setTravelerInfo(mainTi);
				}

				// Companions are fixed in place, then the list is set back on the profile.
				if (up.getCompanionList() != null) {
					List<TravelerInfo> companionList = up.getCompanionList();
					Log.d("VALIDATING", "5");
					for (int i = 0; i < companionList.size(); i++) {
						TravelerInfo ti = companionList.get(i);
						if (ti != null && ti.getNameDetails() != null) {
							fn = ti.getNameDetails().getFirstName();
							ln = ti.getNameDetails().getLastName();
							Log.d("VALIDATING", "3fn+ln: " + fn + "-" + ln);
							if (Functions.isValidFirstName(fn) == false) {
								fn = Functions.cleanFirstName(fn);
								Log.e("VALIDATINGgetCompanionList", "AFTER FIRSTNAME: " + fn);
								companionList.get(i).getNameDetails().setFirstName(fn);
							}
							if (Functions.isValidLastName(ln) == false) {
								ln = Functions.cleanLastName(ln);
								Log.e("VALIDATINGgetCompanionList", "AFTER LASTNAME: " + ln);
								companionList.get(i).getNameDetails().setLastName(ln);
							}
						}
					}
					up.setCompanionList(companionList);
				}
			}
		}

		// Counts every pass through here, so a stored 3 becomes 4.
		int firstRun = spf.getInt("firstRun");
		spf.addInt("firstRun", ++firstRun);
	}

	/**
	 * Refreshes the app config on the calling thread, using the ping value this activity already
	 * computed. It is the same sequence GetConfigService performs with its own ping check.
	 */
	public void getConfigAPI() {
		System.out.println("APICONFIG Start");
		new AppStatics(context);// get API KEY
		System.out.println("APICONFIG Start: airline code: " + AppStatics.api_AIRLINE_CODE);

		// Create an instance of the API connector
		Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE, getApplicationContext());

		ops = new DatabaseOps(context);

		// Aircraft data missing from the config is seeded from the bundled assets into the
		// ConfigCache table.
		AppConfig ac = AppConfig.getInstance(getApplicationContext());
		if (ac != null) {
			if (ac.getAircrafts() == null) {
				if (ops != null) {
					// set aircrafts data
					ops.InsertIntoDb("ConfigCache", "t_configItem_Name", "aircrafts", "b_configItem_Value", Serializer.serializeObject(Functions.readAircraftsFromAssets(getApplicationContext())));
				}
			}
		}

		Log.d("APICONFIG SETTING", "Starting...");
		Log.e("-------", "---------------------");
		sharedPrefEditor spf = new sharedPrefEditor(getApplicationContext());
		try {

			// The current versionCode is stored on every run, replacing the previous one.
			int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			spf.getInt("versionCode");
			spf.addInt("versionCode", versionCode);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		if (ac != null) {
			// The last-update marker is cleared when the check-in config is missing or its
			// ineligible SSR code list is null or empty; the log message ties this to fetching a
			// new config file.
			if (ac.getCheckinConfig() == null || ac.getCheckinConfig() != null && (ac.getCheckinConfig().getIneligibleSSRCodesForCheckin() == null || ac.getCheckinConfig().getIneligibleSSRCodesForCheckin() != null && ac.getCheckinConfig().getIneligibleSSRCodesForCheckin().size() == 0)) {
				System.out.println("IneligibleSSRCodesForCheckin SETTING LAST UPDATE DATE TO NULL INORDER TO FETCH A NEW APP CONFIG FILE");
				ac.setLastUpdate(null);
			}
		}

		if (ac != null) {
			// The check applies only when more than one country is stored and the first has no
			// ISO3 abbreviation; a single-country list is never checked.
			if (ac.getCountries() != null && ac.getCountries().size() > 1 && ac.getCountries().get(0) != null && ac.getCountries().get(0).getAbbreviation_iso3() == null) {

				Log.d("uppdatting countries", "parsing to set iso abbrviation");
				ac.setLastUpdate(null);
			}
		}

		// Ping: false APIDown: true
		boolean APIDown = false;
		// APIDown is the negation of ping, so a failed or skipped ping makes the fetch run with
		// APIDown true.
		if (!ping)
			APIDown = true;

		Log.d("APICONFIG GET", "Ping: " + ping + " APIDown: " + APIDown);
		Tapi.getApiConfig(APIDown);
		Log.d("APICONFIG GET", "Done...");

		if (ac != null) {
			if (ac.getCheckinConfig() != null) {
				if (ac.getCheckinConfig().getIneligibleSSRCodesForCheckin() != null)
					System.out.println("IneligibleSSRCodesForCheckin: " + ac.getCheckinConfig().getIneligibleSSRCodesForCheckin().toString());
			}
		}
	}

	/**
	 * Tracking is active only while this screen is in the foreground: it is switched on here and
	 * off again in onPause.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		TrackingHelper.activateFBTrack(Splash.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TrackingHelper.deactivateFBTrack(Splash.this);
	}

	/**
	 * Runs cleanAppPref and getConfigAPI in the background, then opens MainNavigation on the UI
	 * thread. Its connected and ping fields hide the outer ones, and onPostExecute reads these
	 * inner fields.
	 */
	private class Ops1 extends AsyncTask<Object, Object, Object> {
		boolean connected = false;
		boolean ping = false;

		/**
		 * Same logic as the static Splash.pingHost below.
		 */
		public boolean pingHost(String current_domain, int timeout) {
			Log.e("LOGGER", "PING-IN");
			try {
				URL url = new URL(current_domain);
				HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
				urlc.setRequestProperty("User-Agent", "Android Application:1.0");
				urlc.setReadTimeout(timeout);
				urlc.setRequestProperty("Connection", "close");
				urlc.setConnectTimeout(timeout);

				urlc.connect();
				int status = urlc.getResponseCode();
				if (status == 200) {
					return true;
				} else {
					String redirection = urlc.getHeaderField("Location");
					if (status == 307 || status == 302 || status == 301 || status == 303)
						return pingHost(redirection, 30000);
				}
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			Log.e("LOGGER", "PING-OUT");
			return false;
		}

		@Override
		protected Object doInBackground(Object... params) {
			cleanAppPref();
			getConfigAPI();
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			Intent MainNavigation1 = new Intent(context, MainNavigation.class);

			if (Splash.this.b == null)
				Splash.this.b = new Bundle();

			// The flags come from this task's own fields, not from the activity's.
			Splash.this.b.putBoolean("NoInternet", !this.connected);
			Splash.this.b.putBoolean("APIDown", this.ping ? false : true);
			if (Splash.this.b != null) {
				MainNavigation1.putExtras(Splash.this.b);
			}

			if (Splash.this.getIntent() != null) {
				if (Splash.this.getIntent().getData() != null) {
					MainNavigation1.setData(Splash.this.getIntent().getData());
					MainNavigation1.setAction(Splash.this.getIntent().getAction());
				}
			}

			Splash.this.startActivity(MainNavigation1);
			Splash.this.finish();
			super.onPostExecute(result);
		}

	}

	/**
	 * Returns true only for an HTTP 200. A 301, 302, 303 or 307 follows the Location header
	 * recursively with a fixed 30000 ms timeout. Any other status, a malformed URL or an I/O error
	 * gives false.
	 */
	public static boolean pingHost(String current_domain, int timeout) {
		Log.e("LOGGER", "PING-IN");
		try {
			URL url = new URL(current_domain);
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			// A fixed User-Agent is sent, and "Connection: close" asks that the connection not be
			// kept alive.
			urlc.setRequestProperty("User-Agent", "Android Application:1.0");
			urlc.setReadTimeout(timeout);
			urlc.setRequestProperty("Connection", "close");
			urlc.setConnectTimeout(timeout);

			urlc.connect();
			int status = urlc.getResponseCode();
			if (status == 200) {
				return true;
			} else {
				String redirection = urlc.getHeaderField("Location");
				if (status == 307 || status == 302 || status == 301 || status == 303)
					return pingHost(redirection, 30000);
			}
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		Log.e("LOGGER", "PING-OUT");
		return false;
	}

	/**
	 * An IntentService, so onHandleIntent runs on its own worker thread. It is started from
	 * lunchSplashConfig and runs its own reachability check before refreshing the config.
	 */
	public static class GetConfigService extends IntentService {
		Context context;
		DatabaseOps ops;
		private ITravelApiConnector Tapi;
		boolean connected, ping;

		public GetConfigService() {
			super("GetConfigService");
		}

		@Override
		protected void onHandleIntent(Intent intent) {
			System.out.println("APICONFIG Start");

			// The service cannot see the activity's ping field, so it pings the API host again
			// through the static Splash.pingHost.
			connected = HttpRequest.isConnected();
			if (connected) {
				/* Ping Host for validation */
				String host = Uri.parse(getString(R.string.api_URL)).getScheme() + "://" + Uri.parse(getString(R.string.api_URL)).getHost();
				Log.e("HOST", "host: " + host);
				this.ping = Splash.pingHost(host, getResources().getInteger(R.integer.api_timeout));
			}

			context = AppController.getInstance().getApplicationContext();
			// Must come before the connector is built, because the connector is created from
			// AppStatics.api_AIRLINE_CODE and AppStatics.api_KEY_VALUE.
			new AppStatics(context);// get API KEY

			// Create an instance of the API connector
			Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE, getApplicationContext());

			ops = new DatabaseOps(context);

			AppConfig ac = AppConfig.getInstance(getApplicationContext());
			if (ac != null) {
				if (ac.getAircrafts() == null) {
					if (ops != null) {
						// set aircrafts data
						ops.InsertIntoDb("ConfigCache", "t_configItem_Name", "aircrafts", "b_configItem_Value", Serializer.serializeObject(Functions.readAircraftsFromAssets(getApplicationContext())));
					}
				}
			}

			Log.d("APICONFIG SETTING", "Starting...");
			Log.e("-------", "---------------------");
			sharedPrefEditor spf = new sharedPrefEditor(getApplicationContext());
			try {

				int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				spf.getInt("versionCode");
				spf.addInt("versionCode", versionCode);
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}

			if (ac != null) {
				// Same rule as in getConfigAPI: a missing check-in config or an empty or null SSR
				// list clears the last-update marker before the fetch.
				if (ac.getCheckinConfig() == null || ac.getCheckinConfig() != null && (ac.getCheckinConfig().getIneligibleSSRCodesForCheckin() == null || ac.getCheckinConfig().getIneligibleSSRCodesForCheckin() != null && ac.getCheckinConfig().getIneligibleSSRCodesForCheckin().size() == 0)) {
					ac.setLastUpdate(null);
				}
			}

			if (ac != null) {
				if (ac.getCountries() != null && ac.getCountries().size() > 1 && ac.getCountries().get(0) != null && ac.getCountries().get(0).getAbbreviation_iso3() == null) {

					Log.d("uppdatting countries", "parsing to set iso abbrviation");
					ac.setLastUpdate(null);
				}
			}

			// Ping: false APIDown: true
			boolean APIDown = false;
			if (!ping)
				APIDown = true;

			Log.d("APICONFIG GET", "Ping: " + ping + " APIDown: " + APIDown);
			// An unreachable host makes the connector run with APIDown true.
			Tapi.getApiConfig(APIDown);
			Log.d("APICONFIG GET", "Done...");

			if (ac != null) {
				if (ac.getCheckinConfig() != null) {
					if (ac.getCheckinConfig().getIneligibleSSRCodesForCheckin() != null) {
					}
				}
			}
		}

	}

	/**
	 * Fetches the server's version rules off the UI thread, then picks the next step on the UI
	 * thread in onPostExecute.
	 */
	private class ForceUpdateTask extends AsyncTask<Void, Void, NativeSpecificInfo> {

		@Override
		protected NativeSpecificInfo doInBackground(Void... params) {

			// AppStatics has to be built first, because the connector below reads its static API
			// values.
			new AppStatics(context);// get API KEY

			// Create an instance of the API connector
			Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE, getApplicationContext());

			NativeSpecificInfo specificInfo = Tapi.getNativeSpecificInfo();
			return specificInfo;
		}

		@Override
		protected void onPostExecute(NativeSpecificInfo result) {
			// Check for "isForceUpdate" value
			if (result != null && result.getNativeSpecificInfo() != null) {
				NativeSpecificInfoItem item = result.getNativeSpecificInfo();
				if (item != null) {
					List<String> forceUpdateVersions = item.getForceUpdateVersions();
					// An exact match of the running version name in the force list takes priority
					// over the newer-version check.
					if (forceUpdateVersions.contains(versionName)) {
						// Prompt Force Dialog
						showForceUpgradeDialog();
					} else {
						// Check Last Version
						int compareResult = Functions.versionCompare(versionName, item.getUpdateVersion());
						// A negative result from Functions.versionCompare(current, latest) shows
						// the optional dialog; zero or positive goes straight to the launch path.
						if (compareResult < 0) {
							// Last Version Available
							showChoiceUpgradeDialog();
						} else {
							// else Play app
							AsyncTask.execute(lunchSplashConfigTask);
						}
					}
				}
			} else
				// No update info available (play app)
				AsyncTask.execute(lunchSplashConfigTask);

			super.onPostExecute(result);
		}
	}

}
