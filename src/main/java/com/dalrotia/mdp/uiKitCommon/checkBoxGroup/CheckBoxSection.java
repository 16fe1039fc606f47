/*
 * Holds a titled, described section made of check box groups keyed by string tags, and routes box
 * toggles to one section listener. addBox finds the group by tag, creating it and stacking it
 * under the last group when absent. In an existing group it adds the box only if no child with
 * that tag is found. findLabel looks a row up by group and box tag, setBoxState uses it to change
 * check and enabled state, and getAllBoxes flattens all rows in group order. Each group's
 * forwarder reads the section listener at toggle time, so setSectionlistener may be called before
 * or after boxes are added.
 */
package com.dalrotia.mdp.uiKitCommon.checkBoxGroup;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.core.view.ViewGroups;

import app.ui.common.config.style.TextStyler;
import app.ui.common.uikit.databinding.SheetGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import app.log.Logger;

public final class CheckBoxSection extends ConstraintLayout {
    public interface SectionListener {
        void onLabelChecked(CheckBoxLabel checkBoxLabel, String tag);
    }

    private SheetGroup binding;
    private final TextView title;
    private final ConstraintLayout container;
    private final TextView content;
    /**
     * Groups in creation order. addBox only creates a group when no group has that tag, so tags
     * here are unique, and the last entry is the anchor for the next group.
     */
    private final ArrayList<CheckBoxGroup> groups = new ArrayList<>();
    private SectionListener sectionListener;

    public CheckBoxSection(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        SheetGroup sheetGroup = SheetGroup.inflate(LayoutInflater.from(context), this, true);
        this.binding = sheetGroup;
        setLayoutTransition(new LayoutTransition());
        TextView tvCheckboxsectionTitle = this.binding.tvCheckboxsectionTitle;
        this.title = tvCheckboxsectionTitle;
        ConstraintLayout clChecboxgroupContainer = this.binding.clChecboxgroupContainer;
        this.container = clChecboxgroupContainer;
        TextView tvCheckboxsectionContent = this.binding.tvCheckboxsectionContent;
        this.content = tvCheckboxsectionContent;
        styleViews();
    }

    /**
     * A null title hides the title view entirely (8 is View.GONE, 0 is View.VISIBLE). An empty
     * string instead leaves an empty, visible title.
     */
    private final CheckBoxGroup createGroup(String groupTitle, String tag) {
        CheckBoxGroup checkBoxGroup = new CheckBoxGroup(getContext(), null);
        checkBoxGroup.setId(View.generateViewId());
        TextView title = checkBoxGroup.getTitle();
        title.setText(groupTitle == null ? "" : groupTitle);
        TextView title2 = checkBoxGroup.getTitle();
        // The title is hidden only when no title was given
        title2.setVisibility(groupTitle == null ? 8 : 0);
        checkBoxGroup.setTag(tag);
        // The forwarder reads getSectionlistener on each event rather than capturing it. A
        // listener set later therefore still receives toggles, and a null one silently drops them.
        checkBoxGroup.setListener(new CheckBoxGroup.LabelCheckedListener() {
            @Override
            public void onLabelChecked(CheckBoxLabel view, String labelTag) {
                SectionListener sectionlistener = getSectionlistener();
                if (sectionlistener == null) {
                    return;
                }
                sectionlistener.onLabelChecked(view, labelTag);
            }
        });
        return checkBoxGroup;
    }

    private final void styleViews() {
        TextStyler.applyStyle(this.title, "consents_h1", getContext());
        TextStyler.applyStyle(this.content, "consentsPost_content", getContext());
    }

