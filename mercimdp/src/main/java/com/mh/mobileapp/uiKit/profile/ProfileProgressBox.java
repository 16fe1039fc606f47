/*
 * Shows a title, start and end values, a current total and a horizontal bar whose filled line
 * width reflects where the total falls between min and max. The constructor inflates the binding,
 * caches the child views and registers a one-shot layout listener that records the bar frame's
 * width and redraws the bar, then applies styles. Each setter for min, max and total stores the
 * value, writes it to its label and recomputes the bar width. While the frame is unmeasured or any
 * of the three values is null, the line has zero width; the layout listener then applies whatever
 * values were set before measurement.
 */
package com.mh.mobileapp.uiKit.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mh.mobileapp.uiKit.databinding.ProfileProgressBoxBinding;

import shared.app.modules.uikit.drawable.BorderDrawable;
import shared.app.modules.common.style.TextStyler;

public final class ProfileProgressBox extends ConstraintLayout {

    /**
     * Upper bound of the bar range, shown in endView; null until setMax, and while it is null the
     * bar stays empty.
     */
    private Integer max;

    private Integer min;

    private String title;

    private Integer total;

    @Nullable
    private ProfileProgressBoxBinding binding;

    @Nullable
    private TextView titleView;

    @Nullable
    private TextView startView;

    @Nullable
    private TextView endView;

    @Nullable
    private TextView totalView;

    @Nullable
    private View barBackground;

    @Nullable
    private View barLine;

    @Nullable
    private ConstraintLayout progressBox;

    /**
     * Bar frame width in pixels, recorded once by the layout listener; updateBarWidth only fills
     * the bar once this is above 0.
     */
    private int progressWidth;

    public ProfileProgressBox(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);

        binding = ProfileProgressBoxBinding.inflate(inflater, this, true);
        titleView = binding.tvProfileProgressBoxTitle;
        startView = binding.tvProfileProgressBoxStart;
        endView = binding.tvProfileProgressBoxEnd;
        totalView = binding.tvProfileProgressBoxTotal;
        barBackground = binding.vProfileProgressBarBg;
        barLine = binding.vProfileProgressBarLine;
        progressBox = binding.clProfileProgressBarFrame;

        // Measures the bar frame once, then sizes the bar line to it
        progressBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it run on the first layout pass only, so later
                // relayouts never re-read the frame width.
                progressBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                progressWidth = progressBox.getWidth();
                // Reads the fields rather than fresh arguments, so values set before measurement
                // take effect here.
                updateBarWidth(min, max, total);
            }
        });

        bindStyles();

        // Gives getTitle a non-null value before setTitle; titleView's text is not touched here.
        title = "";

    }

    private void bindStyles() {

        TextStyler.applyTextStyle(titleView, "profile_h2Txt", getContext());

        // The start and end labels share one style key.
        TextStyler.applyTextStyle(startView, "profile_enrichMilesNoTxt", getContext());

        TextStyler.applyTextStyle(endView, "profile_enrichMilesNoTxt", getContext());

        TextStyler.applyTextStyle(totalView, "profile_enrichMilesStatus", getContext());

        // The trailing mask and marker leave the skipped arguments at their defaults
        barBackground.setBackground(
                new BorderDrawable("profile_StatusBarBg", 2, null, null, "TR,TL,BL,BR")
        );

        barLine.setBackground(
                new BorderDrawable("profile_StatusBar", 2, null, null, "TR,TL,BL,BR")
        );
    }

    /**
     * Callers pass the three values explicitly; the setters pass the current fields. Example on a
     * 400 px frame with min 0 and max 1000: total 250 gives 0.25 and a 100 px line, total 1200
     * clamps to 1.0 and 400 px, and total -5 clamps to 0.
     */
    public final void updateBarWidth(Integer min, Integer max, Integer total) {
        if(min != null && max != null && total != null && progressWidth > 0) {

            // The total >= max test comes first, so when min equals max any total gives 1.0 or 0.0
            // and the division is never reached.
            double progress = total >= max ? 1.0
                    : (total <= min ? 0.0 : ((double) (total - min) / (max - min)));

            ViewGroup.LayoutParams layoutParams = barLine.getLayoutParams();

            // Floor truncates, so 0.333 of 400 px gives 133 px.
            layoutParams.width = (int) Math.floor(this.progressWidth * progress);

            barLine.setLayoutParams(layoutParams);
        } else {
            // Unmeasured frame or any null value: the line collapses to zero width.
            ViewGroup.LayoutParams layoutParams = barLine.getLayoutParams();
            layoutParams.width = 0;
            barLine.setLayoutParams(layoutParams);
        }
    }

    public final Integer getMax() {
        return max;
    }

    public final Integer getMin() {
        return min;
    }

    public final String getTitle() {
        return title;
    }

    public final Integer getTotal() {
        return total;
    }

    public final void setMax(Integer max) {
        this.max = max;
        // A null max clears the label and also empties the bar.
        endView.setText(max != null ? max.toString() : "");
        updateBarWidth(this.getMin(), this.getMax(), this.getTotal());
    }

    public final void setMin(Integer min) {
        this.min = min;
        startView.setText(min != null ? min.toString() : "");
        updateBarWidth(this.getMin(), this.getMax(), this.getTotal());
    }

    /**
     * Only the label changes; the bar is not recomputed.
     */
    public final void setTitle(@NonNull  String title) {
        this.title = title;
        titleView.setText(title);
    }

    public final void setTotal(Integer total) {
        this.total = total;
        totalView.setText(total != null ? total.toString() : "");
        updateBarWidth(this.getMin(), this.getMax(), this.getTotal());
    }
}
