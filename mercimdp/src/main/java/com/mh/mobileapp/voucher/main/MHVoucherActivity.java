/*
 * Hosts the voucher hub: three pager pages for adding, active and past vouchers, with a tab row
 * and a header whose help icon opens the help screen. The activity listens to all three fragments
 * and turns their callbacks into navigation to the list, redeem, details and help screens, or into
 * tab switches and refreshes. Launch intents and new intents are read the same way. Their extras
 * can pre-select a tab after a short delay and mark the launch as coming from a notification,
 * which changes what back does.
 */
package com.mh.mobileapp.voucher.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ViewExtensionsKtKt;
import com.dalrotia.mdp.reduxAppStore.models.search.TabViewObject;
import com.mh.mobileapp.mhUtils.network.model.ActiveVoucher;
import com.mh.mobileapp.voucher.VoucherDrawableRes;
import com.mh.mobileapp.voucher.VoucherViewModelFactory;
import com.mh.mobileapp.voucher.base.MhVoucherBaseActivity;
import com.mh.mobileapp.voucher.databinding.ActivityMhVoucherBinding;
import com.mh.mobileapp.voucher.help.MHVoucherHelpActivity;
import com.mh.mobileapp.voucher.main.active.ActiveVouchersFragment;
import com.mh.mobileapp.voucher.main.add.AddVoucherFragment;
import com.mh.mobileapp.voucher.main.past.PastVouchersFragment;
import com.mh.mobileapp.voucher.redeem.VoucherRedeemActivityNew;
import com.mh.mobileapp.voucher.voucherdetails.RedeemedVoucherDetailsActivity;
import com.mh.mobileapp.voucher.voucherlist.VoucherListActivity;

