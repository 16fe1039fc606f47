/*
 * Shows the loyalty-account screen: a header view with the traveler's name, program title and
 * number, tier, miles balance, user type and gender icon, placed above an expandable list of
 * sections built from the logged user. onCreateView loads the profile traveler and fills the
 * header. It then calls FillListItem, which also looks up the list view, attaches the header and
 * adapter and expands every group. When the arguments carry DEEPLINK, a BackgroundCall task starts
 * after 250 ms. That task compares the deep-link number and password with the stored ones and
 * hides the loader view when it finishes. doLogout and SignoutDialogdeeplink together show a
 * bottom confirmation dialog; confirming clears the stored password and login date.
 */
package aero.developer.iTravel.foo.fragments.profile;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.EnrichListAdapter;
import aero.developer.iTravel.foo.customViews.CTextView;
import aero.developer.iTravel.foo.objects.Activities;
import aero.developer.iTravel.foo.objects.LoggedUser;
import aero.developer.iTravel.foo.objects.LoggedUser_Activity;
import aero.developer.iTravel.foo.objects.ProfileSection;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.Functions;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

public class EnrichList extends BaseFragment {

	private ExpandableListView mExpandableList;
	/**
	 * The adapter's data; it is cleared both in onCreateView and in FillListItem, so rebuilding
	 * the view does not duplicate groups.
	 */
	private ArrayList<ProfileSection> Profile_Sections = new ArrayList<ProfileSection>();
	private TravelerInfo travelinfo;
	private Bundle args;
	private Context context;

	/**
	 * Layout is the screen itself; Layout1 is the header that is added to the list as a
	 * non-selectable header view.
	 */
	private View Layout;

	private View Layout1;

	private EnrichListAdapter pageadapter;

	private CTextView loyalitynumber;
	
	private CTextView tv_numberofmiles;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		args = getArguments();
		
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Falls back to an empty TravelerInfo so the header code can read its fields without a
		// null check.
		travelinfo = UserProfile.getInstance(context).getTravelerInfo();
		if (travelinfo == null) {
			travelinfo = new TravelerInfo();
		}

		context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
		Profile_Sections.clear();
		final LayoutInflater localInflater = inflater.cloneInContext(context);
		Layout = localInflater.inflate(R.layout.enrich_list, container, false);
		Layout1 = localInflater.inflate(R.layout.userprofileheader, container, false);

		CTextView textView1 = (CTextView) Layout1.findViewById(R.id.textView1);
		textView1.setVisibility(View.GONE);
		
		TextView header_title = (TextView) Layout.findViewById(R.id.header_title);
		header_title.setText(getString(R.string.MyEnrich));

		TextView userTitle = (TextView) Layout1.findViewById(R.id.userprofilelistitemtitle);
		if (travelinfo.getNameDetails() != null) {
			userTitle.setText(travelinfo.getNameDetails().getFirstName() + " "
					+ travelinfo.getNameDetails().getMiddleName() + " " + travelinfo.getNameDetails().getLastName());
		}

		loyalitynumber = (CTextView) Layout1.findViewById(R.id.loyalitynumber);
		tv_numberofmiles = (CTextView) Layout1.findViewById(R.id.numberofmiles);
		// The miles line shows only when the stored logged user has a password; doLogout sets that
		// password to null, so the line disappears after sign-out.
		if (UserProfile.getInstance(context) != null 
				&& UserProfile.getInstance(context).getTravelerInfo() != null 
				&& UserProfile.getInstance(context).getTravelerInfo().getLoggedUser() != null 
				&& UserProfile.getInstance(context).getTravelerInfo().getLoggedUser().getPassword() != null) {
			tv_numberofmiles.setVisibility(View.VISIBLE);
		} else {
			tv_numberofmiles.setVisibility(View.GONE);
		}
		
		// The program title is cut at its first '#'. For example, the title "Club#1" with number
		// "12345" gives "Club #12345".
		if (travelinfo.getEnrichNumber() != null && travelinfo.getEnrichNumber().trim().length() > 0
				&& travelinfo.getAllowedFFProgram() != null && travelinfo.getAllowedFFProgram().getTitle() != null) {
			String displayloyality = travelinfo.getAllowedFFProgram().getTitle().split("#")[0] + " #"
					+ travelinfo.getEnrichNumber();

			// Tier and balance are added only when the logged user's member id equals the enrich
			// number, ignoring case. A tier of null or the literal text "null" adds nothing.
			if (travelinfo.getLoggedUser() != null && travelinfo.getLoggedUser().getMemberId() != null && travelinfo.getLoggedUser().getMemberId().equalsIgnoreCase(travelinfo.getEnrichNumber())) {
				// Enrich User
				String tier = travelinfo.getLoggedUser().getTier();
				displayloyality += " " + ((tier != null && !tier.equalsIgnoreCase("null")) ? travelinfo.getLoggedUser().getTier() : "");
				// The int cast drops the fraction, so a balance of 1234.9 is shown as 1234
				// followed by the Miles string.
				tv_numberofmiles.setText((int)travelinfo.getLoggedUser().getBalance() + " " + getString(R.string.Miles));
			}
			
			loyalitynumber.setText(displayloyality);
			loyalitynumber.setVisibility(View.VISIBLE);
		} else
			loyalitynumber.setVisibility(View.GONE);

