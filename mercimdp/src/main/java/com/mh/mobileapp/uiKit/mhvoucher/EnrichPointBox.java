/*
 * Shows a points value inside a card. The constructor inflates the layout, keeps the card and its
 * text view, then styles the text and gives the card the secondary colour background. The text
 * itself is reachable only through getValue; this class never sets it.
 */
package com.mh.mobileapp.uiKit.mhvoucher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mh.mobileapp.uiKit.databinding.EnrichPointBinding;
import shared.app.modules.common.style.TextStyler;

import kotlin.jvm.internal.Intrinsics;

public final class EnrichPointBox extends ConstraintLayout {
    private CardView mainContainer;
    private EnrichPointBinding binding;

    private TextView value;

    public EnrichPointBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Throws on a null context before it is used for inflation.
        Intrinsics.checkNotNullParameter(context, "context");

        EnrichPointBinding binding = EnrichPointBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = binding;

        CardView cardView = this.binding.container;
        Intrinsics.checkNotNullExpressionValue(cardView, "container");
        setMainContainer(cardView);

        TextView textView = this.binding.txtPoints;
        Intrinsics.checkNotNullExpressionValue(textView, "txtPoints");
        setValue(textView);

        // Runs last because applyStyles reads both fields, which are null until the setters above
        // have stored them.
        applyStyles();
    }

    /**
     * Public, so it can be called again to reapply the same text style and background; it needs
     * both views to have been stored first.
     */
    public final void applyStyles() {
        TextStyler.applyTextStyle(value, "voucherEnrichPointsTxtWhite", value.getContext());

        // Colours the card itself, not the text view, using the named colour key.
        TextStyler.applyBackground(mainContainer, "secondaryColor");
    }

    public final CardView getMainContainer() {
        return mainContainer;
    }

    public final TextView getValue() {
        return value;
    }

    public final void setMainContainer(CardView cardView) {
        Intrinsics.checkNotNullParameter(cardView, "<set-?>");
        this.mainContainer = cardView;
    }

    public final void setValue(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.value = textView;
    }
}
