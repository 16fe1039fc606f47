/*
 * Builds the airline-information menu as a list of string-resource names, chosen from
 * configuration and the app name and shown through MainNavigationAdapter. A tap resolves the
 * tapped name to a resource id and opens the matching screen. About, offices, call centers and the
 * HTML texts open as DialogFragments. Timetable and the quick tour replace the ProfileContent
 * container and go on the back stack. On larger screens an optional banner opens a web page in
 * that same container.
 */
package aero.developer.iTravel.foo.fragments.airlineInfo;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.QuickTourGuide;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.MainNavigationAdapter;
import aero.developer.iTravel.foo.objects.AirlineOffice;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.CallCenter;
import aero.developer.iTravel.foo.objects.PagerObject;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Serializer;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AirLineInfoList extends BaseFragment{
	private Context context;
    private AppConfig appConfig;
    private String[] MainNavItems;
    /**
     * Holds resource names rather than display text; the list's order is the order of the menu
     * rows.
     */
    private List<String> MenuItemsText = new ArrayList<String>();

    // Data
    private Bundle args;
    HashMap<String, Boolean> functionAvailable;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// After this step args is never null, so the item handler can write into it without a
    	// check.
    	args = getArguments();

        if (args == null) {
            args = new Bundle();

        }

        super.onCreate(savedInstanceState);
	}
    
    @Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
    	appConfig = AppConfig.getInstance(context);
        functionAvailable = appConfig.getFunctionAvailable();
        // Cleared first because onCreateView runs again whenever the view is recreated, which
        // would otherwise add duplicate rows.
        MenuItemsText.clear();
        MenuItemsText.add("timetable");
        Resources r = getActivity().getResources();
        // The offices and call-center rows appear only when the contacts feature is enabled and
        // the matching configured list is non-empty.
        if(functionAvailable.get(r.getString(R.string.functionAvailable_showContacts))){
            List<AirlineOffice> OrginalList = AppConfig.getInstance(context).getAirlineOffices();
            if(OrginalList != null && OrginalList.size() > 0) {
                MenuItemsText.add("airLineOffices");
            }
            List<CallCenter> callcenters = AppConfig.getInstance(context).getCallCenters();
            if(callcenters != null && callcenters.size() > 0) {
                MenuItemsText.add("callCenters");
            }
        }
        MenuItemsText.add("legalTerms");
        MenuItemsText.add("termsandconditions");
        MenuItemsText.add("privacyPolicy");
        String appName = getString(R.string.app_name);
        // The quick-tip row is added only when the lower-cased app name contains one of four fixed
        // substrings.
        if(appName != null && (appName.toLowerCase().contains("mh") || appName.toLowerCase().contains("zz") || appName.toLowerCase().contains("foo") || appName.toLowerCase().contains("itravel"))){
            MenuItemsText.add("quickTip");
        }
        // About is always last. For example, with contacts enabled, one office, no call centers
        // and no name match, the rows are timetable, airLineOffices, legalTerms,
        // termsandconditions, privacyPolicy, aboutThisApp.
        MenuItemsText.add("aboutThisApp");

        MainNavItems = new String[MenuItemsText.size()];
        // Array indexes match list positions, so the click handler can index MainNavItems directly
        // by the tapped position.
        MainNavItems = MenuItemsText.toArray(MainNavItems);

        LayoutInflater localInflater = inflater.cloneInContext(context);
        View Layout = localInflater.inflate(R.layout.airlineinfolist, container, false);
        Button back = (Button) Layout.findViewById(R.id.header_leftAction);

        ImageView banner = (ImageView) Layout.findViewById(R.id.BannerImge);
        boolean hasSmallDisplay = Functions.isSmallScreen_DP(context);
        String packageName = context.getPackageName();
        // There are three cases. A large screen with a matching package name gets a clickable
        // banner. A small screen removes the banner and its container. Any other screen hides the
        // banner but keeps its space.
        if (!hasSmallDisplay && (packageName.contains("mh") || packageName.contains("foo"))){
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    PagerObject bannerObject  = new PagerObject("<b>ONE</b>WORLD", 1, "http://www.oneworld.com/", "oneworld");
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    Fragment frag = new Webview();
                    Bundle b = new Bundle();
                    // The page object is serialized into the "Object" byte-array argument, from
                    // which the Webview fragment reads it.
                    b.putByteArray("Object", Serializer.serializeObject(bannerObject));
                    frag.setArguments(b);
                    // The four animations are enter, exit, pop-enter and pop-exit: the new screen
                    // slides up on open and slides down on back.
                    ft.setCustomAnimations(R.anim.slide_up_dialog, android.R.anim.fade_out,
                            android.R.anim.fade_in, R.anim.slide_out_down);
                    ft.replace(R.id.ProfileContent, frag);
                    ft.addToBackStack(null);
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    ft.commit();
                }
            });

        }else if (hasSmallDisplay) {
            View banner_Container = Layout.findViewById(R.id.BannerImge_container);
            banner_Container.setVisibility(View.GONE);

            banner.setVisibility(View.GONE);

        } else {
            banner.setVisibility(View.INVISIBLE);
        }
        back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Delegates to PressBack from BaseFragment, passing this fragment and the themed
				// context.
				PressBack(AirLineInfoList.this, context);
			}
        });

        TextView header_title = (TextView) Layout.findViewById(R.id.header_title);
        header_title.setText(Functions.GetTranslation(context, "AirlineInfo"));
        ListView MainNavList = (ListView) Layout.findViewById(R.id.MainNavList);   //Get the ListView you got while inflating

        if(hasSmallDisplay){
            // On small screens the list is pinned to the parent's top-left corner.
            RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams) MainNavList.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        MainNavigationAdapter adapter = new MainNavigationAdapter(context, R.layout.main_navigation_item, MainNavItems, null);
        MainNavList.setAdapter(adapter);


        MainNavList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int selectedindex = position;
                // Maps the row's name to a resource id so the switch can match it against R.string
                // ids; each name must match a string resource name for its case to be reached.
                int resid = Functions.get_resID(context, MainNavItems[selectedindex]);

                // Logs the row's resource name as the Flurry event name.
                FlurryAgent.logEvent(MainNavItems[selectedindex]);

                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                switch (resid) {
                    case R.string.aboutThisApp:
                        fm = getActivity().getSupportFragmentManager();
                        AboutApp AboutAppDialog = new AboutApp();
                        // Shown directly through the manager, so the transaction begun above is
                        // not used in this case.
                        AboutAppDialog.show(fm,"BookFlightFareRules");
                        break;

                    case R.string.airLineOffices:
                        // Removing any dialog already shown under this tag in the same transaction
                        // keeps only one copy; show(ft, tag) adds the new one and commits.
                        Fragment prev = getFragmentManager().findFragmentByTag("SalesOffices");
                        if (prev != null) {
                            ft.remove(prev);
                        }
                        ft.addToBackStack(null);
                        SalesOffices salesOffices = SalesOffices.newInstance(resid);
                        salesOffices.show(ft, "SalesOffices");
                        break;
                    case R.string.callCenters:
                        prev = getFragmentManager().findFragmentByTag("callCenters");
                        if (prev != null) {
                            ft.remove(prev);
                        }
                        ft.addToBackStack(null);
                        CallCenters callCenters = CallCenters.newInstance(resid);
                        callCenters.show(ft, "callCenters");
                        break;
                    case R.string.timetable:
                        Fragment TimeTable = new TimeTable();
                        // Stores the container id in this fragment's own args bundle.
                        args.putInt("FragmentHolder", R.id.ProfileContent);
                        ft.setCustomAnimations(R.anim.slide_up_dialog, android.R.anim.fade_out,
                                android.R.anim.fade_in, R.anim.slide_out_down);
                        ft.replace(R.id.ProfileContent, TimeTable);
                        ft.addToBackStack(null);
                        ft.commit();
                        break;
                    case R.string.quickTip:
                        QuickTourGuide frag = new QuickTourGuide();
                        args.putInt("FragmentHolder", R.id.ProfileContent);
                        ft.setCustomAnimations(R.anim.slide_up_dialog, android.R.anim.fade_out,
                                android.R.anim.fade_in, R.anim.slide_out_down);
                        ft.replace(R.id.ProfileContent, frag);
                        ft.addToBackStack(null);
                        ft.commit();
                        break;
                    // Covers legalTerms, termsandconditions, privacyPolicy and any other name; a
                    // null URL makes DisplayTextHtml render the stored HTML text.
                    default:
                        FragmentTransaction fm2 = getFragmentManager().beginTransaction();
                        Fragment prev2 = getFragmentManager().findFragmentByTag("DisplayHtmldialog");
                        if (prev2 != null) {
                            fm2.remove(prev2);
                        }
                        fm2.addToBackStack(null);
                        DisplayTextHtml displayTextHtml = DisplayTextHtml.newInstance(resid, null);
                        displayTextHtml.show(fm2, "DisplayHtmldialog");
                        break;
                }
            }
        });

        // The back button is labelled Home; its click was wired to PressBack above.
        back.setText(getString(R.string.Home));
		return Layout;
	}
}
