package com.mh.mobileapp.voucher.redeem;

import com.mh.mobileapp.mhUtils.network.model.ApiError;
import com.mh.mobileapp.mhUtils.network.response.RedeemVoucherResponse;

/** The redeem screen: the answer of a redeem, or what went wrong. */
public interface RedeemView {

    void onRedeemResponse(RedeemVoucherResponse response);

    void onRedeemError(ApiError error);
}
