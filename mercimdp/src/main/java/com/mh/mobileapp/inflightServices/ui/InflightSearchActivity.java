/*
 * Hosts a two-tab in-flight menu screen: a ViewPager with a search page and a downloaded-menu
 * page, kept in step with a TabView. onCreate must run setupHeader before bindPresenterCallbacks,
 * since the header step creates the InflightSearchPresenter whose loading, error, result and
 * downloaded-list callbacks are then routed back into this activity. Search calls are forwarded to
 * the presenter. Results leave the screen through the Navigator as a Bundle that
 * MenuResultActivity unpacks, while downloaded menus are pushed into the pager adapter, which
 * holds them until the download page exists. Start, resume and stop are forwarded to the
 * presenter.
 */
package com.mh.mobileapp.inflightServices.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalrotia.mdp.androidCommon.activity.BaseActivity;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextExtensionsKt;
import com.dalrotia.mdp.androidCommon.stylekit.utilities.StyleColorUtils;
import com.dalrotia.mdp.reduxAppStore.models.search.TabViewObject;
import com.dalrotia.mdp.uikit.tabview.TabView;
import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout;
import com.mh.mobileapp.mhUtils.network.response.InflightMenuData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import shared.app.mobile.inflight.R;
import shared.app.mobile.inflight.databinding.ActivityInflightSearchBinding;
import shared.app.mobile.inflight.presenter.InflightSearchPresenter;
import shared.platform.core.feature.search.callback.SearchResultListener;
import shared.app.core.data.config.LocalizedStrings;
import shared.app.core.navigation.Navigator;
import shared.app.core.navigation.RouteRequest;
import shared.app.modules.common.style.TextStyler;
import shared.platform.core.widget.loading.LoadingDialog;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Acts as the SearchResultListener handed to the search page through the pager adapter; its tag
 * callbacks do nothing.
 */
public final class InflightSearchActivity extends BaseActivity implements SearchResultListener {

