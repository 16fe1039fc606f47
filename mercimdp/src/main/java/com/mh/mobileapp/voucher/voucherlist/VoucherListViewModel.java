/*
 * Keeps a weak link to the attached voucher screen and reports to it. loadActiveVouchers starts
 * VoucherApi.loadActive from inside the callback given to VoucherApi.withMemberId, and hands the
 * response body or the ApiError to the screen. Row taps from VoucherListAdapter come back through
 * onVoucherClick and go to the same screen. Anything that arrives while no screen is held is
 * dropped, so attachView has to run before results are expected.
 */
package com.mh.mobileapp.voucher.voucherlist;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.mh.mobileapp.mhUtils.network.model.ActiveVoucher;
import com.mh.mobileapp.mhUtils.network.model.ApiError;
import com.mh.mobileapp.mhUtils.network.response.ActiveVouchersResponse;
import com.mh.mobileapp.voucher.VoucherApi;
import com.mh.mobileapp.voucher.base.MhVoucherBaseActivity;

import core.presentation.base.mvp.view.ViewAttachable;
import platform.app.common.service.network.NetworkCallback;
import retrofit2.Call;
import retrofit2.Response;

import java.lang.ref.WeakReference;
import java.util.List;

/** Loads a category's active vouchers for VoucherListActivity and passes row taps on. */
public final class VoucherListViewModel extends ViewModel implements ViewAttachable<VoucherListView>, VoucherListAdapter.OnVoucherClick {

    /**
     * Starts as an empty reference, so get() yields null until attachView runs, and early results
     * are ignored rather than failing.
     */
    private WeakReference<VoucherListView> view = new WeakReference<>(null);

    @Override
    public void attachView(WeakReference<VoucherListView> view) {
        this.view = view;
    }

    public void loadActiveVouchers(final Context context, String memberId, final String category) {
        // The context must be a MhVoucherBaseActivity; any other context makes this cast throw
        // ClassCastException before a request is sent.
        final String deviceId = ((MhVoucherBaseActivity<?>) context).getStoredDeviceId();
        VoucherApi.withMemberId(memberId, member -> VoucherApi.loadActive(deviceId, member, category, new NetworkCallback<ActiveVouchersResponse>() {
            @Override
            public void onResponse(Call<ActiveVouchersResponse> call, Response<ActiveVouchersResponse> response) {
                // The screen may be gone by the time the answer arrives; a cleared reference makes
                // the result disappear silently.
                VoucherListView v = view.get();
                if (v != null) v.onVouchersLoaded(response.body());
            }

            @Override
            public void onFailure(Call<ActiveVouchersResponse> call, ApiError apiError) {
                VoucherListView v = view.get();
                if (v != null) v.onError(apiError);
            }
        }));
    }

    public boolean hasNoVouchers(ActiveVouchersResponse response) {
        List<ActiveVoucher> list = response.getDataObj();
        // A null list and an empty list both count as having no vouchers; a list with one item
        // gives false.
        return list == null || list.isEmpty();
    }

    @Override
    public void onVoucherClick(ActiveVoucher voucher, int position) {
        VoucherListView v = view.get();
        if (v != null) v.onVoucherClick(voucher, position);
    }
}
