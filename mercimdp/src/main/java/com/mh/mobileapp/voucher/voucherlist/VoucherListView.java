/*
 * Callbacks that VoucherListViewModel makes on the voucher screen: the loaded response, a failed
 * load, and a tap on a voucher row with that row's position.
 */
package com.mh.mobileapp.voucher.voucherlist;

import com.mh.mobileapp.mhUtils.network.model.ActiveVoucher;
import com.mh.mobileapp.mhUtils.network.model.ApiError;
import com.mh.mobileapp.mhUtils.network.response.ActiveVouchersResponse;

/** The screen of a category's vouchers. */
public interface VoucherListView {

    void onVouchersLoaded(ActiveVouchersResponse response);

    void onError(ApiError error);

    void onVoucherClick(ActiveVoucher item, int position);
}
