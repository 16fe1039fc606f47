/*
 * Draws an Enrich status bar, a coloured line whose width follows the total between min and max,
 * with four tier labels, markers and indicators placed along it. Sizes are unknown at
 * construction, so a one-shot global layout listener records the frame's size, then sizes the
 * line, places the checkpoints and styles the labels. Before that, setters only store values and
 * zero the line width; after it, each setter recomputes through updateProgressWidth and
 * refreshCheckpoints. The line width uses (total - min) / (max - min) of containerWidth, while
 * label positions use whole-number steps of viewWidth / max, so the two need not line up exactly.
 */
package com.mh.mobileapp.uiKit.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mh.mobileapp.uiKit.databinding.ProfileEnrichStatusProgressBoxBinding;

import app.common.ui.components.drawable.BorderDrawable;
import app.common.ui.core.styling.TextStyler;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import timber.log.Timber;

public final class ProfileEnrichStatusProgressBox extends ConstraintLayout {
    private ProfileEnrichStatusProgressBoxBinding binding;
    /**
     * Frame width from the first layout; while it stays 0, updateProgressWidth collapses the line
     * to zero width.
     */
    private int containerWidth;
    private ConstraintLayout progressBox;
    private View progressBg;
    private View progressLine;
    /**
     * The values of min, secondCheckPoint, thirdCheckPoint and max become the blue, silver, gold
     * and platinum label texts, and all five including total must be non-null before
     * layoutCheckpoints changes anything.
     */
    private Integer max;
    private Integer min;
    private Integer secondCheckPoint;
    private Integer thirdCheckPoint;
    private Integer total;
    private int viewHeight;
    /**
     * Stays 0 until the layout listener or setViewWidth sets it, and refreshCheckpoints does
     * nothing while it is 0.
     */
    private int viewWidth;

    public ProfileEnrichStatusProgressBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ProfileEnrichStatusProgressBoxBinding binding = ProfileEnrichStatusProgressBoxBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;
        View line = binding.vProfileEnrichProgressBarLine;
        this.progressLine = line;
        this.progressBox = this.binding.clProfileEnrichProgressBarFrame;
        View background = this.binding.vProfileEnrichProgressBarBg;
        this.progressBg = background;
        ViewTreeObserver viewTreeObserver = this.progressBox.getViewTreeObserver();
        // The bar can only be sized once the frame has been measured.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run once; otherwise the same work and
                // styling would repeat on every layout pass.
                ProfileEnrichStatusProgressBox.this.progressBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ProfileEnrichStatusProgressBox.this.setViewWidth(ProfileEnrichStatusProgressBox.this.progressBox.getWidth());
                ProfileEnrichStatusProgressBox.this.setViewHeight(ProfileEnrichStatusProgressBox.this.progressBox.getHeight());
                // viewWidth and containerWidth both hold the frame width; layoutCheckpoints reads
                // the first and updateProgressWidth the second.
                ProfileEnrichStatusProgressBox.this.containerWidth = ProfileEnrichStatusProgressBox.this.progressBox.getWidth();
                ProfileEnrichStatusProgressBox.this.updateProgressWidth(ProfileEnrichStatusProgressBox.this.min, ProfileEnrichStatusProgressBox.this.max, ProfileEnrichStatusProgressBox.this.total);
                ProfileEnrichStatusProgressBox.this.layoutCheckpoints(ProfileEnrichStatusProgressBox.this.viewWidth, ProfileEnrichStatusProgressBox.this.min, ProfileEnrichStatusProgressBox.this.secondCheckPoint, ProfileEnrichStatusProgressBox.this.thirdCheckPoint, ProfileEnrichStatusProgressBox.this.max, ProfileEnrichStatusProgressBox.this.total);
                // This is the only call, so label styles and the background border appear only
                // after the first layout.
                ProfileEnrichStatusProgressBox.this.bindStatusLabels();
            }
        });
    }

    private final void bindStatusLabels() {
        TextView progressText = this.binding.tvProgress;
        TextStyler.applyStyle(progressText, "point_progressTxt", getContext());
        TextView blueText = this.binding.tvBlueUser;
        TextStyler.applyStyle(blueText, "point_statusTxt", getContext());
        TextView silverText = this.binding.tvSilverUser;
        TextStyler.applyStyle(silverText, "point_statusTxt", getContext());
        TextView goldText = this.binding.tvGoldUser;
        TextStyler.applyStyle(goldText, "point_statusTxt", getContext());
        TextView platinumText = this.binding.tvPlatinumUser;
        TextStyler.applyStyle(platinumText, "point_statusTxt", getContext());
        View view = this.progressBg;
        if (view != null) {
            // progressBg is null-checked, so a binding without that view just skips the
            // background.
            view.setBackground(new BorderDrawable("profile_StatusBarBg", 2, null, null, "TR,TL,BL,BR", 12, null));
        }
    }

    /**
     * The result is truncated. Example: 4dp at density 2.75 gives
     * 11px.
     */
    private final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void refreshCheckpoints() {
        if (this.viewWidth > 0) {
            layoutCheckpoints(this.viewWidth, this.min, this.secondCheckPoint, this.thirdCheckPoint, this.max, this.total);
        }
    }

    // Places each tier label along the bar and highlights the tiers the total has reached.
    private final void layoutCheckpoints(int width, Integer min, Integer secondCheckPoint, Integer thirdCheckPoint, Integer max, Integer total) {
        // With any value missing, no view is touched, so a partly configured box keeps its earlier
        // layout.
        if (!(total == null || max == null || min == null || secondCheckPoint == null || thirdCheckPoint == null)) {
            if (total.intValue() > max.intValue()) {
                // setTotal(max) stores the clamp and, when viewWidth is positive, re-enters this
                // method once with total equal to max, which does not clamp again; this outer call
                // then continues with the clamped local value.
                total = max;
                setTotal(max);
            }
            try {
                // The division runs first: a width of 1000 and max 75 give a step of 13, so total
                // 30 sits at 390 and platinum at 975, not 1000. A width below max gives step 0 and
                // every label sits at the left edge, and max 0 throws before any view has changed.
                int progressMargin = (width / max.intValue()) * total.intValue();
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; each tier's single params object is
                // shared by its marker, label and indicator, so all three take the same margin.
                LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(-1, -2);
                progressParams.setMargins(progressMargin, 0, 0, 0);
                this.binding.tvProgress.setText(total.toString());
                this.binding.tvProgress.setLayoutParams(progressParams);
                this.binding.progressMarker.setLayoutParams(progressParams);
                int blueMargin = (width / max.intValue()) * min.intValue();
                LinearLayout.LayoutParams blueParams = new LinearLayout.LayoutParams(-1, -2);
                // Tier labels get a 4dp top margin, while the progress label and marker get none.
                blueParams.setMargins(blueMargin, dpToPx(4.0f), 0, 0);
                this.binding.tvBlueUser.setText(min.toString());
                this.binding.blueMarker.setLayoutParams(blueParams);
                this.binding.tvBlueUser.setLayoutParams(blueParams);
                this.binding.blueIndicator.setLayoutParams(blueParams);
                int silverMargin = (width / max.intValue()) * secondCheckPoint.intValue();
                LinearLayout.LayoutParams silverParams = new LinearLayout.LayoutParams(-1, -2);
                silverParams.setMargins(silverMargin, dpToPx(4.0f), 0, 0);
                this.binding.tvSilverUser.setText(secondCheckPoint.toString());
                this.binding.silverMarker.setLayoutParams(silverParams);
                this.binding.tvSilverUser.setLayoutParams(silverParams);
                this.binding.silverIndicator.setLayoutParams(silverParams);
                int goldMargin = (width / max.intValue()) * thirdCheckPoint.intValue();
                LinearLayout.LayoutParams goldParams = new LinearLayout.LayoutParams(-1, -2);
                goldParams.setMargins(goldMargin, dpToPx(4.0f), 0, 0);
                this.binding.tvGoldUser.setText(thirdCheckPoint.toString());
                this.binding.goldMarker.setLayoutParams(goldParams);
                this.binding.tvGoldUser.setLayoutParams(goldParams);
                this.binding.goldIndicator.setLayoutParams(goldParams);
                int platinumMargin = (width / max.intValue()) * max.intValue();
                LinearLayout.LayoutParams platinumParams = new LinearLayout.LayoutParams(-1, -2);
                platinumParams.setMargins(platinumMargin, dpToPx(4.0f), 0, 0);
                this.binding.tvPlatinumUser.setText(max.toString());
                this.binding.platinumMarker.setLayoutParams(platinumParams);
                this.binding.tvPlatinumUser.setLayoutParams(platinumParams);
                this.binding.platinumIndicator.setLayoutParams(platinumParams);
                // until excludes its end, so blue is min <= total < secondCheckPoint. Example: min
                // 0, checkpoints 25 and 50, max 75 and total 30 fail this test and match silver,
                // selecting the blue and silver indicators and giving the line the silver style.
                if (RangesKt.until(min, secondCheckPoint).contains(total)) {
                    this.binding.blueIndicator.setSelected(true);
                    View view = this.progressLine;
                    if (view != null) {
                        view.setBackground(new BorderDrawable("profile_statusBarBlu", 2, "TR,TL,BL,BR", null, null, 24, null));
                    }
                } else if (RangesKt.until(secondCheckPoint, thirdCheckPoint).contains(total)) {
                    this.binding.blueIndicator.setSelected(true);
                    this.binding.silverIndicator.setSelected(true);
                    View view = this.progressLine;
                    if (view != null) {
                        view.setBackground(new BorderDrawable("profile_statusBarSilv", 2, "TR,TL,BL,BR", null, null, 24, null));
                    }
                } else if (RangesKt.until(thirdCheckPoint, max.intValue() - 1).contains(total)) {
                    this.binding.blueIndicator.setSelected(true);
                    this.binding.silverIndicator.setSelected(true);
                    this.binding.goldIndicator.setSelected(true);
                    TextView progressText = this.binding.tvProgress;
                    // Only the gold branch sets label visibility.
                    progressText.setVisibility(View.VISIBLE);
                    TextView blueText = this.binding.tvBlueUser;
                    blueText.setVisibility(View.VISIBLE);
                    TextView silverText = this.binding.tvSilverUser;
                    silverText.setVisibility(View.VISIBLE);
                    TextView goldText = this.binding.tvGoldUser;
                    goldText.setVisibility(View.VISIBLE);
                    TextView platinumText = this.binding.tvPlatinumUser;
                    platinumText.setVisibility(View.VISIBLE);
                    View view = this.progressLine;
                    if (view != null) {
                        view.setBackground(new BorderDrawable("profile_statusBarGold", 2, "TR,TL,BL,BR", null, null, 24, null));
                    }
                } else {
                    // This covers max through the larger of max and 100; after the clamp above,
                    // total never exceeds max, so it matches total equal to max.
                    if (new IntRange(max, Math.max(max.intValue(), 100)).contains(total)) {
                        this.binding.blueIndicator.setSelected(true);
                        this.binding.silverIndicator.setSelected(true);
                        this.binding.goldIndicator.setSelected(true);
                        this.binding.platinumIndicator.setSelected(true);
                        View view = this.progressLine;
                        if (view != null) {
                            view.setBackground(new BorderDrawable("profile_statusBarPlat", 2, "TR,TL,BL,BR", null, null, 24, null));
                            return;
                        }
                        return;
                    }
                    // When no range matches, all four indicators are cleared but the line colour
                    // is left as it was.
                    this.binding.blueIndicator.setSelected(false);
                    this.binding.silverIndicator.setSelected(false);
                    this.binding.goldIndicator.setSelected(false);
                    this.binding.platinumIndicator.setSelected(false);
                }
            } catch (ArithmeticException e) {
                Timber.e(e);
            }
        }
    }

    public final Integer getMax() {
        return this.max;
    }

    public final Integer getMin() {
        return this.min;
    }

    public final Integer getSecondCheckPoint() {
        return this.secondCheckPoint;
    }

    public final Integer getThirdCheckPoint() {
        return this.thirdCheckPoint;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final int getViewHeight() {
        return this.viewHeight;
    }

    public final int getViewWidth() {
        return this.viewWidth;
    }

    /**
     * setMax, setMin and setTotal resize the line at once; once the frame is measured, every setter
     * also lays out the checkpoints again.
     */
    public final void setMax(Integer num) {
        this.max = num;
        updateProgressWidth(this.min, num, this.total);
        refreshCheckpoints();
    }

    public final void setMin(Integer num) {
        this.min = num;
        updateProgressWidth(num, this.max, this.total);
        refreshCheckpoints();
    }

    public final void setSecondCheckPoint(Integer num) {
        this.secondCheckPoint = num;
        refreshCheckpoints();
    }

    public final void setThirdCheckPoint(Integer num) {
        this.thirdCheckPoint = num;
        refreshCheckpoints();
    }

    public final void setTotal(Integer num) {
        this.total = num;
        updateProgressWidth(this.min, this.max, num);
        refreshCheckpoints();
    }

    public final void setViewHeight(int height) {
        this.viewHeight = height;
    }

    public final void setViewWidth(int width) {
        this.viewWidth = width;
    }

    /**
     * Public and argument-driven, so callers can size the line from values that are not stored in
     * the fields; nothing here stores them.
     */
    public final void updateProgressWidth(Integer min, Integer max, Integer total) {
        double ratio;
        ViewGroup.LayoutParams layoutParams = null;
        // With a missing value or an unmeasured frame, width 0 is written into the current params
        // without calling setLayoutParams, so it only shows on the line's next layout.
        if (min == null || max == null || total == null || this.containerWidth <= 0) {
            View view = this.progressLine;
            if (view != null) {
                layoutParams = view.getLayoutParams();
            }
            if (layoutParams != null) {
                layoutParams.width = 0;
            }
        } else {
            // A total above max fills the whole width without computing the ratio.
            if (total.intValue() > max.intValue()) {
                ratio = 1.0d;
            } else {
                // The ratio divides total - min by the span max - min. Example: min 0, max 75 and total
                // 30 give 0.4, so a 1000px frame gets a 400px line. A total above max is capped at
                // the full width.
                int span = max.intValue() - min.intValue();
                // With an empty or inverted span, the line is all or nothing: min and max both 50
                // with total 50 give 1.0, and total 40 gives 0. With a positive span, a total
                // below min gives a negative ratio that is clamped to 0.
                ratio = span > 0 ? Math.max(0.0d, (double) (total.intValue() - min.intValue()) / span) : (total.intValue() >= min.intValue() ? 1.0d : 0.0d);
            }
            View view = this.progressLine;
            if (view != null) {
                layoutParams = view.getLayoutParams();
            }
            if (layoutParams != null) {
                // Floor keeps the width within the frame; a 333px frame at ratio 0.5 gets 166px.
                layoutParams.width = (int) Math.floor(this.containerWidth * ratio);
            }
            View lineView = this.progressLine;
            if (lineView != null) {
                // Setting the params again is what requests a new layout so the changed width
                // shows.
                lineView.setLayoutParams(layoutParams);
            }
        }
    }
}
