/*
 * Forces a given Typeface onto the text paint, applying the same change when drawing and measuring
 * so the measured width matches the drawn glyphs.
 */
package com.mh.mobileapp.uiKit.profile;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class CustomTypefaceSpan extends TypefaceSpan {
    public static final Companion Companion = new Companion();
    private final Typeface typeface;

    public static final class Companion {
        private Companion() {
        }

        // Fakes bold and italic where the new typeface lacks a style the current one has.
        private final void applyTypeface(Paint paint, Typeface typeface) {
            Typeface current = paint.getTypeface();
            // The bits are the current style minus the new one's: BOLD_ITALIC (3) over a plain
            // typeface (0) gives 3, so both fake bold and the -0.25 skew apply; a null current
            // typeface counts as plain.
            int style = (current == null ? 0 : current.getStyle()) & (~typeface.getStyle());
            if ((style & 1) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((style & 2) != 0) {
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(typeface);
        }
    }

    public CustomTypefaceSpan(String str, Typeface typeface2) {
        super(str);
        this.typeface = typeface2;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Companion.applyTypeface(textPaint, this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        Companion.applyTypeface(textPaint, this.typeface);
    }
}
