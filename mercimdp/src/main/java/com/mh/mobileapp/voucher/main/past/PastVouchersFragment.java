/*
 * Shows the member's redeemed and expired vouchers through VoucherPages.loadPast, with a
 * view-details label on each card's action. The host activity must implement Listener, which
 * receives the tapped voucher. The list loads when the view is created and again whenever the host
 * calls refresh.
 */
package com.mh.mobileapp.voucher.main.past;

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

/** The hub's Past page: redeemed and expired vouchers; a card opens its details. */
public final class PastVouchersFragment extends Fragment {

    /** What the page asks of the hub. */
    public interface Listener {
        void openVoucherDetails(ActiveVoucher voucher, int position);
    }

    private LayoutActiveVoucherBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutActiveVoucherBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads here because binding is already set by onCreateView, so refresh's null check
        // passes.
        refresh();
    }

    public void refresh() {
        // The host may call refresh before the view exists; with no binding there is nothing to
        // fill, so the call does nothing.
        if (binding == null) return;
        Listener listener = (Listener) requireActivity();
        // The method reference adapts Listener.openVoucherDetails to
        // VoucherListAdapter.OnVoucherClick, as both take the voucher and its position.
        VoucherPages.loadPast(this, binding, LocalizedStrings.INSTANCE.getString("str_view_details"), listener::openVoucherDetails);
    }
}
