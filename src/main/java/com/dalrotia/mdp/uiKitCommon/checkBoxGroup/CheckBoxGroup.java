/*
 * Builds a vertical list of check box rows inside a titled container and reports each toggle to
 * one listener. addLabel creates a CheckBoxLabel with fresh view IDs and registers this group as
 * its check box's change listener. It then adds the row to the container and pins it under the
 * previously added row, so the labels list stays in the same order as the rows on screen. When a
 * box toggles, onCheckedChanged maps the button back to its row by ID and passes the row and its
 * string tag to the listener set with setListener.
 */
package com.dalrotia.mdp.uiKitCommon.checkBoxGroup;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import app.ui.common.config.style.TextStyler;
import app.ui.common.uikit.databinding.CheckBoxGroupBinding;

public final class CheckBoxGroup extends ConstraintLayout implements CompoundButton.OnCheckedChangeListener {
    public interface LabelCheckedListener {
        void onLabelChecked(CheckBoxLabel checkBoxLabel, String tag);
    }

    private CheckBoxGroupBinding binding;
    private final TextView title;
    private final ConstraintLayout container;
    /**
     * Rows in insertion order. The last entry is the anchor the next row is placed under, and
     * onCheckedChanged searches this list to map a button back to its row.
     */
    private final ArrayList<CheckBoxLabel> labels = new ArrayList<>();
    /**
     * May stay null; toggles are then dropped right after the row lookup.
     */
    private LabelCheckedListener listener;

    public CheckBoxGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        CheckBoxGroupBinding checkBoxGroupBinding = CheckBoxGroupBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = checkBoxGroupBinding;
        // Animates changes to this view's children as they are added.
        setLayoutTransition(new LayoutTransition());
        TextView tvCheckboxgroupTitle = this.binding.tvCheckboxgroupTitle;
        this.title = tvCheckboxgroupTitle;
        ConstraintLayout clChecboxgroupContainer = this.binding.clChecboxgroupContainer;
        this.container = clChecboxgroupContainer;
        styleTitle();
    }

    /**
     * Both IDs must be unique. ConstraintSet connects rows by their row ID, and onCheckedChanged
     * finds this row again by the check box ID. A null text shows as an empty label.
     */
    private final CheckBoxLabel createLabel(String text, String tag) {
        CheckBoxLabel checkBoxLabel = new CheckBoxLabel(getContext(), null);
        TextView label = checkBoxLabel.getLabel();
        label.setText(text == null ? "" : text);
        checkBoxLabel.setTag(tag);
        checkBoxLabel.setId(View.generateViewId());
        checkBoxLabel.getCheckBox().setId(View.generateViewId());
        checkBoxLabel.getCheckBox().setOnCheckedChangeListener(this);
        return checkBoxLabel;
    }

    private final void styleTitle() {
        TextStyler.applyStyle(this.title, "consentsTitle_content", getContext());
    }

    public final void addLabel(String text, String tag) {
        CheckBoxLabel createLabel = createLabel(text, tag);
        // The row is added and given layout params before clone because clone copies the
        // constraints of the container's current children, and applyTo only touches views it knows
        // about. In the ConstraintSet constants below, 3 and 4 are top and bottom, 6 and 7 are
        // start and end, and 0 is the parent.
        this.container.addView(createLabel);
        if (this.labels.isEmpty() ^ true) {
            // Place the new label below the last one added
            CheckBoxLabel previousLabel = labels.get(labels.size() - 1);
            ConstraintSet constraintSet = new ConstraintSet();
            // A match-constraint width lets the start and end connections stretch the row across
            // the container.
            createLabel.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            constraintSet.clone(this.container);
            constraintSet.connect(createLabel.getId(), 3, previousLabel.getId(), 4, 0);
            constraintSet.connect(createLabel.getId(), 6, 0, 6);
            constraintSet.connect(createLabel.getId(), 7, 0, 7);
            constraintSet.applyTo(this.container);
        } else {
            ConstraintSet constraintSet = new ConstraintSet();
            createLabel.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            constraintSet.clone(this.container);
            // The first row has no anchor, so it is pinned to the container top. For example, rows
            // A, B and C end up stacked parent, A, B, C from top to bottom.
            constraintSet.connect(createLabel.getId(), 3, 0, 3);
            constraintSet.connect(createLabel.getId(), 6, 0, 6);
            constraintSet.connect(createLabel.getId(), 7, 0, 7);
            constraintSet.applyTo(this.container);
        }
        // Added only after constraining, so while the branch above runs, the last entry of labels
        // is still the previous row.
        this.labels.add(createLabel);
    }

    public final List<CheckBoxLabel> getAllBoxes() {
        return labels;
    }

    public final List<CheckBoxLabel> getChildren() {
        return labels;
    }

    public final ConstraintLayout getContainer() {
        return this.container;
    }

    public final LabelCheckedListener getListener() {
        return this.listener;
    }

    public final TextView getTitle() {
        return this.title;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Object match = null;
        if (compoundButton == null) {
            return;
        }
        // Find the label owning the toggled check box, searching from the end
        ListIterator<CheckBoxLabel> listIterator = labels.listIterator(labels.size());
        // IDs come from generateViewId, so at most one row matches. A button that belongs to no
        // row here matches nothing, and the event is dropped.
        while (true) {
            if (!listIterator.hasPrevious()) {
                break;
            }
            CheckBoxLabel checkBoxLabel = listIterator.previous();
            if (checkBoxLabel.getCheckBox().getId() == compoundButton.getId()) {
                match = checkBoxLabel;
                break;
            }
        }
        CheckBoxLabel checkBoxLabel = (CheckBoxLabel) match;
        if (checkBoxLabel == null) {
            return;
        }
        checkBoxLabel.getCheckBox().setChecked(isChecked);
        LabelCheckedListener listener = getListener();
        if (listener == null) {
            return;
        }
        // The tag is read back as the String that was passed to addLabel.
        listener.onLabelChecked(checkBoxLabel, (String) checkBoxLabel.getTag());
    }

    public final void setListener(LabelCheckedListener labelCheckedListener) {
        this.listener = labelCheckedListener;
    }
}
