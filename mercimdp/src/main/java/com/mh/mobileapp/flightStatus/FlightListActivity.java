/*
 * Shows a five-day flight status result screen, from yesterday to three days ahead, as a tab strip
 * over a ViewPager. onCreate decides the gate and baggage flag, binds the four header title views
 * and styles the page. It then builds the day tabs and sends one batch request, either by route or
 * by flight number as the is_flight_number extra says. The shared gateBaggageCallback receives the
 * answer and only then creates the pager adapter, so pages exist only after a successful response.
 * Tab taps, page swipes through PageChangeListener and the first layout pass through
 * TabLayoutListener keep the selected tab, the page and the from/to header in step.
 */
package com.mh.mobileapp.flightStatus;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dalrotia.mdp.androidCommon.activity.BaseActivity;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.BooleanExtensionsKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.DimensionExtensionsKt;
import com.dalrotia.mdp.androidCommon.stylekit.utilities.StyleColorUtils;
import com.dalrotia.mdp.reduxAppStore.models.search.TabViewObject;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabview.TabView;
import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.mh.mobileapp.flightStatus.databinding.FlightListBinding;
import com.mh.mobileapp.mhUtils.network.model.ApiError;
import com.mh.mobileapp.mhUtils.network.request.FlightNoStatusGateBaggageInfoRequest;
import com.mh.mobileapp.mhUtils.network.request.FlightNoStatusRequest;
import com.mh.mobileapp.mhUtils.network.request.FlightStatusGateBaggageInfoRequest;
import com.mh.mobileapp.mhUtils.network.request.FlightStatusRequest;
import com.mh.mobileapp.mhUtils.network.response.FlightStatusGateBaggageInfo;
import com.mh.mobileapp.mhUtils.network.response.FlightStatusGateBaggageInfoResponse;
import com.mh.mobileapp.mhUtils.network.response.FlightStatusInfoResponse;
import mdp.applink.lib.utils.services.MobileServicesChecker;
import com.mh.mobileapp.mhUtils.utils.DateUtils;
import platform.app.common.feature.flags.FeatureFlags;
import platform.app.common.remote.config.RemoteConfig;
import platform.app.common.service.network.ApiClient;
import platform.app.common.service.network.AppConfig;
import platform.app.common.service.network.NetworkCallback;
import shared.app.core.analytics.AnalyticsTracker;
import shared.app.core.navigation.Navigator;
import shared.app.core.navigation.RouteRequest;
import shared.app.modules.common.style.TextStyler;
import shared.app.core.data.config.LocalizedStrings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.UninitializedPropertyAccessException;
import kotlin.text.StringsKt;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

public final class FlightListActivity extends BaseActivity {

    /**
     * Null until onCreate inflates it; every read checks it and throws
     * UninitializedPropertyAccessException when it is still null, so no view can be reached before
     * onCreate has set it.
     */
    private FlightListBinding binding;
    /**
     * Starts true and is replaced in onCreate before setupViews reads it; it picks the page title
     * and which of the gate/baggage and plain result layouts is visible.
     */
    private boolean showGateBaggage = true;

    /**
     * The four header views are assigned in setupViews from the binding and read through the
     * getters below, which throw if a view has not been assigned yet.
     */
    public TextView txtTitleFromView;
    public TextView txtTitleFromSubView;
    public TextView txtTitleToView;
    public TextView txtTitleToSubView;

    /**
     * Static bridges that let the network callback, the tab lambda and PageChangeListener reach
     * this activity's private binding and methods.
     */
    public static final FlightListBinding access$getBinding$p(FlightListActivity activity) {
        return activity.binding;
    }

    public static final void access$updateHeaderTexts(FlightListActivity activity, List<FlightStatusInfoResponse> list, int position, CustomTabLayout layout) {
        activity.updateHeaderTexts(list, position, layout);
    }

    public static final void access$setupTabs(FlightListActivity activity, TabView tabView, List<FlightStatusInfoResponse> list) {
        activity.setupTabs(tabView, list);
    }

