/*
 * A Material chip whose background and text colours follow its checked state. The main constructor
 * builds a two-row state table and initial colour lists. loadColors then replaces the lists with
 * theme colours, each falling back to a context colour resource. initListeners applies the lists
 * and keeps the text colour in step with every checked change. The four-argument constructor
 * serves default-argument callers.
 */
package com.mh.mobileapp.uiKit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver;
import com.google.android.material.chip.Chip;

import kotlin.jvm.internal.DefaultConstructorMarker;

import shared.app.modules.common.style.TextStylerKt;

public final class FilterChip extends Chip {

    private int[][] checkedStates;
    private int[] chipBackgroundColors;
    private ColorStateList chipBackgroundColorList;
    private int[] textColors;
    private ColorStateList textColorList;

    // Default-arguments constructor: bit 2 of the mask drops the attribute set.
    public FilterChip(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    /**
     * Must run after loadColors, so the lists applied here are the theme-derived ones.
     */
    private final void initListeners() {
        setChipBackgroundColor(this.chipBackgroundColorList);
        setTextColor(this.textColorList);
        // The listener fires only on later changes, so the current checked state is synced once
        // here.
        updateTextStyle(this, isChecked());
        setOnCheckedChangeListener((button, checked) -> onCheckedChanged(this, button, checked));
    }

    /**
     * The listener hands back the button whose state changed, which is this chip, so its text
     * colour gets updated.
     */
    private static final void onCheckedChanged(FilterChip filterChip, CompoundButton compoundButton, boolean checked) {
        filterChip.updateTextStyle(compoundButton, checked);
    }

    /**
     * Index 0 of each array pairs with checkedStates[0] and index 1 with checkedStates[1]. For
     * example, a checked chip takes backgroundColors[0], the "dealFilter_checkedbg" colour. The
     * assignment order must therefore match the state table.
     */
    private final void loadColors() {
        int[] backgroundColors = new int[2];
        backgroundColors[0] = ThemeColors.resolveColor("dealFilter_checkedbg", ContextColorResolver.resolveColor(getContext(), ColorResources.chipCheckedBackground));
        backgroundColors[1] = ThemeColors.resolveColor("dealFilter_checkbg", ContextColorResolver.resolveColor(getContext(), ColorResources.chipBackground));
        this.chipBackgroundColors = backgroundColors;
        int[] textColorValues = new int[2];
        textColorValues[0] = ThemeColors.resolveColor("dealFilter_checkedText", ContextColorResolver.resolveColor(getContext(), ColorResources.chipCheckedText));
        textColorValues[1] = ThemeColors.resolveColor("dealFilter_checkText", ContextColorResolver.resolveColor(getContext(), ColorResources.chipText));
        this.textColors = textColorValues;
        // Both lists share the one state table, so each colour array must keep exactly two entries
        // in its order.
        this.chipBackgroundColorList = new ColorStateList(this.checkedStates, this.chipBackgroundColors);
        this.textColorList = new ColorStateList(this.checkedStates, this.textColors);
    }

    /**
     * Sets the text colour by style key directly, on top of the textColorList applied in
     * initListeners.
     */
    private final void updateTextStyle(TextView textView, boolean checked) {
        if (checked) {
            TextStylerKt.applyTextColor(textView, "dealFilter_checkedText", textView.getContext());
        } else {
            TextStylerKt.applyTextColor(textView, "dealFilter_checkText", textView.getContext());
        }
    }

    public FilterChip(Context context, AttributeSet attributeSet) {
        // Passes the chip style attribute as the default style, so theme values fill in whatever
        // the attribute set leaves out.
        super(context, attributeSet, AttrResources.filterChipStyle);
        int[][] states = new int[2][];
        states[0] = new int[]{16842912};
        // A negative id in a state set means that attribute must be absent, so this row matches
        // whenever the first does not and the two rows cover every state.
        states[1] = new int[]{-16842912};
        this.checkedStates = states;
        this.chipBackgroundColors = new int[]{Color.GRAY, Color.GREEN};
        this.chipBackgroundColorList = new ColorStateList(this.checkedStates, this.chipBackgroundColors);
        this.textColors = new int[]{Color.WHITE, Color.BLACK};
        this.textColorList = new ColorStateList(this.checkedStates, this.textColors);
        // checkedStates must exist before loadColors builds lists from it, and initListeners needs
        // those final lists.
        loadColors();
        initListeners();
    }
}