    private ActivityInflightSearchBinding binding;
    private InflightSearchPresenter presenter;
    private LoadingDialog loadingDialog;
    private InflightSearchListener searchListener;
    private List<InflightMenuData> listMenuData = new ArrayList<InflightMenuData>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityInflightSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before bindPresenterCallbacks, because the presenter is created at the end of
        // setupHeader and the null check there would otherwise skip every callback.
        setupHeader();
        bindPresenterCallbacks();
        setupTabs();
    }

    private void setupTabs() {
        TabView tabView = binding.tabView;
        ArrayList<TabViewObject> tabItems = createTabItems();
        // The tabs are set up before the adapter because its page count is read back from the tab
        // layout, so two tab items give two pages.
        tabView.setup(tabItems);

        FragmentManager fragmentManager = getSupportFragmentManager();

        PagerAdapter pagerAdapter = new InflightPagerAdapter(
                fragmentManager,
                tabView.getTabLayout().getTabCount(),
                this
        );
        binding.viewPager.setAdapter(pagerAdapter);

        // Tabs and pages sync both ways: a swipe selects the matching tab, and a tapped tab's type
        // string, "0" or "1", is parsed as the page index.
        binding.viewPager.addOnPageChangeListener(createPageChangeListener(tabView));
        tabView.setOnTabSelected(tab -> {
            binding.viewPager.setCurrentItem(Integer.parseInt(tab.getType()));
            return Unit.INSTANCE;
        });

        // Deferred to the first layout pass because the tab layout has no measured width before
        // then, and the listener removes itself so this runs once. With a 1080-pixel-wide layout
        // and two tabs, the indicator becomes 540 pixels.
        tabView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tabView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Once measured, the indicator spans exactly one tab
                tabView.getTabLayout().setSelectedTabIndicatorWidth(
                        tabView.getTabLayout().getMeasuredWidth() / tabItems.size()
                );

                // Selects the first tab explicitly so the indicator starts on the search page.
                CustomTabLayout.TabItem tab = tabView.getTabLayout().getTabAt(0);
                if (tab != null) {
                    tab.select();
                }
            }
        });
    }

    private ArrayList<TabViewObject> createTabItems() {
        // Tab types double as ViewPager positions, so they must stay "0" and "1" in the order the
        // adapter's getItem expects.
        return CollectionsKt.arrayListOf(
                new TabViewObject("0", LocalizedStrings.getString("ui_label_search_menu")),
                new TabViewObject("1", LocalizedStrings.getString("ui_label_download_menu"))
        );
    }

    private void bindPresenterCallbacks() {
        // Null only if setupHeader has not run yet, in which case no callback is bound.
        if (presenter != null) {
            presenter.setOnShowLoading(() -> {
                showLoading();
                return Unit.INSTANCE;
            });

            presenter.setOnDismissLoading(() -> {
                dismissLoading();
                return Unit.INSTANCE;
            });

            // Search results open a separate screen rather than updating a tab.
            presenter.setOnShowSearchResults((list, menuType) -> {
               showSearcResultView(list, menuType);
               return Unit.INSTANCE;
            });

            presenter.setOnErrorMessage((message) -> {
                showErrorMessage(message);
                return Unit.INSTANCE;
            });

            presenter.setOnPopulateDownloaded((list) -> {
                populateDownloadedListView(list);
                return Unit.INSTANCE;
            });
        }
    }

    private void setupHeader() {
        // Created here so that showLoading and dismissLoading, which skip a null dialog, have it
        // before any presenter callback fires.
        loadingDialog = new LoadingDialog(this);

        binding.pageHeader.getPageHeaderText().setText(LocalizedStrings.getString("ui_label_inflight_menu"));
        TextStyler.applyTextStyle(binding.pageHeader.getPageHeaderText(),"headerText", binding.pageHeader.getContext());
        TextStyler.applyBackground(binding.pageHeader.getPageHeaderLayout(),"homeHeaderBg");

        ImageView backButton = binding.pageHeader.getPageHeaderIcon();
        backButton.setVisibility(View.VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(
                backButton.getContext(),
                R.drawable.ic_back
        );
        backButton.setImageDrawable(drawable);
        // The header icon acts as back and shares the Navigator back route with the hardware back
        // key.
        backButton.setOnClickListener(view -> onBackPressed());

        binding.background.setBackgroundColor(StyleColorUtils.getColor("color3"));

        // Created last in the header setup, with this activity passed to the presenter.
        presenter = new InflightSearchPresenter(this);
    }

    private ViewPager.OnPageChangeListener createPageChangeListener(TabView tabView) {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Invalidates the adapter on every page change, then selects the matching tab so
                // the indicator follows a swipe.
                PagerAdapter adapter = binding.viewPager.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                CustomTabLayout.TabItem tab = tabView.getTabLayout().getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    private void populateDownloadedListView(List<InflightMenuData> listMenuData) {
        PagerAdapter adapter = binding.viewPager.getAdapter();
        // A null list is ignored, leaving the items the adapter already holds. The cast relies on
        // the adapter set in setupTabs.
        if (adapter != null && listMenuData != null) {
            ((InflightPagerAdapter) adapter).addMenuItems(listMenuData);
        }
    }

    private void showErrorMessage(String errorMessage) {
        // A null message is shown as an empty toast instead of being passed on as null.
        if (errorMessage==null)
            errorMessage = "";
        ContextExtensionsKt.showToast(this, errorMessage);
    }
    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show(LocalizedStrings.getString("tx_merci_loading"), MapsKt.emptyMap());
        }
    }
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    public void searchByFlightNumber(String flightNumber, String cabinClass, String departureDate) {
        if (presenter != null) {
            presenter.searchByFlightNumber(flightNumber, cabinClass, departureDate);
        }
    }

    public void searchByRoute(String origin, String destination, String cabinClass, String departureDate) {
        if (presenter != null) {
            presenter.searchByRoute(origin, destination, cabinClass, departureDate);
        }
    }

    public void setSearchListener(InflightSearchListener listener) {
        searchListener = listener;
    }

    public void showSearcResultView(List<InflightMenuData> listMenuData, String menuType) {
        // Packs the results into a Bundle under the keys MenuResultActivity reads:
        // "menu_result_fragment" for the list, plus title and type. The list is copied into an
        // ArrayList because putParcelableArrayList takes that type. A null list leaves the key
        // out, and the result screen then shows an empty list. The activity is held weakly in the
        // route request.
        RouteRequest routeParams = new RouteRequest(new WeakReference<Activity>(this));
        Bundle bundle = new Bundle();
        if (listMenuData != null)
            bundle.putParcelableArrayList("menu_result_fragment", new ArrayList<>(listMenuData));
        bundle.putString("menu_result_title", LocalizedStrings.getString("ui_label_menu_result"));
        bundle.putString("menu_result_type", menuType);
        routeParams.getParams().put("bundle", bundle);
        Navigator.navigate(Navigator.buildRoute("inflightMenuResultActivityRoute"), routeParams);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the Navigator's back route instead of the default finish.
        Navigator.navigateTo(Navigator.getBackRoute(), this);
    }

    @Override
    public void onTagSelected(String s) {

    }

    @Override
    public void onTagDeselected(String s) {

    }

    @Override
    protected void onResume() {
        // Each lifecycle step runs the superclass first, then the presenter's matching hook if the
        // presenter exists.
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    public interface InflightSearchListener {
    }

    /**
     * Pager adapter for the tabbed interface
     */
    public static final class InflightPagerAdapter extends FragmentPagerAdapter {

        private int tabCount;
        private final SearchResultListener fragmentCallback;
        /**
         * Set only when instantiateItem returns page 1, including a fragment the FragmentManager
         * already holds.
         */
        private DownloadMenuFragment downloadFragment;
        private List<InflightMenuData> menuItems;

        /**
         * Constructor with tab count
         */
        public InflightPagerAdapter(
                FragmentManager fm,
                int tabCount,
                SearchResultListener callback
        ) {
            // Only the visible page's fragment reaches the resumed state, and the others stay
            // started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.tabCount = tabCount;
            this.fragmentCallback = callback;
        }

        public void addMenuItems(List<InflightMenuData> list) {
            // The items go to the attached DownloadMenuFragment, or wait until it is instantiated.
            menuItems = list;
            if (downloadFragment != null) {
                downloadFragment.setMenuItems(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // super.instantiateItem can return an existing fragment without calling getItem, so
            // the reference and items are refreshed here rather than in getItem.
            if (position == 1 && item instanceof DownloadMenuFragment) {
                downloadFragment = (DownloadMenuFragment) item;
                if (menuItems != null) {
                    downloadFragment.setMenuItems(menuItems);
                }
            }
            return item;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return SearchMenuFragment.Companion.newInstance(fragmentCallback);
                case 1:
                    // Created empty; its items arrive later through instantiateItem or
                    // addMenuItems.
                    return DownloadMenuFragment.Companion.newInstance(null,null);
                default:
                    // Positions beyond 1 fall back to a bare search page, which is not requested
                    // while the tab count is two.
                    return new SearchMenuFragment();
            }
        }

        @Override
        public int getCount() {
            return tabCount;
        }
    }
}
