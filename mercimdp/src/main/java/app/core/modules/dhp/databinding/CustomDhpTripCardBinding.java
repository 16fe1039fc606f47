/*
 * Wraps an inflated trip card view tree and resolves, once, typed references to its child views
 * and to three nested card sections, so callers reach them as final fields instead of repeated
 * lookups. An instance comes from inflate or bind. inflate builds the tree from the layout and
 * passes its root to bind. bind looks up each required ID under that root and hands the top,
 * middle and bottom subtrees to their own binding classes. A missing view stops construction with
 * an exception, so no field of a returned instance is null.
 */
package app.core.modules.dhp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.joooonho.SelectableRoundedImageView;

import app.core.modules.dhp.R;

/** View binding of layout custom_dhp_trip_card. */
public final class CustomDhpTripCardBinding {
    /**
     * Holds the same object as dhpTripCard, because bind passes rootView for both, so getRoot()
     * and dhpTripCard are interchangeable.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout dhpTripCard;
    public final ConstraintLayout clCustomDhpTripCardContainer;
    public final SelectableRoundedImageView upcomingTripCardBg;
    public final View overlayView;
    public final Space bottomSpace;
    /**
     * Built by the nested class's bind, which checks that section's own required views, so a gap
     * inside a section fails the whole card bind.
     */
    public final CustomDhpTripCardTopBinding topLayout;
    public final CustomDhpTripCardMiddleBinding middleLayout;
    public final CustomDhpTripCardBottomBinding bottomLayout;

    private CustomDhpTripCardBinding(ConstraintLayout rootView, ConstraintLayout dhpTripCard, ConstraintLayout clCustomDhpTripCardContainer, SelectableRoundedImageView upcomingTripCardBg, View overlayView, Space bottomSpace, CustomDhpTripCardTopBinding topLayout, CustomDhpTripCardMiddleBinding middleLayout, CustomDhpTripCardBottomBinding bottomLayout) {
        this.rootView = rootView;
        this.dhpTripCard = dhpTripCard;
        this.clCustomDhpTripCardContainer = clCustomDhpTripCardContainer;
        this.upcomingTripCardBg = upcomingTripCardBg;
        this.overlayView = overlayView;
        this.bottomSpace = bottomSpace;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CustomDhpTripCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomDhpTripCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the returned root is the
        // layout's own view rather than parent; a non-null parent still supplies layout params. If
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.custom_dhp_trip_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomDhpTripCardBinding bind(View rootView) {
        ConstraintLayout clCustomDhpTripCardContainer = rootView.findViewById(R.id.clCustomDhpTripCardContainer);
        if (clCustomDhpTripCardContainer == null) {
            throw new NullPointerException("Missing required view with ID: clCustomDhpTripCardContainer");
        }
        SelectableRoundedImageView upcomingTripCardBg = rootView.findViewById(R.id.upcomingTripCardBg);
        if (upcomingTripCardBg == null) {
            throw new NullPointerException("Missing required view with ID: upcomingTripCardBg");
        }
        View overlayView = rootView.findViewById(R.id.overlayView);
        if (overlayView == null) {
            throw new NullPointerException("Missing required view with ID: overlayView");
        }
        Space bottomSpace = rootView.findViewById(R.id.bottomSpace);
        if (bottomSpace == null) {
            throw new NullPointerException("Missing required view with ID: bottomSpace");
        }
        View topLayoutView = rootView.findViewById(R.id.topLayout);
        if (topLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: topLayout");
        }
        // Lookups run in order and stop at the first failure, so a missing view in the top section
        // aborts before middleLayout is searched. Each nested bind searches only the subtree under
        // its own ID, so its child IDs resolve inside that section.
        CustomDhpTripCardTopBinding topLayout = CustomDhpTripCardTopBinding.bind(topLayoutView);
        View middleLayoutView = rootView.findViewById(R.id.middleLayout);
        if (middleLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: middleLayout");
        }
        CustomDhpTripCardMiddleBinding middleLayout = CustomDhpTripCardMiddleBinding.bind(middleLayoutView);
        View bottomLayoutView = rootView.findViewById(R.id.bottomLayout);
        if (bottomLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: bottomLayout");
        }
        CustomDhpTripCardBottomBinding bottomLayout = CustomDhpTripCardBottomBinding.bind(bottomLayoutView);
        // rootView must be a ConstraintLayout, otherwise these casts throw ClassCastException
        // after every lookup has already passed.
        return new CustomDhpTripCardBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, clCustomDhpTripCardContainer, upcomingTripCardBg, overlayView, bottomSpace, topLayout, middleLayout, bottomLayout);
    }
}
