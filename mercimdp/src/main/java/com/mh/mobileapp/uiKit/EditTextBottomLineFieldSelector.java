/*
 * A form field row on ConstraintLayout. It inflates a leading label, an editable text field and a
 * chevron image into itself and keeps each in a field. It then gives the label and the field the
 * same title style. All three views are reachable through getters and setters, so hosts work with
 * them directly instead of through the binding.
 */
package com.mh.mobileapp.uiKit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mh.mobileapp.uiKit.databinding.EditTextBottomLineFieldSelectorBinding;

import shared.app.modules.common.style.TextStyler;

public final class EditTextBottomLineFieldSelector extends ConstraintLayout {

    private EditTextBottomLineFieldSelectorBinding binding;
    private ImageView chevronImageView;
    private EditText fieldSelectorEditText;
    private AppCompatTextView fieldSelectorText;

    public EditTextBottomLineFieldSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's views children of this
        // ConstraintLayout.
        EditTextBottomLineFieldSelectorBinding binding = EditTextBottomLineFieldSelectorBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;
        AppCompatTextView precedingText = this.binding.fieldSelectorPreceedingText;
        setFieldSelectorText(precedingText);
        setFieldSelectorEditText(this.binding.fieldSelectorEditText);
        ImageView chevron = this.binding.imgChevronDown;
        setChevronImageView(chevron);
        // Styling must follow the three setter calls, since applyHintStyle reads fieldSelectorText
        // and fieldSelectorEditText from the fields.
        applyHintStyle();
    }

    private final void applyHintStyle() {
        // Both views share "ps_titleTxt", so the leading text and the input look alike.
        TextStyler.applyStyle(this.fieldSelectorText, "ps_titleTxt", getContext());
        TextStyler.applyStyle(this.fieldSelectorEditText, "ps_titleTxt", getContext());
    }

    public final ImageView getChevronImageView() {
        return this.chevronImageView;
    }

    public final EditText getFieldSelectorEditText() {
        return this.fieldSelectorEditText;
    }

    public final AppCompatTextView getFieldSelectorText() {
        return this.fieldSelectorText;
    }

    /**
     * The chevron receives no styling anywhere in this class.
     */
    public final void setChevronImageView(ImageView imageView) {
        this.chevronImageView = imageView;
    }

    /**
     * Replacing the edit text after construction leaves the new view unstyled, because
     * applyHintStyle runs only from the constructor.
     */
    public final void setFieldSelectorEditText(EditText editText) {
        this.fieldSelectorEditText = editText;
    }

    public final void setFieldSelectorText(AppCompatTextView appCompatTextView) {
        this.fieldSelectorText = appCompatTextView;
    }
}
