package app.shared.common.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout list_item_button. */
public final class ListItemButtonBinding {
    private final LinearLayout rootView;
    public final ConstraintLayout optionContainer;
    public final ConstraintLayout drawableView;
    public final ImageView optionIcon;
    public final TextView optionDescription;
    public final TextView count;

    private ListItemButtonBinding(LinearLayout rootView, ConstraintLayout optionContainer, ConstraintLayout drawableView, ImageView optionIcon, TextView optionDescription, TextView count) {
        this.rootView = rootView;
        this.optionContainer = optionContainer;
        this.drawableView = drawableView;
        this.optionIcon = optionIcon;
        this.optionDescription = optionDescription;
        this.count = count;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListItemButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemButtonBinding bind(View rootView) {
        ConstraintLayout optionContainer = rootView.findViewById(R.id.optionContainer);
        if (optionContainer == null) {
            throw new NullPointerException("Missing required view with ID: optionContainer");
        }
        ConstraintLayout drawableView = rootView.findViewById(R.id.drawableView);
        if (drawableView == null) {
            throw new NullPointerException("Missing required view with ID: drawableView");
        }
        ImageView optionIcon = rootView.findViewById(R.id.optionIcon);
        if (optionIcon == null) {
            throw new NullPointerException("Missing required view with ID: optionIcon");
        }
        TextView optionDescription = rootView.findViewById(R.id.optionDescription);
        if (optionDescription == null) {
            throw new NullPointerException("Missing required view with ID: optionDescription");
        }
        TextView count = rootView.findViewById(R.id.count);
        if (count == null) {
            throw new NullPointerException("Missing required view with ID: count");
        }
        return new ListItemButtonBinding((LinearLayout) rootView, optionContainer, drawableView, optionIcon, optionDescription, count);
    }
}
