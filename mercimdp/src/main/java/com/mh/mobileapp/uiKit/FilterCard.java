/*
 * A category tile built on CardView. It inflates a constraint layout holding an image and a name
 * and keeps references to all three views. At construction it gives the name the normal text style
 * and gives the inner layout a background whose colour switches with view state. Those colours
 * come from the style keys "voucherTileActiveBg" and "voucherTileBg" through StyleColorUtils.
 */
package com.mh.mobileapp.uiKit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.androidCommon.stylekit.utilities.StyleColorUtils;
import com.mh.mobileapp.uiKit.databinding.FilterCardBinding;

import shared.app.modules.common.style.TextStyler;

public final class FilterCard extends CardView {

    private ImageView categoryImage;

    private TextView filterNameTV;

    private ConstraintLayout parentBg;
    private FilterCardBinding binding;

    public FilterCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        FilterCardBinding binding = FilterCardBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;
        ConstraintLayout parentLayout = this.binding.parentCL;
        setParentBg(parentLayout);
        ImageView categoryImageView = this.binding.categoryIV;
        setCategoryImage(categoryImageView);
        TextView filterNameTextView = this.binding.categoryNameTV;
        setFilterNameTV(filterNameTextView);
        // False starts the name in the normal text style, while the background picks its colour
        // from state on its own.
        updateTextStyle(false);
    }

    /**
     * StateListDrawable uses the first entry whose state set matches, so the one-attribute entry
     * must be added first. The empty set matches every state and acts as the fallback. If the two
     * adds were swapped, defaultColor would always win.
     */
    private final StateListDrawable createStateDrawable(int selectedColor, int defaultColor) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{16842913}, new ColorDrawable(selectedColor));
        stateListDrawable.addState(new int[0], new ColorDrawable(defaultColor));
        return stateListDrawable;
    }

    /**
     * Only the text style follows the selected flag. The background is rebuilt on every call with
     * the same two colours and chooses between them from parentBg's drawable state.
     */
    private final void updateTextStyle(boolean selected) {
        TextStyler.applyStyle(this.filterNameTV, selected ? "voucherTileActiveText" : "voucherTileNormalText", getContext());
        // The drawable goes on parentBg rather than the card, so it follows the state of that
        // inner layout.
        this.parentBg.setBackground(createStateDrawable(StyleColorUtils.getColor("voucherTileActiveBg"), StyleColorUtils.getColor("voucherTileBg")));
    }

    public final ImageView getCategoryImage() {
        return this.categoryImage;
    }

    public final TextView getFilterNameTV() {
        return this.filterNameTV;
    }

    public final ConstraintLayout getParentBg() {
        return this.parentBg;
    }

    public final void setCategoryImage(ImageView imageView) {
        this.categoryImage = imageView;
    }

    public final void setFilterNameTV(TextView textView) {
        this.filterNameTV = textView;
    }

    public final void setParentBg(ConstraintLayout constraintLayout) {
        this.parentBg = constraintLayout;
    }
}
