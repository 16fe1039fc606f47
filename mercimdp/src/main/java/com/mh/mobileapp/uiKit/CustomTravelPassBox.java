/*
 * Inflates the travel pass card layout into this ConstraintLayout, copies eight of its child views
 * into fields through the public setters, and then styles them in a single pass. Only the
 * constructor calls applyStyles, so each style key and background is applied once. After
 * construction the getters hand the views to callers, and swapping a view through a setter changes
 * only what the getters return, since nothing runs applyStyles again.
 */
package com.mh.mobileapp.uiKit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.joooonho.SelectableRoundedImageView;
import com.mh.mobileapp.uiKit.databinding.CustomTravelPassBoxBinding;

import shared.app.core.data.config.LocalizedStrings;
import shared.app.modules.common.style.TextStyler;
import shared.app.modules.uikit.drawable.BorderDrawable;

/**
 * Travel pass card with a header, a recommended pill, info text, a learn-more link and two action
 * buttons. Style keys are applied once, at construction.
 */
public final class CustomTravelPassBox extends ConstraintLayout {

    private ActionButton firstButton;
    private TextView learnMoreTV;
    private ActionButton secondButton;
    private LinearLayout recommendedView;
    private TextView recommendedTV;
    /**
     * Backs getUpcomingTravelPassCardBg and setUpcomingTravelPassCardBg despite the different
     * name, and holds the binding's travelPassCardBg view.
     */
    private SelectableRoundedImageView upcomingCardBg;
    private TextView travelHeader;
    private TextView travelInfoTV;
    /**
     * Kept for the life of the view, though no method shown reads it after the constructor.
     */
    private CustomTravelPassBoxBinding binding;

    public CustomTravelPassBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this card as parent with attach set to true adds the inflated views as its
        // children, so each view taken from the binding below is already in the layout.
        CustomTravelPassBoxBinding binding = CustomTravelPassBoxBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;
        TextView travelHeader = this.binding.customTravelPassHeader;
        setTravelHeader(travelHeader);
        LinearLayout recommendedView = binding.llRecommended;
        setRecommendedView(recommendedView);
        TextView recommendedTV = this.binding.recommendedTv;
        setRecommendedTV(recommendedTV);
        TextView learnMoreTV = this.binding.customTravelPassLearnMore;
        setLearnMoreTV(learnMoreTV);
        // The card background image gets no style in applyStyles.
        SelectableRoundedImageView upcomingCardBg = this.binding.travelPassCardBg;
        setUpcomingTravelPassCardBg(upcomingCardBg);
        TextView travelInfoTV = this.binding.travelPassInfoTv;
        setTravelInfoTV(travelInfoTV);
        ActionButton firstButton = this.binding.travelFirstBtnView;
        setFirstButton(firstButton);
        ActionButton secondButton = this.binding.travelSecondBtnView;
        setSecondButton(secondButton);
        // This must run last, because applyStyles dereferences recommendedView, firstButton and
        // secondButton, which stay null until their setters run.
        applyStyles();
    }

    private final void applyStyles() {
        // Read once so the pill and both buttons share the same corner type.
        String cornerType = LocalizedStrings.getString("cardCornerType");
        // Each of these four calls touches a different text view, so their order among themselves
        // does not matter, but all must follow the constructor's setters.
        TextStyler.applyStyle(this.travelHeader, "dhpSectionHeading", getContext());
        TextStyler.applyStyle(this.learnMoreTV, "dhpTripCardHyperlink1", getContext());
        TextStyler.applyStyle(this.recommendedTV, "recommendedText", getContext());
        TextStyler.applyStyle(this.travelInfoTV, "tp_cardtext", getContext());
        // Mask 12 (4 + 8) leaves the third and fourth arguments at their defaults, while
        // cornerType is passed explicitly as the fifth.
        this.recommendedView.setBackground(new BorderDrawable("recommendedPill", 5, null, null, cornerType));
        // Each button gets its text style first and then its own background. The primary and
        // secondary keys keep the two buttons apart, while cornerType keeps their corners matching
        // the pill.
        ActionButton actionButton = this.firstButton;
        TextStyler.applyStyle(actionButton, "tp_cardPrimaryBtnText", actionButton.getContext());
        actionButton.setBackground(new BorderDrawable("tp_cardPrimaryBtn", 5, null, null, cornerType));
        ActionButton actionButton2 = this.secondButton;
        TextStyler.applyStyle(actionButton2, "tp_cardSecondaryBtnText", actionButton2.getContext());
        actionButton2.setBackground(new BorderDrawable("tp_cardSecondaryBtn", 5, null, null, cornerType));
    }

    /**
     * Each getter returns the field as it stands: the inflated view from the binding unless a
     * setter has since replaced it.
     */
    public final ActionButton getFirstButton() {
        return this.firstButton;
    }

    public final TextView getLearnMoreTV() {
        return this.learnMoreTV;
    }

    public final TextView getRecommendedTV() {
        return this.recommendedTV;
    }

    public final LinearLayout getRecommendedView() {
        return this.recommendedView;
    }

    public final ActionButton getSecondButton() {
        return this.secondButton;
    }

    public final TextView getTravelHeader() {
        return this.travelHeader;
    }

    public final TextView getTravelInfoTV() {
        return this.travelInfoTV;
    }

    public final SelectableRoundedImageView getUpcomingTravelPassCardBg() {
        return this.upcomingCardBg;
    }

    /**
     * Setting null is accepted here. Because applyStyles runs only in the constructor, a later
     * null reaches only callers of the matching getter.
     */
    public final void setFirstButton(ActionButton actionButton) {
        this.firstButton = actionButton;
    }

    public final void setLearnMoreTV(TextView textView) {
        this.learnMoreTV = textView;
    }

    public final void setRecommendedTV(TextView textView) {
        this.recommendedTV = textView;
    }

    public final void setRecommendedView(LinearLayout linearLayout) {
        this.recommendedView = linearLayout;
    }

    public final void setSecondButton(ActionButton actionButton) {
        this.secondButton = actionButton;
    }

    public final void setTravelHeader(TextView textView) {
        this.travelHeader = textView;
    }

    public final void setTravelInfoTV(TextView textView) {
        this.travelInfoTV = textView;
    }

    /**
     * The setters replace only the field. The inflated view stays in the layout, and a new view is
     * not styled.
     */
    public final void setUpcomingTravelPassCardBg(SelectableRoundedImageView selectableRoundedImageView) {
        this.upcomingCardBg = selectableRoundedImageView;
    }
}
