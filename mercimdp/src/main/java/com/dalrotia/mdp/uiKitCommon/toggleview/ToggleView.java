/*
 * A Switch that applies the searchContent text style when built and recolours its thumb and track
 * whenever setChecked runs. When checked it takes a theme colour; otherwise it uses fixed resource
 * colours.
 */
package com.dalrotia.mdp.uiKitCommon.toggleview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Switch;

import androidx.core.content.ContextCompat;

import shared.app.modules.common.style.TextStyler;
import shared.app.modules.common.style.theme.ThemeManager;
import app.mdp.shared.widgets.ToggleColors;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleView extends Switch {
    public ToggleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        TextStyler.styleView(this, "searchContent");
    }

    /**
     * Starts from the ToggleColors thumb and track resources. When checked and the theme's
     * secondaryColor list has entries, the first entry replaces both, so thumb and track share one
     * colour. An empty list keeps the resource colours even when checked. Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    private final void applyColors(boolean checked) {
        int thumbColor = ContextCompat.getColor(getContext(), ToggleColors.THUMB_COLOR);
        int trackColor = ContextCompat.getColor(getContext(), ToggleColors.TRACK_COLOR);
        if (checked) {
            List<String> colors = ThemeManager.getColors("secondaryColor");
            if (!colors.isEmpty()) {
                thumbColor = Color.parseColor(colors.get(0));
                trackColor = thumbColor;
            }
        }
        // MULTIPLY tints the drawables' own pixels. A missing drawable is logged instead of
        // crashing; if the thumb is missing, the track is not tinted either.
        try {
            getThumbDrawable().setColorFilter(thumbColor, PorterDuff.Mode.MULTIPLY);
            getTrackDrawable().setColorFilter(trackColor, PorterDuff.Mode.MULTIPLY);
        } catch (NullPointerException e) {
            Log.e("ToggleView", "thumb drawable not available");
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // The superclass call comes first, so the state is stored before the colours are set to
        // match it.
        super.setChecked(checked);
        applyColors(checked);
    }
}