import shared.app.core.data.config.LocalizedStrings;
import shared.app.core.navigation.Navigator;
import lib.kit.android.ui.base.FragmentListPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class MHVoucherActivity extends MhVoucherBaseActivity<MHVoucherViewModel> implements
        ActiveVouchersFragment.Listener,
        PastVouchersFragment.Listener,
        AddVoucherFragment.Listener {

    @Override
    public MHVoucherViewModel createViewModel() {
        // Also stored in the field, since onCreate and openVoucherDetails use viewModel directly.
        MHVoucherViewModel model = ViewModelProviders.of(
                this,
                VoucherViewModelFactory.INSTANCE
        ).get(MHVoucherViewModel.class);
        viewModel = model;
        return model;
    }

    /**
     * Same value that openVoucherDetails passes as screen_source.
     */
    public String getScreenName() {
        return "ACTIVITY_MH_VOUCHER";
    }

    private ActivityMhVoucherBinding binding;
    private MHVoucherViewModel viewModel;
    private FragmentListPagerAdapter<Fragment, FragmentManager> pagerAdapter;
    private Bundle extras;
    /**
     * True only when the SOURCE extra is exactly the string "notification"; onBackPressed reads
     * it.
     */
    private boolean fromNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires viewModel to be set by createViewModel by this point.
        viewModel.onAttach(new WeakReference<>(this));
        binding = ActivityMhVoucherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The pager must exist before the intent checks below post their tab switches against it.
        setupUi();
        openPastVouchersTab();
        readIntentExtras();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A null intent keeps the previous one, so the checks below then re-read the earlier
            // intent.
            setIntent(intent);
        }
        openPastVouchersTab();
        readIntentExtras();
    }

    /**
     * Selects the Past Vouchers tab when the intent asks for it.
     */
    private void openPastVouchersTab() {
        Intent intent = getIntent();
        boolean openPastVouchers = intent != null && intent.getBooleanExtra("open_past_vouchers", false);
        if (openPastVouchers) {
            // The switch is posted to the main looper with a 100 ms delay rather than set
            // directly; index 2 is PastVouchersFragment in setupPager's list.
            new Handler(Looper.getMainLooper()).postDelayed(() ->
                    binding.contentMhVoucher.viewPager.setCurrentItem(2), 100L);
        }
    }

    private void readIntentExtras() {
        extras = getIntent().getExtras();
        Object moveToActiveScreen = extras == null ? null : extras.get("moveToActiveScreen");
        // Only a real Boolean true counts; a missing key or the string "true" is ignored. If
        // open_past_vouchers is also set, both posts share the 100 ms delay and this one, queued
        // later, runs last, so the active tab wins.
        if (Boolean.TRUE.equals(moveToActiveScreen instanceof Boolean ? (Boolean) moveToActiveScreen : null)) {
            new Handler(Looper.getMainLooper()).postDelayed(() ->
                    binding.contentMhVoucher.viewPager.setCurrentItem(1), 100L);
        }
        Object source = extras == null ? null : extras.get("SOURCE");
        String sourceName = source instanceof String ? (String) source : null;
        // A missing or non-string SOURCE becomes "", so fromNotification is false rather than
        // failing on null.
        fromNotification = (sourceName == null ? "" : sourceName).equals("notification");
    }

    private void setupPager() {
        // This order fixes the indices used everywhere else: 0 add, 1 active, 2 past.
        ArrayList<Fragment> fragments = CollectionsKt.arrayListOf(
                new AddVoucherFragment(), new ActiveVouchersFragment(), new PastVouchersFragment());
        pagerAdapter = new FragmentListPagerAdapter<>(
                fragments,
                getSupportFragmentManager()
        );

        ViewPager viewPager = binding.contentMhVoucher.viewPager;
        // With three pages, a limit of 2 keeps all three fragments created whichever page is
        // current.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(
                createTabPageListener(binding.contentMhVoucher.tabView)
        );
    }

    @SuppressWarnings("MagicNumber")
    private void setupTabs() {
        LocalizedStrings strings = LocalizedStrings.INSTANCE;
        ArrayList<TabViewObject> tabs = CollectionsKt.arrayListOf(
                new TabViewObject("0", strings.getString("add")),
                new TabViewObject("1", strings.getString("active_vouchers")),
                new TabViewObject("2", strings.getString("past_vouchers"))
        );

        setUpTabView(binding.contentMhVoucher.tabView, tabs, it -> {
            // The tab type doubles as the page index; for example, the past tab ("2") selects
            // PastVouchersFragment.
            binding.contentMhVoucher.viewPager.setCurrentItem(Integer.parseInt(it.getType()));
            return Unit.INSTANCE;
        });
    }

    private void setupUi() {
        // Tabs are set up before the pager, whose page listener takes the same tab view.
        setupTabs();
        setUpPageHeader(binding.pageHeader, LocalizedStrings.getString("mh_voucher"),
                VoucherDrawableRes.ic_help,
                it -> {
                    openHelp();
                    return Unit.INSTANCE;
                });
        setupPager();
    }

    @Override
    public void openHelp() {
        startActivity(new Intent(this, MHVoucherHelpActivity.class));
    }

    @Override
    public void openVoucherList(
            String categoryName,
            int categoryId
    ) {
        startActivity(
                new Intent(
                        this,
                        VoucherListActivity.class
                ).putExtra("category_name", categoryName)
        );
    }

    /**
     * The cast depends on position 2 holding PastVouchersFragment in the list built by setupPager.
     */
    @Override
    public void refreshPastVouchers() {
        ((PastVouchersFragment) pagerAdapter.getItem(2)).refresh();
    }

    @Override
    public void showActiveVouchers() {
        // Switches to the active tab (index 1), then refreshes that fragment; the cast relies on
        // setupPager's order.
        binding.contentMhVoucher.viewPager.setCurrentItem(1);
        ((ActiveVouchersFragment) pagerAdapter.getItem(1)).refresh();
    }

    @Override
    public void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        // Without a focused view there is no target for the keyboard call, so nothing is done.
        if (currentFocus != null) {
            ViewExtensionsKtKt.hideKeyboard(currentFocus, null);
        }
    }

    @Override
    public void openRedeemVoucher(
            ActiveVoucher voucher,
            int redeemPosition
    ) {
        startActivity(
                new Intent(this, VoucherRedeemActivityNew.class).putExtra("active_voucher", voucher)
        );
    }

    @Override
    public void openVoucherDetails(
            ActiveVoucher voucher,
            int position
    ) {
        Intent intent = new Intent(this, RedeemedVoucherDetailsActivity.class);
        // The view model turns the voucher into a redeem response before it is passed on; the
        // screen_source value matches getScreenName.
        intent.putExtra("redeem_response", viewModel.getRedeemResponse(voucher));
        intent.putExtra("screen_source", "ACTIVITY_MH_VOUCHER");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // when redirecting from push, there is no way back into
        // application.On click back button, a redirect will occur to Home
        // Page.
        if (fromNotification) {
            Navigator.navigateHome(this);
        } else {
            Navigator.navigateBack(this);
        }
    }
}
