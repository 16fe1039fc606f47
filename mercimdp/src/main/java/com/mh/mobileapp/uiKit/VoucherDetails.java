/*
 * Builds the body of a voucher detail view as one compound view. It inflates its layout into
 * itself, copies twenty-one children into fields through their setters, then styles them from
 * theme keys and sets one localized label. Three children are VoucherDetailsItem rows, which style
 * themselves while being inflated, so applyStyling here only overwrites the redemption-URL row's
 * label. Images, groups, the questionnaire and the code and PIN rows are left for callers to fill
 * through the getters. The setters only replace the stored reference; they do not restyle or
 * re-parent anything.
 */
package com.mh.mobileapp.uiKit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver;
import com.google.android.material.card.MaterialCardView;
import com.mh.mobileapp.uiKit.databinding.VoucherDetailsBinding;

import shared.app.core.data.config.LocalizedStrings;
import shared.app.modules.common.style.TextStyler;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherDetails extends ConstraintLayout {

    /**
     * Holds the inflated layout; every field below is copied from it once in the constructor.
     */
    private VoucherDetailsBinding binding;
    /**
     * None of these images is styled in this class; their content is set by callers through the
     * getters.
     */
    private ImageView topImageView, qrCodeImageView, barcodeImageView, voucherLineImageView;
    /**
     * Eight text views. The two header views share one text style key and the two details views
     * share another. The redeemed and expiry date texts use the same key as the row labels in
     * VoucherDetailsItem.
     */
    private TextView redeemMessageTxtView, campaignExpiryDateTextView, termsAndConditionsHeaderView,
                     termsAndConditionsDetailsTextView, findOutMoreHeaderTextView,
                     findOutMoreDetailsTextView, redeemedDateTxtView, voucherExpiryDateTxtView;
    /**
     * ConstraintLayout groups that set the visibility of the views they reference; they are stored
     * and exposed but not touched here.
     */
    private Group redeemedOnConstraintGroup, findOutMoreConstraintGroup, qrCodeImageConstraintGroup;
    /**
     * Self-styling rows of label and value; of the three, only the redemption-URL row gets its
     * label set in this class.
     */
    private VoucherDetailsItem voucherCodeView, pinNumberView, redeemUrlView;
    /**
     * Card around the redeem message; its background and stroke colors are set in applyStyling.
     */
    private MaterialCardView redeemMessageCardView;
    /**
     * Container of the campaign expiry text; it receives the same background color as the text
     * view inside it.
     */
    private ConstraintLayout campaignExpiryDateLayout;
    /**
     * Stored and exposed only; no styling is applied to it here.
     */
    private ExpandableQuestionnaire questionnaireLayout;

    /**
     * Class constructor
     */
    public VoucherDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view adds the inflated tree as its children. Custom children such as
        // the VoucherDetailsItem rows run their own constructors during this call.
        binding = VoucherDetailsBinding.inflate(LayoutInflater.from(context), this, true);

        ImageView topImageView = binding.topIV;
        // Throws at once if the binding gives null, so a layout missing a child fails here rather
        // than inside applyStyling.
        Intrinsics.checkNotNullExpressionValue(topImageView, "topIV");
        setTopImageView(topImageView);

        MaterialCardView redeemMessageCardView = binding.redeemMessageCard;
        Intrinsics.checkNotNullExpressionValue(redeemMessageCardView, "redeemMessageCard");
        setRedeemMessageCardView(redeemMessageCardView);

        TextView redeemMessageTxtView = binding.redeemMessageTV;
        Intrinsics.checkNotNullExpressionValue(redeemMessageTxtView, "redeemMessageTV");
        setRedeemMessageTxtView(redeemMessageTxtView);

        ImageView qrCodeImageView = binding.qrIV;
        Intrinsics.checkNotNullExpressionValue(qrCodeImageView, "qrIV");
        setQrCodeImageView(qrCodeImageView);

        ImageView barcodeImageView = binding.barcodeIV;
        Intrinsics.checkNotNullExpressionValue(barcodeImageView, "barcodeIV");
        setBarcodeImageView(barcodeImageView);

        TextView campaignExpiryDateTextView = binding.campaignExpiryDateTV;
        Intrinsics.checkNotNullExpressionValue(campaignExpiryDateTextView, "campaignExpiryDateTV");
        setCampaignExpiryDateTextView(campaignExpiryDateTextView);

        ConstraintLayout campaignExpiryDateLayout = binding.campaignExpiryDateCL;
        Intrinsics.checkNotNullExpressionValue(campaignExpiryDateLayout, "campaignExpiryDateCL");
        setCampaignExpiryDateLayout(campaignExpiryDateLayout);

        TextView termsAndConditionsHeaderView = binding.tncHeaderTV;
        Intrinsics.checkNotNullExpressionValue(termsAndConditionsHeaderView, "tncHeaderTV");
        setTermsAndConditionsHeaderView(termsAndConditionsHeaderView);

        TextView termsAndConditionsDetailsTextView = binding.tncDetailsTV;
        Intrinsics.checkNotNullExpressionValue(termsAndConditionsDetailsTextView, "tncDetailsTV");
        setTermsAndConditionsDetailsTextView(termsAndConditionsDetailsTextView);

        TextView findOutMoreHeaderTextView = binding.findOutMoreHeaderTV;
        Intrinsics.checkNotNullExpressionValue(findOutMoreHeaderTextView, "findOutMoreHeaderTV");
        setFindOutMoreHeaderTextView(findOutMoreHeaderTextView);

        TextView findOutMoreDetailsTextView = binding.findOutMoreDetailsTV;
        Intrinsics.checkNotNullExpressionValue(findOutMoreDetailsTextView, "findOutMoreDetailsTV");
        setFindOutMoreDetailsTextView(findOutMoreDetailsTextView);

        Group qrCodeImageConstraintGroup = binding.qrImageGroup;
        Intrinsics.checkNotNullExpressionValue(qrCodeImageConstraintGroup, "qrImageGroup");
        setQrCodeImageConstraintGroup(qrCodeImageConstraintGroup);

        Group findOutMoreConstraintGroup = binding.findOutMoreGroup;
        Intrinsics.checkNotNullExpressionValue(findOutMoreConstraintGroup, "findOutMoreGroup");
        setFindOutMoreConstraintGroup(findOutMoreConstraintGroup);

        ExpandableQuestionnaire questionnaireLayout = binding.questionLayout;
        Intrinsics.checkNotNullExpressionValue(questionnaireLayout, "questionLayout");
        setQuestionnaireLayout(questionnaireLayout);

        // By this point the row has already applied its own label, value and divider styling,
        // because that happened during inflation above.
        VoucherDetailsItem voucherCodeView = binding.voucherCodeLayout;
        Intrinsics.checkNotNullExpressionValue(voucherCodeView, "voucherCodeLayout");
        setVoucherCodeView(voucherCodeView);

        VoucherDetailsItem pinNumberView = binding.pinNumberLayout;
        Intrinsics.checkNotNullExpressionValue(pinNumberView, "pinNumberLayout");
        setPinNumberView(pinNumberView);

        VoucherDetailsItem redeemUrlView = binding.redeemUrlLayout;
        Intrinsics.checkNotNullExpressionValue(redeemUrlView, "redeemUrlLayout");
        setRedeemUrlView(redeemUrlView);

        TextView redeemedDateTxtView = binding.redeemedOnDateTxt;
        Intrinsics.checkNotNullExpressionValue(redeemedDateTxtView, "redeemedOnDateTxt");
        setRedeemedDateTxtView(redeemedDateTxtView);

        TextView voucherExpiryDateTxtView = binding.voucherExpiryDateTxt;
        Intrinsics.checkNotNullExpressionValue(voucherExpiryDateTxtView, "voucherExpiryDateTxt");
        setVoucherExpiryDateTxtView(voucherExpiryDateTxtView);

        Group redeemedOnConstraintGroup = binding.redeemedOnGroup;
        Intrinsics.checkNotNullExpressionValue(redeemedOnConstraintGroup, "redeemedOnGroup");
        setRedeemedOnConstraintGroup(redeemedOnConstraintGroup);

        ImageView voucherLineImageView = binding.voucherLineIV;
        Intrinsics.checkNotNullExpressionValue(voucherLineImageView, "voucherLineIV");
        setVoucherLineImageView(voucherLineImageView);

        // Must stay after all setter calls: applyStyling dereferences the fields and would throw
        // on any still null.
        applyStyling();
    }

    /**
     * Applies the theme styles, colours and labels to the child views.
     */
    private void applyStyling() {
        TextView campaignExpiryDateTextView = this.campaignExpiryDateTextView;
        // The text style is applied before the background color, so the explicit voucherExpiryBg
        // color replaces any background the style set.
        TextStyler.applyTextStyle(campaignExpiryDateTextView, "voucherCampaignExpires", getContext());
        // The local aliases only shorten the calls; no field is reassigned in this method.
        TextView textView = campaignExpiryDateTextView;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The color is a keyed ThemeColors lookup that is also given a color resolved from
        // ColorResources through this view's context.
        textView.setBackgroundColor(ThemeColors.getColor("voucherExpiryBg", ContextColorResolver.resolveColor(context, ColorResources.voucherExpiryBg)));
        ViewGroup viewGroup = campaignExpiryDateLayout;
        Context context1 = getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "context");
        // The container gets the same key and resource as the text view above, so text and
        // container show one matching color.
        viewGroup.setBackgroundColor(ThemeColors.getColor("voucherExpiryBg", ContextColorResolver.resolveColor(context1, ColorResources.voucherExpiryBg)));

        MaterialCardView materialCardView = redeemMessageCardView;
        // Both card colors are resolved through the card's own context, not this view's, each from
        // a keyed ThemeColors lookup plus a ColorResources entry.
        Context context2 = materialCardView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        // setCardBackgroundColor fills the card body, while setStrokeColor below colors its
        // outline.
        materialCardView.setCardBackgroundColor(ThemeColors.getColor("color83", ContextColorResolver.resolveColor(context2, ColorResources.redeemMessageCardBg)));
        Context context3 = materialCardView.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "context");
        materialCardView.setStrokeColor(ThemeColors.getColor("color84", ContextColorResolver.resolveColor(context3, ColorResources.redeemMessageCardStroke)));

        TextView redeemMessageTxtView = this.redeemMessageTxtView;
        TextStyler.applyTextStyle(redeemMessageTxtView, "redeemVoucherInfoTxt", getContext());
        TextView termsAndConditionsHeaderView = this.termsAndConditionsHeaderView;
        // The terms and find-out-more sections share heading and content keys, so changing one key
        // restyles both sections.
        TextStyler.applyTextStyle(termsAndConditionsHeaderView, "voucherRedeemHeading1", getContext());
        TextView termsAndConditionsDetailsTextView = this.termsAndConditionsDetailsTextView;
        TextStyler.applyTextStyle(termsAndConditionsDetailsTextView, "voucherRedeemContent1", getContext());
        TextView findOutMoreHeaderTextView = this.findOutMoreHeaderTextView;
        TextStyler.applyTextStyle(findOutMoreHeaderTextView, "voucherRedeemHeading1", getContext());
        TextView findOutMoreDetailsTextView = this.findOutMoreDetailsTextView;
        TextStyler.applyTextStyle(findOutMoreDetailsTextView, "voucherRedeemContent1", getContext());
        TextView redeemedDateTxtView = this.redeemedDateTxtView;
        // Uses voucherTxt, the same key VoucherDetailsItem applies to its row labels, so these
        // dates match the row labels.
        TextStyler.applyTextStyle(redeemedDateTxtView, "voucherTxt", getContext());
        TextView voucherExpiryDateTxtView = this.voucherExpiryDateTxtView;
        TextStyler.applyTextStyle(voucherExpiryDateTxtView, "voucherTxt", getContext());
        VoucherDetailsItem voucherDetailsItem = redeemUrlView;
        // Runs after the row styled itself, so this localized text replaces whatever label the
        // row's layout gave. The voucher code and PIN rows receive no label here.
        voucherDetailsItem.getLabelTextView().setText(LocalizedStrings.INSTANCE.getString("label_voucher_qc_redemption_url"));
    }

    /**
     * @return barcode image view
     */
    public final ImageView getBarcodeImageView() {
        // Never null after construction: the constructor sets every field and every setter rejects
        // null.
        return barcodeImageView;
    }

    /**
     * @return The campaign expiry date layout.
     */
    public final ConstraintLayout getCampaignExpiryDateLayout() {
        // Returns the container that shares the expiry background color with the text view from
        // getCampaignExpiryDateTextView.
        return campaignExpiryDateLayout;
    }

    /**
     * @return The campaign expiry date text view.
     */
    public final TextView getCampaignExpiryDateTextView() {
        return campaignExpiryDateTextView;
    }

    /**
     * @return the findOutMoreConstraintGroup
     */
    public final Group getFindOutMoreConstraintGroup() {
        return findOutMoreConstraintGroup;
    }

    /**
     * @return the findOutMoreDetailsTextView
     */
    public final TextView getFindOutMoreDetailsTextView() {
        return findOutMoreDetailsTextView;
    }

    /**
     * @return the findOutMoreHeaderTextView
     */
    public final TextView getFindOutMoreHeaderTextView() {
        return findOutMoreHeaderTextView;
    }

    /**
     * @return the pinNumberView
     */
    public final VoucherDetailsItem getPinNumberView() {
        return pinNumberView;
    }

    /**
     * @return the qrCodeImageConstraintGroup
     */
    public final Group getQrCodeImageConstraintGroup() {
        return qrCodeImageConstraintGroup;
    }

    /**
     * @return The qr code image view.
     */
    public final ImageView getQrCodeImageView() {
        return qrCodeImageView;
    }

    /**
     * @return the questionnaireLayout
     */
    public final ExpandableQuestionnaire getQuestionnaireLayout() {
        return questionnaireLayout;
    }

    /**
     * @return the redeemMessageCardView
     */
    public final MaterialCardView getRedeemMessageCardView() {
        return redeemMessageCardView;
    }

    /**
     * @return the redeemMessageTxtView
     */
    public final TextView getRedeemMessageTxtView() {
        return redeemMessageTxtView;
    }

    /**
     * @return the redeemUrlView
     */
    public final VoucherDetailsItem getRedeemUrlView() {
        // Callers that change this row's label through the getter override the localized text set
        // in applyStyling.
        return redeemUrlView;
    }

    /**
     * @return the redeemedDateTxtView
     */
    public final TextView getRedeemedDateTxtView() {
        return redeemedDateTxtView;
    }

    /**
     * @return the redeemedOnConstraintGroup
     */
    public final Group getRedeemedOnConstraintGroup() {
        return redeemedOnConstraintGroup;
    }

    /**
     * @return the termsAndConditionsDetailsTextView
     */
    public final TextView getTermsAndConditionsDetailsTextView() {
        return termsAndConditionsDetailsTextView;
    }

    /**
     * @return the termsAndConditionsHeaderView
     */
    public final TextView getTermsAndConditionsHeaderView() {
        return termsAndConditionsHeaderView;
    }

    /**
     * @return the topImageView
     */
    public final ImageView getTopImageView() {
        return topImageView;
    }

    /**
     * @return the voucherCodeView
     */
    public final VoucherDetailsItem getVoucherCodeView() {
        return voucherCodeView;
    }

    /**
     * @return the voucherExpiryDateTxtView
     */
    public final TextView getVoucherExpiryDateTxtView() {
        return voucherExpiryDateTxtView;
    }

    /**
     * @return the voucherLineImageView
     */
    public final ImageView getVoucherLineImageView() {
        return voucherLineImageView;
    }

    /**
     * @param barcodeImageView the barcodeImageView to set
     */
    public final void setBarcodeImageView(ImageView barcodeImageView) {
        // Rejects null with an exception and swaps only the field. The new view is not added to
        // this layout and applyStyling is not rerun, so it keeps whatever style it already had.
        Intrinsics.checkNotNullParameter(barcodeImageView, "<set-?>");
        this.barcodeImageView = barcodeImageView;
    }

    /**
     * @param campaignExpiryDateLayout The campaignExpiryDateLayout to set
     */
    public final void setCampaignExpiryDateLayout(ConstraintLayout campaignExpiryDateLayout) {
        Intrinsics.checkNotNullParameter(campaignExpiryDateLayout, "<set-?>");
        // A replacement container does not receive the voucherExpiryBg background set at
        // construction.
        this.campaignExpiryDateLayout = campaignExpiryDateLayout;
    }

    /**
     * @param campaignExpiryDateTextView The campaignExpiryDateTextView to set
     */
    public final void setCampaignExpiryDateTextView(TextView campaignExpiryDateTextView) {
        Intrinsics.checkNotNullParameter(campaignExpiryDateTextView, "<set-?>");
        // A replacement text view keeps its own style and lacks the expiry text style and
        // background from construction.
        this.campaignExpiryDateTextView = campaignExpiryDateTextView;
    }

    /**
     * @param findOutMoreConstraintGroup the findOutMoreConstraintGroup to set
     */
    public final void setFindOutMoreConstraintGroup(Group findOutMoreConstraintGroup) {
        Intrinsics.checkNotNullParameter(findOutMoreConstraintGroup, "<set-?>");
        this.findOutMoreConstraintGroup = findOutMoreConstraintGroup;
    }

    /**
     * @param findOutMoreDetailsTextView the findOutMoreDetailsTextView to set
     */
    public final void setFindOutMoreDetailsTextView(TextView findOutMoreDetailsTextView) {
        Intrinsics.checkNotNullParameter(findOutMoreDetailsTextView, "<set-?>");
        this.findOutMoreDetailsTextView = findOutMoreDetailsTextView;
    }

    /**
     * @param findOutMoreHeaderTextView the findOutMoreHeaderTextView to set
     */
    public final void setFindOutMoreHeaderTextView(TextView findOutMoreHeaderTextView) {
        Intrinsics.checkNotNullParameter(findOutMoreHeaderTextView, "<set-?>");
        this.findOutMoreHeaderTextView = findOutMoreHeaderTextView;
    }

    /**
     * @param pinNumberView the pinNumberView to set
     */
    public final void setPinNumberView(VoucherDetailsItem pinNumberView) {
        Intrinsics.checkNotNullParameter(pinNumberView, "<set-?>");
        this.pinNumberView = pinNumberView;
    }

    /**
     * @param qrCodeImageConstraintGroup the qrCodeImageConstraintGroup to set
     */
    public final void setQrCodeImageConstraintGroup(Group qrCodeImageConstraintGroup) {
        Intrinsics.checkNotNullParameter(qrCodeImageConstraintGroup, "<set-?>");
        this.qrCodeImageConstraintGroup = qrCodeImageConstraintGroup;
    }

    /**
     * @param qrCodeImageView The qrCodeImageView to set
     */
    public final void setQrCodeImageView(ImageView qrCodeImageView) {
        Intrinsics.checkNotNullParameter(qrCodeImageView, "<set-?>");
        // Swapping this field leaves the image shown in the layout unchanged, because only the
        // reference is replaced.
        this.qrCodeImageView = qrCodeImageView;
    }

    /**
     * @param questionnaireLayout the questionnaireLayout to set
     */
    public final void setQuestionnaireLayout(ExpandableQuestionnaire questionnaireLayout) {
        Intrinsics.checkNotNullParameter(questionnaireLayout, "<set-?>");
        // Only the stored reference changes; the questionnaire inflated with the layout stays in
        // place.
        this.questionnaireLayout = questionnaireLayout;
    }

    /**
     * @param redeemMessageCardView the redeemMessageCardView to set
     */
    public final void setRedeemMessageCardView(MaterialCardView redeemMessageCardView) {
        Intrinsics.checkNotNullParameter(redeemMessageCardView, "<set-?>");
        // A replacement card does not get the background and stroke colors that applyStyling set
        // on the original.
        this.redeemMessageCardView = redeemMessageCardView;
    }

    /**
     * @param redeemMessageTxtView the redeemMessageTxtView to set
     */
    public final void setRedeemMessageTxtView(TextView redeemMessageTxtView) {
        Intrinsics.checkNotNullParameter(redeemMessageTxtView, "<set-?>");
        this.redeemMessageTxtView = redeemMessageTxtView;
    }

    /**
     * @param redeemUrlView the redeemUrlView to set
     */
    public final void setRedeemUrlView(VoucherDetailsItem redeemUrlView) {
        Intrinsics.checkNotNullParameter(redeemUrlView, "<set-?>");
        // A row set here loses the localized label, because that label is written only once, in
        // applyStyling during construction.
        this.redeemUrlView = redeemUrlView;
    }

    /**
     * @param redeemedDateTxtView the redeemedDateTxtView to set
     */
    public final void setRedeemedDateTxtView(TextView redeemedDateTxtView) {
        Intrinsics.checkNotNullParameter(redeemedDateTxtView, "<set-?>");
        // Only the reference changes; the new text view keeps its own style rather than
        // voucherTxt.
        this.redeemedDateTxtView = redeemedDateTxtView;
    }

    /**
     * @param redeemedOnConstraintGroup the redeemedOnConstraintGroup to set
     */
    public final void setRedeemedOnConstraintGroup(Group redeemedOnConstraintGroup) {
        Intrinsics.checkNotNullParameter(redeemedOnConstraintGroup, "<set-?>");
        this.redeemedOnConstraintGroup = redeemedOnConstraintGroup;
    }

    /**
     * @param termsAndConditionsDetailsTextView the termsAndConditionsDetailsTextView to set
     */
    public final void setTermsAndConditionsDetailsTextView(TextView termsAndConditionsDetailsTextView) {
        Intrinsics.checkNotNullParameter(termsAndConditionsDetailsTextView, "<set-?>");
        this.termsAndConditionsDetailsTextView = termsAndConditionsDetailsTextView;
    }

    /**
     * @param termsAndConditionsHeaderView the termsAndConditionsHeaderView to set
     */
    public final void setTermsAndConditionsHeaderView(TextView termsAndConditionsHeaderView) {
        Intrinsics.checkNotNullParameter(termsAndConditionsHeaderView, "<set-?>");
        this.termsAndConditionsHeaderView = termsAndConditionsHeaderView;
    }

    /**
     * @param topImageView the topImageView to set
     */
    public final void setTopImageView(ImageView topImageView) {
        Intrinsics.checkNotNullParameter(topImageView, "<set-?>");
        this.topImageView = topImageView;
    }

    /**
     * @param voucherCodeView the voucherCodeView to set
     */
    public final void setVoucherCodeView(VoucherDetailsItem voucherCodeView) {
        Intrinsics.checkNotNullParameter(voucherCodeView, "<set-?>");
        this.voucherCodeView = voucherCodeView;
    }

    /**
     * @param voucherExpiryDateTxtView the voucherExpiryDateTxtView to set
     */
    public final void setVoucherExpiryDateTxtView(TextView voucherExpiryDateTxtView) {
        Intrinsics.checkNotNullParameter(voucherExpiryDateTxtView, "<set-?>");
        this.voucherExpiryDateTxtView = voucherExpiryDateTxtView;
    }

    /**
     * @param voucherLineImageView the voucherLineImageView to set
     */
    public final void setVoucherLineImageView(ImageView voucherLineImageView) {
        Intrinsics.checkNotNullParameter(voucherLineImageView, "<set-?>");
        this.voucherLineImageView = voucherLineImageView;
    }
}
