/*
 * A horizontal button layout that inflates its status label into itself, keeps the label in a
 * field and gives it the "flightCardButton1Text" style once at construction. Callers set the
 * status text through the getter.
 */
package com.mh.mobileapp.uiKit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.mobileapp.uiKit.databinding.FlightStatusButtonBinding;

import shared.app.modules.common.style.TextStyler;

public final class FlightStatusButton extends LinearLayout {

    private FlightStatusButtonBinding binding;
    private TextView statusTextView;

    public FlightStatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        FlightStatusButtonBinding binding = FlightStatusButtonBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;
        TextView statusTextView = this.binding.flightTimeStatus;
        this.statusTextView = statusTextView;
        // Styling follows the field assignment because applyStyle reads it, and a label swapped in
        // later through the setter is not restyled.
        applyStyle();
    }

    private final void applyStyle() {
        TextStyler.applyStyle(this.statusTextView, "flightCardButton1Text", getContext());
    }

    public final TextView getStatusTextView() {
        return this.statusTextView;
    }

    public final void setStatusTextView(TextView textView) {
        this.statusTextView = textView;
    }
}
