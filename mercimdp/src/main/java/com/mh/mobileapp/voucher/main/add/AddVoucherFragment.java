/*
 * Lets the user type a voucher code and submit it for the stored device ID through the shared
 * MHVoucherViewModel. The hosting activity must implement Listener and extend
 * MhVoucherBaseActivity, since both casts are made on requireActivity. A submit hides the keyboard
 * and rejects a blank code locally; otherwise it disables the button until the request ends.
 * Success clears the input and asks the host to show the active vouchers, while failure enables
 * the button again and shows the server's message.
 */
package com.mh.mobileapp.voucher.main.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mh.mobileapp.mhUtils.network.model.ApiError;
import com.mh.mobileapp.mhUtils.network.response.ActiveVouchersResponse;
import com.mh.mobileapp.voucher.base.MhVoucherBaseActivity;
import com.mh.mobileapp.voucher.databinding.FragmentAddVoucherBinding;
import com.mh.mobileapp.voucher.main.VoucherPages;

import platform.app.common.service.network.NetworkCallback;
import retrofit2.Call;
import retrofit2.Response;
import shared.app.core.data.config.LocalizedStrings;

/** The hub's Add page: a voucher code entered here is given to this device; then Active shows it. */
public final class AddVoucherFragment extends Fragment {

    /** What the page asks of the hub. */
    public interface Listener {
        void openHelp();

        void showActiveVouchers();

        void hideKeyboard();
    }

    private FragmentAddVoucherBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAddVoucherBinding.inflate(inflater, container, false);
        binding.addVoucherTitle.setText(LocalizedStrings.INSTANCE.getString("add_voucher_title"));
        binding.voucherCodeInput.setHint(LocalizedStrings.INSTANCE.getString("voucher_code_hint"));
        binding.addVoucherButton.setText(LocalizedStrings.INSTANCE.getString("add"));
        binding.addVoucherButton.setOnClickListener(v -> addVoucher());
        return binding.getRoot();
    }

    private void addVoucher() {
        // Trimmed, so a code of only spaces counts as empty.
        String code = binding.voucherCodeInput.getText().toString().trim();
        final Listener listener = (Listener) requireActivity();
        listener.hideKeyboard();
        // A blank code never reaches the network; the hint text is reused as the prompt.
        if (code.isEmpty()) {
            binding.addVoucherMessage.setText(LocalizedStrings.INSTANCE.getString("voucher_code_hint"));
            return;
        }
        // Clears any earlier error before a new attempt.
        binding.addVoucherMessage.setText("");
        // Disabled while the request runs, so repeated taps cannot send the code twice; both
        // callbacks enable it again.
        binding.addVoucherButton.setEnabled(false);
        String deviceId = ((MhVoucherBaseActivity<?>) requireActivity()).getStoredDeviceId();
        VoucherPages.viewModel(this).addVoucher(deviceId, code, new NetworkCallback<ActiveVouchersResponse>() {
            @Override
            public void onResponse(Call<ActiveVouchersResponse> call, Response<ActiveVouchersResponse> response) {
                // Skips all UI work if the page was detached while the request was in flight.
                if (!isAdded()) return;
                binding.addVoucherButton.setEnabled(true);
                binding.voucherCodeInput.setText("");
                // The response body is not read; success only clears the input and hands over to
                // the host.
                listener.showActiveVouchers();
            }

            @Override
            public void onFailure(Call<ActiveVouchersResponse> call, ApiError apiError) {
                if (!isAdded()) return;
                binding.addVoucherButton.setEnabled(true);
                // Uses the shared parser, so a server message in an error body is shown and
                // anything else gives the generic text.
                binding.addVoucherMessage.setText(VoucherPages.errorMessage(apiError));
            }
        });
    }
}