    /**
     * Like the other three getters, returns the stored view or throws
     * UninitializedPropertyAccessException, so calling it before setupViews fails at once instead
     * of returning null.
     */
    public final TextView getTxtTitleFromSubView() {
        TextView textView = this.txtTitleFromSubView;
        if (textView != null) {
            return textView;
        }
        throw new UninitializedPropertyAccessException("lateinit property txtTitleFromSubView has not been initialized");
    }

    public final TextView getTxtTitleFromView() {
        TextView textView = this.txtTitleFromView;
        if (textView != null) {
            return textView;
        }
        throw new UninitializedPropertyAccessException("lateinit property txtTitleFromView has not been initialized");
    }

    public final TextView getTxtTitleToSubView() {
        TextView textView = this.txtTitleToSubView;
        if (textView != null) {
            return textView;
        }
        throw new UninitializedPropertyAccessException("lateinit property txtTitleToSubView has not been initialized");
    }

    public final TextView getTxtTitleToView() {
        TextView textView = this.txtTitleToView;
        if (textView != null) {
            return textView;
        }
        throw new UninitializedPropertyAccessException("lateinit property txtTitleToView has not been initialized");
    }

    /**
     * The setters store the value as given, including null, and a null makes the matching getter
     * throw again.
     */
    public final void setTxtTitleFromSubView(TextView textView) {
        this.txtTitleFromSubView = textView;
    }

    public final void setTxtTitleFromView(TextView textView) {
        this.txtTitleFromView = textView;
    }

    public final void setTxtTitleToSubView(TextView textView) {
        this.txtTitleToSubView = textView;
    }

    public final void setTxtTitleToView(TextView textView) {
        this.txtTitleToView = textView;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FirebaseRemoteConfigValue remoteConfigValue;
        super.onCreate(savedInstanceState);

        // The binding must exist before anything else, because every later step reaches its views
        // through it.
        FlightListBinding inflate = FlightListBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        if (inflate != null) {
            setContentView(inflate.getRoot());
            // When the checker reports a connection, the remote value is used and a missing value
            // counts as true. Without a connection, a cached config supplies the flag through
            // FeatureFlags; with no cache the remote value is read anyway, again defaulting to
            // true.
            if (new MobileServicesChecker(getApplicationContext()).isConnected()) {
                remoteConfigValue = RemoteConfig.getValue("feature_flag_baggage_gate_info");
                showGateBaggage = remoteConfigValue != null ? remoteConfigValue.asBoolean() : true;
            } else {
                if (new MobileServicesChecker(getApplicationContext()).hasCachedConfig()) {
                    showGateBaggage = FeatureFlags.getBooleanFlag("feature_flag_baggage_gate_info");
                } else {
                    remoteConfigValue = RemoteConfig.getValue("feature_flag_baggage_gate_info");
                    showGateBaggage = remoteConfigValue != null ? remoteConfigValue.asBoolean() : true;
                }
            }
            // Order matters: setupViews reads showGateBaggage and assigns the title views, and
            // applyStyles then styles those views through getters that throw if setupViews has not
            // run.
            setupViews();
            applyStyles();
            FlightListBinding flightListBinding = this.binding;
            if (flightListBinding != null) {
                // populateTabs also starts the network request, so the tabs and requests are built
                // only once the views are bound and styled.
                populateTabs(flightListBinding.tabFlightList);
                trackPageView();
                return;
            } else {
                throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
            }
        }
        throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
    }

