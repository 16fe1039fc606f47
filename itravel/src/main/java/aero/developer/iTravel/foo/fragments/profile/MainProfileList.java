/*
 * Shows a traveler's profile screen: a header with name, loyalty number, miles and either a
 * membership card image or a gender icon, above a menu list whose entries open sub-screens inside
 * the ProfileContent container. onCreateView picks the traveler (the profile's own traveler or a
 * companion by index), builds the menu and calls initloggedin, which runs again after each sign-in
 * and sign-out runnable to rebuild the header, the menu and the header button's action. The header
 * button switches between LoginListener and LogoutListener; sign-in goes through BuildLoginDialog
 * and LoginAsync with a Runnable that refreshes the views, and sign-out goes through
 * SignoutDialogV2. When the launching intent's data URI mentions "loyalty", DeepLinkBackgroundCall
 * compares the link's credentials with the signed-in user and picks one of four follow-up actions.
 */
package aero.developer.iTravel.foo.fragments.profile;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.KCStore;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.ProfileMainAdapter;
import aero.developer.iTravel.foo.asyncTasks.LoginAsync;
import aero.developer.iTravel.foo.customViews.CImageView;
import aero.developer.iTravel.foo.customViews.CTextView;
import aero.developer.iTravel.foo.fragments.wallets.ListWalletsPayments;
import aero.developer.iTravel.foo.objects.AllowedFFProgram;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.LoggedUser;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.Functions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Holds the views found in onCreateView and the state that the listeners, dialogs and runnables
 * share. The context field is replaced in onCreateView by a ContextThemeWrapper over the activity,
 * and later adapters, dialogs and UserProfile lookups use it.
 */
public class MainProfileList extends BaseFragment {
	private Context context;
	/**
	 * Header right button. Its text and click listener alternate between sign-in and sign-out;
	 * initloggedin sets them, and so do the login and logout runnables.
	 */
	private Button action;

	/** The main profile list. */
	private ListView MainProfileList;

	/** The adapter. */
	private ProfileMainAdapter adapter;
	private CTextView loyalitynumber;
	private CTextView tv_numberofmiles;
	private CTextView tv_UserType;

	private ImageView GenderImg;

	/**
	 * The fragment's arguments, or an empty Bundle when none were passed, so the click handler's
	 * putInt calls always have a bundle to write into.
	 */
	private Bundle args;

	/**
	 * Title view filled with the card user name or the traveler's name details.
	 */
	TextView userTitle;
	/**
	 * The number and password fields of the most recently built login dialog; ValidateSignIn reads
	 * these fields, so only the latest dialog's inputs are checked.
	 */
	EditText loyal_numb, loyal_pass;
	private TravelerInfo travelinfo;
	/**
	 * Set afresh on every menu click; each click begins and commits its own transaction.
	 */
	private FragmentManager fm;
	private FragmentTransaction ft;
	/**
	 * Resource entry names shown by the menu: the Profile_MainList array plus the optional
	 * "MyEnrich" and "GST_Refund". The click handler maps a position back to a string resource id
	 * through these names.
	 */
	private String[] ListItems;
	private Dialog dialog;
	/**
	 * The card view currently added to container_image, kept so the next initloggedin call can
	 * remove it before adding a new one.
	 */
	private CImageView cardView;

	private View container_image, container_memberShipCard,
			container_noMemberShipCard;
	/**
	 * Index into UserProfile's companion list; read only when IsCompanion is true.
	 */
	private int CompanionIndex;

