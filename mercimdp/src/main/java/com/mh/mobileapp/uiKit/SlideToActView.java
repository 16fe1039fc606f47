/*
 * Draws a rounded bar with a centred label and a round knob, all built in code, and turns a
 * horizontal drag of the knob into a completion callback. onTouchEvent tracks the drag in downX
 * and dragging and moves the knob by translation only. A completion from touch or from
 * performClick reaches the listener through complete.
 */
package com.mh.mobileapp.uiKit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A slide-to-confirm bar: the knob is dragged to the end to complete (an accessibility click also
 * completes it); let go earlier it goes back. The text sits in the middle of the bar.
 */
public class SlideToActView extends FrameLayout {

    /** Gets the completed slide. */
    public interface OnSlideCompleteListener {
        void onSlideComplete(SlideToActView view);
    }

    private final TextView slideTextView;
    private final View knob;
    private final GradientDrawable outer = new GradientDrawable();
    private final GradientDrawable inner = new GradientDrawable();
    private OnSlideCompleteListener onSlideCompleteListener;
    private float downX;
    private boolean dragging;

    public SlideToActView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and multiplied by the screen density: at density 2 the corner
        // radius is 56 px and the knob is 96 px with an 8 px left margin.
        float density = getResources().getDisplayMetrics().density;
        outer.setCornerRadius(28 * density);
        outer.setColor(Color.parseColor("#00529B"));
        setBackground(outer);
        slideTextView = new TextView(context);
        slideTextView.setTextColor(Color.WHITE);
        slideTextView.setGravity(Gravity.CENTER);
        // The label is added before the knob, so the knob is drawn over it.
        addView(slideTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        knob = new View(context);
        inner.setShape(GradientDrawable.OVAL);
        inner.setColor(Color.WHITE);
        knob.setBackground(inner);
        int size = (int) (48 * density);
        LayoutParams knobParams = new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.START);
        knobParams.leftMargin = (int) (4 * density);
        addView(knob, knobParams);
    }

    public void setInnerColor(int color) {
        inner.setColor(color);
    }

    public void setOuterColor(int color) {
        outer.setColor(color);
    }

    public void setText(CharSequence text) {
        slideTextView.setText(text);
    }

    public TextView getSlideTextView() {
        return slideTextView;
    }

    public void setOnSlideCompleteListener(OnSlideCompleteListener listener) {
        this.onSlideCompleteListener = listener;
    }

    /**
     * The knob may travel from its start margin to the same margin at the far end. A 300 px bar
     * with a 48 px knob and 4 px margins gives 300 - 48 - 8 = 244 px.
     */
    private float maxTravel() {
        return getWidth() - knob.getWidth() - 2 * ((LayoutParams) knob.getLayoutParams()).leftMargin;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only when the press is at or left of the knob's right edge as
                // currently translated. Returning false lets the view ignore the rest of that
                // gesture.
                dragging = event.getX() <= knob.getRight() + knob.getTranslationX();
                downX = event.getX();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The knob follows the finger's distance from the press point, clamped to
                    // 0..maxTravel, so it stays inside the bar.
                    knob.setTranslationX(Math.max(0f, Math.min(maxTravel(), event.getX() - downX)));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Completes only on a lift after a drag that reached 90% of the travel, for
                // example 219.6 px of 244; a cancel never completes. The knob snaps back before
                // the listener is told, in every case.
                boolean done = dragging && event.getActionMasked() == MotionEvent.ACTION_UP
                        && knob.getTranslationX() >= maxTravel() * 0.9f;
                dragging = false;
                knob.setTranslationX(0f);
                if (done) {
                    complete();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // super.performClick runs any click listener and the click sound before the slide listener
        // is told, whatever the knob's position.
        super.performClick();
        complete();
        return true;
    }

    private void complete() {
        if (onSlideCompleteListener != null) {
            onSlideCompleteListener.onSlideComplete(this);
        }
    }
}
