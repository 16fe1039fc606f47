/*
 * Shows a bordered error box by inflating its binding into this ConstraintLayout. The box
 * container, message text and icon are cached in fields, and the container gets a border
 * background. Callers fill in the text and icon through the getters.
 */
package com.dalrotia.mdp.uiKitCommon.errorbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.ui.kit.databinding.ErrorBoxViewBinding;
import shared.app.modules.uikit.drawable.BorderDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorBoxView extends ConstraintLayout {
    /**
     * Source of the three cached views, kept for the life of this view.
     */
    private ErrorBoxViewBinding binding;
    private TextView content;
    private ImageView icon;
    private ConstraintLayout main;

    public ErrorBoxView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing true attaches the inflated layout as children of this view.
        ErrorBoxViewBinding bind = ErrorBoxViewBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(bind, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = bind;
        ConstraintLayout constraintLayout = bind.clErrorBox;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "clErrorBox");
        setMain(constraintLayout);
        TextView textView = this.binding.tvErrorBox;
        Intrinsics.checkNotNullExpressionValue(textView, "tvErrorBox");
        setContent(textView);
        ImageView imageView = this.binding.ivErrorBox;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivErrorBox");
        setIcon(imageView);
        // The border is set on binding.clErrorBox directly; this is the view stored as main above,
        // so a later setMain does not move the border to another view.
        this.binding.clErrorBox.setBackground(new BorderDrawable("color44", 1, "color45", null, null));
    }

    public final TextView getContent() {
        return this.content;
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    public final ConstraintLayout getMain() {
        return this.main;
    }

    /**
     * Setters reject null and replace only the cached reference, not the view inside the layout.
     */
    public final void setContent(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.content = textView;
    }

    public final void setIcon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.icon = imageView;
    }

    public final void setMain(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.main = constraintLayout;
    }
}
