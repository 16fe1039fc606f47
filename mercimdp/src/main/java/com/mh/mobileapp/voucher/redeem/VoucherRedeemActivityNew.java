/*
 * Shows an active voucher, lets the user swipe to redeem it after a confirmation modal, and opens
 * the redeemed-voucher screen when redemption succeeds. onCreate attaches this activity to its
 * RedeemViewModel, inflates the layout and reads the voucher from the intent before setupViews
 * fills the screen. A completed swipe opens the modal, and its redeem button calls redeemVoucher.
 * redeemVoucher shows a progress bar, and onRedeemResponse and onRedeemError both hide it. Every
 * view access goes through the bindingActivity field, so that field must be set before any of the
 * setup methods run.
 */
package com.mh.mobileapp.voucher.redeem;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.BooleanExtensionsKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver;
import com.dalrotia.mdp.androidCommon.stylekit.utilities.StyleColorUtils;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.snackbar.Snackbar;
import com.mh.mobileapp.mhUtils.network.model.ActiveVoucher;
import com.mh.mobileapp.mhUtils.network.model.ApiError;
import com.mh.mobileapp.mhUtils.network.response.RedeemVoucherResponse;
import com.mh.mobileapp.mhUtils.utils.ClipboardUtils;
import com.mh.mobileapp.mhUtils.utils.DateFormatUtils;
import com.mh.mobileapp.uiKit.SlideToActView;
import com.mh.mobileapp.uiKit.ThemeColors;
import com.mh.mobileapp.uiKit.VoucherDetails;
import com.mh.mobileapp.voucher.VoucherColorRes;
import com.mh.mobileapp.voucher.VoucherViewModelFactory;
import com.mh.mobileapp.voucher.base.MhVoucherBaseActivity;
import com.mh.mobileapp.voucher.databinding.ActivityVoucherRedeemBinding;
import com.mh.mobileapp.voucher.databinding.RedeemModalBinding;
import com.mh.mobileapp.voucher.voucherdetails.RedeemedVoucherDetailsActivity;

