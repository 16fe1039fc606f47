/*
 * A bordered header button. It inflates a header text and a down image into this ConstraintLayout
 * and keeps both in fields. It then sets a border background built from the "color3" style key and
 * applies the "ps_titleTxt" text style to the header.
 */
package com.mh.mobileapp.uiKit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mh.mobileapp.uiKit.databinding.PointServicesButtonBinding;

import shared.app.modules.uikit.drawable.BorderDrawable;
import shared.app.modules.common.style.TextStyler;

public final class PointServicesButton extends ConstraintLayout {

    private ImageView downImageView;

    private TextView headerTextView;
    private PointServicesButtonBinding binding;

    public PointServicesButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        PointServicesButtonBinding binding = PointServicesButtonBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;
        TextView headerTextView = this.binding.headerTV;
        setHeaderTextView(headerTextView);
        ImageView downImageView = this.binding.downIV;
        setDownImageView(downImageView);
        // Runs last because it styles headerTextView, set just above; the down image gets no
        // styling.
        applyStyle();
    }

    private final void applyStyle() {
        // The border drawable becomes this layout's whole background, so any background from the
        // XML attributes is replaced.
        setBackground(new BorderDrawable("color3", 1, "color3"));
        TextStyler.applyStyle(this.headerTextView, "ps_titleTxt", getContext());
    }

    public final ImageView getDownImageView() {
        return this.downImageView;
    }

    public final TextView getHeaderTextView() {
        return this.headerTextView;
    }

    public final void setDownImageView(ImageView imageView) {
        this.downImageView = imageView;
    }

    /**
     * A header view passed in later does not receive the title style, since applyStyle runs only
     * in the constructor.
     */
    public final void setHeaderTextView(TextView textView) {
        this.headerTextView = textView;
    }
}
