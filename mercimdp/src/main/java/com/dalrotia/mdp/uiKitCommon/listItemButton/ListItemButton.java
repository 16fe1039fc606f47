/*
 * A list row view that inflates its layout into itself, stores its container, icon, description
 * and a plain view taken from the binding, hides the count badge and applies theme styles. The
 * references are set before applyStyles runs, since styling reads optionDescription and the
 * binding's count view.
 */
package com.dalrotia.mdp.uiKitCommon.listItemButton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import shared.app.modules.common.style.TextStyler;
import app.shared.common.uikit.databinding.ListItemButtonBinding;

public final class ListItemButton extends ConstraintLayout {
    private ConstraintLayout optionContainer;
    private TextView optionDescription;
    private ImageView optionIcon;

    private View drawableView;

    /**
     * Kept so applyStyles can reach the count badge, which has no field of its own.
     */
    private ListItemButtonBinding binding;



    public ListItemButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        ViewGroup viewGroup = this;
        ListItemButtonBinding inflate =
                ListItemButtonBinding.inflate(LayoutInflater.from(context), viewGroup, true);

        binding = inflate;
         setDrawableView(binding.drawableView);
       setOptionIcon(binding.optionIcon);
       setOptionDescription(binding.optionDescription);
       setOptionContainer(binding.optionContainer);


        // The count badge starts hidden, and nothing in this class shows it again.
        binding.count.setVisibility(View.GONE);

        applyStyles();

    }


    private void applyStyles() {

        TextStyler.applyStyle(optionDescription, "tileItemText", getContext());

        TextStyler.applyTextStyle(binding.count, "notification1Text");

        // The badge background is cast to GradientDrawable after getCurrent(), so the layout must
        // give count a background whose current drawable is a GradientDrawable; any other type
        // throws ClassCastException, and no background at all throws NullPointerException.
        Drawable current = binding.count.getBackground().getCurrent();
        TextStyler.applyColor((GradientDrawable) current, "notification1Bg");
    }

    public View getDrawableView() {
        return this.drawableView;
    }

    public ConstraintLayout getOptionContainer() {
        return this.optionContainer;
    }

    public TextView getOptionDescription() {
        return this.optionDescription;
    }

    public ImageView getOptionIcon() {
        return this.optionIcon;
    }

    public void setDrawableView(View view) {
        this.drawableView = view;
    }

    public void setOptionContainer(ConstraintLayout constraintLayout) {
        this.optionContainer = constraintLayout;
    }

    public void setOptionDescription(TextView textView) {
        this.optionDescription = textView;
    }

    public void setOptionIcon(ImageView imageView) {
        this.optionIcon = imageView;
    }

}