    public final void addBox(String groupTag, String boxTag, String boxText, String groupTitle) {
        // There are three cases: no groups yet, a group with this tag exists, or a new group goes
        // below the last one. For example, addBox(a,x), addBox(a,y), addBox(b,z) gives group a
        // with rows x and y, then group b stacked under a.
        if (!this.groups.isEmpty()) {
            // Look for an existing group with this tag, starting from the last one
            ListIterator<CheckBoxGroup> listIterator = groups.listIterator(groups.size());
            Object match = null;
            while (true) {
                if (!listIterator.hasPrevious()) {
                    break;
                }
                CheckBoxGroup previous = listIterator.previous();
                if (Objects.equals(previous.getTag(), groupTag)) {
                    match = previous;
                    break;
                }
            }
            CheckBoxGroup existingGroup = (CheckBoxGroup) match;
            if (existingGroup != null) {
                // The loop keeps the last child whose tag equals boxTag; Objects.equals lets a
                // null tag match a null tag. Any match means the box is already there, so the call
                // only logs and adds nothing.
                Iterator<View> iterator = ViewGroups.getChildren(existingGroup).iterator();
                Object existingBox = null;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (Objects.equals(((View) next).getTag(), boxTag)) {
                        existingBox = next;
                    }
                }
                if (((View) existingBox) != null) {
                    Logger.log("Box exist");
                    return;
                }
                // Looks the group up in the container by its generated ID and appends the row
                // there.
                CheckBoxGroup group = (CheckBoxGroup) this.container.findViewById(existingGroup.getId());
                group.addLabel(boxText, boxTag);
                return;
            }
            // The group is filled before it is attached. groups.get runs before groups.add, so
            // previousGroup is the current last group, not the new one.
            CheckBoxGroup newGroup = createGroup(groupTitle, groupTag);
            newGroup.addLabel(boxText, boxTag);
            CheckBoxGroup previousGroup = groups.get(groups.size() - 1);
            groups.add(newGroup);
            // Attached and sized before clone so the ConstraintSet copies and applies constraints
            // for it. Its top goes to the bottom of the previous group; the constants are 3 top, 4
            // bottom, 6 start, 7 end and 0 parent.
            this.container.addView(newGroup);
            newGroup.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            // Place the new group below the last one
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this.container);
            constraintSet.connect(newGroup.getId(), 3, previousGroup.getId(), 4, 0);
            constraintSet.connect(newGroup.getId(), 6, 0, 6);
            constraintSet.connect(newGroup.getId(), 7, 0, 7);
            constraintSet.applyTo(this.container);
            return;
        }
        // The first group has no anchor, so it is pinned to the container's top.
        CheckBoxGroup firstGroup = createGroup(groupTitle, groupTag);
        firstGroup.addLabel(boxText, boxTag);
        // Replaces the forwarder from createGroup with one that does the same, so events reach the
        // section listener exactly as for later groups.
        firstGroup.setListener(new CheckBoxGroup.LabelCheckedListener() {
            @Override
            public void onLabelChecked(CheckBoxLabel view, String labelTag) {
                SectionListener sectionlistener = getSectionlistener();
                if (sectionlistener == null) {
                    return;
                }
                sectionlistener.onLabelChecked(view, labelTag);
            }
        });
        this.container.addView(firstGroup);
        this.groups.add(firstGroup);
        firstGroup.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        ConstraintSet constraintSet2 = new ConstraintSet();
        constraintSet2.clone(this.container);
        constraintSet2.connect(firstGroup.getId(), 3, 0, 3);
        constraintSet2.connect(firstGroup.getId(), 6, 0, 6);
        constraintSet2.connect(firstGroup.getId(), 7, 0, 7);
        constraintSet2.applyTo(this.container);
    }

    /**
     * Looks the row up twice, once per property; if either tag has no match, nothing changes.
     * Checking comes before enabling. setChecked fires the group's listener, and through it the
     * section listener, only when the state actually changes, so programmatic changes are reported
     * like taps. For example, setBoxState(a, x, false, true) on an unchecked box notifies once,
     * then disables the box.
     */
    public final void setBoxState(String groupTag, String boxTag, boolean enabled, boolean checked) {
        CheckBoxLabel checkedLabel = findLabel(groupTag, boxTag);
        CheckBox checkedBox = null;
        if (checkedLabel != null) {
            checkedBox = checkedLabel.getCheckBox();
        }
        if (checkedBox != null) {
            checkedBox.setChecked(checked);
        }
        CheckBoxLabel enabledLabel = findLabel(groupTag, boxTag);
        CheckBox enabledBox = null;
        if (enabledLabel != null) {
            enabledBox = enabledLabel.getCheckBox();
        }
        if (enabledBox != null) {
            enabledBox.setEnabled(enabled);
        }
    }

    /**
     * Scans groups from the front for the first equal tag, then that group's rows for the first
     * equal box tag. Returns null if either is absent; Objects.equals lets a null tag match a null
     * tag.
     */
    public final CheckBoxLabel findLabel(String groupTag, String boxTag) {
        List<CheckBoxLabel> children;
        Iterator<CheckBoxGroup> it = groups.iterator();
        CheckBoxGroup matchingGroup = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            CheckBoxGroup next = it.next();
            if (Objects.equals(next.getTag(), groupTag)) {
                matchingGroup = next;
                break;
            }
        }
        Object match = null;
        if (matchingGroup == null || (children = matchingGroup.getChildren()) == null) {
            return null;
        }
        for (Object child : children) {
            if (Objects.equals(((CheckBoxLabel) child).getTag(), boxTag)) {
                match = child;
                break;
            }
        }
        return (CheckBoxLabel) match;
    }

    /**
     * Builds a new list on each call: all rows of the first group, then the second, and so on,
     * each group's rows in insertion order.
     */
    public final List<CheckBoxLabel> getAllBoxes() {
        ArrayList<CheckBoxLabel> arrayList = new ArrayList<>();
        Iterator<CheckBoxGroup> it = groups.iterator();
        while (it.hasNext()) {
            arrayList.addAll(it.next().getAllBoxes());
        }
        return arrayList;
    }

    public final ConstraintLayout getContainer() {
        return this.container;
    }

    public final TextView getContent() {
        return this.content;
    }

    public final SectionListener getSectionlistener() {
        return this.sectionListener;
    }

    public final TextView getTitle() {
        return this.title;
    }

    /**
     * Can be set or cleared at any time, because the groups read it only when a box toggles.
     */
    public final void setSectionlistener(SectionListener sectionListener) {
        this.sectionListener = sectionListener;
    }
}
