/*
 * Loads and shows the active vouchers for the category named in the launching intent. onCreate
 * attaches this activity to the view model, inflates the layout and sets up the header, then calls
 * fetchVouchers. When online, fetchVouchers shows progress and asks the view model to load
 * vouchers. When offline, it only shows a snackbar. The view model answers through
 * onVouchersLoaded or onError, which switch between the empty view and the list. Tapping a voucher
 * opens the redeem screen with that voucher as an extra.
 */
package com.mh.mobileapp.voucher.voucherlist;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver;
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.google.android.material.snackbar.Snackbar;
import com.mh.mobileapp.mhUtils.network.model.ActiveVoucher;
import com.mh.mobileapp.mhUtils.network.model.ApiError;
import com.mh.mobileapp.mhUtils.network.response.ActiveVouchersResponse;
import com.mh.mobileapp.uiKit.ThemeColors;
import com.mh.mobileapp.voucher.SpacingItemDecoration;
import com.mh.mobileapp.voucher.VoucherColorRes;
import com.mh.mobileapp.voucher.VoucherDrawableRes;
import com.mh.mobileapp.voucher.VoucherViewModelFactory;
import com.mh.mobileapp.voucher.base.MhVoucherBaseActivity;
import com.mh.mobileapp.voucher.databinding.VoucherListBinding;
import com.mh.mobileapp.voucher.redeem.VoucherRedeemActivityNew;

