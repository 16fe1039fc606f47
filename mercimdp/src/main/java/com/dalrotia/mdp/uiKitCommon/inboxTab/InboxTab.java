/*
 * A selectable tab view that inflates its layout into itself, keeps the background container, icon
 * and title, and restyles them when the checked flag changes. The constructor wires the child
 * views before any styling runs. setChecked stores the flag and shows the selected look only when
 * a style key was set earlier through setSelectedStyle; otherwise, or when unchecked, the default
 * look is applied.
 */
package com.dalrotia.mdp.uiKitCommon.inboxTab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import shared.app.modules.common.style.TextStyler;
import app.shared.common.uikit.databinding.InboxTabBinding;
import shared.app.modules.uikit.drawable.BorderDrawable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InboxTab extends ConstraintLayout {
    private boolean checked;

    private ImageView icon;

    private ConstraintLayout mainView;

    private TextView title;

    private InboxTabBinding binding;

    /**
     * Theme key for the selected background; it stays null until setSelectedStyle is called, and
     * while it is null a checked tab still shows the default look.
     */
    private String selectedStyle;

    public InboxTab(Context context, AttributeSet attrs) {
        super(context, attrs);


        ViewGroup viewGroup = this;
        // Passing true for attachToParent adds the layout's views as children of this tab, so no
        // separate addView is needed.
        InboxTabBinding inflate = InboxTabBinding.inflate(LayoutInflater.from(context), viewGroup, true);

        binding = inflate;

       setMainView(inflate.clMainView);

       setIcon(binding.ivTabIcon);
       TextView textView = binding.tvTabTitle;

       setTitle(textView);


        // Runs last because the default style draws on mainView and title, which are null until
        // the setters above run.
        refreshDefaultStyle();

    }

    // Kotlin default-argument constructor: bit 2 of the mask means attrs was omitted.
    public InboxTab(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    private void refreshDefaultStyle() {
        applyDefaultStyle();

    }

    private void applyDefaultStyle() {
        mainView.setBackground(new BorderDrawable("notification_tabBg", 2, null, null, null));
        TextStyler.applyStyle(title, "notification_tabText", getContext());
    }

    /**
     * Selected with a style key, the container gets a border built from that key and the title
     * gets the active text style. Every other case, including selected without a key, falls back
     * to the default look, so setSelectedStyle called after setChecked(true) has no visible effect
     * until setChecked runs again.
     */
    private void setSelectedView(boolean selected) {
        if (selected) {
            String style = selectedStyle;
            if (style != null) {
                if (style == null) {
                    return;
                }
                getMainView().setBackground(new BorderDrawable(style, 2, null, null, null));
                TextStyler.applyStyle(getTitle(), "notification_tabText_actived", getContext());
                return;
            }
        }
        applyDefaultStyle();
    }

    public boolean getChecked() {
        return this.checked;
    }

       public ImageView getIcon() {
        return this.icon;
    }

      public ConstraintLayout getMainView() {
        return this.mainView;
    }

       public String getSelectedStyle() {
        return this.selectedStyle;
    }

       public TextView getTitle() {
        return this.title;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelectedView(checked);
    }

      public void setIcon(ImageView imageView) {
        this.icon = imageView;
    }

     public void setMainView(ConstraintLayout constraintLayout) {
        this.mainView = constraintLayout;
    }

    public void setSelectedStyle(String style) {
        this.selectedStyle = style;
    }

     public void setTitle(TextView textView) {
        this.title = textView;
    }

}