    /**
     * Colours the backgrounds and header texts by style name and hides the header strip. Only when
     * the notification flag is on does it also show a second header icon that opens the
     * subscription list.
     */
    private final void applyStyles() {
        FlightListBinding flightListBinding = this.binding;
        if (flightListBinding == null) {
            throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        }
        flightListBinding.backgroundView.setBackgroundColor(StyleColorUtils.getColor("color3"));
        FlightListBinding flightListBinding2 = this.binding;
        if (flightListBinding2 != null) {
            ConstraintLayout constraintLayout = flightListBinding2.mainLayoutHolder;
            TextStyler.applyBackground(constraintLayout, "homeHeaderBg");
            TextStyler.applyTextStyle(getTxtTitleFromView(), "resultHeading1", this);
            TextStyler.applyTextStyle(getTxtTitleFromSubView(), "resultHeading2", this);
            TextStyler.applyTextStyle(getTxtTitleToView(), "resultHeading1", this);
            TextStyler.applyTextStyle(getTxtTitleToSubView(), "resultHeading2", this);
            FlightListBinding flightListBinding3 = this.binding;
            if (flightListBinding3 != null) {
                PageHeader pageHeader = flightListBinding3.pageHeader;
                TextStyler.applyTextStyle(pageHeader.getPageHeaderText(), "headerText", pageHeader.getContext());
                TextStyler.applyBackground(pageHeader.getPageHeaderLayout(), "homeHeaderBg");
                pageHeader.getPageHeaderStrip().setVisibility(View.GONE);
                Context context = pageHeader.getContext();
                // The notification icon is left untouched unless this app config flag resolves to
                // true.
                if (BooleanExtensionsKt.orFalse(AppConfig.getFlag(context, "ENABLE_FLIGHT_STATUS_NOTIFICATION"))) {
                    ImageView pageHeaderIcon1 = pageHeader.getPageHeaderIcon1();
                    pageHeaderIcon1.setImageResource(FlightStatusIcons.ICON_NOTIFICATION);
                    pageHeaderIcon1.setVisibility(View.VISIBLE);
                    pageHeaderIcon1.setOnClickListener(new View.OnClickListener() {
                        @Override // android.view.View.OnClickListener
                        public final void onClick(View view) {
                            FlightListActivity.onNotificationIconClick(FlightListActivity.this, view);
                        }
                    });
                }
                FlightListBinding flightListBinding4 = this.binding;
                if (flightListBinding4 != null) {
                    flightListBinding4.tabFlightList.setBackgroundColor(StyleColorUtils.getColor("dateSelectorBg"));
                } else {
                    throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
                }
            } else {
                throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
            }
        } else {
            throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        }
    }

    private static final void onNotificationIconClick(FlightListActivity flightListActivity, View view) {
        // The activity is held through a WeakReference, so the route request does not keep it from
        // being collected.
        RouteRequest routeParams = new RouteRequest(new WeakReference(flightListActivity));
        // The bundle asks the subscription list to show a back button and a single category,
        // gate_baggage.
        routeParams.getParams().put("bundle", BundleKt.bundleOf(TuplesKt.to("DISPLAY_BACK", Boolean.TRUE), TuplesKt.to("has_multiple_categories", Boolean.FALSE), TuplesKt.to("subscription_category", "gate_baggage")));
        Navigator.navigate(Navigator.buildRoute("subscriptionListActivityRoute"), routeParams);
    }

