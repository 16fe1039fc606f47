/*
 * A horizontal chip that inflates an image-and-text layout into itself, keeps the status image and
 * label in fields, and styles itself once at construction with a bordered background and the
 * "flightCardButton1Text" text style. Callers fill the image and label through the getters.
 */
package com.mh.mobileapp.uiKit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.mobileapp.uiKit.databinding.ChipWithImageBinding;

import shared.app.modules.common.style.TextStyler;
import shared.app.modules.uikit.drawable.BorderDrawable;

public final class ChipWithImage extends LinearLayout {

    private ChipWithImageBinding binding;
    private ImageView statusImage;
    private TextView statusText;

    public ChipWithImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the inflated views become children of this LinearLayout rather
        // than a separate root.
        ChipWithImageBinding binding = ChipWithImageBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;
        ImageView statusImage = this.binding.statusImage;
        setStatusImageView(statusImage);
        TextView statusText = this.binding.flightTimeStatus;
        setStatusTextView(statusText);
        // Runs last because it styles statusText, which is only assigned just above.
        applyStyle();
    }

    private final void applyStyle() {
        setBackground(new BorderDrawable("flightCardButton1", 5));
        TextStyler.applyStyle(this.statusText, "flightCardButton1Text", getContext());
    }

    public final ImageView getStatusImageView() {
        return this.statusImage;
    }

    public final TextView getStatusTextView() {
        return this.statusText;
    }

    public final void setStatusImageView(ImageView imageView) {
        this.statusImage = imageView;
    }

    /**
     * Only the stored reference changes, and a view passed in here is not restyled because
     * applyStyle runs only from the constructor.
     */
    public final void setStatusTextView(TextView textView) {
        this.statusText = textView;
    }
}