	/**
	 * True only when the arguments carry IsCompanion=true; it selects a companion instead of the
	 * profile's own traveler.
	 */
	private boolean IsCompanion = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Arguments are read before super.onCreate. Without arguments an empty Bundle is kept, and
		// IsCompanion stays false.
		this.args = getArguments();
		if (args != null) {
			this.IsCompanion = args.getBoolean("IsCompanion");
		} else {
			this.args = new Bundle();
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Chooses the traveler to show. In the non-companion branch a missing traveler is replaced
		// by an empty TravelerInfo, so later calls on travelinfo in that branch have an object to
		// work on.
		if (IsCompanion) {
			this.CompanionIndex = args.getInt("CompanionIndex");
			this.travelinfo = UserProfile.getInstance(context)
					.getCompanionList().get(CompanionIndex);
		} else {
			this.travelinfo = UserProfile.getInstance(context)
					.getTravelerInfo();
			if (this.travelinfo == null)
				travelinfo = new TravelerInfo();
		}
		// The themed wrapper becomes the shared context, and the inflater is cloned into it so
		// profile_fragment inflates with AppTheme.
		context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
		LayoutInflater localInflater = inflater.cloneInContext(context);

		View Layout = localInflater.inflate(R.layout.profile_fragment,
				container, false);
		loyalitynumber = (CTextView) Layout.findViewById(R.id.loyalitynumber);
		tv_numberofmiles = (CTextView) Layout
				.findViewById(R.id.numberofmiles);
		GenderImg = (ImageView) Layout.findViewById(R.id.GenderImg);
		container_memberShipCard = Layout
				.findViewById(R.id.container_memberShipCard);
		container_noMemberShipCard = Layout
				.findViewById(R.id.container_noMemberShipCard);
		container_image = Layout.findViewById(R.id.container_image);

		// The left header button returns Home through BaseFragment's PressBack.
		Button back = (Button) Layout.findViewById(R.id.header_leftAction);
		back.setText(getString(R.string.Home));
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PressBack(MainProfileList.this, context);
			}
		});

		action = (Button) Layout.findViewById(R.id.header_rightAction);
		// Only made visible here; initloggedin assigns its text and listener below.
		action.setVisibility(View.VISIBLE);

		MainProfileList = (ListView) Layout.findViewById(R.id.MainProfileList);
		userTitle = (TextView) Layout
				.findViewById(R.id.userprofilelistitemtitle);

		tv_UserType = (CTextView) Layout.findViewById(R.id.UserType);
		// Menu items are the base array, plus "MyEnrich" when the logged user has a stored
		// password (the signed-in test used throughout this class), plus "GST_Refund" when the app
		// config enables it. initloggedin rebuilds the same list.
		String[] baseitems = getResources().getStringArray(
				R.array.Profile_MainList);
		List<String> Temp = new ArrayList<String>(Arrays.asList(baseitems));

		if (UserProfile.getInstance(context) != null
				&& UserProfile.getInstance(context).getTravelerInfo() != null
				&& UserProfile.getInstance(context).getTravelerInfo()
						.getLoggedUser() != null
				&& UserProfile.getInstance(context).getTravelerInfo()
						.getLoggedUser().getPassword() != null) {
			// signedIn
			Temp.add("MyEnrich");

		}
		
		// Name preference: the logged user's "First Last" when both are non-blank, otherwise the
		// traveler's first, middle and last name details joined by single spaces; with neither,
		// the title keeps its layout text.
		String fullName = getMemberShipCardUserName(getActivity().getApplicationContext());
		if(fullName!=null && fullName.trim().length()>0){
			userTitle.setText(fullName);
		}else if(travelinfo.getNameDetails()!=null){
			userTitle.setText(travelinfo.getNameDetails().getFirstName()+" "+travelinfo.getNameDetails().getMiddleName()+" "+travelinfo.getNameDetails().getLastName());
		} 

		if (AppConfig.getInstance(context).isEnableGstRefund()) {
			Temp.add("GST_Refund");
		}
		this.ListItems = new String[Temp.size()];
		Temp.toArray(this.ListItems);

		// initloggedin builds its own list and adapter just below, so this adapter is replaced at
		// once.
		adapter = new ProfileMainAdapter(context,
				R.layout.main_profile_list_item, ListItems);

		// initloggedin reassigns the adapter field and sets it on the list, so the setAdapter call
		// below sets that same new adapter again.
		initloggedin(false);
		MainProfileList.setAdapter(adapter);

		MainProfileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int postion,
					long arg3) {
				// The tapped name is turned into a string resource id, its resource entry name is
				// logged as an analytics event, and the id selects a case below; ids with no case
				// do nothing. For example, tapping "MyEnrich" resolves to R.string.MyEnrich and
				// opens EnrichList.
				fm = getActivity().getSupportFragmentManager();
				ft = fm.beginTransaction();
				Fragment frag = null;

				int resid = Functions.get_resID(context, ListItems[postion]);
				String EventName = context.getResources().getResourceEntryName(
						resid);
				FlurryAgent.logEvent(EventName);

				// Every branch replaces ProfileContent with the same slide-up and fade animations
				// and adds to the back stack, so Back returns to this list.
				switch (resid) {
				case R.string.MyProfile:

					frag = new MainProfileDetail();
					// Writes the container id into this fragment's own args bundle.
					args.putInt("FragmentHolder", R.id.ProfileContent);
					ft.setCustomAnimations(R.anim.slide_up_dialog,
							android.R.anim.fade_out, android.R.anim.fade_in,
							R.anim.slide_out_down);
					ft.replace(R.id.ProfileContent, frag);
					ft.addToBackStack(null);
					ft.commit();
					break;
				case R.string.Traveller_Preferences:
					// Opens TravelPreference when either of the two bool resources is true, and
					// AddFlightPreferences directly when both are false.
					Boolean ShowSpecialServices = getResources().getBoolean(
							R.bool.FlightPreference_ShowSpecialServices);
					Boolean ShowBags = getResources().getBoolean(
							R.bool.FlightPreference_ShowBags);
					if (ShowSpecialServices || ShowBags) {
						frag = new TravelPreference();
						ft.setCustomAnimations(R.anim.slide_up_dialog,
								android.R.anim.fade_out, android.R.anim.fade_in,
								R.anim.slide_out_down);
						ft.replace(R.id.ProfileContent, frag);
						ft.addToBackStack(null);
						ft.commit();
					} else {
						frag = new AddFlightPreferences();
						ft.setCustomAnimations(R.anim.slide_up_dialog,
								android.R.anim.fade_out, android.R.anim.fade_in,
								R.anim.slide_out_down);
						ft.replace(R.id.ProfileContent, frag);
						ft.addToBackStack(null);
						ft.commit();
					}

					break;

				case R.string.Companions_Travellers:
					frag = new ListCompanions();
					ft.setCustomAnimations(R.anim.slide_up_dialog,
							android.R.anim.fade_out, android.R.anim.fade_in,
							R.anim.slide_out_down);
					ft.replace(R.id.ProfileContent, frag);
					ft.addToBackStack(null);
					ft.commit();
					break;

				case R.string.mywallets_payments:
					frag = new ListWalletsPayments();
					// The wallets screen receives empty amount and currency strings as its
					// arguments.
					Bundle b = new Bundle();
					b.putString("amount", "");
					b.putString("currency", "");
					frag.setArguments(b);
					ft.setCustomAnimations(R.anim.slide_up_dialog,
							android.R.anim.fade_out, android.R.anim.fade_in,
							R.anim.slide_out_down);
					ft.replace(R.id.ProfileContent, frag);
					ft.addToBackStack(null);
					ft.commit();
					break;
				case R.string.GST_Refund:
					frag = new ListGST();
					args.putInt("FragmentHolder", R.id.ProfileContent);
					ft.setCustomAnimations(R.anim.slide_up_dialog,
							android.R.anim.fade_out, android.R.anim.fade_in,
							R.anim.slide_out_down);
					ft.replace(R.id.ProfileContent, frag);
					ft.addToBackStack(null);
					ft.commit();
					break;
				case R.string.MyEnrich:
					frag = new EnrichList();
					ft.setCustomAnimations(R.anim.slide_up_dialog,
							android.R.anim.fade_out, android.R.anim.fade_in,
							R.anim.slide_out_down);
					ft.replace(R.id.ProfileContent, frag);
					ft.addToBackStack(null);
					ft.commit();
					break;

				default:
					break;
				}

			}
		});

		// Deep-link entry: the intent data must contain "loyalty" and must not contain "SKIP". The
		// new Handler binds to the thread running onCreateView, and the work starts 150 ms later.
		// getBundleForEnrich may hand DeepLinkBackgroundCall a null bundle.
		if (getActivity().getIntent() != null
				&& getActivity().getIntent().getData() != null
				&& getActivity().getIntent().getData().toString()
						.contains("loyalty")
				&& !getActivity().getIntent().getData().toString()
						.contains("SKIP")) {

			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					Bundle deepLinkBundle = getBundleForEnrich(getActivity().getIntent().getData());
					DeepLinkBackgroundCall dpbc = new DeepLinkBackgroundCall();
					dpbc.execute(new Bundle[] { deepLinkBundle });

				}
			}, 150);

		}
		return Layout;
	}

	/**
	 * Returns null unless the logged user has a stored password. Otherwise the bundle holds that
	 * password, decoded from its bytes with the platform default charset, and the traveler's
	 * enrich number. DeepLinkBackgroundCall compares the link against these two values.
	 */
	private Bundle getLoggedUserInfo() {
		Bundle bundle = null;
		if (UserProfile.getInstance(getActivity().getApplicationContext()) != null
				&& UserProfile.getInstance(
						getActivity().getApplicationContext())
						.getTravelerInfo() != null
				&& UserProfile
						.getInstance(getActivity().getApplicationContext())
						.getTravelerInfo().getLoggedUser() != null
				&& UserProfile
						.getInstance(getActivity().getApplicationContext())
						.getTravelerInfo().getLoggedUser().getPassword() != null) {
			bundle = new Bundle();
			bundle.putString(
					"user_enrichPassword",
					new String(UserProfile
							.getInstance(getActivity().getApplicationContext())
							.getTravelerInfo().getLoggedUser().getPassword()));
			bundle.putString("user_enrichNumber", UserProfile
					.getInstance(getActivity().getApplicationContext())
					.getTravelerInfo().getEnrichNumber());
		}
		return bundle;
	}

	/**
	 * Only URIs whose host equals the DEEP_LINKING_API_URI string, ignoring case, produce a
	 * bundle; anything else yields null. Path segment 1 becomes EnrichNumber and segment 2 becomes
	 * EnrichPassword; segment 0 only has to be present. Example: path "/a/123/pw" gives
	 * ["a","123","pw"], so EnrichNumber "123", EnrichPassword "pw" and DEEPLINK "TRUE"; path "/a"
	 * gives a bundle holding only DEEPLINK.
	 */
	public Bundle getBundleForEnrich(Uri data) {
		Bundle bundle = null;
		if (data != null && data.getHost() != null && data.getPath() != null) {
			if (getString(R.string.DEEP_LINKING_API_URI).equalsIgnoreCase(
					data.getHost())) {
				String[] uriPathArray = uriPath(data.getPath());
				if (uriPathArray != null && uriPathArray.length > 0
						&& uriPathArray[0] != null) {
					bundle = new Bundle();
					if (uriPathArray.length > 1 && uriPathArray[1] != null) {
						bundle.putString("EnrichNumber", uriPathArray[1]);
					}
					if (uriPathArray.length > 2 && uriPathArray[2] != null) {
						bundle.putString("EnrichPassword", uriPathArray[2]);
					}
					bundle.putString("DEEPLINK", "TRUE");
				}
			}
		}
		return bundle;
	}

	/**
	 * Drops one leading slash, then splits on "/". String.split removes trailing empty strings, so
	 * "/a/123/" gives ["a","123"], and "/" alone gives [""]. Returns null only for null input.
	 */
	public String[] uriPath(String explode) {
		String[] arr = null;
		if (explode != null) {
			if (explode.startsWith("/")) {
				// replaceFirst takes a regex, but "/" has no special meaning in one, so exactly
				// the first slash is removed.
				explode = explode.replaceFirst("/", "");
			}
			arr = explode.split("/");
			for (int i = 0; i < arr.length; i++) {

				System.out.println("arr: " + i);
			}
		}
		return arr;

	}

	/**
	 * Sign in action function.
	 */
	private void signInActionFunction(String deeplink_enrichNumber,
			String deeplink_enrichPassword){

		// Logs the Signin analytics event and opens the login dialog, prefilled with the deep-link
		// number when one is given. The dialog field keeps the returned dialog.
		String EventName = context.getResources().getResourceEntryName(
				R.string.Signin);
		FlurryAgent.logEvent(EventName);

		// Passed through BuildLoginDialog to LoginAsync.setToExecute. It switches the header
		// button to sign-out and rebuilds the screen.
		Runnable Successlogin = new Runnable() {

			@Override
			public void run() {
				action.setText(getString(R.string.Profile_signout));
				action.setOnClickListener(LogoutListener);
				initloggedin(true);

			}
		};
		
		dialog = BuildLoginDialog(getActivity(), context, Successlogin,
						deeplink_enrichNumber, deeplink_enrichPassword);

	}

	/** The OnClick listener for the header sign-in button. */
	private android.view.View.OnClickListener LoginListener = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// A plain header tap opens the sign-in dialog with nothing prefilled.
			signInActionFunction(null, null);
		}
	};

	private android.view.View.OnClickListener LogoutListener = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Offers the two sign-out choices of SignoutDialogV2.
			signOutActionFunction();

		}
	};

	/**
	 * Sign out action function.
	 */
	private void signOutActionFunction() {


		// Sign-out only: clears the stored password and login date, writes the traveler back to
		// UserProfile and refreshes. Clearing the password is what makes the signed-in test fail,
		// so initloggedin drops "MyEnrich", hides the miles and shows the sign-in button.
		Runnable OnSignDialog = new Runnable() {

			@Override
			public void run() {
				String EventName = context.getResources().getResourceEntryName(
						R.string.Profile_signout);
				FlurryAgent.logEvent(EventName);

				// Calls the logged user without null checks. LogoutListener is attached only when
				// initloggedin's signed-in test found a logged user with a password.
				LoggedUser LoggedInUser = UserProfile.getInstance(context)
						.getTravelerInfo().getLoggedUser();

				LoggedInUser.setPassword(null);
				LoggedInUser.setLoggedinDate(null);

				TravelerInfo temp = UserProfile.getInstance(context)
						.getTravelerInfo();
				temp.setLoggedUser(LoggedInUser);
				UserProfile.getInstance(context).setTravelerInfo(temp);

				action.setText(getString(R.string.Header_Signin));
				action.setOnClickListener(LoginListener);

				initloggedin(true);
			}
		};


		// Sign-out and wipe: clears all UserProfile data and re-reads travelinfo so initloggedin
		// sees the cleared profile. When travelinfo is null, initloggedin hides the header images
		// and deletes the KCStore data; this fragment is then popped off the back stack.
		Runnable removeAllData = new Runnable() {

			@Override
			public void run() {
				String EventName = context.getResources().getResourceEntryName(
						R.string.Profile_signout);
				FlurryAgent.logEvent(EventName);
				UserProfile.removeAllData();

				travelinfo = UserProfile.getInstance(context).getTravelerInfo();
				action.setText(getString(R.string.Header_Signin));
				action.setOnClickListener(LoginListener);
				initloggedin(true);

				FragmentManager fragmentManager = getActivity()
						.getSupportFragmentManager();
				fragmentManager.popBackStack();
			}
		};
		SignoutDialogV2(context, OnSignDialog, removeAllData);

	}

	/**
	 * Deep link action.
	 * 
	 * @param dp_EnrichNumber
	 *            the dp_ enrich number
	 * @param dp_EnrichPassword
	 *            the dp_ enrich password
	 * @param old_EnrichNumber
	 *            the old_ enrich number
	 */
	private void deepLinkAction(final String dp_EnrichNumber,
			final String dp_EnrichPassword, final String old_EnrichNumber) {
		// Handles status 4 from DeepLinkBackgroundCall, where the link's credentials differ from
		// the signed-in user. After the user confirms, the current user is signed out just as in
		// OnSignDialog, and then the link's credentials are used to sign in again.
		Runnable deeplinkDialog = new Runnable() {
			@Override
			public void run() {
				String EventName = context.getResources().getResourceEntryName(
						R.string.Profile_signout);
				FlurryAgent.logEvent(EventName);

				LoggedUser LoggedInUser = UserProfile.getInstance(context)
						.getTravelerInfo().getLoggedUser();

				LoggedInUser.setPassword(null);
				LoggedInUser.setLoggedinDate(null);

				TravelerInfo temp = UserProfile.getInstance(context)
						.getTravelerInfo();
				temp.setLoggedUser(LoggedInUser);
				UserProfile.getInstance(context).setTravelerInfo(temp);

				action.setText(getString(R.string.Header_Signin));
				action.setOnClickListener(LoginListener);

				initloggedin(true);

				// True exactly when dp_EnrichNumber is non-blank, because the last conjunct
				// requires it. A blank number falls to the plain sign-in dialog, and the password
				// alone is never used.
				if (((dp_EnrichNumber != null && dp_EnrichNumber.trim()
						.length() != 0) || (dp_EnrichPassword != null && dp_EnrichPassword
						.trim().length() != 0))
						&& dp_EnrichNumber != null
						&& dp_EnrichNumber.trim().length() != 0) {

					// Number without password opens the dialog prefilled with the number; number
					// with password signs in directly.
					if (dp_EnrichNumber != null
							&& dp_EnrichNumber.trim().length() > 0
							&& (dp_EnrichPassword == null || dp_EnrichPassword
									.trim().length() == 0)) {

						signInActionFunction(dp_EnrichNumber, dp_EnrichPassword);

					} else if (dp_EnrichNumber != null
							&& dp_EnrichNumber.trim().length() > 0
							&& dp_EnrichPassword != null
							&& dp_EnrichPassword.trim().length() > 0) {

						// No dialog is shown on this path, so LoginAsync gets null for it. The
						// loyal_numb and loyal_pass keys match the ones the login dialog sends.
						LoginAsync loginsync = new LoginAsync(getActivity(),
								context, null);
						Bundle b = new Bundle();
						b.putString("loyal_numb", dp_EnrichNumber);
						b.putString("loyal_pass", dp_EnrichPassword);

						Runnable Successlogin = new Runnable() {

							@Override
							public void run() {
								action.setText(getString(R.string.Profile_signout));
								action.setOnClickListener(LogoutListener);

								initloggedin(true);

							}
						};
						loginsync.setToExecute(Successlogin);
						loginsync.execute(new Bundle[] { b });

					}
				} else {

					signInActionFunction(null, null);
				}

			}
		};

		// The message text gets the old and new numbers through the placeholders handled in
		// showDeepLinkDialog.
		showDeepLinkDialog(R.string.deeplink_enrich_signedInSignout_title,
				getString(R.string.deeplink_enrich_signedInSignout_Msg),
				getString(R.string.deeplink_enrich_signedInSignout_positiveButton),
				getActivity(), deeplinkDialog, dp_EnrichNumber,
				old_EnrichNumber);
	}

	/**
	 * Shows the deep link sign-out confirmation dialog.
	 * 
	 * @param TitleStringId
	 *            the custom StringId in case the title need to be translated
	 * @param msg
	 *            the msg
	 * @param showEditProfileButton
	 *            the positive button text, or null to hide the button
	 * @param act
	 *            the activity
	 * @param run
	 *            runs when the positive button is pressed
	 * @param dp_EnrichNumber
	 *            the new enrich number
	 * @param old_EnrichNumber
	 *            the old enrich number
	 */
	public void showDeepLinkDialog(int TitleStringId, String msg,
			String showEditProfileButton, FragmentActivity act,
			final Runnable run, String dp_EnrichNumber, String old_EnrichNumber) {
		// A title-less dialog anchored at the bottom, as wide as the activity's decor view, with
		// wrap-content height.
		final Dialog dialog = new Dialog(act, R.style.CustomDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.msgdialog);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(act.getWindow().peekDecorView().getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// Resource ids are positive, so passing 0 means no title.
		if (TitleStringId > 0) {
			String EditdialogTitle = act.getString(TitleStringId);
			dialog.setTitle(EditdialogTitle);

		}
		TextView text = (TextView) dialog.findViewById(R.id.text);
		text.setVisibility(View.VISIBLE);
		text.setGravity(Gravity.CENTER_HORIZONTAL);
		// Replaces OLD_ENRICH_NUMBER and NEW_ENRICH_NUMBER, using "" for null, then trims.
		// Example: "Sign out OLD_ENRICH_NUMBER for NEW_ENRICH_NUMBER?" with old "111" and new null
		// becomes "Sign out 111 for ?".
		text.setText(msg.replace("OLD_ENRICH_NUMBER", old_EnrichNumber != null ? old_EnrichNumber : "")
				.replace("NEW_ENRICH_NUMBER", dp_EnrichNumber != null ? dp_EnrichNumber : "").trim());
		Button SaveBtn = (Button) dialog.findViewById(R.id.SaveBtn);
		// Null button text hides SaveBtn, which leaves Cancel as the only choice.
		if (showEditProfileButton != null) {
			SaveBtn.setVisibility(View.VISIBLE);
			SaveBtn.setText(showEditProfileButton);
		} else {
			SaveBtn.setVisibility(View.GONE);
		}

		Button RemoveBtn = (Button) dialog.findViewById(R.id.RemoveBtn);
		RemoveBtn
				.setText(R.string.deeplink_enrich_signedInSignout_negativeButton);
		RemoveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		SaveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// runOnUiThread runs the action at once when called on the UI thread. The action
				// therefore runs before the dialog is dismissed.
				getActivity().runOnUiThread(run);
				dialog.dismiss();
			}
		});

		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * Shows the sign-out confirmation dialog.
	 * 
	 * @param context
	 *            the context
	 * @param run
	 *            runs when sign-out is confirmed
	 */
	public void SignoutDialog(Context context, final Runnable run) {
		// Single-choice confirmation: RemoveBtn cancels, and SaveBtn runs run on the UI thread and
		// then dismisses.
		final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
		dialog.setContentView(R.layout.signout_confirm);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(
				(getActivity().getWindow().peekDecorView().getWidth()),
				ViewGroup.LayoutParams.WRAP_CONTENT);

		String DialogTitle = getString(R.string.Profile_signout_proceed_title);
		Button SaveBtn = (Button) dialog.findViewById(R.id.SaveBtn);
		Button RemoveBtn = (Button) dialog.findViewById(R.id.RemoveBtn);
		dialog.setTitle(DialogTitle);

		RemoveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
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
	 * Shows the sign-out dialog with the choice to sign out only or to remove all data.
	 * 
	 * @param context
	 *            the context
	 * @param logOutEnrichRUN
	 *            runs when signing out only
	 * @param logOutRemoveData
	 *            runs when signing out and removing all data
	 */
	public void SignoutDialogV2(Context context, final Runnable logOutEnrichRUN,
			final Runnable logOutRemoveData) {
		// Three-way sign-out dialog: cancel_logout only dismisses, logout_enrich runs
		// logOutEnrichRUN, and logout_remove_data runs logOutRemoveData. Each action runs before
		// the dialog is dismissed.
		final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
		dialog.setContentView(R.layout.signout_confirmv2);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(
				(getActivity().getWindow().peekDecorView().getWidth()),
				ViewGroup.LayoutParams.WRAP_CONTENT);

		String DialogTitle = getString(R.string.Profile_signout_proceed_title);
		Button logout_remove_data = (Button) dialog
				.findViewById(R.id.logout_remove_data);
		Button logout_enrich = (Button) dialog.findViewById(R.id.logout_enrich);
		Button cancel_logout = (Button) dialog.findViewById(R.id.cancel_logout);

		dialog.setTitle(DialogTitle);

		cancel_logout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});

		logout_enrich.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				getActivity().runOnUiThread(logOutEnrichRUN);
				dialog.dismiss();
			}
		});

		logout_remove_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				getActivity().runOnUiThread(logOutRemoveData);
				dialog.dismiss();
			}
		});

		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * Builds the login dialog.
	 * 
	 * @param activity
	 *            the activity
	 * @param context
	 *            the context
	 * @param Successlogin
	 *            the successlogin
	 * @param deeplink_enrichPassword
	 *            the deeplink_enrich password
	 * @param deeplink_enrichNumber
	 *            the deeplink_enrich number
	 * @return the dialog
	 */
	public Dialog BuildLoginDialog(final Activity activity,
			final Context context, final Runnable Successlogin,
			String deeplink_enrichNumber, String deeplink_enrichPassword) {
		// Builds and shows the sign-in dialog. It overwrites the loyal_numb and loyal_pass fields
		// with this dialog's inputs, and ValidateSignIn later reads them.
		final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
		dialog.setContentView(R.layout.signin_dialog);
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		String DialogTitle = context.getString(R.string.signin_dialog_title);

		loyal_numb = (EditText) dialog.findViewById(R.id.LoyalityNumber);
		loyal_pass = (EditText) dialog.findViewById(R.id.LoyalityPassword);

		TextView tv_signinSupportsEnrichOnly = (TextView) dialog
				.findViewById(R.id.tv_signinSupportsEnrichOnly);
		// Converts the label's current text to upper case.
		tv_signinSupportsEnrichOnly.setText(tv_signinSupportsEnrichOnly
				.getText().toString().toUpperCase());

		Button Login = (Button) dialog.findViewById(R.id.Login);

		// Replaces "$NativeFF" in both hints with the native program title up to its first "#",
		// trimmed; for example, the title "ABC#x" gives "ABC". Without a native program, the
		// layout's hints stay.
		AllowedFFProgram NativeFFProg = Functions
				.getNativeFFProgram(AppConfig.getInstance(context));
		if (NativeFFProg != null) {
			loyal_numb
					.setHint(getString(R.string.Signin_number).replace(
							"$NativeFF",
							(NativeFFProg.getTitle()).split("#")[0].trim()));
			loyal_pass
					.setHint(getString(R.string.Signin_passowrd).replace(
							"$NativeFF",
							(NativeFFProg.getTitle()).split("#")[0].trim()));
		}

		// Prefills only a non-blank deep-link number.
		if (deeplink_enrichNumber != null
				&& deeplink_enrichNumber.trim().length() > 0) {
			loyal_numb.setText(deeplink_enrichNumber);
		}

		// The digit-only key listener is set only when the program's pattern string equals
		// "^\d{9}$" exactly, ignoring case; any other pattern keeps the normal keyboard.
		AllowedFFProgram allowedprog = Functions
				.getNativeFFProgram(AppConfig.getInstance(getContext()));
		// numeric-only keyboard when the program expects a nine-digit number
		if (allowedprog != null && "^\\d{9}$".equalsIgnoreCase(allowedprog.getRegExp()))
			loyal_numb.setKeyListener(new DigitsKeyListener());
		dialog.setTitle(DialogTitle);

		Login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Built on every tap and given this dialog. It is executed only when validation
				// passes.
				LoginAsync loginthred = new LoginAsync(activity, context, dialog);
				

				if (ValidateSignIn()) {

					loyal_numb.setBackgroundResource(android.R.drawable.edit_text);
					loyal_pass.setBackgroundResource(android.R.drawable.edit_text);

					// Both inputs are trimmed before being sent under loyal_numb and loyal_pass.
					// Successlogin is handed over before execute.
					Bundle b = new Bundle();
					b.putString("loyal_numb", loyal_numb.getText().toString().trim());
					b.putString("loyal_pass", loyal_pass.getText().toString().trim());


					loginthred.setToExecute(Successlogin);
					loginthred.execute(new Bundle[] { b });
				}

			}
		});

		dialog.show();
		return dialog;
	}

	/**
	 * Validate sign by entering validating any given input by user.
	 * 
	 * @return true, if successful
	 */
	private boolean ValidateSignIn() {
		// All three checks always run, so each bad field is marked and each failing check shows
		// its own message. The loyalty-number format check runs even when the number is empty, and
		// its result sets the final background of the number field, overriding the first check.
		boolean returnval = true;
		if (loyal_numb.getText() == null
				|| loyal_numb.getText().toString().trim().length() == 0) {
			loyal_numb.setBackgroundResource(R.drawable.invalid_input);
			Toast.makeText(context,
					context.getString(R.string.loyalitynumber_Empty),
					Toast.LENGTH_SHORT).show();
			returnval = false;
			loyal_numb.setBackgroundResource(R.drawable.invalid_input);
		} else {
			loyal_numb.setBackgroundResource(android.R.drawable.edit_text);
		}

		if (loyal_pass.getText().toString().trim().length() == 0) {
			loyal_pass.setBackgroundResource(R.drawable.invalid_input);
			Toast.makeText(context,
					context.getString(R.string.loyalitypassword_Empty),
					Toast.LENGTH_SHORT).show();
			returnval = false;
			loyal_pass.setBackgroundResource(R.drawable.invalid_input);
		} else {
			loyal_pass.setBackgroundResource(android.R.drawable.edit_text);
		}

		// Format validation is delegated to Functions.isValidLoyaltyNumberSignIn. A rejection
		// shows a message dialog instead of a toast.
		if (!Functions.isValidLoyaltyNumberSignIn(loyal_numb.getText()
				.toString().trim())) {
			returnval = false;
			loyal_numb.setBackgroundResource(R.drawable.invalid_input);
			Functions.ShowMsgDialog(R.string.error_invalid_input_detected,
							context.getString(R.string.error_invalid_enrich_number),
							null, getActivity());

		} else {
			loyal_numb.setBackgroundResource(android.R.drawable.edit_text);
		}

		return returnval;
	}

	/**
	 * Initializes the views, e.g. after the user signs in or out.
	 */
	private void initloggedin(boolean updateViewsOnly) {
		// Rebuilds everything that depends on sign-in state: the menu items, the header button,
		// the loyalty line and miles, the user type, a session refresh, the card-or-gender image
		// and the adapter. It must run after onCreateView has found the views.
		Resources res = getResources();
		String[] baseitems = res.getStringArray(R.array.Profile_MainList);
		List<String> Temp = new ArrayList<String>(Arrays.asList(baseitems));

		if (UserProfile.getInstance(context) != null
				&& UserProfile.getInstance(context).getTravelerInfo() != null
				&& UserProfile.getInstance(context).getTravelerInfo()
						.getLoggedUser() != null
				&& UserProfile.getInstance(context).getTravelerInfo()
						.getLoggedUser().getPassword() != null) {
			Temp.add("MyEnrich");
		}

		if (AppConfig.getInstance(context).isEnableGstRefund()) {
			Temp.add("GST_Refund");
		}

		this.ListItems = new String[Temp.size()];
		Temp.toArray(this.ListItems);

		// Signed-in state shows the sign-out action and the miles; otherwise the sign-in action is
		// shown and the miles are hidden.
		if (UserProfile.getInstance(context) != null
				&& UserProfile.getInstance(context).getTravelerInfo() != null
				&& UserProfile.getInstance(context).getTravelerInfo()
						.getLoggedUser() != null
				&& UserProfile.getInstance(context).getTravelerInfo()
						.getLoggedUser().getPassword() != null) {

			action.setText(getString(R.string.Profile_signout));
			action.setOnClickListener(LogoutListener);
			tv_numberofmiles.setVisibility(View.VISIBLE);

		} else {
			action.setText(getString(R.string.Header_Signin));
			action.setOnClickListener(LoginListener);
			tv_numberofmiles.setVisibility(View.GONE);

		}

		// The loyalty line is the program title up to its first "#", then " #" and the traveler's
		// enrich number. Tier and miles are added only when the logged user's memberId matches
		// that number, ignoring case. Example: title "Club#x", number "123" and tier "GOLD" give
		// "Club #123 GOLD".
		if (travelinfo != null && travelinfo.getEnrichNumber() != null
				&& travelinfo.getEnrichNumber().trim().length() > 0 && travelinfo.getAllowedFFProgram() != null 
				&& travelinfo.getAllowedFFProgram().getTitle() != null) {
			String displayloyality = travelinfo.getAllowedFFProgram().getTitle().split("#")[0] + " #"+ travelinfo.getEnrichNumber();
 
			if (travelinfo.getLoggedUser() != null
					&& travelinfo.getLoggedUser().getMemberId() != null
					&& travelinfo.getLoggedUser().getMemberId()
							.equalsIgnoreCase(travelinfo.getEnrichNumber())) {

				String tier = travelinfo.getLoggedUser().getTier();
				// A null tier or the literal text "null" adds nothing, though the space before it
				// is still appended. The balance is cast to int before the Miles text is added.
				displayloyality += " "
						+ (travelinfo.getLoggedUser().getTier() != null && !tier
								.equalsIgnoreCase("null") ? travelinfo
								.getLoggedUser().getTier() : "");
				tv_numberofmiles.setText((int) travelinfo.getLoggedUser()
						.getBalance() + " " + getString(R.string.Miles));
			}

			loyalitynumber.setText(displayloyality);
			loyalitynumber.setVisibility(View.VISIBLE);

			// The card user name replaces the title whenever it is available.
			String fullName = getMemberShipCardUserName(getActivity()
					.getApplicationContext());

			if (userTitle != null && fullName != null
					&& fullName.trim().length() > 0) {
				userTitle.setText(fullName);
			}

		} else {
			loyalitynumber.setVisibility(View.GONE);
		}

		// The user type label is the translation of "userType_" plus Functions.getUserType; type
		// 2, for example, looks up "userType_2". It is set only when a birth date exists.
		if (travelinfo != null && travelinfo.getBirthDate() != null) {

			int userType = Functions.getUserType(travelinfo);
			tv_UserType.setText(Functions.GetTranslation(context, ("userType_"
					+ userType)));
		}

		boolean isUserLoggedIn = false;
		if (UserProfile.getInstance(context) != null
				&& UserProfile.getInstance(context).getTravelerInfo() != null
				&& UserProfile.getInstance(context).getTravelerInfo()
						.getLoggedUser() != null
				&& UserProfile.getInstance(context).getTravelerInfo()
						.getLoggedUser().getPassword() != null) {
			// signedIn
			System.out.println("INit: loged data pass and user exist");
			isUserLoggedIn = true;
			Date lastlogin = UserProfile.getInstance(context)
					.getTravelerInfo().getLoggedUser().getLoggedinDate();

			// Whole days since the last login are computed as minutes / 60 / 24; for example, 2000
			// minutes gives 1, which triggers a silent re-login. The re-login uses the stored
			// memberId and password, with no dialog and no success runnable.
			if (lastlogin != null) {
				// days since the last login; refresh the session after one day
				long Difftime = (long) ((Functions.getTimeDiffFromMilli_InMinutes(
						System.currentTimeMillis(), lastlogin.getTime())) / 60 / 24);
				System.out.println("Difftime: " + Difftime);
				if (Difftime >= 1) {
					LoginAsync loginsync = new LoginAsync(getActivity(),
							context, null);
					Bundle b = new Bundle();
					b.putString("loyal_numb", UserProfile
							.getInstance(context).getTravelerInfo()
							.getLoggedUser().getMemberId().trim());
					byte[] pss = UserProfile.getInstance(context)
							.getTravelerInfo().getLoggedUser().getPassword();

					// The stored password bytes are decoded with the platform default charset and
					// trimmed before being sent.
					b.putString("loyal_pass", (new String(pss, 0, pss.length))
							.toString().trim());
					loginsync.execute(new Bundle[] { b });

				}
			}
		}

		// Card tiers come from the membership_cards array with blank entries removed.
		// getMemberShipCardType upper-cases and trims the tier, so array entries must be upper
		// case to match.
		String[] membershipcardsArray = getResources().getStringArray(R.array.membership_cards);
		List<String> membershipcardsList = new ArrayList<String>();
		if (membershipcardsArray != null) {
			for (int i = 0; i < membershipcardsArray.length; i++) {
				String s = membershipcardsArray[i];
				if (s != null && s.trim().length() > 0) {
					membershipcardsList.add(s);
				}
			}
		}

		String tierType = getMemberShipCardType(context);

		boolean disableMemberShipCardView = false;
		// The card view is used only when the user is signed in and the tier appears in the list;
		// otherwise the gender icon is shown.
		if (!disableMemberShipCardView && isUserLoggedIn
				&& tierType != null && membershipcardsList != null
				&& membershipcardsList.size() > 0 && membershipcardsList.contains(tierType)) {
			container_noMemberShipCard.setVisibility(View.GONE);
			container_memberShipCard.setVisibility(View.VISIBLE);

			int x = 20;
			int i = (int) Functions.convertDpToPixel(x, context);
			int w = getResources().getDisplayMetrics().widthPixels;
			int heightPixels = getResources().getDisplayMetrics().heightPixels;
			int i1 = w * 1;
			// Card height is 0.625 of the screen width at full width; a 1080 px wide screen gives
			// 675 px.
			int iH = (int) (w * 0.625);

			try {
				GenderImg.setVisibility(View.GONE);
				String type = "";
				if (tv_UserType != null) {
					// Card texts are copied from views filled earlier in this method, so this
					// block must stay after the loyalty-line and user-type steps.
					type = (String) tv_UserType.getText();
				}

				String enrich = "";
				if (loyalitynumber != null) {
					enrich = (String) loyalitynumber.getText();
				}

				String numOfMiles = "";
				if (tv_numberofmiles != null) {
					numOfMiles = (String) tv_numberofmiles.getText();
				}
				String s = "";
				if (userTitle != null) {
					s = (String) userTitle.getText();
				}

				// The tier text is removed from the loyalty text so the card shows only the
				// program and number; "Club #123 GOLD" with tier "GOLD" becomes "Club #123".
				// getTier is non-null here, because tierType was non-null.
				String temp = UserProfile.getInstance(context)
						.getTravelerInfo().getLoggedUser().getTier().trim();

				if (enrich != null && temp != null && enrich.contains(temp)) {
					enrich = enrich.replace(temp, "").trim();
				}
				CImageView cIv = new CImageView(getActivity()
						.getApplicationContext(), tierType, s, enrich,
						numOfMiles, type);

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, iH);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				cIv.setLayoutParams(params);
				cIv.setScaleType(ImageView.ScaleType.FIT_XY);
				cIv.setImageDrawable(Functions.getAssetImage(context, tierType,
						"membership_cards", "jpg"));
				// Removes the previous card first; otherwise repeated initloggedin calls would
				// stack cards in container_image.
				if (cardView != null) {
					((RelativeLayout) container_image).removeView(cardView);
				}
				cardView = cIv;
				((RelativeLayout) container_image).addView(cIv);

			} catch (OutOfMemoryError e) {
				// Both failures come from building the card image. They are only printed, and the
				// card views already made visible stay as they are.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {

			// A false gender shows the female icon and true shows the male one.
			if (travelinfo != null) {

				container_noMemberShipCard.setVisibility(View.VISIBLE);
				GenderImg.setVisibility(View.VISIBLE);
				container_memberShipCard.setVisibility(View.INVISIBLE);
				if (travelinfo != null) {
					if (travelinfo.getGender() == false) {
						GenderImg.setImageResource(R.drawable.female);
					} else {
						GenderImg.setImageResource(R.drawable.male);
					}
				}
			} else {// safe check to make sure when no user is saved we clean
					// all previous
				container_noMemberShipCard.setVisibility(View.INVISIBLE);
				GenderImg.setVisibility(View.INVISIBLE);
				container_memberShipCard.setVisibility(View.INVISIBLE);
				KCStore.deleteAll(context);//delete all search data
			}
		}

		// A new adapter over the rebuilt ListItems makes the menu reflect the current sign-in
		// state.
		adapter = null;
		adapter = new ProfileMainAdapter(context,
				R.layout.main_profile_list_item, ListItems);

		MainProfileList.setAdapter(adapter);

	}

	/**
	 * Returns "First Last" from the logged user when both names are non-blank, and null otherwise.
	 * The lookup goes through the context field.
	 */
	private String getMemberShipCardUserName(Context applicationContext) {
		String name = null;
		if (UserProfile.getInstance(context) != null
				&& UserProfile.getInstance(context).getTravelerInfo() != null
				&& UserProfile.getInstance(context).getTravelerInfo()
						.getLoggedUser() != null
				&& UserProfile.getInstance(context).getTravelerInfo()
						.getLoggedUser().getFirstName() != null
				&& UserProfile.getInstance(context).getTravelerInfo()
						.getLoggedUser().getFirstName().trim().length() > 0
				&& UserProfile.getInstance(context).getTravelerInfo()
						.getLoggedUser().getLastName() != null
				&& UserProfile.getInstance(context).getTravelerInfo()
						.getLoggedUser().getLastName().trim().length() > 0) {

			name = UserProfile.getInstance(context).getTravelerInfo()
					.getLoggedUser().getFirstName()
					+ " "
					+ UserProfile.getInstance(context).getTravelerInfo()
							.getLoggedUser().getLastName();
		} 
		return name;
	}

	/**
	 * Returns the logged user's tier upper-cased and trimmed, or null when it is missing or blank;
	 * for example, " gold " becomes "GOLD".
	 */
	private String getMemberShipCardType(Context context) {

		String tier = null;

		if (UserProfile.getInstance(context) != null
				&& UserProfile.getInstance(context).getTravelerInfo() != null
				&& UserProfile.getInstance(context).getTravelerInfo()
						.getLoggedUser() != null
				&& UserProfile.getInstance(context).getTravelerInfo()
						.getLoggedUser().getTier() != null
				&& UserProfile.getInstance(context).getTravelerInfo()
						.getLoggedUser().getTier().trim().length() > 0) {

			tier = UserProfile.getInstance(context).getTravelerInfo()
					.getLoggedUser().getTier().toUpperCase();
		}
		if (tier != null) {
			tier = tier.trim();
		}
		return tier;
	}

	/**
	 * doInBackground classifies the link into _status and returns the same bundle; onPostExecute
	 * then acts on the UI thread. Status 0 means the link matches the signed-in number and
	 * password, so nothing happens. Status 1 means no number while signed out, which opens a blank
	 * sign-in. Status 2 means a number without a password, which opens a prefilled sign-in. Status
	 * 3 means both are given, which signs in directly. Status 4 means a signed-in mismatch, which
	 * goes to deepLinkAction.
	 */
	public class DeepLinkBackgroundCall extends AsyncTask<Bundle, Void, Bundle> {

		int _status = 0;

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected Bundle doInBackground(Bundle... params) {

			// The bundle may be null when the URI host did not match. A signed-in user then gets
			// status 4 with no old number stored, and a signed-out user gets status 1.
			Bundle b = params[0];

			String dp_EnrichNumber = null;
			String dp_EnrichPassword = null;
			if (b != null) {
				dp_EnrichNumber = b.getString("EnrichNumber");
				dp_EnrichPassword = b.getString("EnrichPassword");
				Log.e("DeepLinkBackgroundCall", "0 num: "
						+ dp_EnrichNumber);

			}

			Log.e("DeepLinkBackgroundCall", "1 num: " + (dp_EnrichNumber != null ? "***" : null));
			Bundle loggedUserBundle = getLoggedUserInfo();

			if (loggedUserBundle != null) {// logged in
				Log.e("DeepLinkBackgroundCall", "USER IS LOGGED IN");
				String password = loggedUserBundle
						.getString("user_enrichPassword");
				String enrich = loggedUserBundle.getString("user_enrichNumber");
				if (b != null) {
					// The signed-in number is stored in the same bundle so the mismatch dialog can
					// show it.
					b.putString("oldEnrichNumber", enrich);
				}
				// Both the number and the password are compared ignoring case. Any difference, or
				// a missing value, gives status 4.
				if (dp_EnrichNumber != null
						&& dp_EnrichNumber.equalsIgnoreCase(enrich)) {

					// old enrich num. provided
					if (dp_EnrichPassword != null
							&& dp_EnrichPassword.equalsIgnoreCase(password)) {
						// old enrich num. provided and old pass provided
						// both matches
						_status = 0;
					} else {
						// old enrich num. provided but the password is
						// missing or differs
						// Mismatch Actions
						_status = 4;
					}

				} else {
					// enrich num. missing or different from the signed in one
					// Mismatch Actions
					_status = 4;
				}

			} else {
				// not logged in
				Log.e("DeepLinkBackgroundCall", "USER IS NOT LOGGED IN");

				// A non-blank number gives 2 without a password and 3 with one. A blank number
				// gives 1 whether or not a password was sent.
				if ((dp_EnrichNumber != null
						&& dp_EnrichNumber.trim().length() != 0 || (

				dp_EnrichPassword != null
						&& dp_EnrichPassword.trim().length() != 0))) {
					// num. and pass. at least on is sent

					if (dp_EnrichNumber != null
							&& dp_EnrichNumber.trim().length() != 0) {
						// num. and pass. at least on is sent
						// and the enrich num parameter is NOT empty

						if (dp_EnrichNumber != null
								&& dp_EnrichNumber.trim().length() > 0
								&& (dp_EnrichPassword == null || dp_EnrichPassword
										.trim().length() == 0)) {
							_status = 2;

						} else if (dp_EnrichNumber != null
								&& dp_EnrichNumber.trim().length() > 0
								&& dp_EnrichPassword != null
								&& dp_EnrichPassword.trim().length() > 0) {

							_status = 3;
						}

					} else {
						// num. or pass. at least on is sent
						// and the enrich num parameter is empty
						_status = 1;
					}

				} else {
					// NO enrich num. provided
					_status = 1;

				}

			}

			Log.e("DeepLinkBackgroundCall", "_status: " + _status);

			// Returns the input bundle, which now also holds oldEnrichNumber when a user is signed
			// in.
			return b;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		protected void onPostExecute(Bundle result) {
			String dp_EnrichNumber = null;
			String dp_EnrichPassword = null;
			String old_EnrichNumber = null;

			// A null result leaves all three values null. Status 1 still opens a blank dialog, and
			// status 4 shows the message with empty placeholders.
			if (result != null) {
				Log.e("DeepLinkBackgroundCall", "1 _status: " + _status);

				dp_EnrichNumber = result.getString("EnrichNumber");
				dp_EnrichPassword = result.getString("EnrichPassword");
				old_EnrichNumber = result.getString("oldEnrichNumber");

			}

			Log.e("DeepLinkBackgroundCall", "2 num: " + (dp_EnrichNumber != null ? "***" : null));

			// Status 0 matches none of these branches, so a matching link does nothing.
			if (_status == 1) {

				// No ENRICH num. provided; show the sign-in dialog
				signInActionFunction(null, null);

			} else if (_status == 2) {

				// ENRICH NUM provided without password; prefill the sign-in dialog
				signInActionFunction(dp_EnrichNumber, dp_EnrichPassword);

			} else if (_status == 3) {// ENRICH NUM and ENRICH PASS provided;
										// Attempt login with the provided
										// credintials

				LoginAsync loginsync = new LoginAsync(getActivity(), context,
						null);
				// Same key names and the same success runnable as the login dialog path, so a
				// successful direct login refreshes the screen in the same way.
				Bundle b = new Bundle();
				b.putString("loyal_numb", dp_EnrichNumber);
				b.putString("loyal_pass", dp_EnrichPassword);

				Runnable Successlogin = new Runnable() {

					@Override
					public void run() {
						action.setText(getString(R.string.Profile_signout));
						action.setOnClickListener(LogoutListener);

						initloggedin(true);

					}
				};
				loginsync.setToExecute(Successlogin);
				loginsync.execute(new Bundle[] { b });

			} else if (_status == 4) {
				// THERE IS A MISMATCH BETWEEN THE CURRENT ENRICH WHICH IS
				// CURRENTLY SIGNED IN AND THE ONE SENT SO WE WILL PROMPT THE
				// USER HERE AND ASK FOR CHOICE

				deepLinkAction(dp_EnrichNumber, dp_EnrichPassword,
						old_EnrichNumber);

			}

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}
	}
}
