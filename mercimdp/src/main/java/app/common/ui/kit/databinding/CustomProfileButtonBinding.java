/*
 * Holds the five views of layout custom_profile_button under its root LinearLayout: the card, the
 * option container, the icon, the description text and the chevron. The inflate overloads inflate
 * without attaching, add the root to the parent only when attachToParent is true, and pass it to
 * bind(). bind() looks up each child by id in a fixed order and throws a NullPointerException that
 * names the first id it cannot find. As a result, a returned binding never holds a null field, and
 * callers can set text or icons without checks.
 */
package app.common.ui.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;
import app.common.ui.kit.R;

/** View binding of layout custom_profile_button. */
public final class CustomProfileButtonBinding {
    private final LinearLayout rootView;
    /**
     * customCard is a child found by id, separate from the LinearLayout root returned by
     * getRoot().
     */
    public final MaterialCardView customCard;
    public final ConstraintLayout optionContainer;
    public final ImageView imgIcon;
    public final TextView optionDescription;
    public final ImageView optionChevron;

    private CustomProfileButtonBinding(LinearLayout rootView, MaterialCardView customCard, ConstraintLayout optionContainer, ImageView imgIcon, TextView optionDescription, ImageView optionChevron) {
        this.rootView = rootView;
        this.customCard = customCard;
        this.optionContainer = optionContainer;
        this.imgIcon = imgIcon;
        this.optionDescription = optionDescription;
        this.optionChevron = optionChevron;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CustomProfileButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params and for the optional addView, so it may be null
     * only when attachToParent is false.
     */
    public static CustomProfileButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_profile_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The checks run customCard, optionContainer, imgIcon, optionDescription, then optionChevron.
     * If imgIcon and optionChevron are both missing, the exception names imgIcon.
     */
    public static CustomProfileButtonBinding bind(View rootView) {
        MaterialCardView customCard = rootView.findViewById(R.id.customCard);
        if (customCard == null) {
            throw new NullPointerException("Missing required view with ID: customCard");
        }
        ConstraintLayout optionContainer = rootView.findViewById(R.id.optionContainer);
        if (optionContainer == null) {
            throw new NullPointerException("Missing required view with ID: optionContainer");
        }
        ImageView imgIcon = rootView.findViewById(R.id.imgIcon);
        if (imgIcon == null) {
            throw new NullPointerException("Missing required view with ID: imgIcon");
        }
        TextView optionDescription = rootView.findViewById(R.id.optionDescription);
        if (optionDescription == null) {
            throw new NullPointerException("Missing required view with ID: optionDescription");
        }
        ImageView optionChevron = rootView.findViewById(R.id.optionChevron);
        if (optionChevron == null) {
            throw new NullPointerException("Missing required view with ID: optionChevron");
        }
        return new CustomProfileButtonBinding((LinearLayout) rootView, customCard, optionContainer, imgIcon, optionDescription, optionChevron);
    }
}
