/*
 * Holds typed references to the views of layout trip_card, each found once by id when bind runs.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up every
 * required id in a fixed order and throws NullPointerException naming the first one missing, so it
 * never returns a half-built binding. The card's top part is an included layout: its view goes to
 * TripCardTopLayerBinding.bind, which builds a nested binding with its own checks.
 */
package app.core.main.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout trip_card. */
public final class TripCardBinding {
    /**
     * The inflated root itself; bind casts it to LinearLayout, and getRoot returns it.
     */
    private final LinearLayout rootView;
    public final ConstraintLayout clTripMainLayoutView;
    /**
     * Nested binding of the included top layer; its header, booking, route and status views are
     * reached through it, for example layoutMytripTopLayer.tvBookingNumber.
     */
    public final TripCardTopLayerBinding layoutMytripTopLayer;
    public final ConstraintLayout tripAlertLayoutView;
    public final TextView alertTextview;
    public final CardView lottieLayerLayout;
    public final LottieAnimationView tripFlightAnimation;
    public final ConstraintLayout tripUpgradeLayoutView;
    public final ActionButton tripUpgradeBtnView;
    public final ActionButton tripUpgradeBtnSmallView;
    public final ConstraintLayout tripButtonLayoutView;
    public final ActionButton tripPrimaryBtnView;
    public final ActionButton tripSecondaryBtnView;
    public final ActionButton tripOverflow;
    /**
     * A second button row with its own primary and secondary buttons, required by bind just like
     * the first.
     */
    public final ConstraintLayout tripButtonLayoutView2;
    public final ActionButton tripPrimaryBtnView2;
    public final ActionButton tripSecondaryBtnView2;

