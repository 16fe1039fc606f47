/*
 * Text view that joins a list of (text, style key) pairs into one spannable line, optionally after
 * a bullet. Each pair gets its theme color, size and font, plus a ClickSpan carrying its list
 * position. setMessages builds the text through buildMessages and then enables the link movement
 * method, so those spans get taps. A nested typeface span swaps the paint's font and fakes any
 * bold or italic that the new font lacks.
 */
package com.dalrotia.mdp.uiKitCommon.spantextview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.DimensionExtensionsKt;
import com.dalrotia.mdp.androidCommon.stylekit.utilities.StyleColorUtils;

import app.core.ui.kit.Colors;
import shared.app.modules.common.style.TextStyler;
import shared.app.modules.common.style.theme.ThemeManager;
import shared.app.modules.common.style.model.TextStyle;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SpanTextView extends AppCompatTextView {

    /**
     * Applied in both draw and measure passes, so text width is measured with the same font it is
     * drawn with.
     */
    private static final class CustomTypefaceSpan extends TypefaceSpan {
        public static final TypefaceStyler styleApplier = new TypefaceStyler();
        private final Typeface typeface;

        public CustomTypefaceSpan(String family, Typeface newType) {
            super(family);
            typeface = newType;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            TypefaceStyler.apply(styleApplier, ds, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            TypefaceStyler.apply(styleApplier, paint, typeface);
        }

        /**
         * Holds no state; a single shared instance is reached through the static apply helper.
         */
        public static final class TypefaceStyler {
            private TypefaceStyler() {
            }

            public static final void apply(SpanTextView.CustomTypefaceSpan.TypefaceStyler styler, Paint paint, Typeface tf) {
                styler.applyTypefaceStyle(paint, tf);
            }

            private final void applyTypefaceStyle(Paint paint, Typeface tf) {
                // A paint with no typeface counts as style 0, so nothing is faked for it.
                Typeface oldStyle = paint.getTypeface();

                // Fake bold/italic that the old typeface had but the new one lacks
                int fake = (oldStyle == null ? 0 : oldStyle.getStyle()) & ~tf.getStyle();
                // Example: old style bold-italic (3) and new bold (1) give fake 2, so only the
                // italic skew below is faked.
                if ((fake & 1) != 0) {
                    paint.setFakeBoldText(true);
                }

                if ((fake & 2) != 0) {
                    // A negative horizontal skew slants glyphs to imitate italic.
                    paint.setTextSkewX(-0.25F);
                }

                // The typeface is set last, after the fake flags are computed from the old one.
                paint.setTypeface(tf);
            }
        }
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null color key becomes an empty string and falls back to the context's default bullet
     * color; a null text yields an empty spannable.
     */
    private final SpannableString buildBulletText(String text, String color, int gap, Integer radius) {
        // The radius constructor is chosen only when a radius is given; otherwise BulletSpan uses
        // its own default radius.
        final BulletSpan bullet = radius != null
                ? new BulletSpan(gap, ThemeManager.resolve(color == null ? "" : color, ContextColorResolver.resolveColor(getContext(), Colors.defaultBullet)), radius)
                : new BulletSpan(gap, ThemeManager.resolve(color == null ? "" : color, ContextColorResolver.resolveColor(getContext(), Colors.defaultBullet)));

        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // The span covers the whole string, so the bullet belongs to the paragraph that starts
        // here.
        spannable.setSpan(bullet, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Messages are separated by one space, with none after the last. Example: ("Hi", k1),
     * ("there", k2) give spans 0–2 and 3–8 in "Hi there".
     */
    private SpannableStringBuilder buildMessages(ArrayList<Pair<String, String>> messages, boolean showBullet, String bulletColor, Integer bulletRadius, Function2<? super Integer, ? super String, Unit> listener) {
        int start;
        int end;
        TextStyle style;
        int color;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (showBullet) {
            // The bullet carries empty text, so message offsets still start from the builder's
            // current length; the color key "color9" is used when none is given.
            builder.append(this.buildBulletText(null, bulletColor == null ? "color9" : bulletColor, 15, bulletRadius));
        }
        int index = 0;
        for (Pair<String, String> message : messages) {
            start = builder.length();
            // The end offset is taken before appending, from the message's own length, so the
            // separator space never gets the message's spans.
            end = start + message.getFirst().length();
            String messageText = message.getFirst();
            style = ThemeManager.getTextStyle(message.getSecond());
            // Black is used when the key has no color.
            color = ThemeManager.resolve(message.getSecond(), Color.BLACK);
            builder.append(messageText);
            // Color, size and font spans are added only when the style key resolves to a style;
            // otherwise the text keeps the view's own styling.
            if (style != null) {
                builder.setSpan(new ForegroundColorSpan(color), start, end, 0);
                if (style.getSize() != 0) {
                    // Example: size 14 with scale 1.2 gives 16.8, cut to 16 dp before converting
                    // to pixels; a size of 0 adds no size span.
                    float percentageSize = (float) style.getSize() * StyleColorUtils.getTextSizeScale();
                    builder.setSpan(new AbsoluteSizeSpan((int) DimensionExtensionsKt.dpToPx((int) percentageSize)), start, end, 0);
                }

                if (!StringsKt.isBlank(style.getFontName())) {
                    Typeface font = TextStyler.getTypeface(getContext(), style.getFontName());
                    // Only non-blank font names get a typeface span.
                    builder.setSpan(new CustomTypefaceSpan("", font), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // The click span is added even without a style or listener, so every message carries
            // its list index and text.
            builder.setSpan(new ClickSpan(listener, index, messageText), start, end, 33);
            if (index != messages.size() - 1) {
                builder.append(" ");
            }
            ++index;
        }
        return builder;
    }

    /**
     * Each set mask bit resets one argument to its default: 2 hides the bullet, 4 and 8 clear the
     * bullet color and radius, and 16 drops the click action.
     */
    public static void setMessagesDefault(SpanTextView view, ArrayList messages, boolean showBullet, String bulletColor, Integer bulletRadius, Function2 action, int mask, Object object) {
        if ((mask & 2) != 0) {
            showBullet = false;
        }

        if ((mask & 4) != 0) {
            bulletColor = null;
        }

        if ((mask & 8) != 0) {
            bulletRadius = null;
        }

        if ((mask & 16) != 0) {
            action = null;
        }

        view.setMessages(messages, showBullet, bulletColor, bulletRadius, action);
    }

    public final void setMessages(ArrayList<Pair<String, String>> messages, boolean showBullet, String bulletColor, Integer bulletRadius, Function2<? super Integer, ? super String, Unit> action) {
        // Replaces any previous text, so the spans from earlier calls are dropped.
        this.setText((CharSequence) this.buildMessages(messages, showBullet, bulletColor, bulletRadius, action));
        // Without a link movement method, the click spans never receive taps.
        this.setMovementMethod(LinkMovementMethod.getInstance());
        this.setLongClickable(false);
        this.setTextIsSelectable(false);
        // A transparent highlight, together with no selection or long press, keeps a tapped
        // message from showing a selection color.
        this.setHighlightColor(0);
    }
}
