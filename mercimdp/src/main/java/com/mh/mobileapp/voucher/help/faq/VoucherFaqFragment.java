/*
 * Shows a single FAQ entry built from localized strings: the question header stays visible and a
 * tap on it opens or closes the answer. It reuses the help-page layout shared with the terms page,
 * hiding that layout's free text.
 */
package com.mh.mobileapp.voucher.help.faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mh.mobileapp.voucher.databinding.FragmentVoucherHelpPageBinding;

import shared.app.core.data.config.LocalizedStrings;

/** The help screen's FAQ page: the voucher question, opened and closed by a tap. */
public final class VoucherFaqFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final FragmentVoucherHelpPageBinding binding = FragmentVoucherHelpPageBinding.inflate(inflater, container, false);
        // The shared layout also has a plain text block that the terms page fills; it is hidden so
        // only the question shows.
        binding.helpText.setVisibility(View.GONE);
        binding.questionLayout.getHeaderTextView().setText(LocalizedStrings.INSTANCE.getString("faq_q_voucher"));
        binding.questionLayout.getDetailsTextView().setText(LocalizedStrings.INSTANCE.getString("faq_a_voucher"));
        // The answer starts collapsed.
        binding.questionLayout.getQuestionnaireConstraintGroup().setVisibility(View.GONE);
        binding.questionLayout.getHeaderTextView().setOnClickListener(v -> {
            // Reads the current visibility on every tap, so no extra state is kept: VISIBLE
            // becomes GONE, and GONE or INVISIBLE becomes VISIBLE.
            boolean open = binding.questionLayout.getQuestionnaireConstraintGroup().getVisibility() == View.VISIBLE;
            binding.questionLayout.getQuestionnaireConstraintGroup().setVisibility(open ? View.GONE : View.VISIBLE);
        });
        return binding.getRoot();
    }
}
