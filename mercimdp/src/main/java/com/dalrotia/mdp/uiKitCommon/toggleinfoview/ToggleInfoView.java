/*
 * Inflates a toggle-info layout into this layout and keeps references to its two labels, info
 * image, toggle switch and progress bar, which callers reach through getters. The constructor
 * takes every reference from the binding before calling applyHeadingStyle, which reads toggleText
 * and so needs it set first. The setters only replace a cached reference and throw on null.
 */
package com.dalrotia.mdp.uiKitCommon.toggleinfoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView;

import shared.app.modules.common.style.TextStyler;
import app.mdp.shared.widgets.databinding.ToggleInfoBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleInfoView extends ConstraintLayout {
    private ImageView infoImage;
    private ProgressBar progressBar;
    private ToggleView toggleSwitch;
    /**
     * Holds the inflated layout. inflate is called with attachToParent true, so its views are
     * already children of this layout when the constructor reads them.
     */
    private ToggleInfoBinding binding;
    private TextView toggleText;
    private TextView toggleText2;

    public ToggleInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        ToggleInfoBinding inflated = ToggleInfoBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflated;
        setToggleText(inflated.toggleText);
        setToggleText2(this.binding.toggleText2);
        setInfoImage(this.binding.infoImage);
        setToggleSwitch(this.binding.toggleSwitch);
        // The progress bar reference comes from the binding's milesProgressBar child.
        setProgressBar(this.binding.milesProgressBar);
        // Runs last because it styles this.toggleText, which stays null until setToggleText has
        // run.
        applyHeadingStyle();
    }

    /**
     * Applies the searchHeading2 style with this view's context to the first label only;
     * toggleText2 keeps its layout style. A view passed to setToggleText later is not restyled.
     */
    private final void applyHeadingStyle() {
        TextStyler.styleText(this.toggleText, "searchHeading2", getContext());
    }

    public final ImageView getInfoImage() {
        return this.infoImage;
    }

    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final ToggleView getToggleSwitch() {
        return this.toggleSwitch;
    }

    public final TextView getToggleText() {
        return this.toggleText;
    }

    public final TextView getToggleText2() {
        return this.toggleText2;
    }

    /**
     * Swaps the cached reference only: the view inflated into this layout stays where it is, and a
     * null argument throws through Intrinsics.
     */
    public final void setInfoImage(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.infoImage = imageView;
    }

    public final void setProgressBar(ProgressBar progressBar) {
        Intrinsics.checkNotNullParameter(progressBar, "<set-?>");
        this.progressBar = progressBar;
    }

    public final void setToggleSwitch(ToggleView toggleView) {
        Intrinsics.checkNotNullParameter(toggleView, "<set-?>");
        this.toggleSwitch = toggleView;
    }

    public final void setToggleText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.toggleText = textView;
    }

    public final void setToggleText2(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.toggleText2 = textView;
    }
}
