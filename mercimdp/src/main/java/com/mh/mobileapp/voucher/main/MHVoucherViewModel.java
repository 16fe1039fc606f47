package com.mh.mobileapp.voucher.main;

import android.os.Parcelable;

import androidx.lifecycle.ViewModel;

import com.mh.mobileapp.mhUtils.network.model.DataObj;
import com.mh.mobileapp.mhUtils.network.model.ActiveVoucher;
import com.mh.mobileapp.mhUtils.network.response.ActiveVouchersResponse;
import com.mh.mobileapp.mhUtils.network.response.RedeemVoucherResponse;
import com.mh.mobileapp.voucher.VoucherApi;

import core.presentation.base.mvp.view.ViewAttachable;
import platform.app.common.service.network.NetworkCallback;

import java.lang.ref.WeakReference;

/** The voucher hub's data: the pages load, add and show vouchers through it. */
public final class MHVoucherViewModel extends ViewModel implements ViewAttachable<MHVoucherActivity> {

    private WeakReference<MHVoucherActivity> view = new WeakReference<>(null);

    public void onAttach(WeakReference<MHVoucherActivity> view) {
        this.view = view;
    }

    @Override
    public void attachView(WeakReference<MHVoucherActivity> view) {
        onAttach(view);
    }

    /** Active vouchers of the member and the device (all categories). */
    public void loadActiveVouchers(final String deviceId, String memberId, final NetworkCallback<ActiveVouchersResponse> callback) {
        VoucherApi.withMemberId(memberId, member -> VoucherApi.loadActive(deviceId, member, "", callback));
    }

    /** Redeemed and expired vouchers of the member and the device. */
    public void loadPastVouchers(final String deviceId, String memberId, final NetworkCallback<ActiveVouchersResponse> callback) {
        VoucherApi.withMemberId(memberId, member -> VoucherApi.loadPast(deviceId, member, callback));
    }

    public void addVoucher(String deviceId, String voucherCode, NetworkCallback<ActiveVouchersResponse> callback) {
        VoucherApi.addVoucher(deviceId, voucherCode, callback);
    }

    /** A past voucher in the form of a redemption, for the redeemed voucher details screen. */
    public Parcelable getRedeemResponse(ActiveVoucher voucher) {
        DataObj data = new DataObj(null, voucher.getCampaignExpiryDate(), voucher.getRedeemByDate(), voucher.getFindOutMoreText(),
                null, null, voucher.getTitle(), null, false, null, voucher.getRedeemedDate(), null, null,
                voucher.getTermsAndConditions(), voucher.getImageUrl(), 0, voucher.getVoucherCode(), null);
        return new RedeemVoucherResponse(data, 0, null, null, 1);
    }
}
