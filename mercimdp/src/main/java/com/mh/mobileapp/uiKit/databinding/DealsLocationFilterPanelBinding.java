/*
 * Exposes the deals_location_filter_panel layout as typed fields. There is a from block and a
 * destination block, each with a title, a selected-location text, clear and drop-down icons and a
 * container. There are also a rootLayout and two separators. The static inflate overloads produce
 * the tree and delegate to bind, which runs thirteen ID lookups in a fixed order. A missing ID
 * aborts with a NullPointerException naming it; only when all succeed is the private constructor
 * called, so no field of a returned binding is null.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.mh.mobileapp.uiKit.R;

/** View binding of layout deals_location_filter_panel. */
public final class DealsLocationFilterPanelBinding {
    /**
     * Private root, the same object passed to bind, cast to ConstraintLayout and returned by
     * getRoot.
     */
    private final ConstraintLayout rootView;
    public final TextView fromLocationTitle;
    public final TextView selectedFromLocation;
    public final TextView destinationLocationTitle;
    public final TextView selectedDestinationLocation;
    /**
     * These are typed ImageView, so the layout may supply any ImageView subclass under these IDs.
     * A view of another type would make the assignment in bind throw ClassCastException.
     */
    public final ImageView fromClearIcon;
    public final ImageView destinationClearIcon;
    public final ImageView fromDropDownIcon;
    public final ImageView destinationDropDownIcon;
    public final ConstraintLayout fromAirportFilterContainer;
    public final ConstraintLayout destinationAirportFilterContainer;
    public final ConstraintLayout rootLayout;
    /**
     * Typed as plain View, so any view class in the layout satisfies these two lookups.
     */
    public final View separator;
    public final View separatorBottom;

    /**
     * Private, because bind is the only path to an instance and that is what keeps every field
     * non-null.
     */
    private DealsLocationFilterPanelBinding(ConstraintLayout rootView, TextView fromLocationTitle, TextView selectedFromLocation, TextView destinationLocationTitle, TextView selectedDestinationLocation, ImageView fromClearIcon, ImageView destinationClearIcon, ImageView fromDropDownIcon, ImageView destinationDropDownIcon, ConstraintLayout fromAirportFilterContainer, ConstraintLayout destinationAirportFilterContainer, ConstraintLayout rootLayout, View separator, View separatorBottom) {
        this.rootView = rootView;
        this.fromLocationTitle = fromLocationTitle;
        this.selectedFromLocation = selectedFromLocation;
        this.destinationLocationTitle = destinationLocationTitle;
        this.selectedDestinationLocation = selectedDestinationLocation;
        this.fromClearIcon = fromClearIcon;
        this.destinationClearIcon = destinationClearIcon;
        this.fromDropDownIcon = fromDropDownIcon;
        this.destinationDropDownIcon = destinationDropDownIcon;
        this.fromAirportFilterContainer = fromAirportFilterContainer;
        this.destinationAirportFilterContainer = destinationAirportFilterContainer;
        this.rootLayout = rootLayout;
        this.separator = separator;
        this.separatorBottom = separatorBottom;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the returned root sits in no hierarchy
     * until the caller adds it.
     */
    public static DealsLocationFilterPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches here; the parent only guides layout parameters. When
     * attachToParent is true, addView attaches the root, and a null parent then throws
     * NullPointerException.
     */
    public static DealsLocationFilterPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.deals_location_filter_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order matters only for error reporting. If fromClearIcon and separator were both absent, the
     * message would name fromClearIcon because its check runs first.
     */
    public static DealsLocationFilterPanelBinding bind(View rootView) {
        TextView fromLocationTitle = rootView.findViewById(R.id.fromLocationTitle);
        if (fromLocationTitle == null) {
            throw new NullPointerException("Missing required view with ID: fromLocationTitle");
        }
        TextView selectedFromLocation = rootView.findViewById(R.id.selectedFromLocation);
        if (selectedFromLocation == null) {
            throw new NullPointerException("Missing required view with ID: selectedFromLocation");
        }
        TextView destinationLocationTitle = rootView.findViewById(R.id.destinationLocationTitle);
        if (destinationLocationTitle == null) {
            throw new NullPointerException("Missing required view with ID: destinationLocationTitle");
        }
        TextView selectedDestinationLocation = rootView.findViewById(R.id.selectedDestinationLocation);
        if (selectedDestinationLocation == null) {
            throw new NullPointerException("Missing required view with ID: selectedDestinationLocation");
        }
        ImageView fromClearIcon = rootView.findViewById(R.id.fromClearIcon);
        if (fromClearIcon == null) {
            throw new NullPointerException("Missing required view with ID: fromClearIcon");
        }
        ImageView destinationClearIcon = rootView.findViewById(R.id.destinationClearIcon);
        if (destinationClearIcon == null) {
            throw new NullPointerException("Missing required view with ID: destinationClearIcon");
        }
        ImageView fromDropDownIcon = rootView.findViewById(R.id.fromDropDownIcon);
        if (fromDropDownIcon == null) {
            throw new NullPointerException("Missing required view with ID: fromDropDownIcon");
        }
        ImageView destinationDropDownIcon = rootView.findViewById(R.id.destinationDropDownIcon);
        if (destinationDropDownIcon == null) {
            throw new NullPointerException("Missing required view with ID: destinationDropDownIcon");
        }
        ConstraintLayout fromAirportFilterContainer = rootView.findViewById(R.id.fromAirportFilterContainer);
        if (fromAirportFilterContainer == null) {
            throw new NullPointerException("Missing required view with ID: fromAirportFilterContainer");
        }
        ConstraintLayout destinationAirportFilterContainer = rootView.findViewById(R.id.destinationAirportFilterContainer);
        if (destinationAirportFilterContainer == null) {
            throw new NullPointerException("Missing required view with ID: destinationAirportFilterContainer");
        }
        // findViewById matches the view it is called on as well as its descendants. So this may
        // return rootView itself when the root has the rootLayout ID. Either way the field is kept
        // separately from the private rootView.
        ConstraintLayout rootLayout = rootView.findViewById(R.id.rootLayout);
        if (rootLayout == null) {
            throw new NullPointerException("Missing required view with ID: rootLayout");
        }
        View separator = rootView.findViewById(R.id.separator);
        if (separator == null) {
            throw new NullPointerException("Missing required view with ID: separator");
        }
        View separatorBottom = rootView.findViewById(R.id.separatorBottom);
        if (separatorBottom == null) {
            throw new NullPointerException("Missing required view with ID: separatorBottom");
        }
        // Argument order must match the constructor's parameter list. Many arguments share a type,
        // so a swap would still compile but bind the wrong views. The root cast throws
        // ClassCastException if the root is not a ConstraintLayout.
        return new DealsLocationFilterPanelBinding((ConstraintLayout) rootView, fromLocationTitle, selectedFromLocation, destinationLocationTitle, selectedDestinationLocation, fromClearIcon, destinationClearIcon, fromDropDownIcon, destinationDropDownIcon, fromAirportFilterContainer, destinationAirportFilterContainer, rootLayout, separator, separatorBottom);
    }
}
