/*
 * Binds the parts of a single text input (label, edit field, password and clear icons, underline
 * and error text), all resolved once from an inflated tree. inflate builds the tree from its
 * layout and passes the root to bind. bind checks seven required IDs in order and throws on the
 * first missing one. The root here is a LinearLayout, not a ConstraintLayout as in the trip card
 * bindings.
 */
package app.core.ui.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout text_input. */
public final class TextInputBinding {
    private final LinearLayout rootView;
    public final TextView textInputLabel;
    public final EditText textInputEditText;
    /**
     * passwordIcon and clearIcon are plain ImageViews, and the binding sets no drawable or
     * listener on either.
     */
    public final ImageView passwordIcon;
    public final ImageView clearIcon;
    public final LinearLayout underLineHolder;
    /**
     * Typed only as View, so any view class under the underLine ID is accepted. underLineHolder is
     * looked up separately from the root.
     */
    public final View underLine;
    public final TextView textError;

    private TextInputBinding(LinearLayout rootView, TextView textInputLabel, EditText textInputEditText, ImageView passwordIcon, ImageView clearIcon, LinearLayout underLineHolder, View underLine, TextView textError) {
        this.rootView = rootView;
        this.textInputLabel = textInputLabel;
        this.textInputEditText = textInputEditText;
        this.passwordIcon = passwordIcon;
        this.clearIcon = clearIcon;
        this.underLineHolder = underLineHolder;
        this.underLine = underLine;
        this.textError = textError;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TextInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TextInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added afterwards when asked, so bind receives the input's own
        // root. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.text_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextInputBinding bind(View rootView) {
        // rootView and its descendants are searched. The label is checked first, so a layout
        // missing several views reports textInputLabel before the others.
        TextView textInputLabel = rootView.findViewById(R.id.textInputLabel);
        if (textInputLabel == null) {
            throw new NullPointerException("Missing required view with ID: textInputLabel");
        }
        EditText textInputEditText = rootView.findViewById(R.id.textInputEditText);
        if (textInputEditText == null) {
            throw new NullPointerException("Missing required view with ID: textInputEditText");
        }
        ImageView passwordIcon = rootView.findViewById(R.id.passwordIcon);
        if (passwordIcon == null) {
            throw new NullPointerException("Missing required view with ID: passwordIcon");
        }
        ImageView clearIcon = rootView.findViewById(R.id.clearIcon);
        if (clearIcon == null) {
            throw new NullPointerException("Missing required view with ID: clearIcon");
        }
        LinearLayout underLineHolder = rootView.findViewById(R.id.underLineHolder);
        if (underLineHolder == null) {
            throw new NullPointerException("Missing required view with ID: underLineHolder");
        }
        View underLine = rootView.findViewById(R.id.underLine);
        if (underLine == null) {
            throw new NullPointerException("Missing required view with ID: underLine");
        }
        TextView textError = rootView.findViewById(R.id.textError);
        if (textError == null) {
            throw new NullPointerException("Missing required view with ID: textError");
        }
        // The root must be a LinearLayout, or this cast throws after all lookups have succeeded.
        return new TextInputBinding((LinearLayout) rootView, textInputLabel, textInputEditText, passwordIcon, clearIcon, underLineHolder, underLine, textError);
    }
}
