/*
 * Labeled text field built from an inflated layout: label, edit text, error line, underline and
 * clear and password icons. Focus changes restyle the label and recolor the underline; the
 * hasError flag keeps the error color and zero padding in place after focus is lost. Text changes
 * show the clear icon, and tapping it empties the field and clears the error. showPasswordIcon
 * masks the input and lets the icon toggle masking. The constructor must assign the child views
 * before applyTextStyles and setupListeners, which use them.
 */
package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.DimensionExtensionsKt;
import com.dalrotia.mdp.androidCommon.stylekit.utilities.StyleColorUtils;

import app.core.ui.kit.Drawables;
import app.core.ui.kit.databinding.TextInputBinding;
import shared.app.modules.common.style.TextStyler;
import shared.app.modules.common.style.theme.ThemeManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class TextInput extends ConstraintLayout {
    private ImageView clearIcon;
    private TextView errorText;
    private ImageView passwordIcon;
    private TextInputBinding binding;
    private LinearLayout underlineHolder;
    private View underline;
    /**
     * Transformation set on the edit text while the password is hidden; null is set instead to
     * show it.
     */
    private TextInputTransformation passwordTransformation;
    /**
     * False means masked. showPasswordIcon starts masked, which matches the false initial value.
     */
    private boolean passwordVisible;
    private int showPasswordImageRes;
    private int hidePasswordImageRes;
    private TextView textInputLabel;
    private EditText textInputEditText;
    /**
     * Set by setError and reset by clearError; focus handling reads it to decide the underline
     * color and padding.
     */
    private boolean hasError;

    public TextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.passwordTransformation = new TextInputTransformation();
        // Attaches the layout to this view, so the bound children are already its own children.
        TextInputBinding inflated = TextInputBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
        TextView label = this.binding.textInputLabel;
        this.setTextInputLabel(label);
        this.setTextInputEditText(this.binding.textInputEditText);
        TextView error = this.binding.textError;
        this.setErrorText(error);
        LinearLayout holder = this.binding.underLineHolder;
        this.setUnderlineHolder(holder);
        View line = this.binding.underLine;
        this.setUnderline(line);
        ImageView password = this.binding.passwordIcon;
        this.setPasswordIcon(password);
        // The icon ids are stored here; showPasswordIcon and the toggle read them at each call, so
        // later setters change the icons used.
        this.setShowPasswordImageRes(Drawables.showPassword);
        this.setHidePasswordImageRes(Drawables.hidePassword);
        ImageView clear = this.binding.clearIcon;
        this.setClearIcon(clear);
        this.applyTextStyles();
        this.setupListeners();
    }

    /**
     * When mask bit 2 is set, the given attrs are ignored and null is passed instead.
     */
    public TextInput(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    private final void setupListeners() {
        this.textInputEditText.setOnFocusChangeListener((view, hasFocus) -> this.onInputFocusChanged(hasFocus));
        this.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence query, int start, int before, int count) {
                // Blank text, including whitespace only, hides the clear icon entirely rather than
                // leaving its space.
                if (!StringsKt.isBlank(query)) {
                    TextInput.this.getClearIcon().setVisibility(View.VISIBLE);
                } else {
                    TextInput.this.getClearIcon().setVisibility(View.GONE);
                }

            }
        });
        this.clearIcon.setOnClickListener(view -> this.onClearIconClicked());
    }

    /**
     * Gaining focus always drops the padding and picks the focused or focused-error color. Losing
     * focus resets the padding and line color only when there is no error, so an error keeps its
     * color and zero padding.
     */
    private final void onInputFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            TextStyler.applyTextStyle(this.textInputLabel, "inputTextTitleFocussed");
            if (this.hasError) {
                this.underline.setBackgroundColor(StyleColorUtils.getColor("inputTextLineFocussedError"));
            } else {
                this.underline.setBackgroundColor(StyleColorUtils.getColor("inputTextLineFocussed"));
            }
            this.clearUnderlinePadding();
        } else {
            TextStyler.applyTextStyle(this.textInputLabel, "inputTextTitle");
            if (!this.hasError) {
                this.setUnderlinePadding();
                this.underline.setBackgroundColor(StyleColorUtils.getColor("inputTextLine"));
            }
        }
    }

    private final void onClearIconClicked() {
        // Clearing the Editable fires onTextChanged with blank text, which hides the clear icon.
        this.textInputEditText.getText().clear();
        this.clearError();
    }

    private final void applyTextStyles() {
        TextStyler.applyTextStyle(this.textInputLabel, "inputTextTitle", this.getContext());
        TextStyler.applyTextStyle(this.textInputEditText, "inputText", this.getContext());
        TextStyler.applyTextStyle(this.errorText, "inputTextValidationMsg", this.getContext());
        // Beyond the text style, the input's "inputText" style is also applied through
        // applyInputStyle.
        TextStyler.applyInputStyle(this.textInputEditText, ThemeManager.getTextStyle("inputText"));
    }

    /**
     * Focused and error states use no padding around the underline; the idle state pads it by 1 dp
     * above and below.
     */
    private final void clearUnderlinePadding() {
        this.underlineHolder.setPaddingRelative(0, 0, 0, 0);
    }

    private final void setUnderlinePadding() {
        this.underlineHolder.setPaddingRelative(0, (int) DimensionExtensionsKt.dpToPx(1), 0, (int) DimensionExtensionsKt.dpToPx(1));
    }

    /**
     * Example: while visible, a tap shows the "show" icon and masks again; while masked, a tap
     * shows the "hide" icon and removes the transformation. The flag is flipped afterwards.
     */
    private final void togglePasswordVisibility(ImageView icon) {
        if (this.passwordVisible) {
            icon.setImageResource(this.showPasswordImageRes);
            this.textInputEditText.setTransformationMethod(this.passwordTransformation);
        } else {
            icon.setImageResource(this.hidePasswordImageRes);
            this.textInputEditText.setTransformationMethod(null);
        }
        this.passwordVisible = !this.passwordVisible;
    }

    public final void setUnderlineHolder(LinearLayout holder) {
        this.underlineHolder = holder;
    }

    public final void setUnderline(View line) {
        this.underline = line;
    }

    public final void setTextInputLabel(TextView label) {
        this.textInputLabel = label;
    }

    public final void setTextInputEditText(EditText editText) {
        this.textInputEditText = editText;
    }

    public final void setErrorText(TextView error) {
        this.errorText = error;
    }

    /**
     * The error color and zero padding are applied whatever the focus, and stay until clearError
     * runs.
     */
    public final void setError(String errorMessage) {
        this.hasError = true;
        this.errorText.setText((CharSequence) errorMessage);
        this.errorText.setVisibility(View.VISIBLE);
        this.clearUnderlinePadding();
        this.underline.setBackgroundColor(StyleColorUtils.getColor("inputTextLineFocussedError"));
    }

    public final void clearError() {
        this.hasError = false;
        this.errorText.setText("");
        this.errorText.setVisibility(View.GONE);
        // The focused color is set first, then replaced below when the field lacks focus, so the
        // result matches the non-error look for the current focus.
        this.underline.setBackgroundColor(StyleColorUtils.getColor("inputTextLineFocussed"));
        if (!this.textInputEditText.hasFocus()) {
            this.setUnderlinePadding();
            this.underline.setBackgroundColor(StyleColorUtils.getColor("inputTextLine"));
        }

    }

    /**
     * Must be called to turn on password mode: it shows the icon, masks the input with the "show"
     * image, and only then attaches the toggle listener.
     */
    public final void showPasswordIcon() {
        ImageView icon = this.passwordIcon;
        icon.setVisibility(View.VISIBLE);
        icon.setImageResource(this.getShowPasswordImageRes());
        this.getTextInputEditText().setTransformationMethod(this.passwordTransformation);
        // The listener captures this icon, so the toggle updates the same view it was set on.
        icon.setOnClickListener(view -> this.togglePasswordVisibility(icon));
    }

    public final TextView getTextInputLabel() {
        return this.textInputLabel;
    }

    public final EditText getTextInputEditText() {
        return this.textInputEditText;
    }

    public final TextView getErrorText() {
        return this.errorText;
    }

    public final View getUnderline() {
        return this.underline;
    }

    public final LinearLayout getUnderlineHolder() {
        return this.underlineHolder;
    }

    public final ImageView getPasswordIcon() {
        return this.passwordIcon;
    }

    public final void setPasswordIcon(ImageView icon) {
        this.passwordIcon = icon;
    }

    public final int getShowPasswordImageRes() {
        return this.showPasswordImageRes;
    }

    public final void setShowPasswordImageRes(int resId) {
        this.showPasswordImageRes = resId;
    }

    public final int getHidePasswordImageRes() {
        return this.hidePasswordImageRes;
    }

    public final void setHidePasswordImageRes(int resId) {
        this.hidePasswordImageRes = resId;
    }

    public final ImageView getClearIcon() {
        return this.clearIcon;
    }

    public final void setClearIcon(ImageView icon) {
        this.clearIcon = icon;
    }
}
