/*
 * Builds the home screen: a list of feature entries with a header, a footer that reflects the
 * signed-in state, and a button for social links. onCreate registers the fragment as an observer
 * of the shared AppConfig and onDestroy unregisters it, so every config change re-runs the
 * announcement ticker. onCreateView chooses the header: an auto-sliding image carousel with the
 * ticker, or a single static image on small screens. It then builds the entries from the feature
 * flags and picks the footer view. Sign-in and sign-up dialogs validate their fields and then pass
 * a Bundle to LoginAsync or SignupAsync, along with a Runnable that rebuilds the footer on
 * success. The carousel is paused while a dialog is open and is restarted on dismiss and on
 * resume. Most members read context, localInflater and appConfig, which onCreateView sets, so they
 * must not run before it.
 */
package aero.developer.iTravel.foo.fragments;

import aero.developer.iTravel.foo.AppController;
import aero.developer.iTravel.foo.AppRater;
import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.LauncherActivity;
import aero.developer.iTravel.foo.LoadingFragment;
import aero.developer.iTravel.foo.MapActivity;
import aero.developer.iTravel.foo.QuickTipDailog;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.ConnectWithUsAdapter;
import aero.developer.iTravel.foo.adapters.MainNavigationAdapter;
import aero.developer.iTravel.foo.adapters.PagerObjectAdapter;
import aero.developer.iTravel.foo.asyncTasks.DealsAndOffersBackground;
import aero.developer.iTravel.foo.asyncTasks.LoginAsync;
import aero.developer.iTravel.foo.asyncTasks.SignupAsync;
import aero.developer.iTravel.foo.customView.pagerView.CirclePageIndicator;
import aero.developer.iTravel.foo.customView.pagerView.SmartViewPager;
import aero.developer.iTravel.foo.customViews.CTextView;
import aero.developer.iTravel.foo.fragments.airlineInfo.AirLineInfoList;
import aero.developer.iTravel.foo.fragments.flightstatus.CheckFlightStatus;
import aero.developer.iTravel.foo.fragments.mytrips.Mytrips;
import aero.developer.iTravel.foo.fragments.profile.MainProfileList;
import aero.developer.iTravel.foo.fragments.profile.PassengerInfo;
import aero.developer.iTravel.foo.fragments.tarckbag.TrackMyBag;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.AllowedFFProgram;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.BookingSession;
import aero.developer.iTravel.foo.objects.FlightPreferences;
import aero.developer.iTravel.foo.objects.LoggedUser;
import aero.developer.iTravel.foo.objects.PagerObject;
import aero.developer.iTravel.foo.objects.TravelPreferences;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.sharedPrefEditor;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.i18n.phonenumbers.Phonenumber;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Observer is implemented so that AppConfig can push changes into update(), which refreshes the
 * announcement ticker.
 */
public class MainListFragment extends BaseFragment implements Observer {
    private LinearLayout SigninBtn;

    private LinearLayout SignupBtn;

    /**
     * Keys of the entries to show, such as "MyTrips". The list is cleared and refilled on each
     * onCreateView, so its order is the on-screen order.
     */
    private List<String> MenuItemsText = new ArrayList<String>();

    /**
     * Array copy of MenuItemsText handed to the adapter. Click handlers index it with the list
     * position minus one, because position 0 is the header.
     */
    private String[] MainNavItems;

    private ListView MainNavList;

    private MainNavigationAdapter adapter;

    /**
     * Themed wrapper around the activity, created in onCreateView. It stays null until then, and
     * the listeners, dialogs and validators all read it.
     */
    private Context context;

    /**
     * Root view returned by onCreateView; it holds the list, the footer container and the social
     * button.
     */
    private View Layout;

    private LayoutInflater localInflater;

    /**
     * Container that always holds exactly one child: the signed-out or the signed-in footer.
     * Callers clear it before adding a new one.
     */
    private LinearLayout PresistantFooter;

    /**
     * Booking session held in UserProfile. It is created there if missing, and its route fields
     * are reset on every resume.
     */
    private BookingSession bookingSession;

    // Declare Variables
    private SmartViewPager mPager;

    private CirclePageIndicator mIndicator;

    private PagerObjectAdapter Pageradapter;

    private boolean isGuideOpen = false;

    /**
     * Last deals task started from the list. It is kept so that onPause and onDestroy can cancel
     * it.
     */
    private DealsAndOffersBackground dealsAndOffersTask = null;

    private ImageView socialBtn;

    /**
     * Social URLs from the social_links array whose app is installed, kept in array order. The
     * connect-with-us dialog lists these.
     */
    private  List<String> availableSocial;

    /**
     * Ticker text inside the carousel header. It stays null on small screens, which turns
     * setAnnouncementMarquee into a no-op.
     */
    private TextView announcement_text;

    private RelativeLayout announcement_container;

    private LinearLayout ticker_area;

    private AppConfig appConfig;

    /**
     * Number field of the most recently built sign-in dialog. Each BuildLoginDialog call reassigns
     * it, and ValidateSignIn reads it.
     */
    EditText loyal_numb;

    /**
     * Password field of the most recently built sign-in dialog, paired with loyal_numb.
     */
    EditText loyal_pass;

    /**
     * Feature flags from AppConfig, keyed by string resources. The results of get() are unboxed
     * straight into if conditions, so every key that is queried must be present in the map.
     */
    HashMap<String, Boolean> functionAvailable;

    /**
     * Alarm service obtained in onCreateView and used by setOneTimeAlarm.
     */
    private AlarmManager am;

    /**
     * Cleared in onCreateView for small non-tablet screens. Once false, no pager is built, and
     * every Start/Stop call is skipped.
     */
    private boolean showImageCarousel = true;
    /**
     * Footer view built most recently. getLoggedinView assigns it directly, while callers assign
     * the result of getOffView to it.
     */
    private View footerlayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with deleteObserver in onDestroy, so AppConfig stops notifying this fragment once
        // it is destroyed.
        AppConfig.getInstance(context).addObserver(this);
        sharedPrefEditor spf = new sharedPrefEditor(getActivity().getApplicationContext());
        // The flag is 0 until the quick-tip dialog has been scheduled once. After that it is
        // stored as 1.
        int firstRun_ShowDialog = spf.getInt("firstRun_ShowDialog");
        System.out.println("firstRun_ShowDialog: " + firstRun_ShowDialog);
        UserProfile up = UserProfile.getInstance(getActivity().getApplicationContext());
        boolean upComingTrips_Found = false;
        boolean pastTrips_Found = false;
        boolean trips_Found = false;
        // A missing profile leaves all three trip flags false. trips_Found is true when either the
        // upcoming list or the past list has at least one entry.
        if(up!=null) {
            if(up.getBookingsList()!=null && up.getBookingsList().size()>0 ) {
                upComingTrips_Found = true;
            }
            if(up.getBookingsListPast()!=null && up.getBookingsListPast().size()>0 ) {
                pastTrips_Found = true;
            }
            if(pastTrips_Found || upComingTrips_Found) {
                trips_Found = true;
            }
        }


