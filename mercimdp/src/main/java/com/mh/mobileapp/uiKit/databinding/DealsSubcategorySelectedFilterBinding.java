/*
 * Binds the deals_subcategory_selected_filter layout, giving typed access to three title and value
 * text pairs for cabin, trip and price. It also exposes a clear icon, a rootLayout and three plain
 * View fields: a bottom separator and two dividers. inflate builds the view tree and passes it to
 * bind, which looks up eleven IDs in order and throws on the first absent one. Only a complete set
 * reaches the private constructor. The binding holds no state beyond these final references.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.mh.mobileapp.uiKit.R;

/** View binding of layout deals_subcategory_selected_filter. */
public final class DealsSubcategorySelectedFilterBinding {
    private final ConstraintLayout rootView;
    public final TextView cabinTitle;
    public final TextView cabinValue;
    public final TextView tripTitle;
    public final TextView tripValue;
    public final TextView priceTitle;
    public final TextView priceValue;
    public final ImageView clearIcon;
    public final ConstraintLayout rootLayout;
    /**
     * Declared as plain View, so the layout may use any view class for these IDs.
     */
    public final View separatorBottom;
    public final View divider1;
    public final View divider2;

    /**
     * Reachable only from bind, after every argument has been checked for null.
     */
    private DealsSubcategorySelectedFilterBinding(ConstraintLayout rootView, TextView cabinTitle, TextView cabinValue, TextView tripTitle, TextView tripValue, TextView priceTitle, TextView priceValue, ImageView clearIcon, ConstraintLayout rootLayout, View separatorBottom, View divider1, View divider2) {
        this.rootView = rootView;
        this.cabinTitle = cabinTitle;
        this.cabinValue = cabinValue;
        this.tripTitle = tripTitle;
        this.tripValue = tripValue;
        this.priceTitle = priceTitle;
        this.priceValue = priceValue;
        this.clearIcon = clearIcon;
        this.rootLayout = rootLayout;
        this.separatorBottom = separatorBottom;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflate with a null parent and no attach; the caller must place getRoot into a
     * container.
     */
    public static DealsSubcategorySelectedFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, and addView is called only when asked, so the root is
     * attached at most once. With attachToParent true, parent must be non-null.
     */
    public static DealsSubcategorySelectedFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.deals_subcategory_selected_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first null lookup ends the method. A layout lacking both tripValue and divider2 would
     * report only tripValue.
     */
    public static DealsSubcategorySelectedFilterBinding bind(View rootView) {
        TextView cabinTitle = rootView.findViewById(R.id.cabinTitle);
        if (cabinTitle == null) {
            throw new NullPointerException("Missing required view with ID: cabinTitle");
        }
        TextView cabinValue = rootView.findViewById(R.id.cabinValue);
        if (cabinValue == null) {
            throw new NullPointerException("Missing required view with ID: cabinValue");
        }
        TextView tripTitle = rootView.findViewById(R.id.tripTitle);
        if (tripTitle == null) {
            throw new NullPointerException("Missing required view with ID: tripTitle");
        }
        TextView tripValue = rootView.findViewById(R.id.tripValue);
        if (tripValue == null) {
            throw new NullPointerException("Missing required view with ID: tripValue");
        }
        TextView priceTitle = rootView.findViewById(R.id.priceTitle);
        if (priceTitle == null) {
            throw new NullPointerException("Missing required view with ID: priceTitle");
        }
        TextView priceValue = rootView.findViewById(R.id.priceValue);
        if (priceValue == null) {
            throw new NullPointerException("Missing required view with ID: priceValue");
        }
        ImageView clearIcon = rootView.findViewById(R.id.clearIcon);
        if (clearIcon == null) {
            throw new NullPointerException("Missing required view with ID: clearIcon");
        }
        // findViewById checks rootView itself first, so this can be the root when the root has the
        // rootLayout ID.
        ConstraintLayout rootLayout = rootView.findViewById(R.id.rootLayout);
        if (rootLayout == null) {
            throw new NullPointerException("Missing required view with ID: rootLayout");
        }
        View separatorBottom = rootView.findViewById(R.id.separatorBottom);
        if (separatorBottom == null) {
            throw new NullPointerException("Missing required view with ID: separatorBottom");
        }
        View divider1 = rootView.findViewById(R.id.divider1);
        if (divider1 == null) {
            throw new NullPointerException("Missing required view with ID: divider1");
        }
        View divider2 = rootView.findViewById(R.id.divider2);
        if (divider2 == null) {
            throw new NullPointerException("Missing required view with ID: divider2");
        }
        // Six TextView arguments sit side by side here. Their order must follow the constructor's
        // parameters, or the wrong views end up in the fields without any compile error.
        return new DealsSubcategorySelectedFilterBinding((ConstraintLayout) rootView, cabinTitle, cabinValue, tripTitle, tripValue, priceTitle, priceValue, clearIcon, rootLayout, separatorBottom, divider1, divider2);
    }
}