		// USER TYPE
		CTextView tv_UserType = (CTextView) Layout1.findViewById(R.id.UserType);
		// The translation key is built from the numeric type, for example "userType_2".
		int userType = Functions.getUserType(travelinfo);
		tv_UserType.setText(Functions.GetTranslation(context, "userType_" + userType));
		
		ImageView GenderImg = (ImageView) Layout1.findViewById(R.id.GenderImg);
		// A false gender value selects the female icon, and true selects the male icon.
		if (!travelinfo.getGender()) {
			GenderImg.setImageResource(R.drawable.female);
		} else {
			GenderImg.setImageResource(R.drawable.male);
		}

		Button back = (Button) Layout.findViewById(R.id.header_leftAction);
		back.setVisibility(View.INVISIBLE);

		Button action = (Button) Layout.findViewById(R.id.header_rightAction);


		action.setText(getString(R.string.Profile_done));
		action.setVisibility(View.VISIBLE);
		action.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// With the back button hidden, this Done button is the visible way off the screen.
				PressBack(EnrichList.this, context);
			}

		});

		// Must run before the next lines, because FillListItem assigns mExpandableList.
		FillListItem();

		// Rows of a list view take AbsListView.LayoutParams, so the header gets them before it is
		// added.
		Layout1.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		mExpandableList.addHeaderView(Layout1, null, false);

		// Groups stay expanded; clicks on group headers are consumed
		mExpandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView arg0, View arg1, int arg2, long arg3) {

				return true;
			}
		});

		pageadapter = new EnrichListAdapter(context, Profile_Sections);

		mExpandableList.setAdapter(pageadapter);

		// Every group is expanded up front, since the group-click listener above blocks
		// collapsing.
		for (int i = 0; i < Profile_Sections.size(); i++) {
			mExpandableList.expandGroup(i);
		}

		// DEEP LINK CHECK
		
		Bundle b = getArguments();
		// _deeplink becomes true only when a DEEPLINK string is present; the log line masks both
		// credentials as ***.
		if (b != null) _deeplink = (b.getString("DEEPLINK") != null) ? true : false; 
		String dp_EnrichNumber = (b != null) ? b.getString("EnrichNumber") : null;
		String dp_EnrichPassword = (b != null) ? b.getString("EnrichPassword") : null;
		Log.e("DEEPLINK-ENRICH","ENRICHDP: " + _deeplink + " - " + (dp_EnrichNumber != null ? "***" : null) + " - " + (dp_EnrichPassword != null ? "***" : null));
		if (_deeplink) {
			Handler handler = new Handler();
			// The task starts on this thread's handler after 250 ms and reads the arguments again
			// when it runs.
			handler.postDelayed(new Runnable() {
			    @Override
			    public void run() {
			    	
			    	BackgroundCall bgc = new BackgroundCall();
					bgc.execute(getArguments()); 
			    }
			}, 250);
		}
		
		// END OF DEEPLINK CHECK
		
		return Layout;
	}

	/**
	 * On confirmation, the stored logged user loses its password and login date, the traveler is
	 * saved back into the profile and the activity goes back; a Flurry event named after the
	 * sign-out string's resource entry name is logged first.
	 */
	private void doLogout() {
		Runnable OnSignDialog = new Runnable() {
			@Override
			public void run() {
				FlurryAgent.logEvent(getActivity().getApplicationContext().getResources()
						.getResourceEntryName(R.string.Profile_signout));

				LoggedUser LoggedInUser = UserProfile.getInstance(getActivity().getApplicationContext())
						.getTravelerInfo().getLoggedUser();

				LoggedInUser.setPassword(null);
				LoggedInUser.setLoggedinDate(null);
				TravelerInfo temp = UserProfile.getInstance(getActivity().getApplicationContext()).getTravelerInfo();
				temp.setLoggedUser(LoggedInUser);
				UserProfile.getInstance(getActivity().getApplicationContext()).setTravelerInfo(temp);

				getActivity().onBackPressed();
			}

		};
		SignoutDialogdeeplink(getActivity(), OnSignDialog);
	}

	/**
	 * A bottom-aligned dialog as wide as the activity's decor view, with wrap-content height. The
	 * remove button clears the activity intent's data before dismissing; the save button runs run
	 * on the UI thread and then dismisses.
	 */
	public void SignoutDialogdeeplink(Context context, final Runnable run) {
		final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
		dialog.setContentView(R.layout.signout_confirm);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		int maxHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setLayout(getActivity().getWindow().peekDecorView().getWidth(), maxHeight);
		String DialogTitle = this.getString(R.string.Profile_signout_proceed_title);
		Button SaveBtn = (Button) dialog.findViewById(R.id.SaveBtn);
		Button RemoveBtn = (Button) dialog.findViewById(R.id.RemoveBtn);
		dialog.setTitle(DialogTitle);
		RemoveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getActivity().getIntent() != null)
					getActivity().getIntent().setData(null);
				dialog.dismiss();
			}
		});

		SaveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().runOnUiThread(run);
				dialog.dismiss();
			}
		});

		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * Without a logged user the list stays empty. Otherwise the activities section (type 2,
	 * untitled) is added only when it has entries, while the expiring-points section (type 1) is
	 * always added.
	 */
	public void FillListItem() {

		Profile_Sections.clear();

		// The list view is looked up here, so any code using mExpandableList must come after this
		// call.
		mExpandableList = (ExpandableListView) Layout.findViewById(R.id.expandable_list);

		LoggedUser loggeduser = travelinfo.getLoggedUser();
		if (loggeduser != null) {
			ProfileSection Passports = new ProfileSection();
			List<Activities> activites = loggeduser.getActivities();
			Passports.setType(2);
			Passports.setTitle(null);
			if (activites == null) {
				activites = new ArrayList<Activities>();
			}
			if (activites.size() > 0) {
				Passports.setArrayChildren(activites);
				Profile_Sections.add(Passports);
			}
			// Expire points
			List<LoggedUser_Activity> expireActivites = loggeduser.getExpriringActivities();
			if (expireActivites == null)
				expireActivites = new ArrayList<LoggedUser_Activity>();
			ProfileSection ExpirePoints = new ProfileSection();
			ExpirePoints.setType(1);
			ExpirePoints.setTitle(getString(R.string.SoontoExpirePionts));
			// With no expiring entries, the section shows one translated hint string as its only
			// child instead of staying empty.
			if (expireActivites.size() < 1) {
				List<String> emerinfo = new ArrayList<String>();
				emerinfo.add(Functions.GetTranslation(context, "Profile_EmergencyContact_hint"));
				ExpirePoints.setArrayChildren(emerinfo);
			} else
				ExpirePoints.setArrayChildren(expireActivites);
			Profile_Sections.add(ExpirePoints);
		}

	}
	
	/**
	 * Shared between onCreateView and BackgroundCall, which each set it from the DEEPLINK
	 * argument.
	 */
	boolean _deeplink = false;
	/**
	 * Compares deep-link credentials with the stored profile off the main thread; doInBackground
	 * returns null in every case.
	 */
	public class BackgroundCall extends AsyncTask< Bundle, Void, Bundle>{
		
		// 1: credentials match, 2: wrong password, 3: different enrich number
		int _status = 0;
		
		@Override
		protected Bundle doInBackground(Bundle...params) {
			Bundle b = params[0];
			if (b != null) {
				_deeplink = (b.getString("DEEPLINK") != null) ? true : false; 
				String dp_EnrichNumber = b.getString("EnrichNumber");
				String dp_EnrichPassword = b.getString("EnrichPassword");
				// The comparison runs only when a stored password exists; otherwise _status stays
				// 0.
				if (UserProfile.getInstance(getActivity().getApplicationContext()) != null 
						&& UserProfile.getInstance(getActivity().getApplicationContext()).getTravelerInfo() != null 
						&& UserProfile.getInstance(getActivity().getApplicationContext()).getTravelerInfo().getLoggedUser() != null
						&& UserProfile.getInstance(getActivity().getApplicationContext()).getTravelerInfo().getLoggedUser().getPassword() != null) { 
			
					String password = new String(UserProfile.getInstance(getActivity().getApplicationContext()).getTravelerInfo().getLoggedUser().getPassword());
					String enrich = new String(UserProfile.getInstance(getActivity().getApplicationContext()).getTravelerInfo().getEnrichNumber());
					
					// A missing or different enrich number gives 3 before the password is checked.
					// The number matches ignoring case, but the password must match exactly to
					// give 1, and any other case gives 2.
					if (dp_EnrichNumber == null || !dp_EnrichNumber.equalsIgnoreCase(enrich)) {
						_status = 3;
					} else if (dp_EnrichPassword != null && dp_EnrichPassword.equals(password)) { 
						_status = 1;
					} else {
						_status = 2; 
					}
				}
				
			}
				
			return null;
		}
		
		@Override
		protected void onPostExecute(Bundle result) {

			// Back on the main thread, the activity's loader view is hidden if the activity has
			// one.
			if (getActivity().findViewById(R.id.loader_view) != null)
				getActivity().findViewById(R.id.loader_view).setVisibility(View.GONE);

			super.onPostExecute(result);
		}
	}	
	
}