import shared.app.core.data.config.LocalizedStrings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class VoucherListActivity extends MhVoucherBaseActivity<VoucherListViewModel> implements VoucherListView {
    private VoucherListViewModel viewModel;
    private VoucherListBinding binding;

    /**
     * A missing "category_name" extra is turned into an empty string, so the view model always
     * receives a non-null category.
     */
    private final void fetchVouchers() {
        if (ContextColorResolver.isNetworkAvailable(this)) {
            showProgress();
            VoucherListViewModel voucherListViewModel = this.viewModel;
            String memberId = getMemberId();
            String stringExtra = getIntent().getStringExtra("category_name");
            if (stringExtra == null) {
                stringExtra = "";
            }
            voucherListViewModel.loadActiveVouchers(this, memberId, stringExtra);
        } else {
            // The snackbar is indefinite, so it stays on screen until the OK action dismisses it.
            Snackbar snackbar = Snackbar.make(binding.appBarLayout, LocalizedStrings.INSTANCE.getString("check_internet"), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(LocalizedStrings.INSTANCE.getString("ok_text"), new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    dismissSnackbar(snackbar, view);
                }
            });
            snackbar.show();
        }
    }
    private static final void dismissSnackbar(Snackbar snackbar, View view) {
        snackbar.dismiss();
    }

    private final void hideProgress() {
        binding.layoutActiveVoucher.progressBar.setVisibility(View.GONE);
    }

    private final void setupViews() {
        PageHeader headerUI = binding.pageHeader;
        String stringExtra = getIntent().getStringExtra("category_name");
        setUpPageHeader(headerUI, stringExtra == null ? "" : stringExtra, 0, null);
        // The spinner tint comes from the theme colour "primaryColor" when it is set. Otherwise it
        // uses VoucherColorRes.primary, resolved through the progress bar's own context.
        binding.layoutActiveVoucher.progressBar.setIndeterminateTintList(ColorStateList.valueOf(ThemeColors.getColor("primaryColor", ContextCompat.getColor(binding.layoutActiveVoucher.progressBar.getContext(), VoucherColorRes.primary))));
    }

    private final void showVouchers(ActiveVouchersResponse response) {
        // Orientation 1 is vertical, and false keeps items in their normal top-to-bottom order.
        binding.layoutActiveVoucher.voucherRV.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.layoutActiveVoucher.voucherRV.addItemDecoration(new SpacingItemDecoration(20));
        List voucherList = response.getDataObj();
        // A null data list becomes an empty list, so the adapter never receives null.
        // toMutableList copies the response's list, so the adapter works on its own copy.
        List list = voucherList==null?null:CollectionsKt.toMutableList(voucherList);
        if (list == null) {
            list = new ArrayList();
        }
        RecyclerView recyclerView = binding.layoutActiveVoucher.voucherRV;
        VoucherListViewModel viewModel = this.viewModel;
        recyclerView.setAdapter(new VoucherListAdapter(this, list, viewModel));
    }

    /**
     * Shows the empty-voucher icon and the localized "no_voucher_text" message, hides the heading,
     * and hides the recycler.
     */
    private final void showEmptyState() {
        EmptyView emptyView = binding.layoutActiveVoucher.filterEmptyVoucher;
        ImageView bannerImage = emptyView.getEmptyIcon();
        bannerImage.setImageDrawable(ContextColorResolver.getDrawableCompat(emptyView.getContext(), VoucherDrawableRes.emptyVoucher));
        emptyView.setVisibility(View.VISIBLE);
        emptyView.getEmptyHeadingText().setVisibility(View.GONE);
        emptyView.getEmptyContentText().setText(LocalizedStrings.INSTANCE.getString("no_voucher_text"));
        View voucherRV = binding.layoutActiveVoucher.voucherRV;
        voucherRV.setVisibility(View.GONE);
    }

    private final void showProgress() {
        binding.layoutActiveVoucher.progressBar.setVisibility(View.VISIBLE);
    }

    private final void showVoucherList() {
        View filterEmptyVoucher = binding.layoutActiveVoucher.filterEmptyVoucher;
        filterEmptyVoucher.setVisibility(View.GONE);
        View voucherRV = binding.layoutActiveVoucher.voucherRV;
        voucherRV.setVisibility(View.VISIBLE);
    }

    /**
     * The error body is read once into a string. When it parses as JSON with error.message, that
     * message is toasted and also replaces the empty view's default text. Any parse failure falls
     * back to the plain empty state. A null body only hides the spinner.
     */
    @Override
    public void onError(ApiError error) {
        try {
            hideProgress();
            ResponseBody responseBody = error.getErrorBody();
            if (responseBody != null) {
                String json = responseBody.string();
                
                if (json != null) {
                    try {
                        JSONObject jObjError = new JSONObject(json);
                        Toast.makeText(this, jObjError.getJSONObject("error").getString("message"), Toast.LENGTH_LONG).show();
                        showEmptyState();
                        // This must come after showEmptyState, because showEmptyState writes the
                        // default text that this line overwrites.
                        binding.layoutActiveVoucher.filterEmptyVoucher.getEmptyContentText().setText(jObjError.getJSONObject("error").getString("message"));
                    } catch (Exception error1) {
                        showEmptyState();
                    }
                } 
            }
        } catch (Throwable throwable) {
            // Checked exceptions, such as an IOException from reading the body, are rethrown
            // unchanged even though onError declares none.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onVoucherClick(ActiveVoucher item, int position) {
        
            startActivity((new Intent((Context)this, VoucherRedeemActivityNew.class)).putExtra("active_voucher", item));
        
    }

    @Override
    public VoucherListViewModel createViewModel() {
        // The view model comes from VoucherViewModelFactory and is kept in the field that every
        // other method reads.
        VoucherListViewModel voucherListViewModel = ViewModelProviders.of(this, VoucherViewModelFactory.INSTANCE).get(VoucherListViewModel.class);
        this.viewModel = voucherListViewModel;
        return voucherListViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on createViewModel having already set viewModel by the time super.onCreate
        // returns; otherwise this call fails with a null reference.
        VoucherListViewModel voucherListViewModel = this.viewModel;
        voucherListViewModel.attachView(new WeakReference<>(this));
        // The binding is assigned before setupViews and fetchVouchers, because both of them
        // dereference it.
        VoucherListBinding voucherListBinding = VoucherListBinding.inflate(getLayoutInflater());
        binding = voucherListBinding;
        setContentView(voucherListBinding.getRoot());
        setupViews();
        fetchVouchers();
    }


    @Override
    public void onVouchersLoaded(ActiveVouchersResponse response) {
        hideProgress();
        VoucherListViewModel viewModel = this.viewModel;
        // hasNoVouchers alone decides which view is visible. The adapter is still installed
        // whenever the data list is non-null. For an empty list, the empty view shows and the
        // hidden recycler gets an empty adapter.
        if (viewModel.hasNoVouchers(response)) {
            showEmptyState();
        } else {
            showVoucherList();
        }
        if (response.getDataObj() != null) {
            showVouchers(response);
        }
    }

    // Rethrows checked exceptions (such as those from reading the error body) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure removes this cast at runtime, so the original throwable propagates as is.
        // The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
