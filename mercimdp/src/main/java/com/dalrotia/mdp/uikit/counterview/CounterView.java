/*
 * A compound view with plus and minus image buttons around a number text. Clicks change an int
 * counter, redraw the text and report to an optional callback. On the first click the starting
 * value is parsed from the text by loadCounterValue. After that counterValue is the source of
 * truth and the text only mirrors it. The callback receives the new value and the step, +1 or -1.
 */
package com.dalrotia.mdp.uikit.counterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import shared.app.modules.common.style.TextStyler;
import shared.ui.common.uikit.TabViewIds;
import shared.ui.common.uikit.databinding.CounterViewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class CounterView extends ConstraintLayout implements View.OnClickListener {
    private CounterViewBinding binding;
    /**
     * No lower or upper bound is applied, so repeated minus clicks take the counter below zero.
     */
    private int counterValue;
    private TextView counterTextView;
    private ImageView minusButtonView;

    private Function2<? super Integer, ? super Integer, Unit> onCounterChange;
    private ImageView plusButtonView;
    /**
     * Set after the first parse attempt, whether it succeeds or not, so the text is read at most
     * once.
     */
    private boolean valueParsed;

    public CounterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        CounterViewBinding counterViewBindingInflate = CounterViewBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(counterViewBindingInflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = counterViewBindingInflate;
        ImageView plusButton = this.binding.plusButton;
        Intrinsics.checkNotNullExpressionValue(plusButton, "binding.plusButton");
        this.plusButtonView = plusButton;
        ImageView minusButton = this.binding.minusButton;
        Intrinsics.checkNotNullExpressionValue(minusButton, "binding.minusButton");
        this.minusButtonView = minusButton;
        TextView counterText = this.binding.counterText;
        Intrinsics.checkNotNullExpressionValue(counterText, "binding.counterText");
        this.counterTextView = counterText;
        // The view itself listens to both buttons, and onClick tells them apart by view id.
        this.plusButtonView.setOnClickListener(this);
        this.minusButtonView.setOnClickListener(this);
        TextStyler.applyStyle(this.counterTextView, "list1Count", context);
    }

    public final Function2<Integer, Integer, Unit> getOnCounterChange() {
        return (Function2<Integer, Integer, Unit>) this.onCounterChange;
    }

    public final void setOnCounterChange(Function2<? super Integer, ? super Integer, Unit> function2) {
        this.onCounterChange = function2;
    }

    public final int getCounterValue() {
        return this.counterValue;
    }

    /**
     * Changes only the number, not the text, and fires no callback. If no click has happened yet,
     * the first loadCounterValue overwrites this value with the parsed text.
     */
    public final void setCounterValue(int i) {
        this.counterValue = i;
    }

    public final TextView getCounterTextView() {
        return this.counterTextView;
    }

    public final void setCounterTextView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.counterTextView = textView;
    }

    public final ImageView getPlusButtonView() {
        return this.plusButtonView;
    }

    public final void setPlusButtonView(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.plusButtonView = imageView;
    }

    public final ImageView getMinusButtonView() {
        return this.minusButtonView;
    }

    public final void setMinusButtonView(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.minusButtonView = imageView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Parsing first makes the step apply to the displayed starting value. For example, text
        // "5" becomes 6 after a plus click.
        loadCounterValue();
        boolean z = true;
        if (view != null && view.getId() == TabViewIds.plusButton) {
            this.counterValue++;
            notifyCounterChange(1);
            return;
        }
        // Clicks from any other view, or a null view, change nothing and fire no callback.
        if (view == null || view.getId() != TabViewIds.minusButton) {
            z = false;
        }
        if (z) {
            this.counterValue--;
            notifyCounterChange(-1);
        }
    }

    // Reads the starting value from the displayed text once, before the first change
    public final void loadCounterValue() {
        try {
            if (!this.valueParsed) {
                this.counterValue = Integer.parseInt(this.counterTextView.getText().toString());
                this.valueParsed = true;
            }
        } catch (NumberFormatException unused) {
            Timber.e("Counter text should be a number");
            this.counterTextView.setText("0");
            this.valueParsed = true;
        }
    }

    /**
     * Writes the counter into the text, then passes the value and delta to the callback if one is
     * set. For example, from 3 a minus click shows 2 and calls the callback with 2 and -1.
     */
    public final void notifyCounterChange(int newValueDelta) {
        this.counterTextView.setText(String.valueOf(this.counterValue));
        Function2<? super Integer, ? super Integer, Unit> function2 = this.onCounterChange;
        if (function2 != null) {
            function2.invoke(Integer.valueOf(this.counterValue), Integer.valueOf(newValueDelta));
        }
    }
}
