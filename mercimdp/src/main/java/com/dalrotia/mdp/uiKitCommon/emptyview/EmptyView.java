/*
 * Builds an empty-state panel. The constructor inflates the layout through its generated binding,
 * copies the icon, heading, content text and button into fields through the public setters, and
 * then applies named text styles to the heading and content. Getters return whatever reference a
 * field holds, and setters only overwrite it, so styling happens once, at construction.
 */
package com.dalrotia.mdp.uiKitCommon.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import app.common.ui.kit.databinding.EmptyViewBinding;
import shared.app.modules.common.style.TextStyler;

import kotlin.jvm.internal.Intrinsics;

/**
 * Inflates its layout into itself and exposes the icon, heading, content text and button for
 * callers to fill.
 */
public final class EmptyView extends ConstraintLayout {
    /**
     * Each of these four fields starts as null and is filled in by the constructor before
     * applyTextStyles runs.
     */
    private TextView emptyContentText;
    private TextView emptyHeadingText;
    private ImageView emptyIcon;
    private ActionButton emptyViewButton;
    /**
     * Only the constructor reads from the binding, and later setter calls do not update it.
     */
    private EmptyViewBinding binding;

    public EmptyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing true attaches the inflated children directly to this view.
        EmptyViewBinding bind = EmptyViewBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(bind, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = bind;
        ImageView imageView = bind.emptyIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "it.emptyIcon");
        // Going through the setter means each child passes the setter's null check before it is
        // stored.
        setEmptyIcon(imageView);
        TextView textView = bind.emptyHeadingText;
        Intrinsics.checkNotNullExpressionValue(textView, "it.emptyHeadingText");
        setEmptyHeadingText(textView);
        TextView textView2 = bind.emptyContentText;
        Intrinsics.checkNotNullExpressionValue(textView2, "it.emptyContentText");
        setEmptyContentText(textView2);
        ActionButton actionButton = bind.emptyViewButton;
        Intrinsics.checkNotNullExpressionValue(actionButton, "it.emptyViewButton");
        setEmptyViewButton(actionButton);
        // Must run after the setters above, because applyTextStyles reads the fields they assign.
        applyTextStyles();
    }

    public final TextView getEmptyContentText() {
        return this.emptyContentText;
    }

    public final TextView getEmptyHeadingText() {
        return this.emptyHeadingText;
    }

    public final ImageView getEmptyIcon() {
        return this.emptyIcon;
    }

    public final ActionButton getEmptyViewButton() {
        return this.emptyViewButton;
    }

    /**
     * Styles only the heading and content text, while the icon and button keep their layout
     * attributes. It runs only from the constructor, so a TextView stored later stays unstyled.
     */
    private final void applyTextStyles() {
        TextStyler.applyStyle(this.emptyHeadingText, "emptyStateHeading1", getContext());
        TextStyler.applyStyle(this.emptyContentText, "emptyStateContent1", getContext());
    }

    /**
     * Only swaps the stored reference. The new view is not added to the layout and is not
     * restyled.
     */
    public final void setEmptyContentText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.emptyContentText = textView;
    }

    /**
     * This setter and the two below work like setEmptyContentText: the Intrinsics check rejects a
     * null argument before the field changes.
     */
    public final void setEmptyHeadingText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.emptyHeadingText = textView;
    }

    public final void setEmptyIcon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.emptyIcon = imageView;
    }

    public final void setEmptyViewButton(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.emptyViewButton = actionButton;
    }
}
