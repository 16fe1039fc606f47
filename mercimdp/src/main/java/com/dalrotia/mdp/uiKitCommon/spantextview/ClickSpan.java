/*
 * Click span that, when tapped, passes its stored index and text to an optional two-argument
 * listener, and draws its text without an underline.
 */
package com.dalrotia.mdp.uiKitCommon.spantextview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClickSpan extends ClickableSpan {
    final Function2<? super Integer, ? super String, Unit> listener;
    final int index;
    final String text;

    ClickSpan(Function2<? super Integer, ? super String, Unit> listener, int index, String text) {
        this.listener = listener;
        this.index = index;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.invoke(index, text);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super is not called, so ClickableSpan's default link color and underline are both
        // skipped, and underlining is explicitly turned off.
        ds.setUnderlineText(false);
    }
}
