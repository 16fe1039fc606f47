/*
 * Span that draws and measures text with a stored Typeface. It fakes bold or italic when the
 * paint's current style has them and the new face lacks them. updateDrawState and
 * updateMeasureState both route through the shared static styler, so measured widths match what is
 * drawn.
 */
package com.dalrotia.mdp.uiKitCommon.balloonNudge;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class BalloonNudge$CustomTypefaceSpan extends TypefaceSpan {
    public static final BalloonNudge$CustomTypefaceSpan.TypefaceStyler styler = new TypefaceStyler(null);
    private Typeface typeface;

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        TypefaceStyler.apply(styler,ds, this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        TypefaceStyler.apply(styler, paint, this.typeface);
    }

    protected BalloonNudge$CustomTypefaceSpan(Typeface typeface) {
        // The family name is null because the font comes from the stored Typeface through the
        // overrides, not from a family lookup.
        super((String) null);
        this.typeface = typeface;
    }

    public static final class TypefaceStyler {
        private TypefaceStyler() {
        }

        public  static  final void apply( TypefaceStyler styler,Paint paint, Typeface newType){
            styler.applyStyle(paint, newType);
            }

        // Fakes bold and italic when the current style has them but the new typeface does not.
        private final void applyStyle(Paint paint, Typeface newType) {
            Typeface typeface = paint.getTypeface();
            // A paint with no typeface counts as style 0, so nothing is faked for it.
            int oldStyle = typeface == null ? 0 : typeface.getStyle();
            // Keeps the bits the old style has and the new one lacks; in Typeface, bit 1 is BOLD
            // and bit 2 is ITALIC. For example, an old BOLD_ITALIC (3) with a new BOLD face (1)
            // gives 3 & ~1 = 2, so only italic is faked, by skewing the text -0.25.
            int fakeStyle = oldStyle & ~newType.getStyle();
            if ((fakeStyle & 1) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fakeStyle & 2) != 0) {
                paint.setTextSkewX(-0.25F);
            }

            paint.setTypeface(newType);
        }

        public TypefaceStyler(DefaultConstructorMarker marker) {
            this();
        }
    }
}
