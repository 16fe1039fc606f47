/*
 * Binds the chip_with_image layout. inflate builds the view tree, and bind looks up the status
 * image and the flight time text by id, failing at once when either is missing.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mh.mobileapp.uiKit.R;

/** View binding of layout chip_with_image. */
public final class ChipWithImageBinding {
    private final LinearLayout rootView;
    public final ImageView statusImage;
    public final TextView flightTimeStatus;

    private ChipWithImageBinding(LinearLayout rootView, ImageView statusImage, TextView flightTimeStatus) {
        this.rootView = rootView;
        this.statusImage = statusImage;
        this.flightTimeStatus = flightTimeStatus;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChipWithImageBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    public static ChipWithImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to give the root its layout params, and attaching is done
        // separately. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.chip_with_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChipWithImageBinding bind(View rootView) {
        ImageView statusImage = rootView.findViewById(R.id.statusImage);
        if (statusImage == null) {
            throw new NullPointerException("Missing required view with ID: statusImage");
        }
        TextView flightTimeStatus = rootView.findViewById(R.id.flightTimeStatus);
        if (flightTimeStatus == null) {
            throw new NullPointerException("Missing required view with ID: flightTimeStatus");
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ChipWithImageBinding((LinearLayout) rootView, statusImage, flightTimeStatus);
    }
}
