/*
 * Builds a card-style profile option by inflating its layout binding directly into this
 * ConstraintLayout. The card, leading icon, chevron icon, description text and inner container are
 * then cached in fields through their setters. After that, the description text gets its named
 * text style. Callers reach the child views only through the getters, which return whatever the
 * setters last stored.
 */
package com.dalrotia.mdp.uiKitCommon.enrichStatusButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.common.ui.kit.databinding.CustomProfileButtonBinding;
import shared.app.modules.common.style.TextStyler;

import kotlin.jvm.internal.Intrinsics;

public final class CustomProfileButton extends ConstraintLayout {
    private MaterialCardView customCard;
    private ConstraintLayout optionContainer;
    private TextView optionDescription;
    private ImageView optionIcon;
    private ImageView optionStartIcon;
    /**
     * Kept from inflation; the cached view fields all point into this binding's hierarchy.
     */
    private CustomProfileButtonBinding binding;

    public CustomProfileButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing true attaches the inflated layout as children of this view, so no separate
        // addView call is needed.
        CustomProfileButtonBinding bind = CustomProfileButtonBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(bind, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = bind;
        MaterialCardView materialCardView = bind.customCard;
        Intrinsics.checkNotNullExpressionValue(materialCardView, "it.customCard");
        setCustomcard(materialCardView);
        ImageView imageView = bind.imgIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "it.imgIcon");
        // The binding's imgIcon view is stored as optionStartIcon, while optionChevron is stored
        // as optionIcon just below.
        setOptionStartIcon(imageView);
        ImageView imageView2 = bind.optionChevron;
        Intrinsics.checkNotNullExpressionValue(imageView2, "it.optionChevron");
        setOptionIcon(imageView2);
        TextView textView = bind.optionDescription;
        Intrinsics.checkNotNullExpressionValue(textView, "it.optionDescription");
        setOptionDescription(textView);
        ConstraintLayout constraintLayout = bind.optionContainer;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "it.optionContainer");
        setOptionContainer(constraintLayout);
        // Must stay after setOptionDescription, because applyTextStyles reads the
        // optionDescription field, which is unset before that call.
        applyTextStyles();
    }

    public final MaterialCardView getCustomcard() {
        return this.customCard;
    }

    public final ConstraintLayout getOptionContainer() {
        return this.optionContainer;
    }

    public final TextView getOptionDescription() {
        return this.optionDescription;
    }

    public final ImageView getOptionIcon() {
        return this.optionIcon;
    }

    public final ImageView getOptionStartIcon() {
        return this.optionStartIcon;
    }

    /**
     * Applies the same style key twice: once through applyStyle with this view's context, and once
     * through applyTextStyle.
     */
    private final void applyTextStyles() {
        TextStyler.applyStyle(this.optionDescription, "enrich_statusTxt", getContext());
        TextStyler.applyTextStyle(this.optionDescription, "enrich_statusTxt");
    }

    /**
     * Each setter rejects null and only swaps the cached reference; the view tree built in the
     * constructor is left unchanged.
     */
    public final void setCustomcard(MaterialCardView materialCardView) {
        Intrinsics.checkNotNullParameter(materialCardView, "<set-?>");
        this.customCard = materialCardView;
    }

    public final void setOptionContainer(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.optionContainer = constraintLayout;
    }

    public final void setOptionDescription(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.optionDescription = textView;
    }

    public final void setOptionIcon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.optionIcon = imageView;
    }

    public final void setOptionStartIcon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.optionStartIcon = imageView;
    }
}
