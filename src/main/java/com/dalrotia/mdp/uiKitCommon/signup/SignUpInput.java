/*
 * Composite sign-up form field that switches between plain text input, email input, masked
 * password input with a visibility toggle, and a dropdown backed by a Spinner. The constructor
 * inflates the layout, keeps its child views, wires the spinner, focus and text listeners, and
 * puts the field into DEFAULT mode through initLabel. Focus and edits drive the styling: gaining
 * focus applies the active underline, losing it runs validateInput, and each edit runs the
 * optional InputValidator while inline validation is on. Error changes pass through setError and
 * then setViewIfError, which chooses the alert, active or inactive underline from the error, the
 * highlight flag and focus.
 */
package com.dalrotia.mdp.uiKitCommon.signup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.DimensionExtensionsKt;
import com.dalrotia.mdp.androidCommon.stylekit.utilities.StyleColorUtils;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInputTransformation;

import mdp.shared.ui.core.style.TextStyler;
import mdp.shared.ui.core.style.ThemeColors;
import mdp.shared.ui.kit.Colors;
import mdp.shared.ui.kit.Drawables;
import mdp.shared.ui.kit.databinding.SignUpInputBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpInput extends ConstraintLayout {
    /**
     * When true, the field keeps the active style without focus, and losing focus no longer
     * triggers validation.
     */
    private boolean alwaysHighlight;

    /**
     * Chooses between the enabled and disabled text style in applyInactiveStyle. setEnable also
     * enables or disables the input and the spinner.
     */
    private boolean enable;

    private boolean enableInlineValidation;

    /**
     * Current error message, or null when the input is valid. Its nullness is what setViewIfError,
     * applyActiveStyle and getInputValidated test.
     */
    private String error;

    private String hint;

    /**
     * Optional validator that returns a message or null. Without one, every input counts as valid
     * and validation clears any earlier error.
     */
    private InputValidator inputCallback;

    /**
     * Null until initLabel's setMode call during construction.
     */
    private Mode mode;

    private String title;

    private boolean showRightIcons;

    private SignUpSpinnerAdapter spinnerAdapter;

    /**
     * Masking transformation used in password mode; setting a null transformation shows the plain
     * text.
     */
    private TextInputTransformation passwordTransformation = new TextInputTransformation();
    /**
     * True while the password is shown unmasked. showPasswordToggle resets it to false.
     */
    private boolean passwordVisible;
    /**
     * Starts as two empty strings; the same list object is handed to each adapter this class
     * builds.
     */
    private List<String> spinnerItems;
    private int resMandatoryIconId;
    private int resLockIconId;
    /**
     * In this class the e() entry is shown while the text is masked and the f() entry while it is
     * visible.
     */
    private Pair<Integer, Integer> resPasswordIconId;
    private SignUpInputBinding binding;
    private EditText inputField;
    private TextView titleView;
    private TextView errorView;
    private LinearLayout underlineHolder;
    private View underline;
    private TextView iconRightFirst;
    private TextView iconRightSecond;

    private Spinner spinnerView;

    /**
     * Copies the selected spinner entry into the hidden text field. This lets getInput and
     * validation read a dropdown choice from the same EditText as the text modes.
     */
    public static final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
        final SignUpInput owner;

        SpinnerItemSelectedListener(SignUpInput signUpInput) {
            this.owner = signUpInput;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Clearing first means an out-of-range position leaves the field empty rather than
            // holding the previous choice.
            this.owner.getInputField().getText().clear();
            List<String> spinnerItems = SignUpInput.getSpinnerItems(this.owner);
            if (spinnerItems.size() > position) {
                this.owner.getInputField().setText((CharSequence) spinnerItems.get(position));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    public static final class InputTextWatcher implements TextWatcher {
        final SignUpInput owner;

        InputTextWatcher(SignUpInput signUpInput) {
            this.owner = signUpInput;
        }

        @Override
        public final void afterTextChanged(Editable editable) {
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            Intrinsics.checkNotNullParameter(charSequence, "s");
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            Intrinsics.checkNotNullParameter(charSequence, "s");
            // Skips a change that inserted and removed nothing at position 0, since it carries no
            // edit.
            if (start == 0 && before == 0 && count == 0) {
                return;
            }
            if (!this.owner.getEnableInlineValidation()) {
                return;
            }
            SignUpInput signUpInput = this.owner;
            InputValidator inputCallback = signUpInput.getInputCallback();
            // With no validator the error becomes null, so any edit clears an earlier message.
            String string = null;
            if (inputCallback != null) {
                string = inputCallback.validate(signUpInput, charSequence.toString());
            }
            signUpInput.setError(string);
        }
    }

    public enum Mode {
        EMAIL,
        PASSWORD,
        DEFAULT,
        DROPDOWN
    }

    public interface InputValidator {
        String validate(SignUpInput signUpInput, String str);
    }

    public SignUpInput(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Icon resources and the spinner adapter are set up before inflation. The adapter is built
        // over spinnerItems, which at this point holds two empty entries.
        Integer hiddenIcon = Drawables.ic_eye_closed;
        this.resPasswordIconId = new Pair<>(hiddenIcon, Drawables.ic_eye_open);
        this.resMandatoryIconId = Drawables.ic_mandatory_dot;
        this.resLockIconId = Drawables.ic_lock;
        this.spinnerItems = CollectionsKt.mutableListOf(new String[]{"", ""});
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext()");
        this.spinnerAdapter = new SignUpSpinnerAdapter(context2, this.spinnerItems);
        // Set before the text listener is attached, so the first edit already validates inline.
        this.enableInlineValidation = true;
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing true attaches the inflated layout to this view.
        SignUpInputBinding inflatedBinding = SignUpInputBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflatedBinding;
        EditText editText = inflatedBinding.etInputField;
        Intrinsics.checkNotNullExpressionValue(editText, "etInputField");
        setInputField(editText);
        TextView textView = this.binding.tvInputTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "tvInputTitle");
        this.titleView = textView;
        TextView textView2 = this.binding.tvInputError;
        Intrinsics.checkNotNullExpressionValue(textView2, "tvInputError");
        setErrorView(textView2);
        LinearLayout linearLayout = this.binding.underLineHolder;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "underLineHolder");
        setUnderlineHolder(linearLayout);
        View view = this.binding.underLine;
        Intrinsics.checkNotNullExpressionValue(view, "underLine");
        setUnderline(view);
        TextView textView3 = this.binding.tvInputFirstIcon;
        Intrinsics.checkNotNullExpressionValue(textView3, "tvInputFirstIcon");
        setIconRightFirst(textView3);
        TextView textView4 = this.binding.tvInputSecondIcon;
        Intrinsics.checkNotNullExpressionValue(textView4, "tvInputSecondIcon");
        setIconRightSecond(textView4);
        Spinner spinner = this.binding.spinnerInput;
        Intrinsics.checkNotNullExpressionValue(spinner, "spinnerInput");
        setSpinnerView(spinner);
        this.spinnerView.setAdapter(this.spinnerAdapter);
        // Must be true before initLabel, because applyInactiveStyle reads it to choose the enabled
        // text style.
        this.enable = true;
        // initLabel calls setMode(DEFAULT) while mode is still null, so the mode check passes and
        // showTextInput applies the initial inactive styling.
        initLabel();
        // The listeners are attached after initLabel, so the initial styling triggers no
        // validation.
        this.spinnerView.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
        this.inputField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view2, boolean z) {
                SignUpInput.onInputFocusChanged(SignUpInput.this, view2, z);
            }
        });
        this.inputField.addTextChangedListener(new InputTextWatcher(this));
        // Reassigns the value setMode has already stored. Later setMode(DEFAULT) calls do nothing
        // until the mode changes.
        this.mode = Mode.DEFAULT;
        // Only the field is set; the title view keeps its layout text until setTitle runs.
        this.title = "";
        // Only the flag is set here; icon visibility is left unchanged.
        this.showRightIcons = true;
    }

    /**
     * Gaining focus, or any focus change while alwaysHighlight is set, applies the active style.
     * Otherwise losing focus runs the validator and shows its result.
     */
    private static final void onInputFocusChanged(SignUpInput signUpInput, View view, boolean z) {
        Intrinsics.checkNotNullParameter(signUpInput, "this$0");
        if (signUpInput.alwaysHighlight || z) {
            signUpInput.applyActiveStyle();
        } else {
            signUpInput.validateInput();
        }
    }

    /**
     * Static accessor the nested spinner listener uses to reach the private list.
     */
    public static final List<String> getSpinnerItems(SignUpInput input) {
        return input.spinnerItems;
    }

    private final void initLabel() {
        TextStyler.applyTextStyle(this.titleView, "input_label", getContext());
        setMode(Mode.DEFAULT);
    }

    /**
     * The active style uses no holder padding, while the inactive and alert styles add 1 dp above
     * and below through setUnderlinePadding.
     */
    private final void resetUnderlinePadding() {
        this.underlineHolder.setPaddingRelative(0, 0, 0, 0);
    }

    private final void setUnderlinePadding() {
        this.underlineHolder.setPaddingRelative(0, (int) DimensionExtensionsKt.dpToPx(1), 0, (int) DimensionExtensionsKt.dpToPx(1));
    }

    /**
     * Clicking the chevron icon opens the spinner as if the spinner itself had been tapped.
     */
    private static final void onDropdownIconClick(SignUpInput signUpInput, View view) {
        Intrinsics.checkNotNullParameter(signUpInput, "this$0");
        signUpInput.spinnerView.performClick();
    }

    // Toggles between masked and plain password text and swaps the icon accordingly
    private static final void togglePasswordVisibility(SignUpInput signUpInput, TextView iconView, View view) {
        Intrinsics.checkNotNullParameter(signUpInput, "this$0");
        Intrinsics.checkNotNullParameter(iconView, "$this_apply");
        // Applies the opposite state to the current one, then flips the flag so it records the new
        // state.
        if (signUpInput.passwordVisible) {
            iconView.setCompoundDrawablesRelativeWithIntrinsicBounds(signUpInput.resPasswordIconId.e().intValue(), 0, 0, 0);
            signUpInput.inputField.setTransformationMethod(signUpInput.passwordTransformation);
        } else {
            iconView.setCompoundDrawablesRelativeWithIntrinsicBounds(signUpInput.resPasswordIconId.f().intValue(), 0, 0, 0);
            signUpInput.inputField.setTransformationMethod(null);
        }
        signUpInput.passwordVisible ^= true;
    }

    // Calls setViewIfError, using true when bit 0 of the mask marks the argument as defaulted
    public static void refreshErrorView(SignUpInput input, boolean z, int mask, Object obj) {
        // Every call in this class passes mask 1, so setViewIfError receives true whatever z is.
        input.setViewIfError((mask & 1) != 0 ? true : z);
    }

    /**
     * setEnable(false) calls this. The text style changes only on the next applyInactiveStyle,
     * which reads enable.
     */
    public final void disableInput() {
        this.inputField.setEnabled(false);
        this.spinnerView.setEnabled(false);
        // The lock icon takes the second slot and the first
        // is hidden.
        this.iconRightFirst.setVisibility(View.GONE);
        TextView textView = this.iconRightSecond;
        textView.setVisibility(View.VISIBLE);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(this.resLockIconId, 0, 0, 0);
    }

    /**
     * Clears the second icon's drawable so the lock does not come back if setShowRightIcons makes
     * that slot visible again.
     */
    public final void enableInput() {
        this.inputField.setEnabled(true);
        this.spinnerView.setEnabled(true);
        this.iconRightFirst.setVisibility(View.VISIBLE);
        TextView textView = this.iconRightSecond;
        textView.setVisibility(View.GONE);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Builds a fresh adapter from the current spinnerItems and attaches it. Call it after
     * setSpinnerItems so the spinner is given the updated entries.
     */
    public final void refreshSpinnerAdapter() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext()");
        SignUpSpinnerAdapter signUpSpinnerAdapter = this.spinnerAdapter = new SignUpSpinnerAdapter(context, this.spinnerItems);
        this.spinnerView.setAdapter(signUpSpinnerAdapter);
    }

    /**
     * DEFAULT mode unmasks the text and removes the right icon and its click listener left over
     * from password or dropdown mode. It then shows the text field in place of the spinner.
     */
    public final void showTextInput() {
        applyInactiveStyle();
        this.inputField.setTransformationMethod(null);
        this.iconRightFirst.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        this.iconRightFirst.setOnClickListener(null);
        this.spinnerView.setVisibility(View.GONE);
        this.inputField.setVisibility(View.VISIBLE);
    }

    /**
     * Inactive look: the inactive border colour with holder padding, the text style chosen by
     * enable, and the theme hint colour with the default hint colour as fallback.
     */
    public final void applyInactiveStyle() {
        View view = this.underline;
        view.setBackgroundColor(StyleColorUtils.getColor("input_inactiveBorder"));
        setUnderlinePadding();
        EditText editText = this.inputField;
        boolean z = this.enable;
        TextStyler.applyTextStyle(editText, z ? "input_activedTxt" : "input_disableTxt", getContext());
        EditText editText2 = this.inputField;
        ThemeColors.Companion styleProvider = ThemeColors.companion;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        editText2.setHintTextColor(styleProvider.getColor("input_hint", ContextColorResolver.resolveColor(context, Colors.defaultHint)));
        TextStyler.applyTextStyle(this.errorView, "form_alertTxt", getContext());
    }

    /**
     * The text field is hidden but still receives the selected entry through the spinner listener.
     */
    public final void showDropdown() {
        applyInactiveStyle();
        this.spinnerView.setVisibility(View.VISIBLE);
        this.inputField.setVisibility(View.GONE);
        TextView textView = this.iconRightFirst;
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(Drawables.ic_chevron_down_primary, 0, 0, 0);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SignUpInput.onDropdownIconClick(SignUpInput.this, view);
            }
        });
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the same steps as showTextInput, so here EMAIL and DEFAULT differ only in the stored
     * mode value.
     */
    public final void showEmailInput() {
        applyInactiveStyle();
        this.inputField.setTransformationMethod(null);
        this.iconRightFirst.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        this.iconRightFirst.setOnClickListener(null);
        this.spinnerView.setVisibility(View.GONE);
        this.inputField.setVisibility(View.VISIBLE);
    }

    /**
     * Active look. When an error exists and inline validation is on, it refreshes so the alert
     * border replaces the active one. setViewIfError calls back into applyActiveStyle only when
     * error is null, so this guard cannot loop.
     */
    public final void applyActiveStyle() {
        this.underline.setBackgroundColor(StyleColorUtils.getColor("input_activeBorder"));
        resetUnderlinePadding();
        TextStyler.applyTextStyle(this.inputField, "input_activedTxt", getContext());
        EditText editText = this.inputField;
        ThemeColors.Companion styleProvider = ThemeColors.companion;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        editText.setHintTextColor(styleProvider.getColor("input_hint", ContextColorResolver.resolveColor(context, Colors.defaultHint)));
        TextStyler.applyTextStyle(this.errorView, "form_alertTxt", getContext());
        if (this.enableInlineValidation && this.error != null) {
            refreshErrorView(this, false, 1, null);
        }
    }

    /**
     * Unlike the other modes, this does not call applyInactiveStyle. It starts masked, shows the
     * e() icon and sets passwordVisible to false, so the first click unmasks.
     */
    public final void showPasswordToggle() {
        this.spinnerView.setVisibility(View.GONE);
        this.inputField.setVisibility(View.VISIBLE);
        this.passwordVisible = false;
        final TextView textView = this.iconRightFirst;
        textView.setVisibility(View.VISIBLE);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(getResPasswordIconId().e().intValue(), 0, 0, 0);
        getInputField().setTransformationMethod(this.passwordTransformation);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SignUpInput.togglePasswordVisibility(SignUpInput.this, textView, view);
            }
        });
    }

    /**
     * Styles the field as inactive before validating. getInputValidated already refreshes through
     * setError, so the error view updates even when inline validation is off.
     */
    public final void validateInput() {
        applyInactiveStyle();
        getInputValidated();
        if (this.enableInlineValidation) {
            refreshErrorView(this, false, 1, null);
        }
    }

    public final boolean getAlwaysHighlight() {
        return this.alwaysHighlight;
    }

    public final boolean getEnable() {
        return this.enable;
    }

    public final boolean getEnableInlineValidation() {
        return this.enableInlineValidation;
    }

    public final String getError() {
        return this.error;
    }

    public final TextView getErrorView() {
        return this.errorView;
    }

    public final String getHint() {
        return this.hint;
    }

    public final TextView getIconRightFirst() {
        return this.iconRightFirst;
    }

    public final TextView getIconRightSecond() {
        return this.iconRightSecond;
    }

    /**
     * Returns null only when the EditText has no Editable.
     */
    public final String getInput() {
        Editable text = this.inputField.getText();
        if (text == null) {
            return null;
        }
        return text.toString();
    }

    public final InputValidator getInputCallback() {
        return this.inputCallback;
    }

    public final EditText getInputField() {
        return this.inputField;
    }

    /**
     * Runs the validator on the current text, stores the result through setError and reports
     * whether no message came back. For example, a validator returning "Required" for empty text
     * shows that message with the alert border and returns false.
     */
    public final boolean getInputValidated() {
        String string;
        InputValidator inputValidator = this.inputCallback;
        if (inputValidator == null) {
            string = null;
        } else {
            string = inputValidator.validate(this, this.inputField.getText().toString());
        }
        setError(string);
        refreshErrorView(this, false, 1, null);
        return getError() == null;
    }

    public final Mode getMode() {
        return this.mode;
    }

    public final int getResLockIconId() {
        return this.resLockIconId;
    }

    public final int getResMandatoryIconId() {
        return this.resMandatoryIconId;
    }

    public final Pair<Integer, Integer> getResPasswordIconId() {
        return this.resPasswordIconId;
    }

    public final boolean getShowRightIcons() {
        return this.showRightIcons;
    }

    public final SignUpSpinnerAdapter getSpinnerAdapter() {
        return this.spinnerAdapter;
    }

    public final Spinner getSpinnerView() {
        return this.spinnerView;
    }

    public final String getTitle() {
        return this.title;
    }

    public final View getUnderline() {
        return this.underline;
    }

    public final LinearLayout getUnderlineHolder() {
        return this.underlineHolder;
    }

    /**
     * Turning highlight on applies the active style at once. Turning it off runs full validation,
     * which can show an error immediately.
     */
    public final void setAlwaysHighlight(boolean z) {
        this.alwaysHighlight = z;
        if (z) {
            applyActiveStyle();
        } else {
            validateInput();
        }
    }

    public final void setEnable(boolean z) {
        this.enable = z;
        if (z) {
            enableInput();
        } else {
            disableInput();
        }
    }

    /**
     * Only the flag changes; an error already shown stays until the next setError.
     */
    public final void setEnableInlineValidation(boolean z) {
        this.enableInlineValidation = z;
    }

    /**
     * Null hides and empties the error view; any other value is shown. setViewIfError then
     * restyles the underline to match.
     */
    public final void setError(String str) {
        this.error = str;
        if (str == null) {
            this.errorView.setVisibility(View.GONE);
            this.errorView.setText("");
        } else {
            this.errorView.setText(str);
            this.errorView.setVisibility(View.VISIBLE);
        }
        refreshErrorView(this, false, 1, null);
    }

    public final void setErrorView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.errorView = textView;
    }

    /**
     * A null hint is stored as null, but the EditText receives an empty hint.
     */
    public final void setHint(String str) {
        this.hint = str;
        EditText editText = this.inputField;
        if (str == null) {
            str = "";
        }
        editText.setHint(str);
    }

    public final void setIconRightFirst(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.iconRightFirst = textView;
    }

    public final void setIconRightSecond(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.iconRightSecond = textView;
    }

    public final void setInputCallback(InputValidator inputValidator) {
        this.inputCallback = inputValidator;
    }

    public final void setInputField(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.inputField = editText;
    }

    /**
     * Does nothing when the mode is already current, so choosing the same mode again does not
     * reapply its view setup.
     */
    public final void setMode(Mode mode) {
        Intrinsics.checkNotNullParameter(mode, "value");
        if (this.mode != mode) {
            this.mode = mode;
            if (mode == Mode.PASSWORD) {
                showPasswordToggle();
            } else if (mode == Mode.EMAIL) {
                showEmailInput();
            } else if (mode == Mode.DROPDOWN) {
                showDropdown();
            } else if (mode == Mode.DEFAULT) {
                showTextInput();
            }
        }
    }

    public final void setResLockIconId(int resId) {
        this.resLockIconId = resId;
    }

    public final void setResMandatoryIconId(int resId) {
        this.resMandatoryIconId = resId;
    }

    public final void setResPasswordIconId(Pair<Integer, Integer> iconIds) {
        Intrinsics.checkNotNullParameter(iconIds, "<set-?>");
        this.resPasswordIconId = iconIds;
    }

    public final void setShowRightIcons(boolean z) {
        this.showRightIcons = z;
        // 0 and 8 are View.VISIBLE and View.GONE. Both icons are affected, including the lock icon
        // placed by disableInput.
        this.iconRightFirst.setVisibility(z ? 0 : 8);
        this.iconRightSecond.setVisibility(z ? 0 : 8);
    }

    public final void setSpinnerAdapter(SignUpSpinnerAdapter signUpSpinnerAdapter) {
        Intrinsics.checkNotNullParameter(signUpSpinnerAdapter, "<set-?>");
        this.spinnerAdapter = signUpSpinnerAdapter;
    }

    /**
     * Changes the list in place and leaves at least one entry. For example, null or an empty list
     * gives [""], and ["A", "B"] gives ["A", "B"]. The spinner is not refreshed; call
     * refreshSpinnerAdapter afterwards.
     */
    public final void setSpinnerItems(ArrayList<String> arrayList) {
        this.spinnerItems.clear();
        if (arrayList != null && arrayList.size() > 0) {
            this.spinnerItems.addAll(arrayList);
        }
        if (this.spinnerItems.size() == 0) {
            this.spinnerItems.add("");
        }
    }

    public final void setSpinnerView(Spinner spinner) {
        Intrinsics.checkNotNullParameter(spinner, "<set-?>");
        this.spinnerView = spinner;
    }

    /**
     * Requires a non-null title and shows it in the title view immediately.
     */
    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        this.title = str;
        this.titleView.setText(str);
    }

    public final void setUnderline(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.underline = view;
    }

    public final void setUnderlineHolder(LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
        this.underlineHolder = linearLayout;
    }

    /**
     * When an error is set, the alert border colour replaces the current underline style.
     * Otherwise the active style is applied if the field is highlighted or focused, else the
     * inactive style.
     */
    public final void setViewIfError(boolean z) {
        if (this.error != null) {
            // The alert state keeps the 1 dp holder padding, like the inactive style.
            this.underline.setBackgroundColor(StyleColorUtils.getColor("input_alertBorder"));
            setUnderlinePadding();
        } else if (this.alwaysHighlight || this.inputField.hasFocus()) {
            applyActiveStyle();
        } else {
            applyInactiveStyle();
        }
    }
}
