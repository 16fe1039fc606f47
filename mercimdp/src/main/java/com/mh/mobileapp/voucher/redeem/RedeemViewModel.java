/*
 * Sends a redeem request for a voucher and hands the result to the attached RedeemView. The member
 * ID is read from VoucherApi's cache and passed through withMemberId, and the request goes out in
 * its callback. The view is held weakly, so an answer that arrives before attachView or after the
 * screen is gone is dropped.
 */
package com.mh.mobileapp.voucher.redeem;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.mh.mobileapp.mhUtils.network.model.ApiError;
import com.mh.mobileapp.mhUtils.network.response.RedeemVoucherResponse;
import com.mh.mobileapp.voucher.VoucherApi;

import core.presentation.base.mvp.view.ViewAttachable;
import platform.app.common.service.network.NetworkCallback;
import retrofit2.Call;
import retrofit2.Response;

import java.lang.ref.WeakReference;

/** Redeems a voucher of this device or the signed-in member and reports to the redeem screen. */
public final class RedeemViewModel extends ViewModel implements ViewAttachable<RedeemView> {

    /**
     * Starts empty, so answers before attachView are dropped; the weak reference does not keep the
     * screen alive.
     */
    private WeakReference<RedeemView> view = new WeakReference<>(null);

    @Override
    public void attachView(WeakReference<RedeemView> view) {
        this.view = view;
    }

    public void redeem(Context context, final String deviceId, final String voucherCode, final String id) {
        // The redeem call is made inside withMemberId's callback, using the member value it
        // supplies rather than the raw cached ID.
        VoucherApi.withMemberId(VoucherApi.getCachedMemberId(), member -> VoucherApi.redeem(deviceId, member, voucherCode, id, new NetworkCallback<RedeemVoucherResponse>() {
            @Override
            public void onResponse(Call<RedeemVoucherResponse> call, Response<RedeemVoucherResponse> response) {
                RedeemView v = view.get();
                // The body is passed on as it is, so onRedeemResponse can receive null for an
                // answer without a body.
                if (v != null) v.onRedeemResponse(response.body());
            }

            @Override
            public void onFailure(Call<RedeemVoucherResponse> call, ApiError apiError) {
                RedeemView v = view.get();
                if (v != null) v.onRedeemError(apiError);
            }
        }));
    }
}
