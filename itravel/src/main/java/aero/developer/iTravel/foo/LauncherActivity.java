/*
 * Opens one app section, chosen by intent extras, inside a single content frame. onCreate loads
 * the config's feature flags and merges any deep-link bundle into the intent. It then reads
 * launchItem, positionItem and sectionIdItem and hands the section id to an AsyncTask. The task's
 * doInBackground picks a screen by that id, checking feature flags and connectivity for some, and
 * swaps a fragment into R.id.ProfileContent with the intent extras as arguments. onPostExecute
 * then adds an optional ribbon, may start the deals task, and hides the loader; when a feature is
 * off or a needed connection is missing it shows a toast and finishes the activity.
 */
package aero.developer.iTravel.foo;

import aero.developer.iTravel.foo.asyncTasks.DealsAndOffersBackground;
import aero.developer.iTravel.foo.customViews.RibbonOverlay;
import aero.developer.iTravel.foo.fragments.airlineInfo.AirLineInfoList;
import aero.developer.iTravel.foo.fragments.flightstatus.CheckFlightStatus;
import aero.developer.iTravel.foo.fragments.mytrips.Mytrips;
import aero.developer.iTravel.foo.fragments.profile.MainProfileList;
import aero.developer.iTravel.foo.fragments.tarckbag.TrackMyBag;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.HashMap;

public class LauncherActivity extends FragmentActivity
{
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * Full-screen loading view, made visible in onCreate and hidden by hideLoader once the task's
	 * onPostExecute runs.
	 */
	private View loader = null;

	private Context context;
	private String launchItem;
	private AppConfig appConfig;
	private int positionItem;
	private int sectionIdItem;
	/**
	 * Feature flags keyed by string resources; the checks below unbox each looked-up value, so
	 * every key they ask for must be present in the map.
	 */
	HashMap<String, Boolean> functionAvailable;
	private FragmentActivity _activity;
	/**
	 * Set only when a deep-link bundle was found; it makes onPreExecute show the LoadingFragment
	 * dialog.
	 */
	boolean deeplink = false;
	FrameLayout mainView;

