/*
 * A compound view shows a departure date and an arrival date side by side. Each side has a
 * placeholder for a missing date, a single message replaces both when neither is set, and an
 * animation folds the departure day in beside its month-year. The constructor inflates the layout,
 * caches each child view in a field, styles them and derives a scale factor from two styled text
 * sizes. animateOpen and animateClose check the shared expanded and animating flags and post the
 * animation to the date layout; when the departure day's animation ends, animating is cleared and
 * the caller's callback runs. The show methods switch child visibility and re-anchor the hyphen
 * with a ConstraintSet.
 */
package com.dalrotia.mdp.uikit.dateselector;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.DimensionExtensionsKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ViewExtensionsKt;

import shared.app.core.data.config.LocalizedStrings;
import shared.app.modules.common.style.TextStyler;
import shared.app.modules.uikit.drawable.BorderDrawable;
import shared.ui.common.uikit.TabViewIds;
import app.shared.ui.resources.databinding.DayCell;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DateSelector extends ConstraintLayout {
    private DayCell binding;
    private TextView titleView;
    private ConstraintLayout dateLayout;
    private TextView depDateView;
    private TextView depMonthYearView;
    private TextView depDayView;
    private TextView arrDateView;
    private TextView arrMonthYearView;
    private TextView arrDayView;
    private FrameLayout dateHyphen;
    private TextView commaView;
    private TextView deptEmpty;
    private TextView arrEmpty;
    private TextView emptyView;
    private ConstraintLayout dateSelectorView;
    private ImageView arrowView;
    /**
     * Relative scale added to the departure day on open and removed on close; applyStyles sets it
     * from the styled text sizes.
     */
    private float scaleDelta;
    /**
     * 1 for left-to-right and -1 for right-to-left, multiplied into the day's sideways shift so it
     * mirrors; it starts at 1 and is only ever set to -1, in getLocaleFromContext.
     */
    private int layoutDirection;
    /**
     * True from the moment animateOpen or animateClose accepts a call until the departure day's
     * end action runs; while it is true both methods ignore further requests.
     */
    private boolean animating;
    /**
     * Set when an open or close animation starts rather than when it ends, so it holds the target
     * state during the animation.
     */
    private boolean expanded;

    /**
     * Inflates the day layout attached to this view and caches its children; applyStyles must run
     * last because it reads the text sizes that the styles set.
     */
    public DateSelector(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.layoutDirection = 1;
        DayCell dayCell = DayCell.inflate(LayoutInflater.from(context), this, true);
        this.binding = dayCell;
        TextView titleView = dayCell.titleView;
        this.titleView = titleView;
        ConstraintLayout dateLayout = dayCell.dateLayout;
        this.dateLayout = dateLayout;
        TextView depDateView = dayCell.depDateView;
        this.depDateView = depDateView;
        TextView depMonthYearView = dayCell.depMonthYearView;
        this.depMonthYearView = depMonthYearView;
        TextView depDayView = dayCell.depDayView;
        this.depDayView = depDayView;
        TextView arrDateView = dayCell.arrDateView;
        this.arrDateView = arrDateView;
        TextView arrMonthYearView = dayCell.arrMonthYearView;
        this.arrMonthYearView = arrMonthYearView;
        TextView arrDayView = dayCell.arrDayView;
        this.arrDayView = arrDayView;
        FrameLayout dateHyphen = dayCell.dateHyphen;
        this.dateHyphen = dateHyphen;
        TextView commaView = dayCell.commaView;
        this.commaView = commaView;
        TextView deptEmpty = dayCell.deptEmpty;
        this.deptEmpty = deptEmpty;
        TextView arrEmpty = dayCell.arrEmpty;
        this.arrEmpty = arrEmpty;
        TextView emptyView = dayCell.emptyView;
        this.emptyView = emptyView;
        ConstraintLayout dateSelectorView = dayCell.dateSelectorView;
        this.dateSelectorView = dateSelectorView;
        ImageView arrowView = dayCell.arrowView;
        this.arrowView = arrowView;
        applyStyles();
    }

    /**
     * Fades the hyphen and arrival views down by one alpha unit and fades the comma up by one. It
     * slides the departure day sideways past the month-year and comma, and moves month-year, comma
     * and day to the departure date's vertical center. Example: a 80 px month-year and a 6 px
     * comma give a shift of 86 px plus 1 dp, negated for right-to-left.
     */
    private static final void runOpenAnimation(DateSelector dateSelector, long duration, Function0<Unit> onComplete) {
        // Refreshes layoutDirection before the horizontal shift below is computed.
        dateSelector.getLocaleFromContext();
        dateSelector.animating = true;
        dateSelector.dateHyphen.animate().alphaBy(-1.0f).setDuration(duration);
        dateSelector.arrDateView.animate().alphaBy(-1.0f).setDuration(duration);
        dateSelector.arrMonthYearView.animate().alphaBy(-1.0f).setDuration(duration);
        dateSelector.arrDayView.animate().alphaBy(-1.0f).setDuration(duration);
        dateSelector.commaView.animate().alphaBy(1.0f).setDuration(duration);
        dateSelector.depDayView.animate().translationXBy((dateSelector.getTransX() + DimensionExtensionsKt.dpToPx(1)) * dateSelector.layoutDirection).setDuration(duration);
        dateSelector.depMonthYearView.animate().translationYBy(dateSelector.getCenterOffset(dateSelector.depMonthYearView) - DimensionExtensionsKt.dpToPx(1)).setDuration(duration);
        dateSelector.commaView.animate().translationYBy(dateSelector.getCenterOffset(dateSelector.commaView)).setDuration(duration);
        // View.animate() returns the same animator for a view, so the interpolator set below also
        // covers the day's sideways shift started above; only this animator carries an end action,
        // so the callback waits for the day's animation.
        ViewPropertyAnimator dayAnimator = dateSelector.depDayView.animate();
        // Scaling by scaleDelta grows the day's text toward the month-year size; with sizes 16 and
        // 12 px the delta is 0.333, taking the scale from 1 to about 1.333.
        dayAnimator.scaleXBy(dateSelector.scaleDelta).scaleYBy(dateSelector.scaleDelta).translationY(dateSelector.getCenterOffset(dateSelector.depDayView) - DimensionExtensionsKt.dpToPx(1))
                .withEndAction(() -> onOpenAnimationEnd(dateSelector, onComplete)).setDuration(duration);
        dayAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        dateSelector.expanded = true;
    }

    /**
     * Clears the flag before invoking the callback, so the callback itself can start the opposite
     * animation.
     */
    private static final void onOpenAnimationEnd(DateSelector dateSelector, Function0<Unit> onComplete) {
        dateSelector.animating = false;
        onComplete.invoke();
    }

    /**
     * Applies each alpha, shift and scale of runOpenAnimation with the opposite sign, moving the
     * views back toward their resting positions.
     */
    private static final void runCloseAnimation(DateSelector dateSelector, long duration, Function0<Unit> onComplete) {
        dateSelector.getLocaleFromContext();
        dateSelector.animating = true;
        dateSelector.dateHyphen.animate().alphaBy(1.0f).setDuration(duration);
        dateSelector.arrDateView.animate().alphaBy(1.0f).setDuration(duration);
        dateSelector.arrMonthYearView.animate().alphaBy(1.0f).setDuration(duration);
        dateSelector.arrDayView.animate().alphaBy(1.0f).setDuration(duration);
        dateSelector.commaView.animate().alphaBy(-1.0f).setDuration(duration);
        dateSelector.depDayView.animate().translationXBy((-dateSelector.getTransX() - DimensionExtensionsKt.dpToPx(1)) * dateSelector.layoutDirection).setDuration(duration);
        dateSelector.depMonthYearView.animate().translationYBy(-dateSelector.getCenterOffset(dateSelector.depMonthYearView) + DimensionExtensionsKt.dpToPx(1)).setDuration(duration);
        dateSelector.commaView.animate().translationYBy(-dateSelector.getCenterOffset(dateSelector.commaView)).setDuration(duration);
        ViewPropertyAnimator dayAnimator = dateSelector.depDayView.animate();
        dayAnimator.scaleXBy(-dateSelector.scaleDelta).scaleYBy(-dateSelector.scaleDelta).translationYBy(-dateSelector.getCenterOffset(dateSelector.depDayView) + DimensionExtensionsKt.dpToPx(1))
                .withEndAction(() -> onCloseAnimationEnd(dateSelector, onComplete)).setDuration(duration);
        dayAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        dateSelector.expanded = false;
    }

    private static final void onCloseAnimationEnd(DateSelector dateSelector, Function0<Unit> onComplete) {
        dateSelector.animating = false;
        onComplete.invoke();
    }

    /* Vertical distance from the given view's center to the departure date's center. */
    private final float getCenterOffset(View view) {
        // Uses int arithmetic, so each center is truncated: with the date at 10 and 51 and the
        // view at 40 and 60, centers are 30 and 50 and the result is -20, a move up of 20 px.
        return (this.depDateView.getTop() + this.depDateView.getBottom()) / 2 - (view.getTop() + view.getBottom()) / 2;
    }

    /**
     * Gives the date frame a bordered background drawable and applies a named TextStyler style to
     * each child, then derives scaleDelta from the resulting text sizes.
     */
    private final void applyStyles() {
        this.dateLayout.setBackground(new BorderDrawable("widgetBorder", 1, "widgetBg", "widgetBorderShadow"));
        TextStyler.applyViewStyle(this.dateHyphen, "searchHeading3");
        TextStyler.applyTextStyle(this.titleView, "searchHeading2", getContext());
        TextStyler.applyTextStyle(this.depDateView, "searchHeading3", getContext());
        TextStyler.applyTextStyle(this.depMonthYearView, "searchContent2", getContext());
        TextStyler.applyTextStyle(this.commaView, "searchContent2", getContext());
        TextStyler.applyTextStyle(this.depDayView, "searchContent3", getContext());
        TextStyler.applyTextStyle(this.arrDateView, "searchHeading3", getContext());
        TextStyler.applyTextStyle(this.arrMonthYearView, "searchContent2", getContext());
        TextStyler.applyTextStyle(this.arrDayView, "searchContent3", getContext());
        TextStyler.applyTextStyle(this.deptEmpty, "searchContent2", getContext());
        TextStyler.applyTextStyle(this.arrEmpty, "searchContent2", getContext());
        TextStyler.applyTextStyle(this.emptyView, "searchContent1", getContext());
        ViewExtensionsKt.applyTheme(this.arrowView, getContext());
        float depMonthYearTextSize = this.depMonthYearView.getTextSize();
        float depDayTextSize = this.depDayView.getTextSize();
        // A 16 px month-year and a 12 px day give (16 - 12) / 12 = 0.333; a day size of zero
        // yields an infinite or NaN float, not an exception.
        this.scaleDelta = (depMonthYearTextSize - depDayTextSize) / depDayTextSize;
    }

    /**
     * Sums the measured widths of month-year and comma, so the value depends on a measure pass
     * having run; before one, both widths read 0.
     */
    private final float getTransX() {
        return (float) this.depMonthYearView.getMeasuredWidth() + this.commaView.getMeasuredWidth();
    }

    /**
     * Stops taps on the selector area and switches the empty message to a disabled label style.
     */
    public final void disable() {
        this.dateSelectorView.setClickable(false);
        TextStyler.applyTextStyle(this.emptyView, "disabledLabel1", getContext());
    }

    /**
     * Reverses disable, restoring the empty message style that applyStyles gave it.
     */
    public final void enable() {
        this.dateSelectorView.setClickable(true);
        TextStyler.applyTextStyle(this.emptyView, "searchContent1", getContext());
    }

    /* Mirrors horizontal translations for right-to-left layouts. */
    private final void getLocaleFromContext() {
        Context context = getContext();
        Context applicationContext;
        Resources resources;
        Configuration configuration;
        // A null anywhere in this chain counts as left-to-right. The direction is read from the
        // application context's configuration, not from this view.
        boolean isRtl = context != null && (applicationContext = context.getApplicationContext()) != null
                && (resources = applicationContext.getResources()) != null
                && (configuration = resources.getConfiguration()) != null && configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (isRtl) {
            this.layoutDirection = -1;
        }
    }

    /**
     * Expose the cached child views that the constructor copied from the inflated binding.
     */
    public final TextView getArrDateView() {
        return this.arrDateView;
    }

    public final TextView getArrDayView() {
        return this.arrDayView;
    }

    public final TextView getArrEmpty() {
        return this.arrEmpty;
    }

    public final TextView getArrMonthYearView() {
        return this.arrMonthYearView;
    }

    public final ImageView getArrowView() {
        return this.arrowView;
    }

    public final TextView getCommaView() {
        return this.commaView;
    }

    public final ConstraintLayout getDateLayout() {
        return this.dateLayout;
    }

    public final ConstraintLayout getDateSelectorView() {
        return this.dateSelectorView;
    }

    public final TextView getDepDateView() {
        return this.depDateView;
    }

    public final TextView getDepDayView() {
        return this.depDayView;
    }

    public final TextView getDepMonthYearView() {
        return this.depMonthYearView;
    }

    public final TextView getDeptEmpty() {
        return this.deptEmpty;
    }

    public final TextView getEmptyView() {
        return this.emptyView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    /**
     * The setters replace only the cached reference; afterwards the show and animate methods act
     * on the new view, and nothing is inflated or restyled.
     */
    public final void setArrDateView(TextView textView) {
        this.arrDateView = textView;
    }

    public final void setArrDayView(TextView textView) {
        this.arrDayView = textView;
    }

    public final void setArrEmpty(TextView textView) {
        this.arrEmpty = textView;
    }

    public final void setArrMonthYearView(TextView textView) {
        this.arrMonthYearView = textView;
    }

    public final void setArrowView(ImageView imageView) {
        this.arrowView = imageView;
    }

    public final void setCommaView(TextView textView) {
        this.commaView = textView;
    }

    public final void setDateLayout(ConstraintLayout constraintLayout) {
        this.dateLayout = constraintLayout;
    }

    public final void setDateSelectorView(ConstraintLayout constraintLayout) {
        this.dateSelectorView = constraintLayout;
    }

    public final void setDepDateView(TextView textView) {
        this.depDateView = textView;
    }

    public final void setDepDayView(TextView textView) {
        this.depDayView = textView;
    }

    public final void setDepMonthYearView(TextView textView) {
        this.depMonthYearView = textView;
    }

    public final void setDeptEmpty(TextView textView) {
        this.deptEmpty = textView;
    }

    public final void setEmptyView(TextView textView) {
        this.emptyView = textView;
    }

    public final void setTitleView(TextView textView) {
        this.titleView = textView;
    }

    public final void showArrEmpty() {
        // The arrival group takes no space while the placeholder is shown.
        this.arrDateView.setVisibility(View.GONE);
        this.arrMonthYearView.setVisibility(View.GONE);
        this.arrDateView.setVisibility(View.GONE);
        this.arrDayView.setVisibility(View.GONE);
        this.arrEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses showArrEmpty: the arrival views return to the layout and the placeholder leaves it.
     */
    public final void showArrFields() {
        this.arrDateView.setVisibility(View.VISIBLE);
        this.arrMonthYearView.setVisibility(View.VISIBLE);
        this.arrDateView.setVisibility(View.VISIBLE);
        this.arrDayView.setVisibility(View.VISIBLE);
        this.arrEmpty.setVisibility(View.GONE);
    }

    /**
     * Does nothing when already expanded or mid-animation, and then onComplete is never called;
     * setting animating before the post blocks a second call that arrives before the posted
     * runnable runs.
     */
    public final void animateOpen(long duration, Function0<Unit> onComplete) {
        if (!this.expanded && !this.animating) {
            DateSelector selector = this;
            this.animating = true;
            // Posting defers the work to a later turn of the UI thread's queue, so getTransX and
            // getCenterOffset read geometry at that later point rather than during this call.
            this.dateLayout.post(() -> runOpenAnimation(selector, duration, onComplete));
        }
    }

    /**
     * Acts only on an expanded, idle selector; otherwise the call does nothing and onComplete is
     * not called.
     */
    public final void animateClose(long duration, Function0<Unit> onComplete) {
        if (this.expanded && !this.animating) {
            DateSelector selector = this;
            this.animating = true;
            this.dateLayout.post(() -> runCloseAnimation(selector, duration, onComplete));
        }
    }

    /**
     * Hides the departure fields and comma and shows the departure placeholder. The hyphen's start
     * is re-anchored to the placeholder's end, because the departure day it normally hangs from is
     * now gone.
     */
    public final void showDepEmpty() {
        ConstraintLayout constraintLayout = this.dateLayout;
        this.depDateView.setVisibility(View.GONE);
        this.depMonthYearView.setVisibility(View.GONE);
        this.depDateView.setVisibility(View.GONE);
        this.depDayView.setVisibility(View.GONE);
        this.deptEmpty.setVisibility(View.VISIBLE);
        this.commaView.setVisibility(View.GONE);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        // In ConstraintSet, 6 and 7 are START and END; the last argument is a 40 px margin.
        constraintSet.connect(TabViewIds.dateHyphen, 6, TabViewIds.deptEmpty, 7, 40);
        constraintSet.applyTo(constraintLayout);
    }

    /**
     * Reverses showDepEmpty, anchoring the hyphen's start back to the departure day's end with the
     * same 40 px margin.
     */
    public final void showDepFields() {
        ConstraintLayout constraintLayout = this.dateLayout;
        this.commaView.setVisibility(View.VISIBLE);
        this.depDateView.setVisibility(View.VISIBLE);
        this.depMonthYearView.setVisibility(View.VISIBLE);
        this.depDateView.setVisibility(View.VISIBLE);
        this.depDayView.setVisibility(View.VISIBLE);
        this.deptEmpty.setVisibility(View.GONE);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        constraintSet.connect(TabViewIds.dateHyphen, 6, TabViewIds.depDayView, 7, 40);
        constraintSet.applyTo(constraintLayout);
    }

    /**
     * Calls both placeholder methods to hide the date fields and set the hyphen constraint, then
     * hides the placeholders they just showed, so only the message remains.
     */
    public final void showEmptyMessage(String tripType) {
        showDepEmpty();
        this.deptEmpty.setVisibility(View.GONE);
        showArrEmpty();
        this.arrEmpty.setVisibility(View.GONE);
        this.dateHyphen.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
        // Intrinsics.areEqual accepts null, so a null tripType takes the else branch; only the
        // exact string "O" selects the first LocalizedStrings key.
        if (Intrinsics.areEqual(tripType, "O")) {
            this.emptyView.setText(LocalizedStrings.INSTANCE.getString("tx_merci_text_booking_selectdate"));
        } else {
            this.emptyView.setText(LocalizedStrings.INSTANCE.getString("tx_merci_text_booking_cal_bookingFlow"));
        }
    }

    /**
     * Restores both date groups through their show methods, which also re-anchor the hyphen to the
     * departure day, then shows the hyphen and hides the message.
     */
    public final void showTripType(String tripType) {
        showDepFields();
        showArrFields();
        this.dateHyphen.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
    }
}