    /**
     * Binds the header title views, sets the page title and back icon, and shows exactly one of
     * the two result layouts according to showGateBaggage.
     */
    private final void setupViews() {
        FlightListBinding flightListBinding = this.binding;
        if (flightListBinding == null) {
            throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        }
        setTxtTitleFromView(flightListBinding.txtTitleFrom);
        FlightListBinding flightListBinding2 = this.binding;
        if (flightListBinding2 == null) {
            throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        }
        setTxtTitleFromSubView(flightListBinding2.txtTitleFromSub);
        FlightListBinding flightListBinding3 = this.binding;
        if (flightListBinding3 == null) {
            throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        }
        setTxtTitleToView(flightListBinding3.txtTitleTo);
        FlightListBinding flightListBinding4 = this.binding;
        if (flightListBinding4 == null) {
            throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        }
        setTxtTitleToSubView(flightListBinding4.txtTitleToSub);
        FlightListBinding flightListBinding5 = this.binding;
        if (flightListBinding5 == null) {
            throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        }
        PageHeader pageHeader = flightListBinding5.pageHeader;
        // The title string key follows the flag: the gate/baggage result text when it is on, the
        // plain search result text when it is off.
        if (showGateBaggage) {
            pageHeader.getPageHeaderText().setText(LocalizedStrings.INSTANCE.getString("flightstatus_gatebaggage_flight_result"));
        } else {
            pageHeader.getPageHeaderText().setText(LocalizedStrings.INSTANCE.getString("flightstatus_search_result"));
        }
        ImageView pageHeaderIcon = pageHeader.getPageHeaderIcon();
        pageHeaderIcon.setVisibility(View.VISIBLE);
        pageHeaderIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, FlightStatusIcons.ICON_BACK));
        // The back icon closes the activity through onBackIconClick, with the same result as
        // onBackPressed.
        pageHeaderIcon.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                FlightListActivity.onBackIconClick(FlightListActivity.this, view);
            }
        });
        // With the flag on, gateBaggageLayout is shown and searchResultLayout hidden; with it off,
        // the reverse, so only one of them is visible once this method returns.
        if (showGateBaggage) {
            FlightListBinding flightListBinding6 = this.binding;
            if (flightListBinding6 == null) {
                throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
            }
            flightListBinding6.gateBaggageLayout.setVisibility(View.VISIBLE);
            FlightListBinding flightListBinding7 = this.binding;
            if (flightListBinding7 != null) {
                flightListBinding7.searchResultLayout.setVisibility(View.GONE);
                return;
            } else {
                throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
            }
        }
        FlightListBinding flightListBinding8 = this.binding;
        if (flightListBinding8 == null) {
            throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        }
        flightListBinding8.gateBaggageLayout.setVisibility(View.GONE);
        FlightListBinding flightListBinding9 = this.binding;
        if (flightListBinding9 != null) {
            flightListBinding9.searchResultLayout.setVisibility(View.VISIBLE);
        } else {
            throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        }
    }

    private static final void onBackIconClick(FlightListActivity flightListActivity, View view) {
        flightListActivity.finish();
    }

    /**
     * Builds five day tabs and, for each day, one route request and one flight-number request,
     * then sends just one of the two lists and wires the tab strip. The pager adapter is not
     * created here but in setupTabs, when the response arrives.
     */
    private final void populateTabs(TabView tabView) {
        try {
            // The tab strip height is fixed at 60 dp before the tabs are set up.
            tabView.getTabLayout().getLayoutParams().height = (int) DimensionExtensionsKt.dpToPx(60);
            ArrayList<TabViewObject> tabs = new ArrayList<>();
            ArrayList<FlightStatusRequest> routeRequests = new ArrayList<>();
            ArrayList<FlightNoStatusRequest> flightNumberRequests = new ArrayList<>();
            // A screen opened for a route (by a link or a notification) searches the route of its extras.
            if (StringsKt.equals(getIntent().getStringExtra("is_flight_number"), "n", true)) {
                FlightSearchInfo.setFromInfo(new FlightSearchInfo.AirportInfo(getIntent().getExtras().getString("from_flight_number_code", ""), ""));
                FlightSearchInfo.setToInfo(new FlightSearchInfo.AirportInfo(getIntent().getExtras().getString("to_flight_number_code", ""), ""));
            }
            // dayOffset runs -1, 0, 1, 2, 3, which is yesterday through three days ahead, five
            // tabs in all. A fresh calendar on each pass starts from the current time, so the
            // offsets do not accumulate.
            for (int dayOffset = -1; dayOffset < 4; dayOffset++) {
                GregorianCalendar gregorianCalendar = new GregorianCalendar();
                // Adding to the day of month rolls over month and year ends,
                // so the last day of a month plus one gives the first of the next.
                gregorianCalendar.add(Calendar.DAY_OF_MONTH, dayOffset);
                Date tabDay = gregorianCalendar.getTime();
                // The label puts the weekday on one line and the day and month on the next.
                String tabLabel = DateUtils.formatDate(tabDay, "EEE \n dd MMM");
                // The tab type is dayOffset + 1, so 0 to 4, which matches the pager position
                // parsed back in setupTabs; for example dayOffset -1 gives type "0", the first
                // page.
                tabs.add(new TabViewObject(String.valueOf(dayOffset + 1), tabLabel));
                // The request date comes from the same calendar, so each request's yyyy-MM-dd day
                // matches the day on its tab label.
                Date requestDay = gregorianCalendar.getTime();
                String requestDate = DateUtils.formatDate(requestDay, "yyyy-MM-dd");
                FlightSearchInfo flightSearchInfo = FlightSearchInfo.INSTANCE;
                // Request ids keep the raw offset, -1 to 3, not the tab type. The airport codes
                // come from FlightSearchInfo, which for a route search was just set from the
                // extras above.
                routeRequests.add(new FlightStatusRequest(String.valueOf(dayOffset), flightSearchInfo.getFromInfo().getAirportCode(), flightSearchInfo.getToInfo().getAirportCode(), requestDate));
                // The flight-number list is filled even for a route search; only the checks below
                // decide which list is sent.
                flightNumberRequests.add(new FlightNoStatusRequest(String.valueOf(dayOffset), getIntent().getStringExtra("flight_number"), requestDate));
            }
            // The extra is compared case-insensitively. A value that is neither n nor y sends no
            // request, so setupTabs never runs and no pages appear.
            if (StringsKt.equals(getIntent().getStringExtra("is_flight_number"), "n", true)) {
                fetchFlightStatus(routeRequests);
            }
            if (StringsKt.equals(getIntent().getStringExtra("is_flight_number"), "y", true)) {
                fetchFlightNoStatus(flightNumberRequests);
            }
            // setup fills the tabs, but their indicator width and initial selection wait for
            // TabLayoutListener, which needs the measured width.
            tabView.setup(tabs);
            tabView.getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(tabView, tabs, this));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs from the network callback with the per-day responses. It creates the pager adapter from
     * the tab count, the search extras and the responses, links pager and tabs in both directions,
     * and moves to the starting tab.
     */
    private final void setupTabs(TabView tabView, List<FlightStatusInfoResponse> list) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        int tabCount = tabView.getTabLayout().getTabCount();
        String isFlightNumber = getIntent().getStringExtra("is_flight_number");
        String flightNumber = getIntent().getStringExtra("flight_number");
        String fromFlightNumber = getIntent().getStringExtra("from_flight_number");
        String fromFlightNumberCode = getIntent().getStringExtra("from_flight_number_code");
        String toFlightNumber = getIntent().getStringExtra("to_flight_number");
        String toFlightNumberCode = getIntent().getStringExtra("to_flight_number_code");
        FlightStatusPagerAdapter flightStatusPagerAdapter = new FlightStatusPagerAdapter(supportFragmentManager, tabCount, isFlightNumber, flightNumber, fromFlightNumber, fromFlightNumberCode, toFlightNumber, toFlightNumberCode, list);
        FlightListBinding flightListBinding = this.binding;
        if (flightListBinding == null) {
            throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        }
        flightListBinding.viewPager.setAdapter(flightStatusPagerAdapter);
        FlightListBinding flightListBinding2 = this.binding;
        if (flightListBinding2 == null) {
            throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        }
        // An offscreen limit of 5 keeps all five day pages alive once they are created, so
        // switching days does not rebuild them.
        flightListBinding2.viewPager.setOffscreenPageLimit(5);
        FlightListBinding flightListBinding3 = this.binding;
        if (flightListBinding3 == null) {
            throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        }
        // Page swipes select the matching tab and refresh the header through PageChangeListener.
        flightListBinding3.viewPager.addOnPageChangeListener(createPageChangeListener(tabView, list));
        // Tab taps turn the tab type back into the pager position, which relies on the types being
        // "0" to "4" as set in populateTabs.
        tabView.setOnTabSelected((TabViewObject it) -> {
            FlightListBinding tabBinding = FlightListActivity.access$getBinding$p(FlightListActivity.this);
            if (tabBinding == null) {
                throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
            }
            tabBinding.viewPager.setCurrentItem(Integer.parseInt(it.getType()));
            return Unit.INSTANCE;
        });
        FlightListBinding flightListBinding4 = this.binding;
        if (flightListBinding4 != null) {
            // tab_position defaults to 1, which is today's tab, since dayOffset 0 gives type "1".
            flightListBinding4.viewPager.setCurrentItem(getIntent().getIntExtra("tab_position", 1));
            // The header is also filled directly, because setCurrentItem reports no page change
            // when the position is already current.
            updateHeaderTexts(list, getIntent().getIntExtra("tab_position", 1), tabView.getTabLayout());
            return;
        }
        throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
    }

    private final ViewPager.OnPageChangeListener createPageChangeListener(TabView tabView, List<FlightStatusInfoResponse> list) {
        return new PageChangeListener(tabView, this, list);
    }

    /**
     * Fills the from/to header for the page at position. A route search always shows the codes and
     * names from the extras. A flight-number search shows blanks when the position is past the
     * tabs, the list is empty or that day has no legs; otherwise it shows the first leg's origin
     * and the destination chosen below.
     */
    private final void updateHeaderTexts(List<FlightStatusInfoResponse> list, int position, CustomTabLayout customTabLayout) {
        List<FlightStatusGateBaggageInfo> results;
        // Positions at or beyond the tab count have no tab, so no response is read for them.
        if (position >= customTabLayout.getTabCount()) {
            if (StringsKt.equals(getIntent().getStringExtra("is_flight_number"), "n", true)) {
                getTxtTitleFromView().setText(getIntent().getStringExtra("from_flight_number_code"));
                getTxtTitleFromSubView().setText(getIntent().getStringExtra("from_flight_number"));
                getTxtTitleToView().setText(getIntent().getStringExtra("to_flight_number_code"));
                getTxtTitleToSubView().setText(getIntent().getStringExtra("to_flight_number"));
                return;
            }
            getTxtTitleFromView().setText("");
            getTxtTitleFromSubView().setText("");
            getTxtTitleToView().setText("");
            getTxtTitleToSubView().setText("");
            return;
        } else if (!(!list.isEmpty())) {
            if (StringsKt.equals(getIntent().getStringExtra("is_flight_number"), "n", true)) {
                getTxtTitleFromView().setText(getIntent().getStringExtra("from_flight_number_code"));
                getTxtTitleFromSubView().setText(getIntent().getStringExtra("from_flight_number"));
                getTxtTitleToView().setText(getIntent().getStringExtra("to_flight_number_code"));
                getTxtTitleToSubView().setText(getIntent().getStringExtra("to_flight_number"));
                return;
            }
            getTxtTitleFromView().setText("");
            getTxtTitleFromSubView().setText("");
            getTxtTitleToView().setText("");
            getTxtTitleToSubView().setText("");
            return;
        } else {
            // The list index and the pager position are treated as the same day, so the responses
            // are read in tab order.
            FlightStatusInfoResponse flightStatusInfoResponse = list.get(position);
            String isFlightNumber = getIntent().getStringExtra("is_flight_number");
            if (StringsKt.equals(isFlightNumber, "n", true)) {
                getTxtTitleFromView().setText(getIntent().getStringExtra("from_flight_number_code"));
                getTxtTitleFromSubView().setText(getIntent().getStringExtra("from_flight_number"));
                getTxtTitleToView().setText(getIntent().getStringExtra("to_flight_number_code"));
                getTxtTitleToSubView().setText(getIntent().getStringExtra("to_flight_number"));
                return;
            }
            // A null or empty leg list for the day blanks the header instead of leaving the
            // previous day's text in place.
            List<FlightStatusGateBaggageInfo> dayResults = flightStatusInfoResponse.getResults();
            boolean noResults = false;
            if (dayResults == null || dayResults.isEmpty()) {
                noResults = true;
            }
            if (noResults) {
                getTxtTitleFromView().setText("");
                getTxtTitleFromSubView().setText("");
                getTxtTitleToView().setText("");
                getTxtTitleToSubView().setText("");
                return;
            }
            results = flightStatusInfoResponse.getResults();
            if (results == null) {
                return;
            }
            // The destination comes from the last leg numbered above 1, if there is one.
            Iterator<FlightStatusGateBaggageInfo> legs = results.iterator();
            boolean hasLaterLeg = false;
            int destinationIndex = 0;
            int index = 0;
            while (true) {
                int nextIndex = index + 1;
                if (!legs.hasNext()) {
                    break;
                }
                // Null or non-numeric leg numbers are skipped. For example, legs "1", "2", "3" end
                // with destinationIndex = 2, and legs "1", "x" leave hasLaterLeg false.
                String legNumber = legs.next().getLegNumber();
                Integer legNo = legNumber == null ? null : StringsKt.toIntOrNull(legNumber);
                if (legNo != null && legNo.intValue() > 1) {
                    destinationIndex = index;
                    hasLaterLeg = true;
                }
                index = nextIndex;
            }
            // With a later leg, the header spans from the first leg's origin to that leg's
            // destination; for legs "1" from A to B and "2" from B to C, it shows A to C.
            if (hasLaterLeg) {
                getTxtTitleFromView().setText(results.get(0).getOrigin());
                getTxtTitleFromSubView().setText(results.get(0).getOriginCity());
                getTxtTitleToView().setText(results.get(destinationIndex).getDestination());
                getTxtTitleToSubView().setText(results.get(destinationIndex).getDestinationCity());
                return;
            }
            // Without any leg numbered above 1, such as a single leg or only unnumbered ones, both
            // ends come from the first leg.
            getTxtTitleFromView().setText(results.get(0).getOrigin());
            getTxtTitleFromSubView().setText(results.get(0).getOriginCity());
            getTxtTitleToView().setText(results.get(0).getDestination());
            getTxtTitleToSubView().setText(results.get(0).getDestinationCity());
        }
    }

    /**
     * Records one page view named FlightStatus_Result, with the pageName and actionName
     * parameters.
     */
    private final void trackPageView() {
        AnalyticsTracker analytics = AnalyticsTracker.INSTANCE;
        HashMap<String, String> map = new HashMap<>();
        map.put("pageName", "FlightStatus_Result");
        map.put("actionName", "pageView");
        analytics.trackPage("FlightStatus_Result", map);
    }

    /**
     * Sends all five route requests in one body to the gate/baggage status URL; the answer goes to
     * gateBaggageCallback.
     */
    private final void fetchFlightStatus(ArrayList<FlightStatusRequest> arrayList) throws JSONException {
        // The URL comes from the plain key of the URL map.
        String str = AppConfig.getUrlMap().get("URL_FLIGHT_BAGGAGE_GATE_STATUS");
        FlightStatusGateBaggageInfoRequest flightStatusGateBaggageInfoRequest = new FlightStatusGateBaggageInfoRequest(arrayList);
        ApiClient.Companion.getInstance().getService().fetchStatusGateBaggage(String.valueOf(str), this.gateBaggageCallback, flightStatusGateBaggageInfoRequest);
    }

    /**
     * Uses the same URL and callback as the route fetch, but the body carries the five
     * flight-number requests, so both kinds of search reach setupTabs the same way.
     */
    private final void fetchFlightNoStatus(ArrayList<FlightNoStatusRequest> arrayList) throws JSONException {
        String str = AppConfig.getUrlMap().get("URL_FLIGHT_BAGGAGE_GATE_STATUS");
        FlightNoStatusGateBaggageInfoRequest flightNoStatusGateBaggageInfoRequest = new FlightNoStatusGateBaggageInfoRequest(arrayList);
        ApiClient.Companion.getInstance().getService().fetchNoStatusGateBaggage(String.valueOf(str), this.gateBaggageCallback, flightNoStatusGateBaggageInfoRequest);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Shared by both fetches. A failure only shows a short toast with the error text, and no pages
     * are built.
     */
    private final NetworkCallback<FlightStatusGateBaggageInfoResponse> gateBaggageCallback = new NetworkCallback<FlightStatusGateBaggageInfoResponse>() {

        @Override
        public void onFailure(Call<FlightStatusGateBaggageInfoResponse> call, ApiError apiError) {
            Toast.makeText(FlightListActivity.this, apiError.toString(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Call<FlightStatusGateBaggageInfoResponse> call, Response<FlightStatusGateBaggageInfoResponse> response) {
            // A missing body or response list ends quietly: the tabs stay, but no pager adapter or
            // pages are created.
            FlightStatusGateBaggageInfoResponse body = response.body();
            if (body == null) {
                return;
            }
            FlightListActivity flightListActivity = FlightListActivity.this;
            List<FlightStatusInfoResponse> responses = body.getResponse();
            if (responses == null) {
                return;
            }
            FlightListBinding binding = FlightListActivity.access$getBinding$p(flightListActivity);
            if (binding == null) {
                throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
            }
            TabView tabView = binding.tabFlightList;
            FlightListActivity.access$setupTabs(flightListActivity, tabView, responses);
        }
    };
}
