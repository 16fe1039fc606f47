/*
 * Shows the voucher terms as one localized text in the help-page layout shared with the FAQ page.
 */
package com.mh.mobileapp.voucher.help.terms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mh.mobileapp.voucher.databinding.FragmentVoucherHelpPageBinding;

import shared.app.core.data.config.LocalizedStrings;

/** The help screen's terms page: the vouchers' terms and conditions. */
public final class VoucherTermsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final FragmentVoucherHelpPageBinding binding = FragmentVoucherHelpPageBinding.inflate(inflater, container, false);
        // The question block of the shared layout is hidden, leaving only the terms text.
        binding.questionLayout.setVisibility(View.GONE);
        binding.helpText.setText(LocalizedStrings.INSTANCE.getString("voucher_terms_text"));
        return binding.getRoot();
    }
}
