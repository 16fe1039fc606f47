/*
 * Inflates one check box row with a text label. It styles the label text and tints the box by
 * state from theme color keys, passing a platform or resource color as the second argument of each
 * lookup.
 */
package com.dalrotia.mdp.uiKitCommon.checkBoxGroup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.ui.common.config.style.TextStyler;
import app.ui.common.config.style.ThemeColors;
import app.ui.common.uikit.R;
import app.ui.common.uikit.databinding.CheckBoxLabelBinding;

public final class CheckBoxLabel extends ConstraintLayout {
    private CheckBoxLabelBinding binding;
    private final CheckBox checkBox;
    private final TextView label;
    // disabled, unchecked, checked
    private final int[][] states = {new int[]{-16842910}, new int[]{-16842912}, new int[]{16842912}};

    public CheckBoxLabel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        CheckBoxLabelBinding checkBoxLabelBinding = CheckBoxLabelBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = checkBoxLabelBinding;
        TextView tvCheckboxlabel = checkBoxLabelBinding.tvCheckboxlabel;
        this.label = tvCheckboxlabel;
        CheckBox cbCheckboxlabel = this.binding.cbCheckboxlabel;
        this.checkBox = cbCheckboxlabel;
        styleLabel();
    }

    private final void styleLabel() {
        TextStyler.applyStyle(this.label, "consentsPost_content", getContext());
        // Colors pair with the states by index: color12 with the first state set, color39 with the
        // second, and secondaryColor with the third.
        this.checkBox.setButtonTintList(new ColorStateList(this.states, new int[]{ThemeColors.Companion.getColor("color12", ContextCompat.getColor(getContext(), android.R.color.darker_gray)), ThemeColors.Companion.getColor("color39", ContextCompat.getColor(getContext(), R.color.checkbox_unchecked)), ThemeColors.Companion.getColor("secondaryColor", ContextCompat.getColor(getContext(), android.R.color.holo_blue_light))}));
    }

    public final CheckBox getCheckBox() {
        return this.checkBox;
    }

    public final TextView getLabel() {
        return this.label;
    }

    public final int[][] getStates() {
        return this.states;
    }
}
