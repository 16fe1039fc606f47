package com.mh.mobileapp.voucher.main.active;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mh.mobileapp.mhUtils.network.model.ActiveVoucher;
import com.mh.mobileapp.voucher.databinding.LayoutActiveVoucherBinding;
import com.mh.mobileapp.voucher.main.VoucherPages;

import shared.app.core.data.config.LocalizedStrings;

/** The hub's Active page: the vouchers that can be redeemed; a card opens its redeem screen. */
public final class ActiveVouchersFragment extends Fragment {

    /** What the page asks of the hub. */
    public interface Listener {
        void openVoucherList(String categoryName, int categoryId);

        void openRedeemVoucher(ActiveVoucher voucher, int redeemPosition);

        void refreshPastVouchers();
    }

    private LayoutActiveVoucherBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutActiveVoucherBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a redeem the voucher has moved to Past, so both pages are loaded again.
        refresh();
        ((Listener) requireActivity()).refreshPastVouchers();
    }

    public void refresh() {
        if (binding == null) return;
        final Listener listener = (Listener) requireActivity();
        VoucherPages.loadActive(this, binding, LocalizedStrings.INSTANCE.getString("redeem_now"), listener::openRedeemVoucher);
    }
}
