/*
 * Shows one redeemed voucher read from the Parcelable extra redeem_response: a themed header with
 * a back button, then the fields of its DataObj in a VoucherDetails view. Each optional field is
 * hidden when null or empty. Dates are reformatted from yyyy-MM-dd, or yyyy-MM-dd HH:mm:ss for the
 * redemption time, to dd MMM yyyy. If the extra or its data is missing, only the header is filled.
 */
package com.mh.mobileapp.voucher.voucherdetails;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dalrotia.mdp.androidCommon.activity.BaseActivity;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.mh.mobileapp.mhUtils.network.model.DataObj;
import com.mh.mobileapp.mhUtils.network.response.RedeemVoucherResponse;
import com.mh.mobileapp.mhUtils.utils.DateFormatUtils;
import com.mh.mobileapp.uiKit.VoucherDetails;
import com.mh.mobileapp.uiKit.VoucherDetailsItem;
import com.mh.mobileapp.voucher.VoucherDrawableRes;
import com.mh.mobileapp.voucher.databinding.ActivityRedeemedVoucherDetailsBinding;

import shared.app.core.data.config.LocalizedStrings;
import shared.app.modules.common.style.TextStyler;

/**
 * A redeemed voucher (extra "redeem_response"): its code, PIN, reference, redemption date, expiry,
 * terms and more. Opened after a redeem ("screen_source" ACTIVITY_VOUCHER_REDEEM) or from the
 * hub's Past page (ACTIVITY_MH_VOUCHER).
 */
public final class RedeemedVoucherDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRedeemedVoucherDetailsBinding binding = ActivityRedeemedVoucherDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupHeader(binding.pageHeader);
        // Without the extra, or with data that is null, the details view keeps its layout
        // defaults.
        RedeemVoucherResponse response = getIntent().getParcelableExtra("redeem_response");
        DataObj data = response == null ? null : response.getDataObj();
        if (data != null) {
            showDetails(binding.voucherDetailsBinding.voucherDetails, data);
        }
    }

    private void setupHeader(PageHeader pageHeader) {
        pageHeader.getPageHeaderText().setText(LocalizedStrings.INSTANCE.getString("mh_voucher"));
        TextStyler.applyTextStyle(pageHeader.getPageHeaderText(), "headerText", this);
        TextStyler.applyBackground(pageHeader.getPageHeaderLayout(), "homeHeaderBg");
        ImageView back = pageHeader.getPageHeaderIcon();
        back.setVisibility(View.VISIBLE);
        back.setImageDrawable(ContextCompat.getDrawable(this, VoucherDrawableRes.backIcon));
        // The back icon behaves like the system back button.
        back.setOnClickListener(v -> onBackPressed());
    }

    private void showDetails(VoucherDetails details, DataObj data) {
        Glide.with(this).load(data.getThumbnailImage()).into(details.getTopImageView());
        // The shared details view's QR code and questionnaire are not used for a redeemed voucher.
        details.getQrCodeImageConstraintGroup().setVisibility(View.GONE);
        details.getQuestionnaireLayout().setVisibility(View.GONE);
        // line gives an empty string when the date is missing, so the label never shows on its
        // own.
        details.getCampaignExpiryDateTextView().setText(line(LocalizedStrings.INSTANCE.getString("txt_campaign_expires_on"), date(data.getCampaignEndDate())));
        String message = data.getRedeemMessage();
        // The message card is hidden for a null or empty message; the text is set either way.
        details.getRedeemMessageCardView().setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        details.getRedeemMessageTxtView().setText(message);
        // Each row hides itself when its value is null or empty, so a voucher with no PIN shows no
        // PIN row.
        item(details.getVoucherCodeView(), LocalizedStrings.INSTANCE.getString("str_voucher_code"), data.getVoucherCode());
        item(details.getPinNumberView(), LocalizedStrings.INSTANCE.getString("str_pin_number"), data.getPinCode());
        item(details.getRedeemUrlView(), LocalizedStrings.INSTANCE.getString("label_voucher_qc_redemption_url"), data.getRedemptionURL());
        String redeemed = data.getRedeemedDate();
        // When there is no redemption date the row is hidden and its text is left unset.
        details.getRedeemedOnConstraintGroup().setVisibility(redeemed == null || redeemed.isEmpty() ? View.GONE : View.VISIBLE);
        if (redeemed != null && !redeemed.isEmpty()) {
            // The redemption time carries hours, minutes and seconds, so it needs its own input
            // pattern; only the day is shown.
            details.getRedeemedDateTxtView().setText(line(LocalizedStrings.INSTANCE.getString("str_redeemed_now"),
                    DateFormatUtils.INSTANCE.formatDateTime(redeemed, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy")));
        }
        details.getVoucherExpiryDateTxtView().setText(line(LocalizedStrings.INSTANCE.getString("str_voucher_expiry"), date(data.getExpiryDate())));
        details.getTermsAndConditionsHeaderView().setText(LocalizedStrings.INSTANCE.getString("str_accept_terms_condition_2"));
        // Terms are shown as given, with no empty check, so a missing value leaves the text empty
        // under its header.
        details.getTermsAndConditionsDetailsTextView().setText(data.getTermsAndCond());
        String more = data.getFindOutMore();
        // The find-out-more group is hidden when its text is null or empty.
        details.getFindOutMoreConstraintGroup().setVisibility(more == null || more.isEmpty() ? View.GONE : View.VISIBLE);
        details.getFindOutMoreHeaderTextView().setText(LocalizedStrings.INSTANCE.getString("str_find_out_more"));
        details.getFindOutMoreDetailsTextView().setText(more);
    }

    /** A label and value row, hidden when there is no value. */
    private static void item(VoucherDetailsItem item, String label, String value) {
        // Visibility follows the value; label and value are set in either case.
        item.setVisibility(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
        item.getLabelTextView().setText(label);
        item.getValueTextView().setText(value);
    }

    private static String date(String date) {
        // Null or empty becomes an empty string instead of being passed to the formatter, which
        // also keeps line's value non-null.
        return date == null || date.isEmpty() ? "" : DateFormatUtils.INSTANCE.formatDate(date, "yyyy-MM-dd", "dd MMM yyyy");
    }

    private static String line(String label, String value) {
        // value must be non-null: an empty value gives an empty line rather than a bare label,
        // otherwise label and value are joined by one space.
        return value.isEmpty() ? "" : label + " " + value;
    }
}
