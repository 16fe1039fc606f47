/*
 * Shows voucher help as two swipeable pages, FAQ and terms and conditions, under a header and a
 * tab row. onCreate inflates the layout and attaches the view model, then setupViews builds the
 * header, the tabs and the pager in that order. Tabs and pages are tied by position: each tab's
 * type string is parsed as the pager index, so the tab list and the fragment list must stay in the
 * same order.
 */
package com.mh.mobileapp.voucher.help;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.dalrotia.mdp.reduxAppStore.models.search.TabViewObject;
import com.mh.mobileapp.voucher.VoucherViewModelFactory;
import com.mh.mobileapp.voucher.base.MhVoucherBaseActivity;
import com.mh.mobileapp.voucher.databinding.ActivityMhVoucherHelpBinding;
import com.mh.mobileapp.voucher.help.faq.VoucherFaqFragment;
import com.mh.mobileapp.voucher.help.terms.VoucherTermsFragment;

import shared.app.core.data.config.LocalizedStrings;
import lib.kit.android.ui.base.FragmentListPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class MHVoucherHelpActivity extends MhVoucherBaseActivity<MHVoucherHelpViewModel> {

    private ActivityMhVoucherHelpBinding binding;

    @Override
    public MHVoucherHelpViewModel createViewModel() {
        // The view model comes from the shared voucher factory and is also kept in the field, so
        // onCreate can call onAttach on it.
        MHVoucherHelpViewModel model = ViewModelProviders.of(
                this, VoucherViewModelFactory.INSTANCE
        ).get(MHVoucherHelpViewModel.class);
        viewModel = model;
        return model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMhVoucherHelpBinding.inflate(getLayoutInflater());
        // Requires viewModel to be set by createViewModel by this point; the weak reference lets
        // the view model reach the activity without keeping it alive.
        viewModel.onAttach(new WeakReference<>(this));
        setContentView(binding.getRoot());
        setupViews();
    }

    @SuppressWarnings("MagicNumber")
    private void setupViewPager() {
        // Order matters: index 0 is FAQ and index 1 is terms, matching the tab types "0" and "1"
        // in setupTabs.
        ArrayList<Fragment> fragments = CollectionsKt.arrayListOf(
                new VoucherFaqFragment(),
                new VoucherTermsFragment()
        );
        FragmentListPagerAdapter<Fragment, FragmentManager> pagerAdapter = new FragmentListPagerAdapter<>(
                fragments,
                getSupportFragmentManager()
        );

        ViewPager viewPager = binding.contentMhVoucher.viewPager;
        viewPager.setAdapter(pagerAdapter);
        // Hands the tab view to the base class's page-change listener, so swipes are reported to
        // the same tabs that setupTabs filled.
        viewPager.addOnPageChangeListener(createTabPageListener(binding.contentMhVoucher.tabView));
    }

    @SuppressWarnings("MagicNumber")
    private void setupTabs() {
        LocalizedStrings strings = LocalizedStrings.INSTANCE;
        ArrayList<TabViewObject> tabs = CollectionsKt.arrayListOf(
                new TabViewObject("0", strings.getString("faq")),
                new TabViewObject("1", strings.getString("terms_and_conditions"))
        );

        setUpTabView(binding.contentMhVoucher.tabView, tabs, it -> {
            // The tab type is the page index, so tapping the terms tab (type "1") selects page 1,
            // VoucherTermsFragment. A non-numeric type would throw NumberFormatException here.
            binding.contentMhVoucher.viewPager.setCurrentItem(Integer.parseInt(it.getType()));
            return Unit.INSTANCE;
        });
    }

    private void setupViews() {
        // Only the title is given; icon and click action keep their defaults
        setUpPageHeader(
                binding.pageHeader,
                LocalizedStrings.getString("mh_voucher_help"),
                0, null
        );
        setupTabs();
        setupViewPager();
    }

    private MHVoucherHelpViewModel viewModel;
}