    private TripCardBinding(LinearLayout rootView, ConstraintLayout clTripMainLayoutView, TripCardTopLayerBinding layoutMytripTopLayer, ConstraintLayout tripAlertLayoutView, TextView alertTextview, CardView lottieLayerLayout, LottieAnimationView tripFlightAnimation, ConstraintLayout tripUpgradeLayoutView, ActionButton tripUpgradeBtnView, ActionButton tripUpgradeBtnSmallView, ConstraintLayout tripButtonLayoutView, ActionButton tripPrimaryBtnView, ActionButton tripSecondaryBtnView, ActionButton tripOverflow, ConstraintLayout tripButtonLayoutView2, ActionButton tripPrimaryBtnView2, ActionButton tripSecondaryBtnView2) {
        this.rootView = rootView;
        this.clTripMainLayoutView = clTripMainLayoutView;
        this.layoutMytripTopLayer = layoutMytripTopLayer;
        this.tripAlertLayoutView = tripAlertLayoutView;
        this.alertTextview = alertTextview;
        this.lottieLayerLayout = lottieLayerLayout;
        this.tripFlightAnimation = tripFlightAnimation;
        this.tripUpgradeLayoutView = tripUpgradeLayoutView;
        this.tripUpgradeBtnView = tripUpgradeBtnView;
        this.tripUpgradeBtnSmallView = tripUpgradeBtnSmallView;
        this.tripButtonLayoutView = tripButtonLayoutView;
        this.tripPrimaryBtnView = tripPrimaryBtnView;
        this.tripSecondaryBtnView = tripSecondaryBtnView;
        this.tripOverflow = tripOverflow;
        this.tripButtonLayoutView2 = tripButtonLayoutView2;
        this.tripPrimaryBtnView2 = tripPrimaryBtnView2;
        this.tripSecondaryBtnView2 = tripSecondaryBtnView2;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TripCardBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater creates no layout params for the root, so the layout
        // root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    public static TripCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself; inflating with true
        // would return the parent, which bind could not use. When attachToParent is true, parent
        // must not be null, since addView is then called on it.
        View root = inflater.inflate(R.layout.trip_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for a missing id, and ClassCastException if rootView is not a
     * LinearLayout; the cast happens only after every lookup has succeeded.
     */
    public static TripCardBinding bind(View rootView) {
        ConstraintLayout clTripMainLayoutView = rootView.findViewById(R.id.clTripMainLayoutView);
        if (clTripMainLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: clTripMainLayoutView");
        }
        // Read as a plain View first, so the null check reports the include's own id before the
        // nested bind checks the views inside it.
        View layoutMytripTopLayer_view = rootView.findViewById(R.id.layoutMytripTopLayer);
        if (layoutMytripTopLayer_view == null) {
            throw new NullPointerException("Missing required view with ID: layoutMytripTopLayer");
        }
        // The nested bind can throw too, naming an inner id such as tvBookingNumber, and it needs
        // the included root to be a LinearLayout as well.
        TripCardTopLayerBinding layoutMytripTopLayer = TripCardTopLayerBinding.bind(layoutMytripTopLayer_view);
        ConstraintLayout tripAlertLayoutView = rootView.findViewById(R.id.tripAlertLayoutView);
        if (tripAlertLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: tripAlertLayoutView");
        }
        // Looked up from the card root, not from inside the alert layout, so any view in the
        // card's subtree with this id matches.
        TextView alertTextview = rootView.findViewById(R.id.alertTextview);
        if (alertTextview == null) {
            throw new NullPointerException("Missing required view with ID: alertTextview");
        }
        CardView lottieLayerLayout = rootView.findViewById(R.id.lottieLayerLayout);
        if (lottieLayerLayout == null) {
            throw new NullPointerException("Missing required view with ID: lottieLayerLayout");
        }
        LottieAnimationView tripFlightAnimation = rootView.findViewById(R.id.tripFlightAnimation);
        if (tripFlightAnimation == null) {
            throw new NullPointerException("Missing required view with ID: tripFlightAnimation");
        }
        ConstraintLayout tripUpgradeLayoutView = rootView.findViewById(R.id.tripUpgradeLayoutView);
        if (tripUpgradeLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: tripUpgradeLayoutView");
        }
        ActionButton tripUpgradeBtnView = rootView.findViewById(R.id.tripUpgradeBtnView);
        if (tripUpgradeBtnView == null) {
            throw new NullPointerException("Missing required view with ID: tripUpgradeBtnView");
        }
        ActionButton tripUpgradeBtnSmallView = rootView.findViewById(R.id.tripUpgradeBtnSmallView);
        if (tripUpgradeBtnSmallView == null) {
            throw new NullPointerException("Missing required view with ID: tripUpgradeBtnSmallView");
        }
        ConstraintLayout tripButtonLayoutView = rootView.findViewById(R.id.tripButtonLayoutView);
        if (tripButtonLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: tripButtonLayoutView");
        }
        ActionButton tripPrimaryBtnView = rootView.findViewById(R.id.tripPrimaryBtnView);
        if (tripPrimaryBtnView == null) {
            throw new NullPointerException("Missing required view with ID: tripPrimaryBtnView");
        }
        ActionButton tripSecondaryBtnView = rootView.findViewById(R.id.tripSecondaryBtnView);
        if (tripSecondaryBtnView == null) {
            throw new NullPointerException("Missing required view with ID: tripSecondaryBtnView");
        }
        ActionButton tripOverflow = rootView.findViewById(R.id.tripOverflow);
        if (tripOverflow == null) {
            throw new NullPointerException("Missing required view with ID: tripOverflow");
        }
        // The second row is required as well; a layout without it fails here, before its buttons
        // are looked up.
        ConstraintLayout tripButtonLayoutView2 = rootView.findViewById(R.id.tripButtonLayoutView2);
        if (tripButtonLayoutView2 == null) {
            throw new NullPointerException("Missing required view with ID: tripButtonLayoutView2");
        }
        ActionButton tripPrimaryBtnView2 = rootView.findViewById(R.id.tripPrimaryBtnView2);
        if (tripPrimaryBtnView2 == null) {
            throw new NullPointerException("Missing required view with ID: tripPrimaryBtnView2");
        }
        ActionButton tripSecondaryBtnView2 = rootView.findViewById(R.id.tripSecondaryBtnView2);
        if (tripSecondaryBtnView2 == null) {
            throw new NullPointerException("Missing required view with ID: tripSecondaryBtnView2");
        }
        // Arguments must follow the private constructor's parameter order, which is also the field
        // order; two views of the same type passed in swapped order would still compile.
        return new TripCardBinding((LinearLayout) rootView, clTripMainLayoutView, layoutMytripTopLayer, tripAlertLayoutView, alertTextview, lottieLayerLayout, tripFlightAnimation, tripUpgradeLayoutView, tripUpgradeBtnView, tripUpgradeBtnSmallView, tripButtonLayoutView, tripPrimaryBtnView, tripSecondaryBtnView, tripOverflow, tripButtonLayoutView2, tripPrimaryBtnView2, tripSecondaryBtnView2);
    }
}
