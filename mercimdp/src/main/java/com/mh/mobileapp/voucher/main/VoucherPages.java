/*
 * Static helpers shared by the hub's pages. loadActive and loadPast take the device and member IDs
 * from the hosting activity, ask the activity-scoped MHVoucherViewModel to load, and pass it a
 * callback from showIn. showIn turns the progress bar on at once; when the answer arrives it hides
 * it again and calls show, which builds a new adapter and switches between the list and the empty
 * view. errorMessage pulls a server message out of an error body or falls back to a generic
 * string, and the Add page uses it too.
 */
package com.mh.mobileapp.voucher.main;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mh.mobileapp.mhUtils.network.model.ActiveVoucher;
import com.mh.mobileapp.mhUtils.network.model.ApiError;
import com.mh.mobileapp.mhUtils.network.response.ActiveVouchersResponse;
import com.mh.mobileapp.voucher.SpacingItemDecoration;
import com.mh.mobileapp.voucher.VoucherDrawableRes;
import com.mh.mobileapp.voucher.VoucherViewModelFactory;
import com.mh.mobileapp.voucher.base.MhVoucherBaseActivity;
import com.mh.mobileapp.voucher.databinding.LayoutActiveVoucherBinding;
import com.mh.mobileapp.voucher.voucherlist.VoucherListAdapter;

import org.json.JSONObject;

import platform.app.common.service.network.NetworkCallback;
import retrofit2.Call;
import retrofit2.Response;
import shared.app.core.data.config.LocalizedStrings;

import java.util.ArrayList;
import java.util.List;

/** What the hub's Active and Past pages share: a voucher list with progress and an empty view. */
public final class VoucherPages {

    /**
     * No instances; only the static members are used.
     */
    private VoucherPages() {
    }

    /**
     * Scoped to the activity rather than the fragment, so every page in the same activity gets the
     * same MHVoucherViewModel instance.
     */
    public static MHVoucherViewModel viewModel(Fragment fragment) {
        return ViewModelProviders.of(fragment.requireActivity(), VoucherViewModelFactory.INSTANCE).get(MHVoucherViewModel.class);
    }

    /** Loads the active vouchers into the page. */
    public static void loadActive(Fragment fragment, LayoutActiveVoucherBinding binding, String actionLabel, VoucherListAdapter.OnVoucherClick click) {
        // The cast requires the page's host to be an MhVoucherBaseActivity; any other host throws
        // ClassCastException.
        MhVoucherBaseActivity<?> activity = (MhVoucherBaseActivity<?>) fragment.requireActivity();
        viewModel(fragment).loadActiveVouchers(activity.getStoredDeviceId(), activity.getMemberId(), showIn(fragment, binding, actionLabel, click));
    }

    /** Loads the past vouchers into the page. */
    public static void loadPast(Fragment fragment, LayoutActiveVoucherBinding binding, String actionLabel, VoucherListAdapter.OnVoucherClick click) {
        MhVoucherBaseActivity<?> activity = (MhVoucherBaseActivity<?>) fragment.requireActivity();
        viewModel(fragment).loadPastVouchers(activity.getStoredDeviceId(), activity.getMemberId(), showIn(fragment, binding, actionLabel, click));
    }

    /** A callback that shows the answer's vouchers in the list (or the empty view) with the action. */
    static NetworkCallback<ActiveVouchersResponse> showIn(final Fragment fragment, final LayoutActiveVoucherBinding binding,
                                                          final String actionLabel, final VoucherListAdapter.OnVoucherClick click) {
        // Shown when the callback is built, that is just before the request is sent; both callback
        // paths hide it again.
        binding.progressBar.setVisibility(View.VISIBLE);
        return new NetworkCallback<ActiveVouchersResponse>() {
            @Override
            public void onResponse(Call<ActiveVouchersResponse> call, Response<ActiveVouchersResponse> response) {
                // The answer can arrive after the page has left its activity; without this check
                // requireContext in show would throw.
                if (!fragment.isAdded()) return;
                binding.progressBar.setVisibility(View.GONE);
                // A missing body and a missing list both end as an empty list, which show renders
                // as the empty view; the list is copied into a new ArrayList for the adapter.
                List<ActiveVoucher> list = response.body() == null ? null : response.body().getDataObj();
                show(fragment, binding, list == null ? new ArrayList<ActiveVoucher>() : new ArrayList<>(list), actionLabel, click, null);
            }

            @Override
            public void onFailure(Call<ActiveVouchersResponse> call, ApiError apiError) {
                // Same guard as in onResponse, since the Toast also needs the context.
                if (!fragment.isAdded()) return;
                binding.progressBar.setVisibility(View.GONE);
                String message = errorMessage(apiError);
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show();
                // The message is shown twice: briefly as a toast and lastingly as the empty view's
                // text, in place of the default no-voucher text.
                show(fragment, binding, new ArrayList<ActiveVoucher>(), actionLabel, click, message);
            }
        };
    }

    private static void show(Fragment fragment, LayoutActiveVoucherBinding binding, List<ActiveVoucher> list, String actionLabel,
                             VoucherListAdapter.OnVoucherClick click, String emptyText) {
        // Set up only on the first call; later loads reuse the RecyclerView, and setting up again
        // would add a second spacing decoration.
        if (binding.voucherRV.getLayoutManager() == null) {
            binding.voucherRV.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
            binding.voucherRV.addItemDecoration(new SpacingItemDecoration(20));
        }
        // A new adapter on each load instead of updating the old one, so the list, action label
        // and click handler always match the latest call.
        VoucherListAdapter adapter = new VoucherListAdapter(fragment.requireContext(), list, click);
        adapter.setActionLabel(actionLabel);
        binding.voucherRV.setAdapter(adapter);
        // Exactly one of the list and the empty view is visible after each load.
        boolean empty = list.isEmpty();
        binding.voucherRV.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.filterEmptyVoucher.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            binding.filterEmptyVoucher.getEmptyIcon().setImageResource(VoucherDrawableRes.emptyVoucher);
            binding.filterEmptyVoucher.getEmptyHeadingText().setVisibility(View.GONE);
            // emptyText is null on success, so the default text shows; on failure it is the server
            // or generic error message.
            binding.filterEmptyVoucher.getEmptyContentText().setText(emptyText != null ? emptyText : LocalizedStrings.INSTANCE.getString("no_voucher_text"));
        }
    }

    /** The message of an error answer {"error":{"message"}}, or the generic one. */
    public static String errorMessage(ApiError apiError) {
        try {
            if (apiError.getErrorBody() != null) {
                // Expects a body like {"error":{"message":"..."}}; any other shape, or a body that
                // cannot be read, throws and falls into the catch.
                return new JSONObject(apiError.getErrorBody().string()).getJSONObject("error").getString("message");
            }
        } catch (Exception e) {
            // not an error answer: the generic message below
        }
        // Reached when there is no error body or it could not be parsed.
        return LocalizedStrings.INSTANCE.getString("txt_something_wrong");
    }
}
