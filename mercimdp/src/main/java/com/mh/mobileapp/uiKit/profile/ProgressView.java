/*
 * Draws a titled progress bar with an image button beside it. Unlike the profile box, min, max and
 * total only size the bar's filled line and are not shown as text. The constructor inflates the
 * binding, caches the views and registers a one-shot layout listener that records the frame width
 * and redraws, then applies styles. Each of the three value setters stores its value and
 * recomputes the bar width, which stays zero until the frame is measured and all three values are
 * non-null.
 */
package com.mh.mobileapp.uiKit.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mh.mobileapp.uiKit.R;
import com.mh.mobileapp.uiKit.databinding.ProgressViewBinding;

import shared.app.modules.uikit.drawable.BorderDrawable;
import shared.app.modules.common.style.TextStyler;

public final class ProgressView extends ConstraintLayout {

    @NonNull
    private String title;
    @Nullable
    private Integer min;
    @Nullable
    private Integer max;
    @Nullable
    private Integer total;
    @NonNull
    private ProgressViewBinding binding;
    @NonNull
    private TextView titleView;
    @NonNull
    private View barBackground;
    @NonNull
    private View barLine;
    @NonNull
    private ConstraintLayout progressFrame;
    /**
     * Frame width in pixels from the first layout pass; 0 before that, which keeps the line at
     * zero width.
     */
    private int progressWidth;
    @NonNull
    private ImageButton ctaBtn;

    public ProgressView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);

        binding = ProgressViewBinding.inflate(inflater, this, true);
        titleView = binding.tvProgressViewTitle;
        barBackground = binding.vProgressViewBarBg;
        barLine = binding.vProgressViewBarLine;
        progressFrame = binding.clProgressViewBarFrame;

        // Returned by getCtaBtn; its icon and background are set in bindStyles.
        ctaBtn = binding.ibProfileProgressViewImageBtn;

        // Measures the bar frame once, then sizes the bar line to it
        progressFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                progressFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                progressWidth = progressFrame.getWidth();
                updateBarWidth(min, max, total);
            }
        });

        bindStyles();

        title = "";

    }

    private void bindStyles() {

        TextStyler.applyTextStyle(this.titleView, "profile_completeness", this.getContext());

        // The trailing mask and marker leave the skipped arguments at their defaults
        this.barBackground.setBackground(
                new BorderDrawable("color2", 2, null, null, "TR,TL,BL,BR")
        );

        this.barLine.setBackground(
                new BorderDrawable("color3", 2, null, null, "TR,TL,BL,BR")
        );

        ctaBtn.setImageResource(R.drawable.progress_icon);

        // Uses the two-argument BorderDrawable form, without the corner string passed to the bar
        // drawables.
        ctaBtn.setBackground(
                new BorderDrawable("color20", 2)
        );

    }

    /**
     * Progress is clamped to [0, 1]. For example, min 10, max 110 and total 60 on a 300 px frame
     * give (60 - 10) / 100 = 0.5 and a 150 px line. Any total at or above max fills the bar, and
     * any total at or below min empties it.
     */
    public final void updateBarWidth(Integer min, Integer max, Integer total) {
        if(min != null && max != null && total != null && progressWidth > 0) {

            double progress = total >= max ? 1.0
                    : (total <= min ? 0.0 : ((double) (total - min) / (max - min)));

            ViewGroup.LayoutParams layoutParams = barLine.getLayoutParams();

            layoutParams.width = (int) Math.floor(this.progressWidth * progress);

            barLine.setLayoutParams(layoutParams);
        } else {
            // Edits the current layout params in place; requestLayout then makes the zero width
            // take effect.
            barLine.getLayoutParams().width = 0;
            barLine.requestLayout();
        }
    }

    public final ImageButton getCtaBtn() {
        return ctaBtn;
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

    /**
     * Only replaces the field; the inflated button stays in the layout with the icon and
     * background from bindStyles.
     */
    public final void setCtaBtn(@NonNull ImageButton ctaBtn) {
        this.ctaBtn = ctaBtn;
    }

    /**
     * No label shows max, so only the bar changes.
     */
    public final void setMax(Integer max) {
        this.max = max;
        updateBarWidth(this.getMin(), this.getMax(), this.getTotal());
    }

    public final void setMin(Integer min) {
        this.min = min;
        updateBarWidth(this.getMin(), this.getMax(), this.getTotal());
    }

    public final void setTitle(@NonNull  String title) {
        this.title = title;
        titleView.setText(title);
    }

    public final void setTotal(Integer total) {
        this.total = total;
        updateBarWidth(this.getMin(), this.getMax(), this.getTotal());
    }
}