        // The quick tip is shown only to users without name details and without any trips. The app
        // name must contain one of the listed markers, and the stored flag must still be 0.
        if (up == null || up.getTravelerInfo() == null || up.getTravelerInfo().getNameDetails() == null) {
            if(!trips_Found) {
                String appName = getString(R.string.app_name);
                if (appName != null && (appName.toLowerCase().contains("mh") || appName.toLowerCase().contains("zz") || appName.toLowerCase().contains("foo") || appName.toLowerCase().contains("itravel")) && firstRun_ShowDialog == 0) {
                    OpenDiag od = new OpenDiag();
                    // The flag is written before the task runs, so the tip is scheduled at most
                    // once per install, even if the fragment is created again.
                    spf.addInt("firstRun_ShowDialog", 1);
                    od.execute();
                }
            }
        }

        // Its empty background step means the startup error messages and the app-rater check run
        // in onPostExecute on the UI thread.
        new RunInBackground().execute();





    }


    /**
     * Shows a message dialog pinned to the bottom of the screen at full width. A TitleStringId of
     * 0 means no title bar. A null showEditProfileButton hides the first button. A null or empty
     * button_two_Text labels the second button with the Dismiss string. Both buttons only dismiss
     * the dialog.
     */
    public void ShowMsgDialog(int TitleStringId,String msg,String showEditProfileButton, String button_two_Text,Activity act) {
        final Dialog Editdialog = new Dialog(act,R.style.CustomDialogTheme);
        if(TitleStringId !=0) {
            String EditdialogTitle = act.getString(TitleStringId);
            Editdialog.setTitle(EditdialogTitle);
        } else {
            // The no-title feature has to be requested before setContentView, which follows.
            Editdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        Editdialog.setContentView(R.layout.msgdialog);

        Editdialog.getWindow().setGravity(Gravity.BOTTOM);
        Editdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        TextView text = (TextView)Editdialog.findViewById(R.id.text);
        text.setVisibility(View.VISIBLE);
        text.setText(msg);
        Button SaveBtn = (Button)Editdialog.findViewById(R.id.SaveBtn);
        if(showEditProfileButton!=null) {
            SaveBtn.setVisibility(View.VISIBLE);
            SaveBtn.setText(showEditProfileButton);
        } else {
            SaveBtn.setVisibility(View.GONE);
        }

        Button RemoveBtn = (Button)Editdialog.findViewById(R.id.RemoveBtn);
        if(button_two_Text==null || button_two_Text.length() == 0) {
            RemoveBtn.setText(R.string.Dismiss);
        }
        else {
            RemoveBtn.setText(button_two_Text);
        }
        Button cancelButton = RemoveBtn;
        cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View vv) {
                Editdialog.dismiss();
            }
        });
        Button okButton = SaveBtn;
        okButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View vv) {
                Editdialog.dismiss();
            }
        });


        // The dialog was just created, so this check passes on each call and every call shows a
        // new dialog.
        if(!Editdialog.isShowing()) {
            Editdialog.show();
        }
    }



    /**
     * Handles every Sign in button, in both the signed-out and signed-in footers. It pauses the
     * carousel, logs the event under the resource entry name, and opens the sign-in dialog with a
     * success callback.
     */
    private View.OnClickListener LoginListener  = new android.view.View.OnClickListener() {
        public void onClick(View v) {
            if(mPager != null&& showImageCarousel ) {
                mPager.Stop();
            }
            FlurryAgent.logEvent(context.getResources().getResourceEntryName(R.string.Signin));
            // Runs after a successful sign-in and swaps the footer to the signed-in view. When the
            // traveler has no birth date, it opens PassengerInfo in ProfileContent on the back
            // stack and leaves the carousel paused. Otherwise it resumes the carousel.
            Runnable Successlogin = new Runnable() {
                public void run() {
                    PresistantFooter.removeAllViews();
                    PresistantFooter.addView(getLoggedinView());
                    UserProfile user = UserProfile.getInstance(context);
                    TravelerInfo travellerinfo = user.getTravelerInfo();
                    if (travellerinfo != null && travellerinfo.getBirthDate() == null) {
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        String eventname = context.getResources().getResourceEntryName(R.string.MyProfile);
                        FlurryAgent.logEvent(eventname);
                        android.support.v4.app.Fragment fragOne = new PassengerInfo();
                        Bundle fLayoutParams = new Bundle();
                        fLayoutParams.putInt("FragmentHolder", R.id.ProfileContent);
                        ft.replace(R.id.ProfileContent, fragOne);
                        ft.addToBackStack(null);
                        // commitAllowingStateLoss lets the transaction go through even if the
                        // activity has already saved its state.
                        ft.commitAllowingStateLoss();
                    } else {
                        if(mPager != null&& showImageCarousel) {
                            mPager.Start();
                        }
                    }
                }
            };
            try {
                BuildLoginDialog(getActivity(), context, Successlogin);

            } catch (Exception e) {
                Log.e("BuildLoginDialog", "" + e);
                if(mPager != null&& showImageCarousel) {
                    mPager.Start();
                }
            }
        }
    };

    /**
     * Signs out locally by clearing the stored password and login date and writing the traveler
     * info back to UserProfile. The traveler info must not be null. The footer is then rebuilt,
     * and because the password is now null, getLoggedinView wires its button back to sign in.
     */
    private View.OnClickListener LogoutListener  = new android.view.View.OnClickListener() {
        public void onClick(View v) {
            FlurryAgent.logEvent(context.getResources().getResourceEntryName(R.string.Profile_signout));
            LoggedUser LoggedInUser = UserProfile.getInstance(context).getTravelerInfo().getLoggedUser();
            LoggedInUser.setPassword(null);
            LoggedInUser.setLoggedinDate(null);
            TravelerInfo temp = UserProfile.getInstance(context).getTravelerInfo();
            temp.setLoggedUser(LoggedInUser);
            UserProfile.getInstance(context).setTravelerInfo(temp);
            PresistantFooter.removeAllViews();
            PresistantFooter.addView(getLoggedinView());
        }
    };



    /**
     * AsyncTask whose background step does nothing. It serves only to run onPostExecute on the UI
     * thread after onCreate returns.
     */
    public class RunInBackground extends AsyncTask<Void, Void,Void> {
        @Override
        protected Void doInBackground(Void... params) {



            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The fragment may already be detached when this runs, and getActivity() would then be
            // null.
            if(getActivity()==null) {
                return;
            }
            if(getActivity().getIntent()!=null) {
                boolean noInternet = getActivity().getIntent().getBooleanExtra("NoInternet", false);
                boolean apiDown =  getActivity().getIntent().getBooleanExtra("APIDown", false);
                // NoInternet takes precedence: when both extras are true, only the no-connection
                // message is shown.
                if(noInternet) {
                    ShowMsgDialog(R.string.Seat_Selection_Dialog_Title_error,getString(R.string.startup_noConnection),null,null,getActivity());
                } else if(apiDown) {
                    ShowMsgDialog(R.string.Seat_Selection_Dialog_Title_error,getString(R.string.startup_apiDown),null,null,getActivity());
                }
            }

            SharedPreferences prefs = getActivity().getApplicationContext().getSharedPreferences( "apprater", 0);
            boolean openapprater = prefs.getBoolean("openapprater", false);
            Log.e("APPRATER","APPRATER: openapprater: "+openapprater);

            if(openapprater) {
                int app_rater_remindMeInSeconds = getResources().getInteger(R.integer.app_rater_remindMeInSeconds);
                // Time since the last rating prompt, in milliseconds. When timeofrating was never
                // stored, the default is now, so the elapsed time is about 0 and no prompt
                // appears.
                long timefromlastnag = (new Date().getTime()-prefs.getLong("timeofrating",new Date().getTime()));
                long minimumtimeofNag = app_rater_remindMeInSeconds*1000;
                // Example: with app_rater_remindMeInSeconds at 3600, the threshold is 3,600,000
                // ms. The rater shows only when more than an hour has passed since timeofrating.
                if(timefromlastnag>minimumtimeofNag) {
                    AppRater qtd = new AppRater();
                    qtd.show(getActivity().getSupportFragmentManager(), "AppRater");
                } else {
                    Log.e("APPRATER","APPRATER: TIME IS NOT UP YET: "+timefromlastnag+"?>?"+minimumtimeofNag);
                }
            }



            super.onPostExecute(result);
        }
    }


    /**
     * Empty background step whose onPostExecute shows the first-run QuickTipDailog on the UI
     * thread. onCreate starts it.
     */
    class OpenDiag extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if(getActivity()==null) {
                return;
            }
            String quickTip_diag_title = getResources().getString(R.string.quickTip_diag_title);
            String quickTip_diag_msg = getResources().getString(R.string.quickTip_diag_msg);
            String quickTip_diag_open = getResources().getString(R.string.quickTip_diag_open);
            String quickTip_diag_dissmiss= getResources().getString(R.string.quickTip_diag_dissmiss);



            QuickTipDailog qtd = new QuickTipDailog();
            Bundle b = new Bundle();
            // QuickTipDailog reads these four argument keys, which set the title, the message and
            // the two button labels.
            b.putString("TitleString", quickTip_diag_title);
            b.putString("msg", quickTip_diag_msg);
            b.putString("showSaveButtonText", quickTip_diag_open);
            b.putString("showCancelButtonText", quickTip_diag_dissmiss);

            qtd.setArguments(b);
            qtd.show(getActivity().getSupportFragmentManager(), "QuickTipDailog");
            super.onPostExecute(result);
        }
    }




    @Override
    public void update(Observable observable, Object data) {
        setAnnouncementMarquee();
    }

    /**
     * Sets the ticker text to the current announcement and, when the text fits on screen, scrolls
     * it across. It does nothing until onCreateView has built the carousel header, and it does
     * nothing when the fragment is detached.
     */
    public void setAnnouncementMarquee() {
        if(getActivity()!=null && announcement_text!=null) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    announcement_text.setText(AppConfig.getInstance(AppController.getInstance().getApplicationContext()).getAnnouncement());
                    announcement_text.setSingleLine();
                    // Measuring with unspecified specs (0, 0) gives the natural width of the
                    // single-line text, before layout limits apply.
                    announcement_text.measure(0,0);
                    float width = announcement_text.getMeasuredWidth();
                    float height = announcement_text.getMeasuredHeight();
                    if( getActivity()!=null) {
                        Display display = getActivity().getWindowManager().getDefaultDisplay();
                        float screenWidth = display.getWidth();  // deprecated
                        // Animation is set only when the natural width is positive and narrower
                        // than the screen. Example: a 1080 px screen and 600 px of text give
                        // toXDelta = 600 - 1080 = -480. That is negative, so it becomes -1080, and
                        // the text slides from x = 1080 to x = -1080 over 15 s, then starts again.
                        if (announcement_text.getMeasuredWidth() > 0 && announcement_text.getMeasuredWidth() < screenWidth) {
                            // Fixing the view's size to its measured text size keeps the parent
                            // from stretching or clipping it while it moves.
                            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams((int) width, (int) height, 1.0f);
                            announcement_text.setLayoutParams(p);
                            float toXDelta = announcement_text.getMeasuredWidth() - (screenWidth - 0);
                            if (toXDelta < 0f) {
                                toXDelta = 0 - screenWidth;
                            } else {
                                toXDelta = 0 - screenWidth - toXDelta;
                            }
                            Animation mAnimation = new TranslateAnimation(screenWidth, toXDelta, 0, 0);
                            mAnimation.setDuration(15000);
                            mAnimation.setRepeatMode(Animation.RESTART);
                            mAnimation.setRepeatCount(Animation.INFINITE);
                            announcement_text.setAnimation(mAnimation);
                        }
                        // The container becomes visible whenever the activity is attached, even
                        // when the text was too wide to animate.
                        announcement_container.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        am = (AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);

        context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        Resources res = getResources();
        // Each home_slides entry is a JSON string, parsed by Gson into a PagerObject. An entry
        // that does not parse makes onCreateView throw.
        String[] home_slides = res.getStringArray(R.array.home_slides);
        List<PagerObject> HomeImages = new ArrayList<PagerObject>();
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        for (int i = 0; i < home_slides.length; i++) {

            String cntent = home_slides[i];
            System.out.println("cntent  " + cntent);
            PagerObject po = gson.fromJson(cntent, PagerObject.class);
            HomeImages.add(po);
            System.out.println("Po Object  " + po.toString());
        }
        // The cloned inflater applies AppTheme from the wrapper to every view it inflates.
        localInflater = inflater.cloneInContext(context);
        appConfig = AppConfig.getInstance(context);
        functionAvailable = appConfig.getFunctionAvailable();

        Layout = localInflater.inflate(R.layout.main_navigation, container, false);

        // The session is created and stored if missing, so bookingSession is never null after this
        // point.
        bookingSession = UserProfile.getInstance(getActivity().getApplicationContext()).getBookingSession();
        if(bookingSession==null) {
            bookingSession = new BookingSession();
            UserProfile.getInstance(getActivity().getApplicationContext()).setBookingSession(bookingSession);
        }
        PresistantFooter = (LinearLayout) Layout.findViewById(R.id.footerView);
        // The signed-out footer is used when there is no profile, no traveler info or no name
        // details. Otherwise the signed-in footer is used. onResume makes the same check.
        if (UserProfile.getInstance(context) == null || UserProfile.getInstance(context).getTravelerInfo() == null || UserProfile.getInstance(context).getTravelerInfo().getNameDetails() == null) {
            footerlayout = getOffView();
        } else {
            footerlayout = getLoggedinView();
        }

        PresistantFooter.addView(footerlayout);
        Pageradapter = new PagerObjectAdapter(getActivity(),getActivity().getApplicationContext(), HomeImages);
        View v = null;


        boolean isTablet = Functions.isTablet(context);
        // Header height in dp. The default is 270, or 300 when the screen is taller than 2000 px.
        // Tablets override it to 410. Small non-tablet screens get 150 and lose the carousel.
        // Example: a 1080x2340 phone becomes 300 dp, which is 900 px at density 3.
        int dpHeight = 270;
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heigh2t = metrics.heightPixels;
        int width = metrics.widthPixels;

        System.out.println("Kim: is Regular height: "+heigh2t+" - width: "+width);

        if(heigh2t > 2000) {
            dpHeight = 300;
        }


        if (isTablet) {
            System.out.println("Kim: is Tablet");
            dpHeight = 410;
        } else if(Functions.isSmallScreen_DP(context)) {
            System.out.println("Kim: is Small");
            dpHeight = 150;
            showImageCarousel = false;
        }

        LinearLayout marginTop = null;

        if(showImageCarousel) {
            v = localInflater.inflate(R.layout.main_viewpager, null, false);
            // get the reference of TextView's
            announcement_text = (TextView) v.findViewById(R.id.announcement_text);
            announcement_container = (RelativeLayout) v.findViewById(R.id.announcement_container);
            ticker_area = (LinearLayout) v.findViewById(R.id.ticker_area);
            // set SelectedItem for TextView's
            announcement_text.setSelected(true);
            mPager = (SmartViewPager) v.findViewById(R.id.pager_2);
            mPager.setAdapter(Pageradapter);
            mPager.setTagString("MainList");
            // Keeping every slide offscreen means no page is destroyed and rebuilt while
            // auto-sliding.
            mPager.setOffscreenPageLimit(HomeImages.size());
            mPager.setAutoSlide(true);


            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Converts the dp height into pixels for the list-header layout params, which need
            // AbsListView.LayoutParams.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpHeight, dm);
            v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    height));

            mPager.setCurrentItem(0);


            mIndicator = (CirclePageIndicator) v.findViewById(R.id.indicator);
            // The listener does nothing; the indicator only needs the pager binding below to
            // follow the page.
            mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            mIndicator.setViewPager(mPager);
        } else {
            marginTop = (LinearLayout) localInflater.inflate(R.layout.main_navigation_simple_image, null, false);
            ImageView iv= (ImageView) marginTop.findViewById(R.id.image_view_main);

            // Looks up the first slide's image name as a drawable in the app package. If the name
            // does not match, getIdentifier returns 0.
            String packageName = context.getResources().getResourcePackageName(R.id.used_for_package_name_retrieval) ;
            if(HomeImages != null && HomeImages.size() > 0) {
                int drawableId = context.getResources().getIdentifier(HomeImages.get(0).getImageResource(), "drawable", packageName);
                iv.setImageResource(drawableId);
            }
        }


        MainNavList = (ListView) Layout.findViewById(R.id.MainNavList);
        TypedArray icons = res.obtainTypedArray(R.array.Main_WelcomeList_Icons);
        Resources r = getActivity().getResources();
        MenuItemsText.clear();
        System.out.println("Adding Item: "+functionAvailable);
        if (functionAvailable != null && r!=null) {
            System.out.println("Adding Item");
            // The menu order is fixed here. MyTrips is also shown when check-in is force-enabled,
            // and AirlineInfo is always shown. Every other entry depends only on its flag. If
            // functionAvailable is null, the menu is empty.
            if (functionAvailable.get(r.getString(R.string.functionAvailable_showMyBooking)) || AppStatics.isForceEnableCheckin(context)) {
                MenuItemsText.add("MyTrips");
            }

            if (functionAvailable.get(r.getString(R.string.functionAvailable_showCreateBooking))) {
                MenuItemsText.add("BookAFlight");
            }

            if (functionAvailable.get(r.getString(R.string.functionAvailable_showFlightStatus))) {
                MenuItemsText.add("CheckFlightStatus");
            }

            if (functionAvailable.get(r.getString(R.string.functionAvailable_showDeals))) {
                MenuItemsText.add("DealsAndOffers");
            }

            MenuItemsText.add("AirlineInfo");

            if (functionAvailable.get(r.getString(R.string.functionAvailable_showWorldtracer))) {
                MenuItemsText.add("TrackMyBags");
            }
        }

        // The array is sized first, so toArray fills it and returns the same array.
        MainNavItems = new String[MenuItemsText.size()];
        MainNavItems = MenuItemsText.toArray(MainNavItems);

        adapter = new MainNavigationAdapter(
                context,
                R.layout.main_navigation_item,
                MainNavItems, icons);


        if(showImageCarousel) {
            // The header is added before setAdapter and is not selectable. It takes list position
            // 0, so each entry sits one position after its index in MainNavItems.
            MainNavList.addHeaderView(v, null, false);
        } else {
            MainNavList.addHeaderView(marginTop, null, false);
        }
        MainNavList.setAdapter(adapter);

        MainNavList.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Maps the clicked key, for example "DealsAndOffers", to a string resource id. The
                // deals entry runs in place; every other entry opens LauncherActivity.
                int resid = Functions.get_resID(context, MainNavItems[position-1]);

                switch (resid) {
                    case R.string.DealsAndOffers:
                        // A new task is created on each click, and the field keeps only the
                        // latest, which is the one onPause and onDestroy cancel.
                        dealsAndOffersTask = new DealsAndOffersBackground(getActivity(), context, null, null, true, null);
                        System.out.println("Deals MailList: " + null);
                        Airport nearest = null;
                        String kulAirport = null;
                        // Airport priority: a non-blank preferred local airport wins, then the
                        // nearest airport. The fixed code is looked up only when the
                        // nearest-airport search throws. If the search returns null without
                        // throwing and there is no preference, the code passed on is null.
                        try {
                            nearest = Functions.getClosetsAirport(context, AppConfig.getInstance(context).getAirports());
                        } catch(Exception e) {
                            Log.e("Deals MainList","" + e.getMessage());
                            kulAirport = Functions.findAirport(context,"KUL").getCode();
                        }

                        String AirportCode = kulAirport;
                        if(nearest!=null) {
                            AirportCode = nearest.getCode();
                        }

                        UserProfile userprofile = UserProfile.getInstance(context);
                        if(userprofile!=null) {
                            TravelerInfo travelinfo = userprofile.getTravelerInfo();
                            if(travelinfo!=null) {
                                TravelPreferences travelpref = travelinfo.getTravelPreferences();
                                if(travelpref!=null) {
                                    FlightPreferences fllightpref = travelpref.getFlightPreferencesList();
                                    if(fllightpref !=null) {
                                        String favairport = fllightpref.getPreferredLocalAirport();
                                        if(favairport!=null && favairport.trim().length() > 0) {
                                            AirportCode = favairport;
                                        }
                                    }
                                }
                            }
                        }
                        dealsAndOffersTask.execute(AirportCode);

                        break;
                    default:
                        int SectionID = Functions.get_resID(context, MainNavItems[position-1]);
                        // LauncherActivity receives the key, the raw list position (header
                        // included) and the resolved resource id.
                        Intent intent = new Intent(context, LauncherActivity.class);
                        intent.putExtra("launchItem",MainNavItems[position-1]);
                        intent.putExtra("positionItem",position);
                        intent.putExtra("sectionIdItem",SectionID);
                        startActivity(intent);
                }
                // Every click is logged under its menu key, after the deals task or the activity
                // launch.
                FlurryAgent.logEvent(MainNavItems[position-1]);

            }
        });


        socialBtn = (ImageView) Layout.findViewById(R.id.socialBtn);
        // Must run before the listener is set. It also decides whether the button is visible at
        // all.
        PrepareSocialButton();
        socialBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocialDialog();
            }
        });


        return Layout;
    }

    @Override
    public void onDestroy() {
        Log.e("MAINLISTFRAGMENT", "onDestroy");
        if(mPager != null&& showImageCarousel ) {
            mPager.setNull();
        }

        adapter = null;
        MainNavList = null;
        footerlayout = null;
        localInflater = null;
        PresistantFooter = null;
        bookingSession = null;
        Pageradapter = null;
        mPager = null;
        mIndicator = null;

        cancelBackgroundOperation();
        AppConfig.getInstance(context).deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Cancels the current deals task with interruption allowed. It does nothing when there is no
     * task or the task is already cancelled.
     */
    private void cancelBackgroundOperation() {
        Log.e("MAINLISTFRAGMENT", "DEALS AND OFFERS: cancelBackgroundOperation");
        if(dealsAndOffersTask!=null && !dealsAndOffersTask.isCancelled()) {
            dealsAndOffersTask.cancel(true);
        }
    }

    @Override
    public void onPause() {
        Log.e("MainListFragment", "onPause");
        if(mPager != null && showImageCarousel) {
            mPager.Stop();
            mPager.setNull();
        }

        cancelBackgroundOperation();
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.e("MainListFragment", "onResume");
        if(mPager != null && showImageCarousel) {
            mPager.Start();
        }
        if(PresistantFooter!=null) {
            if (UserProfile.getInstance(context) == null || UserProfile.getInstance(context).getTravelerInfo() == null || UserProfile.getInstance(context).getTravelerInfo().getNameDetails() == null) {
                footerlayout = getOffView();
            } else {
                footerlayout = getLoggedinView();
            }
            PresistantFooter.removeAllViews();
            PresistantFooter.addView(footerlayout);
        }
        // Clears the stored route countries and the back-to-calendar flag. The session is saved
        // and then read back, so the field points at the instance UserProfile holds.
        if(bookingSession!=null) {
            bookingSession.setLastFromCountryCode(null);
            bookingSession.setLastToCountryCode(null);
            bookingSession.setBackToCalendar(false);
            UserProfile.getInstance(getActivity().getApplicationContext()).setBookingSession(bookingSession);
            bookingSession = UserProfile.getInstance(getActivity().getApplicationContext()).getBookingSession();
        }
        // Refreshes the menu rows; the key array itself is not rebuilt here.
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }

        super.onResume();
    }



    @Override
    public void onStop() {
        if(mPager != null && showImageCarousel) {
            mPager.Stop();
        }
        super.onStop();
    }

    /**
     * Builds the signed-in footer. Callers use it only when name details exist, and the traveler
     * info must not be null because the logged user is read before the null checks below. It
     * assigns the footerlayout field as a side effect.
     */
    private  View getLoggedinView() {
        footerlayout = localInflater.inflate(R.layout.home_loggedinmenu, null, false);
        footerlayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        TextView Fullname = (TextView) footerlayout.findViewById(R.id.Fullname);
        Button Actionbutton = (Button) footerlayout.findViewById(R.id.Logout);
        LinearLayout goToProfile = (LinearLayout)footerlayout.findViewById(R.id.goToProfile);
        // Tapping the welcome area replaces ProfileContent with the profile list on the back
        // stack.
        goToProfile.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                FlurryAgent.logEvent(context.getResources().getResourceEntryName(R.string.Welcome));
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                android.support.v4.app.Fragment frag = new MainProfileList();
                ft.replace(R.id.ProfileContent, frag);
                ft.addToBackStack(null);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ft.commitAllowingStateLoss();
            }
        });
        LoggedUser LoggedInUser = UserProfile.getInstance(context).getTravelerInfo().getLoggedUser();

        UserProfile userProfile = UserProfile.getInstance(context);
        if (userProfile!=null && userProfile.getTravelerInfo() != null && userProfile.getTravelerInfo().getNameDetails() !=null) {
            String TempName = " "+userProfile.getTravelerInfo().getNameDetails().getFirstName();
            Fullname.setText(Functions.GetTranslation(context, "Welcome") + TempName);
            // The button shows Sign out only when a logged user with stored password bytes exists.
            // Otherwise it shows Sign in and uses the login listener.
            if(userProfile.getTravelerInfo().getLoggedUser()!=null) {
                byte[] pss = LoggedInUser.getPassword();
                if(pss!=null) {
                    Actionbutton.setText(getString(R.string.Profile_signout));
                    Actionbutton.setOnClickListener(LogoutListener);
                } else {
                    Actionbutton.setOnClickListener(LoginListener);
                    Actionbutton.setText(getString(R.string.Signin));
                }
            } else {
                Actionbutton.setOnClickListener(LoginListener);
                Actionbutton.setText(getString(R.string.Signin));
            }

            CTextView loyaltynumber = (CTextView)footerlayout.findViewById(R.id.royality_number);
            CTextView tv_numberofmiles = (CTextView)footerlayout.findViewById(R.id.miles);
            String displayloyality = null;
            if(userProfile.getTravelerInfo()!=null && userProfile.getTravelerInfo().getAllowedFFProgram() !=null &&userProfile.getTravelerInfo().getAllowedFFProgram().getTitle()!=null && userProfile.getTravelerInfo().getEnrichNumber()!=null) {
                // The loyalty label is the program title before the first '#', then " #" and the
                // member number. Example: title "Rewards#x" with number 123 gives "Rewards #123".
                displayloyality = userProfile.getTravelerInfo().getAllowedFFProgram().getTitle().split("#")[0]+" #"+userProfile.getTravelerInfo().getEnrichNumber();
            }

            // Tier and miles are shown only when the signed-in member id matches the stored
            // loyalty number, ignoring case.
            if(userProfile.getTravelerInfo().getLoggedUser()!=null
                    && userProfile.getTravelerInfo().getLoggedUser().getMemberId()!=null
                    && userProfile.getTravelerInfo().getLoggedUser().getMemberId().equalsIgnoreCase(userProfile.getTravelerInfo().getEnrichNumber())  ) {
                    String tier = userProfile.getTravelerInfo().getLoggedUser().getTier();
                    // A missing tier, or one stored as the text "null", adds nothing to the label.
                    displayloyality+=" "+((tier!=null && !tier.equalsIgnoreCase("null"))?userProfile.getTravelerInfo().getLoggedUser().getTier():"");
                // The balance is cast to int, which drops any fraction before " Miles" is added.
                loyaltynumber.setText((int)userProfile.getTravelerInfo().getLoggedUser().getBalance()+" "+getString(R.string.Miles));
                tv_numberofmiles.setText((int)userProfile.getTravelerInfo().getLoggedUser().getBalance()+" "+getString(R.string.Miles));
                loyaltynumber.setText(displayloyality);
                loyaltynumber.setVisibility(View.VISIBLE);
                tv_numberofmiles.setVisibility(View.VISIBLE);
            }
        }
        return footerlayout;
    }

    /**
     * Builds the signed-out footer with Sign in and Sign up. The local variable shadows the field,
     * so the caller has to store the result itself.
     */
    private View getOffView() {
        View footerlayout = localInflater.inflate(R.layout.home_logoffmenu, null, false);
        footerlayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        SigninBtn = (LinearLayout) footerlayout.findViewById(R.id.SigninBtn);
        SigninBtn.setOnClickListener(LoginListener);

        SignupBtn = (LinearLayout) footerlayout.findViewById(R.id.SignupBtn);
        SignupBtn.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                if(mPager != null && showImageCarousel) {
                    mPager.Stop();
                }
                FlurryAgent.logEvent(context.getResources().getResourceEntryName(R.string.Signup));
                // Runs after a successful sign-up. It swaps in the signed-in footer and always
                // opens PassengerInfo so the new member can fill in the profile.
                Runnable SuccessSignup = new Runnable() {
                    public void run() {
                        PresistantFooter.removeAllViews();
                        PresistantFooter.addView(getLoggedinView());
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        String eventname = context.getResources().getResourceEntryName(R.string.MyProfile);
                        FlurryAgent.logEvent(eventname);
                        android.support.v4.app.Fragment fragOne = new PassengerInfo();
                        Bundle fLayoutParams = new Bundle();
                        fLayoutParams.putInt("FragmentHolder", R.id.ProfileContent);
                        ft.replace(R.id.ProfileContent, fragOne);
                        ft.addToBackStack(null);
                        ft.commitAllowingStateLoss();
                    }
                };
                BuildSignupDialog(getActivity(), context, SuccessSignup);
            }
        });

        // INVISIBLE rather than GONE keeps the button's space, so the sign-in button stays in the
        // same place.
        if (isSignupAvailable(appConfig)) {
            SignupBtn.setVisibility(View.VISIBLE);
        } else {
            SignupBtn.setVisibility(View.INVISIBLE);
        }

        return footerlayout;
    }

    /**
     * Sign-up is offered only if the native loyalty program exists and allows sign-up. Without a
     * native program, the result is false.
     */
    private boolean isSignupAvailable(AppConfig appConfig) {
        appConfig.getAllowedFFPrograms();
        AllowedFFProgram NativeFFprogram = Functions.getNativeFFProgram(appConfig);
        if (NativeFFprogram != null) {
            return NativeFFprogram.isAllowSignUp();
        } else {
            return false;
        }

    }


    /**
     * Builds and shows the sign-in dialog at the bottom of the screen. The native loyalty program
     * must exist, because its regex and title are read directly. Dismissing the dialog restarts
     * the carousel. A successful login runs Successlogin through LoginAsync.
     */
    public Dialog BuildLoginDialog(final Activity activity, final Context context,final Runnable Successlogin) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.signin_dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(mPager != null&& showImageCarousel ) {
                    mPager.Start();
                }
            }
        });

        String DialogTitle = context.getString(R.string.signin_dialog_title);
        loyal_numb = (EditText) dialog.findViewById(R.id.LoyalityNumber);
        loyal_pass = (EditText) dialog.findViewById(R.id.LoyalityPassword);

        AllowedFFProgram allowedprog = Functions.getNativeFFProgram(appConfig);
        // This compares the program's regex text with one fixed pattern; it does not match input.
        // The digits-only key listener is used only when the text is identical.
        if(allowedprog.getRegExp().equalsIgnoreCase("^\\d{9}$" )) {
            loyal_numb.setKeyListener(new DigitsKeyListener());
        }
        TextView tv_signinSupportsEnrichOnly =(TextView) dialog.findViewById(R.id.tv_signinSupportsEnrichOnly);
        tv_signinSupportsEnrichOnly.setText(tv_signinSupportsEnrichOnly.getText().toString().toUpperCase());

        Button Login = (Button) dialog.findViewById(R.id.Login);
        AllowedFFProgram NativeFFProg = Functions.getNativeFFProgram(AppConfig.getInstance(context));
        // The "$NativeFF" placeholder in both hints becomes the program title up to the first '#',
        // trimmed.
        loyal_numb.setHint(getString(R.string.Signin_number).replace("$NativeFF", NativeFFProg.getTitle().split("#")[0].trim()));
        loyal_pass.setHint(getString(R.string.Signin_passowrd).replace("$NativeFF",NativeFFProg.getTitle().split("#")[0].trim()));


        dialog.setTitle(DialogTitle);
        Login.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // A new LoginAsync is made on each tap, so repeated taps after failed attempts
                // each get a fresh task.
                LoginAsync loginthred = new LoginAsync(activity,context, dialog);
                boolean valid = ValidateSignIn();
                if(valid) {
                    loyal_numb.setBackgroundResource(android.R.drawable.edit_text);
                    loyal_pass.setBackgroundResource(android.R.drawable.edit_text);
                    Bundle b = new Bundle();
                    // The values are trimmed before being sent, matching the trimmed values
                    // ValidateSignIn checked.
                    b.putString("loyal_numb",loyal_numb.getText().toString().trim());
                    b.putString("loyal_pass",loyal_pass.getText().toString().trim());
                    loginthred.setToExecute(Successlogin);
                    loginthred.execute(b);
                }
            }
        });

        dialog.show();
        return dialog;
    }


    /**
     * Runs all three checks, even after one fails, so every bad field is marked. It returns false
     * if any check fails. The loyalty-number format check runs last, so its result sets the number
     * field's final background and can open its own error dialog.
     */
    private boolean ValidateSignIn() {
        boolean returnval = true;

        if (loyal_numb.getText() == null || loyal_numb.getText().toString().trim().length() == 0) {
            loyal_numb.setBackgroundResource(R.drawable.invalid_input);
            Toast.makeText(context , context.getString(R.string.loyalitynumber_Empty), Toast.LENGTH_SHORT).show();
            returnval = false;
            loyal_numb.setBackgroundResource(R.drawable.invalid_input);
        } else {
            loyal_numb.setBackgroundResource(android.R.drawable.edit_text);
        }

        if (loyal_pass.getText().toString().trim().length() == 0) {
            loyal_pass.setBackgroundResource(R.drawable.invalid_input);
            Toast.makeText(context, context.getString(R.string.loyalitypassword_Empty), Toast.LENGTH_SHORT).show();
            returnval = false;
            loyal_pass.setBackgroundResource(R.drawable.invalid_input);
        } else {
            loyal_pass.setBackgroundResource(android.R.drawable.edit_text);
        }

        if (!Functions.isValidLoyaltyNumberSignIn(loyal_numb.getText().toString().trim())) {
            returnval = false;
            loyal_numb.setBackgroundResource(R.drawable.invalid_input);
            Functions.ShowMsgDialog(R.string.error_invalid_input_detected, context.getString(R.string.error_invalid_enrich_number), null, getActivity());
        } else {
            loyal_numb.setBackgroundResource(android.R.drawable.edit_text);
        }
        return returnval;
    }





    /**
     * Builds and shows the sign-up dialog; its title has "$0" replaced by the native program title
     * before '#'. Validation failure shows a toast. On success, the form goes to SignupAsync,
     * which runs SuccessRun. Both Cancel and any other dismiss restart the carousel.
     */
    public Dialog BuildSignupDialog(final Activity activity, final Context context,final Runnable SuccessRun) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.signup_dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(mPager != null&& showImageCarousel ) {
                    mPager.Start();
                }
            }
        });
        AllowedFFProgram NativeFFProg = Functions.getNativeFFProgram(AppConfig.getInstance(context));
        String DialogTitle = context.getString(R.string.Signup_Title).replace("$0",NativeFFProg.getTitle().split("#")[0]);

        final EditText firstName = (EditText) dialog.findViewById(R.id.firstName);
        final EditText lastName = (EditText) dialog.findViewById(R.id.lastName);
        final EditText email = (EditText) dialog.findViewById(R.id.email);
        final EditText mobile = (EditText) dialog.findViewById(R.id.mobile);

        Button Login = (Button) dialog.findViewById(R.id.Signup);
        // Sentence capitalisation starts the first and last names with a capital letter.
        firstName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        lastName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        dialog.setTitle(DialogTitle);
        Login.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {

                boolean valid = ValidateSignUp(activity, dialog);
                if(valid) {
                    SignupAsync signupThread = new SignupAsync(activity,context, dialog);
                    signupThread.setToExecute(SuccessRun);


                    Bundle b = new Bundle();
                    // The number is parsed a second time to split it into country code and
                    // national number. ValidateSignUp has already rejected input for which this
                    // returns null.
                    Phonenumber.PhoneNumber NumberProto = Functions.validatePhoneNumber(activity, mobile.getText().toString());
                    String Code = NumberProto.getCountryCode() + "";
                    String PhoneNum = NumberProto.getNationalNumber() + "";
                    b.putString("email",email.getText().toString());
                    // Example: a parsed number with country code 60 and national number 123456789
                    // is sent as "60" and "123456789".
                    b.putString("phoneCountryCode",Code);
                    b.putString("mobile",PhoneNum);
                    b.putString("firstName",firstName.getText().toString());
                    b.putString("lastName",lastName.getText().toString());
                    signupThread.execute(b);
                } else {
                    Toast.makeText(context , context.getString(R.string.signUp_validateError), Toast.LENGTH_SHORT).show();
                }
            }
        });


        Button Cancel = (Button) dialog.findViewById(R.id.Cancel);
        Cancel.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();


        return dialog;
    }


    /**
     * Looks up the fields from the dialog again and checks each one, marking it as invalid or
     * restoring its normal background. The mobile number counts as valid when validatePhoneNumber
     * returns a parsed number instead of null.
     */
    private boolean ValidateSignUp(Activity activity, Dialog dialog) {
        EditText firstName = (EditText) dialog.findViewById(R.id.firstName);
        EditText lastName = (EditText) dialog.findViewById(R.id.lastName);
        EditText email = (EditText) dialog.findViewById(R.id.email);
        EditText mobile = (EditText) dialog.findViewById(R.id.mobile);
        boolean returnval = true;


        if (firstName.getText().toString().trim().length() < 1 || !Functions.isValidFirstName(firstName.getText().toString().trim())) {
            returnval = false;
            firstName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.invalid_input));
        } else {
            firstName.setBackgroundResource(android.R.drawable.edit_text);
        }

        if (lastName.getText().toString().trim().length() < 1 || !Functions.isValidLastName(lastName.getText().toString().trim())) {
            returnval = false;
            lastName.setBackgroundResource(R.drawable.invalid_input);
        } else {
            lastName.setBackgroundResource(android.R.drawable.edit_text);
        }

        if (email.getText().toString().trim().length() < 1 || !Functions.isValidEmailAddress(email.getText().toString().trim())) {
            returnval = false;
            email.setBackgroundResource(R.drawable.invalid_input);
        } else {
            email.setBackgroundResource(android.R.drawable.edit_text);
        }

        Phonenumber.PhoneNumber NumberProto = Functions.validatePhoneNumber(activity, mobile.getText().toString());
        if (NumberProto == null) {
            returnval = false;
            mobile.setBackgroundResource(R.drawable.invalid_input);
        } else {
            mobile.setBackgroundResource(android.R.drawable.edit_text);
        }

        return returnval;
    }



    /**
     * Schedules a single wake-up alarm 30,000 ms (30 s) of wall-clock time from now. am is set
     * only in onCreateView, so this must be called after it.
     */
    public void setOneTimeAlarm(PendingIntent pendingIntent) {
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 30000, pendingIntent);
    }



    /**
     * Opens a feature screen chosen by resid. setResid must be called before execute, since both
     * onPreExecute and doInBackground switch on it. The single parameter is the list position,
     * header included.
     */
    class openMenuFragment extends AsyncTask<Integer, Void, Boolean> {
        private int resid;
        private boolean connected;
        private boolean needInternet = false;
        private int caseNumber = -1;

        public int getResid() {
            return resid;
        }

        public void setResid(int resid) {
            this.resid = resid;
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            needInternet = false;
            // Subtracts one for the header, the same way the list click handler does.
            int indexclicked = params[0]-1;
            caseNumber = indexclicked;
            Bundle b = new Bundle();
            b.putInt(getString(R.string.fragment_layout_id), R.id.ProfileContent);

            // The index is only bounds-checked against the menu; the destination itself comes from
            // resid.
            if (MainNavItems != null && indexclicked < MainNavItems.length) {
                reInitializeFunctionsAvailable();
                switch (resid) {
                    case R.string.TrackMyBags:
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();

                        android.support.v4.app.Fragment fragOne = new TrackMyBag();
                        fragOne.setArguments(b);
                        ft.replace(R.id.ProfileContent, fragOne, "TrackMyBag");
                        ft.addToBackStack(null);
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        ft.commitAllowingStateLoss();
                        break;
                    case R.string.CheckFlightStatus:
                        // The result is kept in a field so onPostExecute can show the
                        // no-connection toast.
                        connected = HttpRequest.isInternetAvailable(getActivity().getApplicationContext());
                        needInternet = true;
                        if (connected) {
                            fm = getActivity().getSupportFragmentManager();
                            ft = fm.beginTransaction();
                            android.support.v4.app.Fragment fragOne1 = new CheckFlightStatus();
                            fragOne1.setArguments(b);
                            ft.replace(R.id.ProfileContent, fragOne1, "CheckFlightStatus");
                            ft.addToBackStack(null);
                            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                            ft.commitAllowingStateLoss();
                        }
                        break;
                    case R.string.AirlineInfo:
                        fm = getActivity().getSupportFragmentManager();
                        ft = fm.beginTransaction();
                        fragOne = new AirLineInfoList();

                        fragOne.setArguments(b);
                        ft.replace(R.id.ProfileContent, fragOne, "AirLineInfoList");
                        ft.addToBackStack(null);
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        ft.commitAllowingStateLoss();
                        break;
                    // Booking is opened only when its flag is on and a connection exists.
                    // MapActivity starts for a result with request code 0, delivered to the
                    // activity.
                    case R.string.BookAFlight:
                        if (functionAvailable != null && functionAvailable.get(getResources().getString(R.string.functionAvailable_showCreateBooking))) {

                            connected = HttpRequest.isInternetAvailable(getActivity().getApplicationContext());
                            needInternet = true;
                            if (connected) {
                                Intent intent = new Intent(getActivity().getApplicationContext(), MapActivity.class);
                                getActivity().startActivityForResult(intent, 0);
                            }
                        }
                        break;
                    case R.string.MyTrips:
                        if (functionAvailable != null && functionAvailable.get(getResources().getString(R.string.functionAvailable_showMyBooking))) {

                            fm = getActivity().getSupportFragmentManager();
                            ft = fm.beginTransaction();
                            android.support.v4.app.Fragment fragOne2 = new Mytrips();
                            fragOne2.setArguments(b);
                            ft.replace(R.id.ProfileContent, fragOne2, "Mytrips");
                            ft.addToBackStack(null);
                            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                            ft.commitAllowingStateLoss();
                        }
                        break;
                }
            }
            return false;
        }

        /**
         * Shows a feature-not-available toast for a disabled booking or trips entry. Otherwise it
         * warns only when the chosen destination needed a connection and none was found.
         */
        protected void onPostExecute(Boolean result) {
            if (functionAvailable != null) {

                if(R.string.BookAFlight == caseNumber && !functionAvailable.get(getResources().getString(R.string.functionAvailable_showCreateBooking))) {
                    Toast.makeText(getActivity(), R.string.feature_not_available, Toast.LENGTH_LONG).show();
                } else if(R.string.MyTrips == caseNumber && !functionAvailable.get(getResources().getString(R.string.functionAvailable_showMyBooking))) {
                    Toast.makeText(getActivity(), R.string.feature_not_available, Toast.LENGTH_LONG).show();
                } else {
                    if (!connected && needInternet) {
                        Functions.noConnectionToast(context);
                    }
                }
            }

        }

        /**
         * Fills functionAvailable from AppConfig only when it is null, fetching the config first
         * if needed. Flags that are already loaded are not refreshed.
         */
        public void reInitializeFunctionsAvailable() {
            if (functionAvailable == null) {
                if (appConfig == null) {
                    appConfig = AppConfig.getInstance(getActivity().getApplicationContext());
                }

                if (appConfig != null) {
                    functionAvailable = appConfig.getFunctionAvailable();
                }
            }

        }



        @Override
        protected void onPreExecute() {

            // Each branch sets needInternet back to false before the loading-dialog check below.
            switch (resid) {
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
            if (needInternet) {
                LoadingFragment frag = new LoadingFragment();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                frag.show(ft, "LoadingScreen");

            }
            super.onPreExecute();
        }
    }


    /**
     * For each configured social URL whose host maps to an installed app, adds that app's icon as
     * a 1500 ms frame and keeps the URL. Malformed URLs are skipped. Example: three URLs with two
     * apps installed give two frames cycling every 3 s.
     */
    private void PrepareSocialButton() {
        String[] socialArray = getResources().getStringArray(R.array.social_links);
        availableSocial = new ArrayList<>();
        final AnimationDrawable animation = new AnimationDrawable();
        animation.setOneShot(false);

        for(String urlString: socialArray) {
            try {
                URL aURL = new URL(urlString);
                String key = aURL.getHost();
                if(Functions.appInstalledOrNot(context,Functions.getPackageName(key))) {
                    animation.addFrame(getResources().getDrawable(Functions.getImageResource(key)), 1500);
                    availableSocial.add(urlString);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        if(availableSocial.size()>0) {
            socialBtn.setVisibility(View.VISIBLE);
            socialBtn.setImageDrawable(animation);
            // start() is posted so the animation begins after the button is attached and has its
            // drawable.
            socialBtn.post(new Runnable() {
                public void run() {
                    animation.start();
                }
            });
        } else {
            socialBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Lists the available social URLs in a light-themed dialog. The chosen URL is mapped back to
     * its icon drawable, which selects the opener. A URL with no matching case only closes the
     * dialog.
     */
    private void showSocialDialog() {
        final Context _context = new ContextThemeWrapper(getActivity(),android.R.style.Theme_Light);

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(_context);
        builderSingle.setTitle(R.string.connect_withus);
        final ConnectWithUsAdapter adapter = new ConnectWithUsAdapter(availableSocial,_context);

        builderSingle.setNegativeButton(R.string.Dismiss, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builderSingle.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = adapter.getItem(which);
                int res = Functions.getImageResource(strName);
                switch(res) {
                    case R.drawable.facebook:
                        Functions.OpenFacebookLink(_context,strName);
                        break;
                    case R.drawable.google:
                        Functions.OpenGooglePlusLink(_context,strName);
                        break;
                    case R.drawable.twitter:
                        Functions.OpenTwitterLink(_context,strName);

                        break;
                    case R.drawable.youtube:
                        Functions.OpenYoutubeLink(_context,strName);
                        break;
                    default:
                        break;
                }

                dialog.dismiss();
            }
        });
        builderSingle.show();
    }
}