import shared.app.core.data.config.LocalizedStrings;
import shared.app.modules.common.style.TextStyler;
import shared.app.modules.uikit.drawable.BorderDrawable;
import core.presentation.base.mvp.view.ViewAttachable;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class VoucherRedeemActivityNew extends MhVoucherBaseActivity<RedeemViewModel> implements RedeemView {
    /**
     * Holds the inflated screen layout. It is assigned in onCreate, and every later method throws
     * an uninitialized-property exception if it is still null.
     */
    private ActivityVoucherRedeemBinding bindingActivity;
    /**
     * Holds the confirmation modal's binding only while the modal is open. showRedeemDialog sets
     * it, and either modal button clears it back to null.
     */
    private RedeemModalBinding redeemModalBinding;
    /**
     * The voucher read from the "active_voucher" extra. It may be null, so most reads fall back to
     * null or an empty string.
     */
    private ActiveVoucher voucher;
    /**
     * Set by createViewModel, and used in onCreate to attach this view and in redeemVoucher to
     * start the request.
     */
    private RedeemViewModel redeemViewModel;

    /**
     * These four questionnaire views are cached by bindQuestionnaireViews, which must run before
     * setupListeners and populateViews dereference them.
     */
    private TextView questionTV;
    private TextView answerTV;
    private ImageView questionDownArrow;
    private Group questionGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // redeemViewModel must already be set by createViewModel at this point, otherwise the
        // check below throws.
        super.onCreate(savedInstanceState);

        ViewAttachable viewModel = redeemViewModel;
        if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("redeemViewModel");

        // Passes a weak reference to the activity, so the view model holds this activity without
        // keeping it from being collected.
        viewModel.attachView(new WeakReference<>(this));

        ActivityVoucherRedeemBinding inflate = ActivityVoucherRedeemBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.bindingActivity = inflate;

        if (inflate == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");

        setContentView(inflate.getRoot());

        // The voucher must be read before setupViews, because the header title, the texts, the
        // image and the swipe section all come from it.
        readVoucherFromIntent();
        setupViews();
    }

    private void readVoucherFromIntent() {
        this.voucher = getIntent().getParcelableExtra("active_voucher");
    }

    /**
     * Starts redemption only when the device is online. Otherwise it shows an indefinite snackbar
     * that stays until its OK action dismisses it.
     */
    private void redeemVoucher() {
        if (ContextColorResolver.isOnline(this)) {
            // The progress bar shown here is hidden again by onRedeemResponse or onRedeemError.
            showProgress();

            if (redeemViewModel == null) Intrinsics.throwUninitializedPropertyAccessException("redeemViewModel");

            Context applicationContext = getApplicationContext();
            String deviceId = getStoredDeviceId();
            String voucherCode = voucher != null ? voucher.getVoucherCode() : null;
            // Throws when the voucher or its code is null, so the voucher is known to be non-null
            // at the redeem call and the id argument is its real id rather than "null".
            Intrinsics.checkNotNull(voucherCode);

            // Passes the application context rather than the activity, together with the stored
            // device id, the voucher code and the voucher id as a string.
            this.redeemViewModel.redeem(
                applicationContext,
                deviceId,
                voucherCode,
                String.valueOf(voucher != null ? Integer.valueOf(voucher.getId()) : null)
            );
        } else {
            if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");

            ConstraintLayout rootLayout = bindingActivity.rootLayout;
            Snackbar snackbar = Snackbar.make(rootLayout, LocalizedStrings.INSTANCE.getString("check_internet"), Snackbar.LENGTH_INDEFINITE);

            Intrinsics.checkNotNullExpressionValue(snackbar, "make(\n                  \u2026EFINITE\n                )");

            // The OK action dismisses the same snackbar it belongs to, through dismissSnackbar.
            snackbar.setAction(LocalizedStrings.INSTANCE.getString("ok_text"), view -> {
                Snackbar mySnackBar = snackbar;
                VoucherRedeemActivityNew.dismissSnackbar(mySnackBar, view);
            });

            snackbar.show();
        }
    }

    private static final void dismissSnackbar(Snackbar mySnackBar, View view) {
        Intrinsics.checkNotNullParameter(mySnackBar, "$this_with");
        mySnackBar.dismiss();
    }

    /**
     * Caches the questionnaire header, answer, arrow and group from the VoucherDetails
     * questionnaire layout, so the toggle and populate code can use them directly.
     */
    private void bindQuestionnaireViews() {
        if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");

        this.questionTV = bindingActivity.voucherDetailsBinding.voucherDetails.getQuestionnaireLayout().getHeaderTextView();

        if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");
        this.answerTV = bindingActivity.voucherDetailsBinding.voucherDetails.getQuestionnaireLayout().getDetailsTextView();

        if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");
        this.questionDownArrow = bindingActivity.voucherDetailsBinding.voucherDetails.getQuestionnaireLayout().getDownImageView();

        if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");
        this.questionGroup = bindingActivity.voucherDetailsBinding.voucherDetails.getQuestionnaireLayout().getQuestionnaireConstraintGroup();
    }

    private void hideProgress() {
        if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");

        bindingActivity.progressBar.setVisibility(View.GONE);
    }

    /**
     * Hides the QR code, line image, redeem message, voucher code, PIN, redeem URL, redeemed-on
     * group and expiry date views. The screen therefore shows only the image, the combined date
     * text, the questionnaire, the terms and the find-out-more parts before redemption.
     */
    private void hideOptionalDetails() {
        if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");

        VoucherDetails voucherDetails = bindingActivity.voucherDetailsBinding.voucherDetails;

        voucherDetails.getQrCodeImageConstraintGroup().setVisibility(View.GONE);
        voucherDetails.getVoucherLineImageView().setVisibility(View.GONE);
        voucherDetails.getRedeemMessageCardView().setVisibility(View.GONE);
        voucherDetails.getVoucherCodeView().setVisibility(View.GONE);
        voucherDetails.getPinNumberView().setVisibility(View.GONE);
        voucherDetails.getRedeemUrlView().setVisibility(View.GONE);
        voucherDetails.getRedeemedOnConstraintGroup().setVisibility(View.GONE);
        voucherDetails.getVoucherExpiryDateTxtView().setVisibility(View.GONE);
    }

    /**
     * Builds up to three lines in the campaign expiry text view: the campaign expiry, the
     * redeem-by date and the redeemed-on date. Each line is included only when its source value is
     * non-empty.
     */
    private void bindExpiryDetails() {
        CharSequence expiryDate = (voucher != null) ? voucher.getCampaignExpiryDate() : "";
        expiryDate = expiryDate != null ? expiryDate : "";

        // Campaign expires on
        CharSequence formattedExpiries = "";
        if (expiryDate.length() > 0) {
            // Converts a "yyyy-MM-dd" value to "dd MMM yyyy" and prefixes the localized "campaign
            // expires on" label, separated by a space.
            String formattedDate = DateFormatUtils.INSTANCE.formatDate(
                String.valueOf(voucher != null ? voucher.getCampaignExpiryDate() : null),
                "yyyy-MM-dd",
                "dd MMM yyyy"
            );

            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String format = String.format("%s %s", Arrays.copyOf(new Object[]{LocalizedStrings.INSTANCE.getString("txt_campaign_expires_on"), formattedDate}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");

            formattedExpiries = format;
        }

        // Voucher redeem by
        CharSequence redeemedActiveBy = "";

        CharSequence redeemByDate = voucher != null ? voucher.getRedeemByDate() : null;
        if (redeemByDate != null && !(redeemByDate.length() == 0)) {
            String formattedDate = DateFormatUtils.INSTANCE.formatDate(
                String.valueOf(voucher != null ? voucher.getRedeemByDate() : null),
                "yyyy-MM-dd",
                "dd MMM yyyy"
            );

            // The redeem-by label is a localized template, and formatArg fills in the formatted
            // date rather than simply joining the two with a space.
            String format = BooleanExtensionsKt.formatArg(
                LocalizedStrings.INSTANCE.getString("str_voucher_redeem_by"),
                CollectionsKt.listOf(formattedDate)
            );

            redeemedActiveBy = format;
        }

        // Redeemed on
        CharSequence redeemedActiveOn = "";

        CharSequence redeemedDate = voucher != null ? voucher.getRedeemedDate() : null;
        if (redeemedDate != null && !(redeemedDate.length() == 0)) {
            // The redeemed date carries a time part, so it is parsed with "yyyy-MM-dd HH:mm:ss"
            // and shown as a date only.
            String formattedDate = DateFormatUtils.INSTANCE.formatDateTime(
                String.valueOf(voucher != null ? voucher.getRedeemedDate() : null),
                "yyyy-MM-dd HH:mm:ss",
                "dd MMM yyyy"
            );

            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String format = String.format("%s %s", Arrays.copyOf(new Object[]{LocalizedStrings.INSTANCE.getString("str_redeemed_now"), formattedDate}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");

            redeemedActiveOn = format;
        }

        // Finally bind
        String charSequence = "";

        if (formattedExpiries != null && formattedExpiries.length() > 0) {
            charSequence = Intrinsics.stringPlus("", formattedExpiries);
        }

        // A newline goes between expiry and redeem-by only when both exist, so no blank first line
        // appears when the expiry is missing.
        if (formattedExpiries != null && formattedExpiries.length() > 0 &&
            redeemedActiveBy != null && redeemedActiveBy.length() > 0) {

            charSequence = Intrinsics.stringPlus(charSequence, "\n");
        }

        if (redeemedActiveBy != null && redeemedActiveBy.length() > 0) {
            charSequence = Intrinsics.stringPlus(charSequence, redeemedActiveBy);
        }

        // This check uses the text built so far rather than one field. With no expiry, a redeem-by
        // date and a redeemed date, the result is "redeem-by line\nredeemed line". With all three
        // present, it is three lines separated by two newlines.
        if (charSequence.length() > 0 &&
            redeemedActiveOn != null && redeemedActiveOn.length() > 0) {

            charSequence = Intrinsics.stringPlus(charSequence, "\n");
        }

        if (redeemedActiveOn != null && redeemedActiveOn.length() > 0) {
            charSequence = Intrinsics.stringPlus(charSequence, redeemedActiveOn);
        }

        if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");

        // Always sets the text, so when none of the three dates is present the view is cleared to
        // an empty string.
        bindingActivity.voucherDetailsBinding.voucherDetails.getCampaignExpiryDateTextView().setText(charSequence);
    }

    /**
     * Wires three listeners: the slide button, the questionnaire header toggle and the
     * find-out-more text. questionTV must already be bound here.
     */
    private void setupListeners() {
        if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");

        bindingActivity.slideSection.getSlideButton().setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideToActView view){
                Intrinsics.checkNotNullParameter(view, "view");

                // A completed swipe opens the confirmation modal only when the voucher has a
                // non-empty code and a non-empty string form of its id.
                CharSequence charSequence = voucher != null ? voucher.getVoucherCode() : null;

                // Only a voucher with a code and an id can be redeemed
                if ((charSequence == null || (charSequence.length() == 0)) == false) {
                    charSequence = String.valueOf(voucher != null ? voucher.getId() : null);
                    if ((charSequence.length() == 0) == false) {
                        showRedeemDialogFromSlide(VoucherRedeemActivityNew.this);
                        return;
                    }
                }

                // Otherwise it shows a "cannot redeem" alert, and its OK button dismisses the
                // alert and finishes the activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(VoucherRedeemActivityNew.this);
                builder.setMessage(LocalizedStrings.INSTANCE.getString("str_cannot_redeem_error"));

                builder.setPositiveButton(LocalizedStrings.INSTANCE.getString("ok_text"), (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });

                builder.show();
            }
        });

        questionTV.setOnClickListener(view -> toggleQuestionnaire(VoucherRedeemActivityNew.this, view));

        if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");

        bindingActivity.voucherDetailsBinding.voucherDetails.getFindOutMoreDetailsTextView().setOnClickListener(view -> {
            openFindOutMore(VoucherRedeemActivityNew.this, view);
        });
    }

    /**
     * Flips the questionnaire group between VISIBLE and GONE, then sets the down arrow to the
     * opposite state. For example, a visible group becomes GONE and its arrow becomes VISIBLE,
     * while a GONE group becomes VISIBLE and its arrow becomes GONE.
     */
    private static final void toggleQuestionnaire(VoucherRedeemActivityNew thiz, View view) {
        Intrinsics.checkNotNullParameter(thiz, "this$0");

        Group group = thiz.questionGroup;
        if (group == null) Intrinsics.throwUninitializedPropertyAccessException("questionGroup");

        if (group == null) Intrinsics.throwUninitializedPropertyAccessException("questionGroup");

        int visibility = group.getVisibility();
        // A visible group collapses, and a GONE or INVISIBLE group expands.
        group.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);

        ImageView imageView = thiz.questionDownArrow;
        if (imageView == null)
            Intrinsics.throwUninitializedPropertyAccessException("questionDownArrow");

        // Reads the group's visibility again after the change, so the arrow follows the new state
        // rather than the old one.
        View view2 = thiz.questionGroup;
        if (view2 == null)
            Intrinsics.throwUninitializedPropertyAccessException("questionGroup");

        // The arrow is shown only while the answer is collapsed
        imageView.setVisibility(view2.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Copies the voucher's find-out-more text to the clipboard, with the link colour and this
     * activity as context. It does nothing when the voucher or its text is null.
     */
    private static final void openFindOutMore(VoucherRedeemActivityNew thiz, View view) {
        Intrinsics.checkNotNullParameter(thiz, "this$0");

        if (thiz.voucher != null && thiz.voucher.getFindOutMoreText() != null) {
            String findOutMoreText = thiz.voucher != null ? thiz.voucher.getFindOutMoreText() : null;
            findOutMoreText = findOutMoreText != null ? findOutMoreText : "";

            ClipboardUtils.INSTANCE.copyToClipboard(findOutMoreText, VoucherColorRes.linkColor, thiz);
        }
    }

    /**
     * The order matters here. Views are bound before listeners use them, and hideOptionalDetails
     * runs last so its GONE settings are not overridden by populateViews.
     */
    private void setupViews() {
        bindQuestionnaireViews();
        setupListeners();

        if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");
        PageHeader pageHeader = bindingActivity.pageHeader;
        Intrinsics.checkNotNullExpressionValue(pageHeader, "bindingActivity.pageHeader");

        String title = (voucher != null && voucher.getTitle() != null) ? String.valueOf(voucher.getTitle()) : "";
        // Passes the voucher title, or an empty title when the voucher or its title is null.
        setUpPageHeader(pageHeader, title, 0, null);

        populateViews();
        hideOptionalDetails();
    }

    /**
     * Fills the static texts, the image, the dates, the terms and the find-out-more section from
     * the voucher and from localized strings.
     */
    private void populateViews() {
        if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");

        ProgressBar progressBar = bindingActivity.progressBar;
        // Tints the progress bar with the theme's "primaryColor", falling back to the module's
        // primary colour resource.
        ColorStateList color =
            ColorStateList.valueOf(
                ThemeColors.getColor(
                    "primaryColor",
                    ContextCompat.getColor(progressBar.getContext(), VoucherColorRes.primaryColor)
                )
            );

        progressBar.setIndeterminateTintList(color);

        // Runs the toggle once through the header's click listener, so the questionnaire starts in
        // the opposite state from its layout default. This works only because setupListeners has
        // already attached that listener.
        questionTV.callOnClick();
        questionTV.setText(LocalizedStrings.INSTANCE.getString("faq_q_voucher"));

        answerTV.setText(LocalizedStrings.INSTANCE.getString("faq_a_voucher"));

        if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");

        bindingActivity.slideSection.getUpperTextView().setText(LocalizedStrings.INSTANCE.getString("for_walk_in_redemption"));

        if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");

        bindingActivity.slideSection.getLowerTextView().setText(LocalizedStrings.INSTANCE.getString("merchant_staff_is_required"));

        // The swipe section's upper background group is shown only for vouchers with
        // isSwipeRequired true.
        int visibility = (voucher != null && voucher.isSwipeRequired()) ? View.VISIBLE : View.GONE;

        if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");

        bindingActivity.slideSection.getSwipeUpperBgConstraintGroup().setVisibility(visibility);

        if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");

        bindingActivity.slideSection.getSlideButton().setText(LocalizedStrings.INSTANCE.getString("str_swipe_to_redeem"));

        loadTopImage();

        bindExpiryDetails();

        if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");

        VoucherDetails voucherDetails = bindingActivity.voucherDetailsBinding.voucherDetails;
        voucherDetails.getTermsAndConditionsHeaderView().setText(LocalizedStrings.INSTANCE.getString("str_accept_terms_condition_2"));

        // A null terms value becomes an empty string, so the details view is cleared rather than
        // left with layout text.
        String tc = voucher != null ? voucher.getTermsAndConditions() : null;

        tc = tc != null ? tc : "";
        voucherDetails.getTermsAndConditionsDetailsTextView().setText(tc);

        CharSequence findOutMoreText = voucher != null ? voucher.getFindOutMoreText() : null;

        // When the find-out-more text is null, this section is left as the layout defines it. When
        // the text is empty, the group is set to GONE. Otherwise the group is shown and its texts
        // are filled.
        if (findOutMoreText != null) {
            if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");

            voucherDetails = bindingActivity.voucherDetailsBinding.voucherDetails;

            visibility = (findOutMoreText.length() == 0 ? 1 : 0) != 0 ? View.GONE : View.VISIBLE;
            voucherDetails.getFindOutMoreConstraintGroup().setVisibility(visibility);

            if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");

            voucherDetails = bindingActivity.voucherDetailsBinding.voucherDetails;

            voucherDetails.getFindOutMoreDetailsTextView().setText(findOutMoreText);
            voucherDetails.getFindOutMoreHeaderTextView().setText(LocalizedStrings.INSTANCE.getString("str_find_out_more"));
        }
    }

    /**
     * Builds the confirmation modal and styles it from style-kit keys. The modal is shown only if
     * its binding was created.
     */
    private void showRedeemDialog() {
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);

        // Inflates against the content root without attaching to it, so the layout parameters
        // resolve while the dialog still owns the view.
        this.redeemModalBinding = RedeemModalBinding.inflate(LayoutInflater.from(this), rootView, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(redeemModalBinding != null ? redeemModalBinding.getRoot() : null);

        AlertDialog alertDialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "builder.create()");

        Window alertWindow = alertDialog.getWindow();
        if (alertWindow != null) {
            // Makes the dialog window transparent, so only the modal's own header and body
            // backgrounds are visible.
            alertWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }

        if (redeemModalBinding != null) {
            TextView headerText = redeemModalBinding.headerText;
            headerText.setBackgroundColor(StyleColorUtils.getColor("voucherModalHeaderBg"));

            Intrinsics.checkNotNullExpressionValue(headerText, "");
            TextStyler.applyStyle(headerText, "voucherModalHeaderText", headerText.getContext());
            headerText.setText(LocalizedStrings.INSTANCE.getString("str_redeem_now"));

            redeemModalBinding.modalBody.setBackgroundColor(StyleColorUtils.getColor("voucherModalBg"));

            TextView contentText = redeemModalBinding.contentText;
            Intrinsics.checkNotNullExpressionValue(contentText, "");
            TextStyler.applyStyle(contentText, "voucherModalContent", contentText.getContext());
            contentText.setText(LocalizedStrings.INSTANCE.getString("str_redeem_now_msg"));

            Button button1 = redeemModalBinding.button1;

            // The first button gets a border drawable built from the "voucherModalButton1" key
            // with the value 2. The second button uses separate border and fill keys with the
            // value 1.
            BorderDrawable button1Border = new BorderDrawable("voucherModalButton1", 2);
            button1.setBackground(button1Border);

            Intrinsics.checkNotNullExpressionValue(button1, "");
            TextStyler.applyStyle(button1, "voucherModalButton1Text", button1.getContext());
            button1.setText(LocalizedStrings.INSTANCE.getString("redeem_now"));

            button1.setOnClickListener(view -> {
                VoucherRedeemActivityNew.onRedeemNowClicked(alertDialog, VoucherRedeemActivityNew.this, view);
            });

            Button button2 = redeemModalBinding.button2;

            BorderDrawable button2Background = new BorderDrawable("voucherModalButton2Border", 1, "voucherModalButton2");
            button2.setBackground(button2Background);

            Intrinsics.checkNotNullExpressionValue(button2, "");
            TextStyler.applyStyle(button2, "voucherModalButton2Text", button2.getContext());
            button2.setText(LocalizedStrings.INSTANCE.getString("str_not_now"));

            button2.setOnClickListener(view -> {
                VoucherRedeemActivityNew.onNotNowClicked(alertDialog, VoucherRedeemActivityNew.this, view);
            });

            alertDialog.show();
        }
    }

    /**
     * Calls showRedeemDialog on the given activity, so the slide listener can open the modal
     * through the enclosing instance.
     */
    private static final void showRedeemDialogFromSlide(VoucherRedeemActivityNew thiz) {
        thiz.showRedeemDialog();
    }

    /**
     * Dismisses the modal before starting redemption, so the progress bar shown by redeemVoucher
     * is not hidden behind the dialog. It then drops the modal binding.
     */
    private static final void onRedeemNowClicked(AlertDialog alertDialog, VoucherRedeemActivityNew thiz, View v) {
        Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
        Intrinsics.checkNotNullParameter(thiz, "this$0");

        alertDialog.dismiss();

        thiz.redeemVoucher();

        thiz.redeemModalBinding = null;
    }

    /**
     * Only closes the modal and drops its binding, with no request made.
     */
    private static final void onNotNowClicked(AlertDialog alertDialog, VoucherRedeemActivityNew thiz, View v) {
        Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
        Intrinsics.checkNotNullParameter(thiz, "this$0");

        alertDialog.dismiss();

        thiz.redeemModalBinding = null;
    }

    private void showProgress() {
        if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");

        bindingActivity.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the voucher image URL into the top image with a cross-fade and center crop. The load
     * is tied to this activity's lifecycle through Glide.with(this).
     */
    private void loadTopImage() {
        RequestManager glide = Glide.with(this);
        RequestBuilder requestBuilder = glide.load(this.voucher == null ? null : this.voucher.getImageUrl());

        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        RequestBuilder crossFade = (RequestBuilder) requestBuilder.centerCrop();

        if (bindingActivity == null) Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");

        ImageView topImageView = bindingActivity.voucherDetailsBinding.voucherDetails.getTopImageView();

        crossFade.into(topImageView);
    }

    /**
     * Handles the redeem result. An error code of 0 opens RedeemedVoucherDetailsActivity with the
     * response and a screen-source marker. A code of 311 shows the localized already-redeemed
     * toast. A null code or any other code only hides the progress bar.
     */
    @Override
    public void onRedeemResponse(RedeemVoucherResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");

        hideProgress();

        Integer errorCode = response.getErrorCode();

        if (errorCode == null || errorCode.intValue() != 0) {
            if (errorCode != null && errorCode.intValue() == 311) {
                Toast.makeText(
                    this,
                    LocalizedStrings.INSTANCE.getString("voucher_already_redeemed"),
                    Toast.LENGTH_SHORT
                ).show();
            }
        } else {
            // This activity is not finished here, so it stays in the back stack under the
            // redeemed-voucher screen.
            Intent intent = new Intent(this, RedeemedVoucherDetailsActivity.class);

            intent.putExtra("redeem_response", response);
            intent.putExtra("screen_source", "ACTIVITY_VOUCHER_REDEEM");

            startActivity(intent);
        }
    }

    /**
     * Any API error produces the same short generic snackbar. The error's details are not shown.
     */
    @Override
    public void onRedeemError(ApiError error) {
        Intrinsics.checkNotNullParameter(error, "error");

        hideProgress();

        if (bindingActivity == null)
            Intrinsics.throwUninitializedPropertyAccessException("bindingActivity");

        Snackbar snackbar = Snackbar.make(
            bindingActivity.rootLayout,
            LocalizedStrings.INSTANCE.getString("txt_something_wrong"),
            Snackbar.LENGTH_SHORT
        );

        snackbar.show();
    }

    /**
     * Gets the RedeemViewModel from ViewModelProviders with the shared voucher factory, so the
     * instance is scoped to this activity. It is also stored in redeemViewModel for onCreate and
     * redeemVoucher.
     */
    @Override
    public RedeemViewModel createViewModel() {
        ViewModelProvider viewModelProvider = ViewModelProviders.of(this, VoucherViewModelFactory.factory);
        ViewModel viewModel = viewModelProvider.get(RedeemViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "of(this, ViewModelProvid\u2026:class.java\n            )");

        this.redeemViewModel = (RedeemViewModel) viewModel;

        return this.redeemViewModel;
    }
}
