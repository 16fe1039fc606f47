/*
 * Builds a voucher card view. It inflates its layout into itself, copies the card, image, title,
 * subtitle, divider, redeem label and count label into fields through their setters, and then
 * styles them from theme keys. The card gets a stroke color, a stroke width and a background. The
 * count label gets a text style plus a BorderDrawable background. The image view is stored but not
 * styled, so its content is left to callers. Styling runs once at construction and reads the
 * fields, which is why it comes after every setter.
 */
package com.mh.mobileapp.uiKit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.DimensionExtensionsKt;
import com.dalrotia.mdp.androidCommon.stylekit.utilities.StyleColorUtils;
import com.google.android.material.card.MaterialCardView;
import com.mh.mobileapp.uiKit.databinding.RedeemCardBinding;

import shared.app.modules.common.style.TextStyler;
import shared.app.modules.uikit.drawable.BorderDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class RedeemCard extends ConstraintLayout {

    /**
     * Holds the inflated layout; each child field is copied out of it once in the constructor.
     */
    private RedeemCardBinding binding;
    private MaterialCardView materialCard;
    /**
     * Not styled in this class; its content is set through the getter.
     */
    private ImageView imageView;
    private TextView titleTV, subtitleTV, redeemTV, voucherCountTV;
    private View dividerView;

    /**
     * Class constructor
     */
    public RedeemCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Checked before inflation, so a null context fails here with an exception instead of
        // inside LayoutInflater.from.
        Intrinsics.checkNotNullParameter(context, "context");
        // Attaching to this view makes the inflated card and its children direct descendants of
        // this layout.
        binding = RedeemCardBinding.inflate(LayoutInflater.from(context), this, true);

        MaterialCardView materialCard = binding.activeMaterialCard;
        // Throws at once if the binding gives null, which keeps applyStyling from meeting a null
        // field later.
        Intrinsics.checkNotNullExpressionValue(materialCard, "activeMaterialCard");
        setMaterialCard(materialCard);

        ImageView imageView = binding.voucherImage;
        Intrinsics.checkNotNullExpressionValue(imageView, "voucherImage");
        setImageView(imageView);

        TextView titleTV = binding.voucherTitle;
        Intrinsics.checkNotNullExpressionValue(titleTV, "voucherTitle");
        setTitleTV(titleTV);

        TextView subtitleTV = binding.voucherSubtitle;
        Intrinsics.checkNotNullExpressionValue(subtitleTV, "voucherSubtitle");
        setSubtitleTV(subtitleTV);

        View dividerView = binding.redeemDivider;
        Intrinsics.checkNotNullExpressionValue(dividerView, "redeemDivider");
        setDividerView(dividerView);

        TextView redeemTV = binding.redeemBtn;
        Intrinsics.checkNotNullExpressionValue(redeemTV, "redeemBtn");
        setRedeemTV(redeemTV);

        TextView voucherCountTV = binding.voucherCount;
        Intrinsics.checkNotNullExpressionValue(voucherCountTV, "voucherCount");
        setVoucherCountTV(voucherCountTV);

        // Must follow every setter call: applyStyling dereferences each field it styles and would
        // throw on any still null.
        applyStyling();
    }

    /**
     * Applies the theme styles and colours to the card and its child views.
     */
    private void applyStyling() {
        MaterialCardView viewGroup = materialCard;
        // The stroke color is read from StyleColorUtils by key, unlike the other views in this
        // package, which use ThemeColors together with a color resolved from ColorResources.
        viewGroup.setStrokeColor(StyleColorUtils.getColor("voucherCardBorder"));
        // If toPixels returns a fraction, the int cast truncates it toward zero, so 2.75 becomes a
        // stroke 2 pixels wide.
        viewGroup.setStrokeWidth((int) DimensionExtensionsKt.toPixels(1));
        TextStyler.applyBackground(viewGroup, "voucherCardBg");

        TextView titleTV = this.titleTV;
        TextStyler.applyTextStyle(titleTV, "voucherCardHeading1", getContext());
        TextView subtitleTV = this.subtitleTV;
        TextStyler.applyTextStyle(subtitleTV, "voucherCardContent1", getContext());
        TextView redeemTV = this.redeemTV;
        TextStyler.applyTextStyle(redeemTV, "voucherCardButton1", getContext());
        View dividerView = this.dividerView;
        TextStyler.applyBackground(dividerView, "voucherCardDivider");
        TextView voucherCountTV = this.voucherCountTV;
        // This label is styled with its own context rather than getContext(), unlike the other
        // texts in this method.
        TextStyler.applyTextStyle(voucherCountTV, "voucherCardCount", voucherCountTV.getContext());
        // Set after the text style, so this BorderDrawable replaces any background that the style
        // or the layout gave the count label.
        voucherCountTV.setBackground(new BorderDrawable("voucherCardCountBg", 5));
    }

    /**
     * @return the dividerView
     */
    public final View getDividerView() {
        return dividerView;
    }

    /**
     * @return the imageView
     */
    public final ImageView getImageView() {
        return imageView;
    }

    /**
     * @return the materialCard
     */
    public final MaterialCardView getMaterialCard() {
        return materialCard;
    }

    /**
     * @return the redeemTV
     */
    public final TextView getRedeemTV() {
        return redeemTV;
    }

    /**
     * @return the subtitleTV
     */
    public final TextView getSubtitleTV() {
        return subtitleTV;
    }

    /**
     * @return the titleTV
     */
    public final TextView getTitleTV() {
        return titleTV;
    }

    /**
     * @return the voucherCountTV
     */
    public final TextView getVoucherCountTV() {
        return voucherCountTV;
    }

    /**
     * @param dividerView the dividerView to set
     */
    public final void setDividerView(View dividerView) {
        Intrinsics.checkNotNullParameter(dividerView, "<set-?>");
        this.dividerView = dividerView;
    }

    /**
     * @param imageView the imageView to set
     */
    public final void setImageView(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.imageView = imageView;
    }

    /**
     * @param materialCard the materialCard to set
     */
    public final void setMaterialCard(MaterialCardView materialCard) {
        Intrinsics.checkNotNullParameter(materialCard, "<set-?>");
        // Rejects null with an exception. Replacing the card here does not restyle it, so the new
        // one lacks the stroke and background set at construction.
        this.materialCard = materialCard;
    }

    /**
     * @param redeemTV the redeemTV to set
     */
    public final void setRedeemTV(TextView redeemTV) {
        Intrinsics.checkNotNullParameter(redeemTV, "<set-?>");
        this.redeemTV = redeemTV;
    }

    /**
     * @param subtitleTV the subtitleTV to set
     */
    public final void setSubtitleTV(TextView subtitleTV) {
        Intrinsics.checkNotNullParameter(subtitleTV, "<set-?>");
        this.subtitleTV = subtitleTV;
    }

    /**
     * @param titleTV the titleTV to set
     */
    public final void setTitleTV(TextView titleTV) {
        Intrinsics.checkNotNullParameter(titleTV, "<set-?>");
        this.titleTV = titleTV;
    }

    /**
     * @param voucherCountTV the voucherCountTV to set
     */
    public final void setVoucherCountTV(TextView voucherCountTV) {
        Intrinsics.checkNotNullParameter(voucherCountTV, "<set-?>");
        this.voucherCountTV = voucherCountTV;
    }
}