	@Override

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher_main);
		context = getApplicationContext();
		_activity = this;
		loader = findViewById(R.id.loader_view);
		loader.setVisibility(View.VISIBLE);
		
		appConfig = AppConfig.getInstance(context);
		functionAvailable = appConfig.getFunctionAvailable();


		Bundle DPBundle = Functions.getDeepLinkingBundle(LauncherActivity.this);
		// A deep-link bundle is merged into this activity's own intent, so the reads below and the
		// task's argument bundle both see its keys.
		if (DPBundle != null)
		{
			deeplink = true;
			getIntent().putExtras(DPBundle);
		}

		launchItem = getIntent().getStringExtra("launchItem");
		// -1 marks a missing extra; positionItem becomes the task's argument and sectionIdItem the
		// section to open.
		positionItem = getIntent().getIntExtra("positionItem", -1);
		sectionIdItem = getIntent().getIntExtra("sectionIdItem", -1);
		Log.e("LAUNCHERACITIVTY", "sectionIdItem: " + sectionIdItem);
		Log.e("LAUNCHERACITIVTY", "positionItem: " + positionItem);
		Log.e("LAUNCHERACITIVTY", "launchItem: " + launchItem);

		// The task is kept in a field so onDestroy can cancel it; setResid must run before execute
		// because onPreExecute already switches on resid.
		openMenuFragment= new openMenuFragment();
		openMenuFragment.setResid(sectionIdItem);
		openMenuFragment.execute(positionItem);
		
	}
		
	

	@Override
	protected void onDestroy() {
		// Cancelling makes doInBackground return false at once if it has not yet passed its first
		// isCancelled check.
		if(openMenuFragment!=null){
			openMenuFragment.cancel(true);
		}
		super.onDestroy();
		this.finish();
	
	}

	@Override
	protected void onStop() {
		super.onStop();		
	}



	openMenuFragment openMenuFragment;
	/**
	 * Chooses and opens the section in doInBackground, then does the view work in onPostExecute;
	 * resid, connected and needInternet carry the outcome from one step to the next.
	 */
	class openMenuFragment extends AsyncTask<Integer, Void, Boolean>
	{

		private int resid;
		/**
		 * connected and needInternet are set only in the BookAFlight and CheckFlightStatus
		 * branches; onPostExecute reads them to decide on the no-connection toast.
		 */
		private boolean connected;
		private boolean needInternet = false;
		private int caseNumber = -1;
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
		@Override
		protected Boolean doInBackground(Integer... params)
		{
			
			if (isCancelled()) return false;

			needInternet = false;
			int indexclicked = params[0];
			// Shifts the one-based position to zero-based: positionItem 3 gives 2, and the -1
			// default gives -2.
			indexclicked = indexclicked - 1;
			caseNumber = indexclicked;
			Log.e("LAUNCHERACITIVTY", "0000: openMenuFragment");

			// Falls back to an empty bundle when the intent has no extras.
			Bundle bundle = new Bundle();
			if (getIntent() != null)
			{
				if (getIntent().getExtras() != null)
				{
					bundle = getIntent().getExtras();
					Log.e("LAUNCHERACITIVTY", "otherItems: " + bundle.getString("dateDeparture") + " - " + bundle.getString("flightNumber") + " - " + bundle.getString("fromAirportCode") + " - " + bundle.getString("toAirportCode") + " - " + bundle.getString("DEEPLINK"));

				}
			}

			// Every fragment given this bundle learns which container id it is placed in.
			bundle.putInt(LauncherActivity.this.getString(R.string.fragment_layout_id),
			              R.id.ProfileContent);

			// With a missing or empty launchItem no screen is opened here, yet onPostExecute still
			// runs its resid checks.
			if (launchItem != null && launchItem.length() > 0)
			{
				Log.e("LAUNCHERACITIVTY", "start: openMenuFragment");
				Log.e("LAUNCHERACITIVTY", "R.string.CheckFlightStatus: 2131099733");
				Log.e("LAUNCHERACITIVTY", "resid: " + resid);
				// Reloads the feature flags if onCreate got none, before the switch consults them.
				reInitializeFunctionsAvailable();
				Log.e("LAUNCHERACITIVTY", "1111: openMenuFragment");
				// An ENRICH launch item overrides whatever section id was passed in.
				if (launchItem.equalsIgnoreCase("ENRICH"))
				{
					
					Log.e("LAUNCHERACITIVTY", "2222: openMenuFragment");
					resid = R.string.MyEnrich;
				}


				switch (resid)
				{

					case R.string.BookAFlight:
						// Booking needs the flags, the create-booking flag on and a connection;
						// with the flag off or no connection nothing opens, and onPostExecute
						// shows the matching toast and finishes.
						if (functionAvailable != null)
						{
							if (functionAvailable.get(
									getResources().getString(R.string.functionAvailable_showCreateBooking)))
							{
								connected = HttpRequest.isInternetAvailable(getApplicationContext());
								needInternet = true;
								if (connected)
								{
									

									Intent intent = new Intent(getApplicationContext(), MapActivity.class);
									startActivityForResult(intent, 0);
									// the booking screens replace this one, so a finished booking returns to the main menu
									finish();

								}
							}
						}
						break;
					case R.string.CheckFlightStatus:
						Log.e("LAUNCHERACITIVTY", "contin: openMenuFragment");
						
						connected = HttpRequest.isInternetAvailable(getApplicationContext());
						needInternet = true;
						if (connected)
						{
							// commitAllowingStateLoss lets the replace go through even if the
							// activity's state has already been saved.
							FragmentManager fm = getSupportFragmentManager();
							FragmentTransaction ft = fm.beginTransaction();
							Fragment fragOne = new CheckFlightStatus();
							fragOne.setArguments(bundle);
							ft.replace(R.id.ProfileContent, fragOne, "CheckFlightStatus");
							ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
							ft.commitAllowingStateLoss();
							Log.e("LAUNCHERACITIVTY", "commit: openMenuFragment");
						}
						break;
					// Airline info, profile and bag tracking open with no flag or connection
					// check.
					case R.string.AirlineInfo:
						
						FragmentManager fm = getSupportFragmentManager();
						FragmentTransaction ft = fm.beginTransaction();
						Fragment fragOne = new AirLineInfoList();
						fragOne.setArguments(bundle);
						ft.replace(R.id.ProfileContent, fragOne, "AirLineInfoList");
						ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						ft.commitAllowingStateLoss();
						break;
						
					case R.string.MyEnrich:
						Log.e("MyEnrich","MyEnrich: TEST");
						FragmentManager fme = getSupportFragmentManager();
						FragmentTransaction fte = fme.beginTransaction();
						// Unlike the other screens, MainProfileList gets no arguments, so it sees
						// neither the intent extras nor the container id.
						MainProfileList frag = new MainProfileList();
						fte.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						fte.replace(R.id.ProfileContent,frag);
						fte.commitAllowingStateLoss();
						break;

					case R.string.TrackMyBags:
						FragmentManager fmg = getSupportFragmentManager();
						FragmentTransaction ftg = fmg.beginTransaction();
						Fragment fragTow = new TrackMyBag();
						fragTow.setArguments(bundle);
						ftg.replace(R.id.ProfileContent, fragTow, "TrackMyBag");
						ftg.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						ftg.commitAllowingStateLoss();
						break;

					case R.string.MyTrips:

						// My Trips opens when the my-booking flag is on or check-in is
						// force-enabled; the same condition, inverted, makes onPostExecute toast
						// and finish.
						if ((functionAvailable != null && functionAvailable
								.get(getResources().getString(R.string.functionAvailable_showMyBooking))) ||
								AppStatics.isForceEnableCheckin(context))
						{
							
							FragmentManager fmgr = getSupportFragmentManager();
							FragmentTransaction ftgr = fmgr.beginTransaction();
							Fragment fragThr = new Mytrips();
							fragThr.setArguments(bundle);
							ftgr.replace(R.id.ProfileContent, fragThr, "Mytrips");
							ftgr.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
							ftgr.commitAllowingStateLoss();
						}
						break;

				}
			}

			// The result is always false, and onPostExecute does not read it.
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			if (isCancelled()) return;

			mainView=(FrameLayout) findViewById(R.id.mainView);
			// The ribbon is switched by a boolean resource and laid over the top center of
			// mainView.
			boolean showRobin = getResources().getBoolean(R.bool.show_ribbon);
			if(showRobin){
				RibbonOverlay ribbonOverlay = new RibbonOverlay(context);
				ribbonOverlay.Init();
				ribbonOverlay.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				mainView.addView(ribbonOverlay);
				Log.e("add ribbon","MyTrips");
				
			}
			
			
			switch (resid){

			// Deals and offers get no fragment; the fromAirportCode extra is handed to a
			// DealsAndOffersBackground task instead, and only when the intent has extras.
			case R.string.DealsAndOffers:
				if (getIntent() != null)
				{
					if (getIntent().getExtras() != null)
					{
						Bundle b = getIntent().getExtras();
						DealsAndOffersBackground d = new DealsAndOffersBackground(_activity, context, null, null, false, null);
						String AirportCode = b.getString("fromAirportCode");
						System.out.println("Deals launcher: " + AirportCode);
						d.execute(AirportCode);}
				}
				break; 
			}
			
			hideLoader();
			Log.e("LAUNCHERACITIVTY", "end: openMenuFragment");

			// At most one of the checks below fires, each showing a toast and ending the activity;
			// without flags none runs, not even the no-connection one.
			if (functionAvailable != null)
			{
				if (R.string.BookAFlight == resid && !functionAvailable.get(
						getResources().getString(R.string.functionAvailable_showCreateBooking)))
				{
					Toast.makeText(LauncherActivity.this, R.string.feature_not_available,
					               Toast.LENGTH_LONG).show();
					LauncherActivity.this.finish();

				}
				else if (R.string.MyTrips == resid && !functionAvailable.get(
						getResources().getString(R.string.functionAvailable_showMyBooking))
						&& !AppStatics.isForceEnableCheckin(context))
				{
					Toast.makeText(LauncherActivity.this, R.string.feature_not_available,
					               Toast.LENGTH_LONG).show();
					LauncherActivity.this.finish();
				}
				else if (!connected && needInternet)
				{
					// Reached only for BookAFlight or CheckFlightStatus with no connection, since
					// only those branches set needInternet to true.
					Functions.noConnectionToast(context);
					LauncherActivity.this.finish();
				}
			}
			super.onPostExecute(result);
		}

		public int getResid()
		{
			return resid;
		}

		public void setResid(int resid)
		{
			this.resid = resid;
		}

		public void reInitializeFunctionsAvailable()
		{
			// Fills the flags only when they are missing, fetching the config first if needed;
			// flags already loaded are kept as they are.
			if (functionAvailable == null)
			{
				if (appConfig == null)
				{
					appConfig = AppConfig.getInstance(getApplicationContext());
				}
				if (appConfig != null)
				{
					functionAvailable = appConfig.getFunctionAvailable();
				}
			}
		}

		@Override
		protected void onPreExecute()
		{
			// Every branch leaves needInternet false, so whether the loading dialog appears
			// depends on deeplink alone.
			switch (resid)
			{
				case R.string.BookAFlight:
					needInternet = false;
					break;


				case R.string.CheckFlightStatus:
					needInternet = false;
					break;
				default:
					needInternet = false;
					break;
			}

			if (needInternet || deeplink)
			{
				// show loader for internet connections
				LoadingFragment frag = new LoadingFragment();
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				frag.show(ft, "LoadingScreen");
			}

			super.onPreExecute();
		}
	}





	private void hideLoader()
	{
		// Looks the view up again if the field is unset, and does nothing if the layout has no
		// such view.
		if (loader == null)
			loader = findViewById(R.id.loader_view);
		if (loader != null)
			loader.setVisibility(View.GONE);
	}
}
