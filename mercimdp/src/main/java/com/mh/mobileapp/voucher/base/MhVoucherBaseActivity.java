/*
 * Base for voucher activities, typed by the view model that subclasses build in createViewModel,
 * which onCreate calls once. It keeps a persistent random device id in shared preferences and
 * exposes the member id. Its helpers wire a PageHeader with an always-present back icon and an
 * optional extra icon, and set up a TabView with a selection callback and an indicator that is
 * sized after layout. createTabPageListener supplies a ViewPager listener that selects the tab
 * matching each selected page.
 */
package com.mh.mobileapp.voucher.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dalrotia.mdp.androidCommon.activity.BaseActivity;
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder;
import com.dalrotia.mdp.reduxAppStore.models.search.TabViewObject;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabview.TabView;
import com.mh.mobileapp.voucher.VoucherDrawableRes;

import core.presentation.base.mvp.view.ViewAttachable;
import shared.app.modules.common.style.TextStyler;

import java.util.ArrayList;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class MhVoucherBaseActivity<V extends ViewAttachable<?>> extends BaseActivity {

    /**
     * Filled in onCreate only when still null, so an existing instance is never replaced.
     */
    private V viewModel;

    /**
     * Shared-preferences key under which the generated device id is stored.
     */
    private final String deviceIdKey = "DEVICE_ID";

    // Returns the stored device id, creating and storing a random one on first use
    @NonNull
    public final String getStoredDeviceId() {
        SharedPreferences sharedPref = PreferencesHolder.INSTANCE.getPreferences();
        String deviceId = sharedPref.getString(getDeviceIdKey(), "");
        // Guards a null from getString so the empty check below can run.
        if (deviceId == null) {
            deviceId = "";
        }
        if (deviceId.length() == 0) {
            // A random UUID string; apply stores it in memory at once and writes to disk in the
            // background, so later calls return the same id.
            deviceId = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(getDeviceIdKey(), deviceId);
            editor.apply();
        }
        return deviceId;
    }

    /** The signed-in member's number as last read from the stored profile (empty when signed out). */
    public final String getMemberId() {
        return com.mh.mobileapp.voucher.VoucherApi.getCachedMemberId();
    }

    public final String getDeviceIdKey() {
        return deviceIdKey;
    }

    /**
     * Called from onCreate after super.onCreate, and only while viewModel is null.
     */
    @NonNull
    public abstract V createViewModel();

    /**
     * Attach the returned listener to a ViewPager so that selecting page n selects tab n.
     */
    public final ViewPager.OnPageChangeListener createTabPageListener(@NonNull TabView tabView) {
        return new com.mh.mobileapp.voucher.base.TabViewPageListener(tabView);
    }

    /**
     * Sets and styles the title and always shows a back icon. The third icon, drawn from the
     * headerIcon resource id, is shown and wired only when onheaderIconclick is non-null;
     * otherwise headerIcon is ignored.
     */
    public final void setUpPageHeader(@NonNull PageHeader pageHeader, @NonNull String title, int headerIcon, @Nullable Function1<? super View, Unit> onheaderIconclick) {
        TextView pageHeaderText = pageHeader.getPageHeaderText();
        pageHeaderText.setText(title);
        TextStyler.applyTextStyle(pageHeader.getPageHeaderText(), "headerText", pageHeader.getContext());
        TextStyler.applyBackground(pageHeader.getPageHeaderLayout(), "homeHeaderBg");
        ImageView pageHeaderIcon = pageHeader.getPageHeaderIcon();
        // The back icon is always shown and calls onBackPressed.
        pageHeaderIcon.setVisibility(View.VISIBLE);
        pageHeaderIcon.setImageDrawable(ContextCompat.getDrawable(pageHeaderIcon.getContext(), VoucherDrawableRes.backIcon));
        pageHeaderIcon.setOnClickListener(view -> {
            onHeaderBackClicked(this, view);
        });
        // Without a callback the third icon keeps whatever visibility the layout gives it.
        if (onheaderIconclick == null) {
            return;
        }
        ImageView pageHeaderIcon3 = pageHeader.getPageHeaderIcon3();
        pageHeaderIcon3.setVisibility(View.VISIBLE);
        pageHeaderIcon3.setImageDrawable(ContextCompat.getDrawable(pageHeaderIcon3.getContext(), headerIcon));
        pageHeaderIcon3.setOnClickListener(view -> {
            onHeaderIconClicked(onheaderIconclick, view);
        });
    }

    private static void onHeaderBackClicked(MhVoucherBaseActivity<?> activity, View view) {
        // Uses the activity's standard back handling.
        activity.onBackPressed();
    }

    private static void onHeaderIconClicked(Function1<? super View, Unit> onClick, View view) {
        onClick.invoke(view);
    }

    /**
     * Tabs are set up before the callback and indicator listener are attached. tabList must be
     * non-empty because the indicator listener divides by its size.
     */
    public final void setUpTabView(@NonNull TabView tabView, @NonNull ArrayList<TabViewObject> tabList, @NonNull Function1<? super TabViewObject, Unit> onSelected) {
        tabView.setup(tabList);
        tabView.setOnTabSelected(new TabSelectionCallback(onSelected));
        tabView.getViewTreeObserver().addOnGlobalLayoutListener(new TabIndicatorLayoutListener(tabView, tabList));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses an existing view model and creates one only when none is set.
        V v = this.viewModel;
        if (v == null) {
            v = createViewModel();
        }
        this.viewModel = v;
    }
}
