/*
 * Exposes the views of a trip card's middle section, a list plus booking, passenger and
 * upgrade-status views, after checking that they all exist in an inflated tree. inflate creates
 * the tree from the layout and forwards its root to bind. bind resolves six required IDs in order
 * and throws on the first one that is absent.
 */
package app.core.modules.dhp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.modules.dhp.R;

/** View binding of layout custom_dhp_trip_card_middle. */
public final class CustomDhpTripCardMiddleBinding {
    private final ConstraintLayout rootView;
    /**
     * bind attaches no adapter or layout manager, so the caller must set both before this
     * RecyclerView shows any items.
     */
    public final RecyclerView rvAirlines;
    public final TextView tvTitleBooking;
    public final TextView tvBookingNumber;
    public final TextView tvPassengerNumber;
    public final TextView tvUpgradeStatus;
    public final ImageView ivUpgradeStatus;

    private CustomDhpTripCardMiddleBinding(ConstraintLayout rootView, RecyclerView rvAirlines, TextView tvTitleBooking, TextView tvBookingNumber, TextView tvPassengerNumber, TextView tvUpgradeStatus, ImageView ivUpgradeStatus) {
        this.rootView = rootView;
        this.rvAirlines = rvAirlines;
        this.tvTitleBooking = tvTitleBooking;
        this.tvBookingNumber = tvBookingNumber;
        this.tvPassengerNumber = tvPassengerNumber;
        this.tvUpgradeStatus = tvUpgradeStatus;
        this.ivUpgradeStatus = ivUpgradeStatus;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CustomDhpTripCardMiddleBinding inflate(LayoutInflater inflater) {
        // Same as passing no parent: the root is returned detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    public static CustomDhpTripCardMiddleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here and addView runs separately, so the returned root stays the
        // inflated layout's own view. If attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.custom_dhp_trip_card_middle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomDhpTripCardMiddleBinding bind(View rootView) {
        // Each null check names its ID in the exception, so a layout missing several views reports
        // the first in this order, starting with rvAirlines.
        RecyclerView rvAirlines = rootView.findViewById(R.id.rvAirlines);
        if (rvAirlines == null) {
            throw new NullPointerException("Missing required view with ID: rvAirlines");
        }
        TextView tvTitleBooking = rootView.findViewById(R.id.tvTitleBooking);
        if (tvTitleBooking == null) {
            throw new NullPointerException("Missing required view with ID: tvTitleBooking");
        }
        TextView tvBookingNumber = rootView.findViewById(R.id.tvBookingNumber);
        if (tvBookingNumber == null) {
            throw new NullPointerException("Missing required view with ID: tvBookingNumber");
        }
        TextView tvPassengerNumber = rootView.findViewById(R.id.tvPassengerNumber);
        if (tvPassengerNumber == null) {
            throw new NullPointerException("Missing required view with ID: tvPassengerNumber");
        }
        TextView tvUpgradeStatus = rootView.findViewById(R.id.tvUpgradeStatus);
        if (tvUpgradeStatus == null) {
            throw new NullPointerException("Missing required view with ID: tvUpgradeStatus");
        }
        ImageView ivUpgradeStatus = rootView.findViewById(R.id.ivUpgradeStatus);
        if (ivUpgradeStatus == null) {
            throw new NullPointerException("Missing required view with ID: ivUpgradeStatus");
        }
        // The section root must be a ConstraintLayout. When bound through the card binding, this
        // root is the view with ID middleLayout.
        return new CustomDhpTripCardMiddleBinding((ConstraintLayout) rootView, rvAirlines, tvTitleBooking, tvBookingNumber, tvPassengerNumber, tvUpgradeStatus, ivUpgradeStatus);
    }
}
