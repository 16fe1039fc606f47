/*
 * Holds direct references to the check-in area and action buttons of a trip card's bottom section,
 * resolved once from an inflated view tree. inflate builds the tree from its layout and hands the
 * root to bind. bind can also be called on a tree inflated elsewhere; it looks up ten required IDs
 * beneath the root and returns an instance only when every one is found. The class sets no text,
 * visibility or listener and only exposes the views.
 */
package app.core.modules.dhp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import app.core.modules.dhp.R;

/** View binding of layout custom_dhp_trip_card_bottom. */
public final class CustomDhpTripCardBottomBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout clCheckInLayout;
    public final ConstraintLayout clBottomActionButtons;
    /**
     * The small and large check-in rows are both bound, each with its own text and time views.
     * This class makes neither row visible or hidden, so both sets of fields are populated
     * whichever row is on screen.
     */
    public final LinearLayout checkinTextRowSmall;
    public final LinearLayout checkinTextRowLrg;
    public final TextView checkinText;
    public final TextView checkinTime;
    public final TextView checkinTextLrg;
    public final TextView checkinTimeLrg;
    /**
     * Both ActionButton fields come from the shared UI kit, and the binding attaches no click
     * handler to either.
     */
    public final ActionButton blayerUpgradeButton;
    public final ActionButton blayerActionButton;

    /**
     * Private, so bind is the only way to create an instance, which keeps every field non-null.
     */
    private CustomDhpTripCardBottomBinding(ConstraintLayout rootView, ConstraintLayout clCheckInLayout, ConstraintLayout clBottomActionButtons, LinearLayout checkinTextRowSmall, LinearLayout checkinTextRowLrg, TextView checkinText, TextView checkinTime, TextView checkinTextLrg, TextView checkinTimeLrg, ActionButton blayerUpgradeButton, ActionButton blayerActionButton) {
        this.rootView = rootView;
        this.clCheckInLayout = clCheckInLayout;
        this.clBottomActionButtons = clBottomActionButtons;
        this.checkinTextRowSmall = checkinTextRowSmall;
        this.checkinTextRowLrg = checkinTextRowLrg;
        this.checkinText = checkinText;
        this.checkinTime = checkinTime;
        this.checkinTextLrg = checkinTextLrg;
        this.checkinTimeLrg = checkinTimeLrg;
        this.blayerUpgradeButton = blayerUpgradeButton;
        this.blayerActionButton = blayerActionButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CustomDhpTripCardBottomBinding inflate(LayoutInflater inflater) {
        // Passing no parent returns the root detached and without layout params taken from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static CustomDhpTripCardBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand afterwards, so bind always receives
        // the layout's root rather than the parent. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.custom_dhp_trip_card_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomDhpTripCardBottomBinding bind(View rootView) {
        // findViewById searches rootView and its descendants. A missing ID throws
        // NullPointerException naming that ID. A view of another type under that ID throws
        // ClassCastException on assignment.
        ConstraintLayout clCheckInLayout = rootView.findViewById(R.id.clCheckInLayout);
        if (clCheckInLayout == null) {
            throw new NullPointerException("Missing required view with ID: clCheckInLayout");
        }
        ConstraintLayout clBottomActionButtons = rootView.findViewById(R.id.clBottomActionButtons);
        if (clBottomActionButtons == null) {
            throw new NullPointerException("Missing required view with ID: clBottomActionButtons");
        }
        LinearLayout checkinTextRowSmall = rootView.findViewById(R.id.checkinTextRowSmall);
        if (checkinTextRowSmall == null) {
            throw new NullPointerException("Missing required view with ID: checkinTextRowSmall");
        }
        LinearLayout checkinTextRowLrg = rootView.findViewById(R.id.checkinTextRowLrg);
        if (checkinTextRowLrg == null) {
            throw new NullPointerException("Missing required view with ID: checkinTextRowLrg");
        }
        TextView checkinText = rootView.findViewById(R.id.checkinText);
        if (checkinText == null) {
            throw new NullPointerException("Missing required view with ID: checkinText");
        }
        TextView checkinTime = rootView.findViewById(R.id.checkinTime);
        if (checkinTime == null) {
            throw new NullPointerException("Missing required view with ID: checkinTime");
        }
        TextView checkinTextLrg = rootView.findViewById(R.id.checkinTextLrg);
        if (checkinTextLrg == null) {
            throw new NullPointerException("Missing required view with ID: checkinTextLrg");
        }
        TextView checkinTimeLrg = rootView.findViewById(R.id.checkinTimeLrg);
        if (checkinTimeLrg == null) {
            throw new NullPointerException("Missing required view with ID: checkinTimeLrg");
        }
        ActionButton blayerUpgradeButton = rootView.findViewById(R.id.blayerUpgradeButton);
        if (blayerUpgradeButton == null) {
            throw new NullPointerException("Missing required view with ID: blayerUpgradeButton");
        }
        ActionButton blayerActionButton = rootView.findViewById(R.id.blayerActionButton);
        if (blayerActionButton == null) {
            throw new NullPointerException("Missing required view with ID: blayerActionButton");
        }
        // rootView itself must be a ConstraintLayout, or this cast fails after all ten lookups
        // have succeeded.
        return new CustomDhpTripCardBottomBinding((ConstraintLayout) rootView, clCheckInLayout, clBottomActionButtons, checkinTextRowSmall, checkinTextRowLrg, checkinText, checkinTime, checkinTextLrg, checkinTimeLrg, blayerUpgradeButton, blayerActionButton);
    }
}
