/*
 * Builds a compound view that inflates its own layout into itself and keeps references to an
 * information panel, an exclamation icon, two text lines, a slide-to-act control and a constraint
 * group. It then styles them once from theme keys. The constructor copies each bound child into a
 * field through its setter and only then calls applyStyling, which reads those fields, so styling
 * depends on every setter having run first. Callers reach the children through the getters. The
 * setters only swap the stored reference: they neither move a view in the layout nor restyle it.
 */
package com.mh.mobileapp.uiKit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver;
import com.mh.mobileapp.uiKit.databinding.RedeemButtonBinding;
import shared.app.modules.common.style.TextStyler;

import kotlin.jvm.internal.Intrinsics;

/**
 * redeem button class has initialisation for board with redeem instructions and
 * slider button.
 */
public final class RedeemButton extends ConstraintLayout {

    /**
     * Holds the inflated layout; the child fields below are copied out of it in the constructor
     * and are what the rest of the class works with.
     */
    private RedeemButtonBinding binding;
    private View informationView;
    /**
     * Stored and exposed but not styled here, so its image comes from the layout or from a caller
     * using the getter.
     */
    private ImageView exclamationImageView;
    private TextView upperTextView, lowerTextView;
    private SlideToActView slideButton;
    /**
     * A ConstraintLayout Group sets the visibility of all the views it references together; it is
     * stored and exposed but not styled in this class.
     */
    private Group swipeUpperBgConstraintGroup;

    /**
     * Class constructor
     */
    public RedeemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as parent with attach set to true adds the inflated views as children of
        // this layout instead of leaving them as a detached tree.
        binding = RedeemButtonBinding.inflate(LayoutInflater.from(context), this, true);

        View infoView = binding.infoView;
        // Throws at once if the binding gives null for this child, so a missing view shows up here
        // rather than as a NullPointerException later in applyStyling.
        Intrinsics.checkNotNullExpressionValue(infoView, "infoView");
        setInformationView(infoView);

        ImageView exclamationImageView = binding.exclamationIV;
        Intrinsics.checkNotNullExpressionValue(exclamationImageView, "exclamationIV");
        setExclamationImageView(exclamationImageView);

        TextView upperTextView = binding.upperTV;
        Intrinsics.checkNotNullExpressionValue(upperTextView, "upperTV");
        setUpperTextView(upperTextView);

        TextView lowerTextView = binding.lowerTV;
        Intrinsics.checkNotNullExpressionValue(lowerTextView, "lowerTV");
        setLowerTextView(lowerTextView);

        SlideToActView slideButton = binding.slideBtn;
        Intrinsics.checkNotNullExpressionValue(slideButton, "slideBtn");
        setSlideButton(slideButton);

        Group swipeUpperBgConstraintGroup = binding.swipeUpperBgGroup;
        Intrinsics.checkNotNullExpressionValue(swipeUpperBgConstraintGroup, "swipeUpperBgGroup");
        setSwipeUpperBgConstraintGroup(swipeUpperBgConstraintGroup);

        // Must stay after all setter calls, because applyStyling dereferences the fields and any
        // still null would throw.
        applyStyling();
    }

    /**
     *  Applies the theme styles and colours to the child views.
     */
    private void applyStyling() {
        View infoView = informationView;
        TextStyler.applyBackground(infoView, "voucherRedeemInfoBg");

        TextStyler.applyTextStyle(upperTextView, "voucherRedeemHeading2", getContext());
        TextStyler.applyTextStyle(lowerTextView, "voucherRedeemContent2", getContext());

        // The slide control's inner and outer colors each come from a keyed ThemeColors lookup
        // that is also given a color resolved from ColorResources through the control's own
        // context, not this view's.
        SlideToActView slideButton = this.slideButton;
        Context context = slideButton.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        slideButton.setInnerColor(ThemeColors.getColor("voucherSwipeButtonBg", ContextColorResolver.resolveColor(context, ColorResources.voucherSwipeButtonBg)));
        Context context1 = slideButton.getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "context");
        slideButton.setOuterColor(ThemeColors.getColor("voucherSwipeBg", ContextColorResolver.resolveColor(context1, ColorResources.voucherSwipeBg)));

        // Styles the text view the slide control exposes, so its label follows the
        // voucherSwipeText key alongside the colors set above.
        TextStyler.applyTextStyle(slideButton.getSlideTextView(), "voucherSwipeText", slideButton.getContext());
    }

    /**
     * @return the exclamationImageView
     */
    public final ImageView getExclamationImageView() {
        return exclamationImageView;
    }

    /**
     * @return the informationView
     */
    public final View getInformationView() {
        return informationView;
    }

    /**
     * @return the lowerTextView
     */
    public final TextView getLowerTextView() {
        return lowerTextView;
    }

    /**
     * @return the slideButton
     */
    public final SlideToActView getSlideButton() {
        return slideButton;
    }

    /**
     * @return the swipeUpperBgConstraintGroup
     */
    public final Group getSwipeUpperBgConstraintGroup() {
        return swipeUpperBgConstraintGroup;
    }

    /**
     * @return the upperTextView
     */
    public final TextView getUpperTextView() {
        return upperTextView;
    }

    /**
     * @param exclamationImageView the exclamationImageView to set
     */
    public final void setExclamationImageView(ImageView exclamationImageView) {
        // Rejects null with an exception. Only the field changes, so the new view is not added to
        // this layout and applyStyling is not rerun for it.
        Intrinsics.checkNotNullParameter(exclamationImageView, "<set-?>");
        this.exclamationImageView = exclamationImageView;
    }

    /**
     * @param informationView the informationView to set
     */
    public final void setInformationView(View informationView) {
        Intrinsics.checkNotNullParameter(informationView, "<set-?>");
        this.informationView = informationView;
    }

    /**
     * @param lowerTextView the lowerTextView to set
     */
    public final void setLowerTextView(TextView lowerTextView) {
        Intrinsics.checkNotNullParameter(lowerTextView, "<set-?>");
        this.lowerTextView = lowerTextView;
    }

    /**
     * @param slideButton the slideButton to set
     */
    public final void setSlideButton(SlideToActView slideButton) {
        Intrinsics.checkNotNullParameter(slideButton, "<set-?>");
        // Swapping the control here leaves the new one without the inner, outer and text styling
        // set at construction.
        this.slideButton = slideButton;
    }

    /**
     * @param swipeUpperBgConstraintGroup the swipeUpperBgConstraintGroup to set
     */
    public final void setSwipeUpperBgConstraintGroup(Group swipeUpperBgConstraintGroup) {
        Intrinsics.checkNotNullParameter(swipeUpperBgConstraintGroup, "<set-?>");
        this.swipeUpperBgConstraintGroup = swipeUpperBgConstraintGroup;
    }

    /**
     * @param upperTextView the upperTextView to set
     */
    public final void setUpperTextView(TextView upperTextView) {
        Intrinsics.checkNotNullParameter(upperTextView, "<set-?>");
        this.upperTextView = upperTextView;
    }
}
