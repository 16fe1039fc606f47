/*
 * Gives typed access to the top section of a trip card: two header groups, departure and arrival
 * codes, cities, times, dates and days, flight duration, status and stops, and an expand button.
 * inflate builds the section from its own layout and passes the root to bind. bind looks up 27
 * required IDs under that root in declaration order and builds the instance only if each exists
 * with the expected type. Nothing here fills text or wires listeners, so a caller populates the
 * fields after binding.
 */
package app.core.modules.dhp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.modules.dhp.R;

/** View binding of layout custom_dhp_trip_card_top. */
public final class CustomDhpTripCardTopBinding {
    /**
     * The section's root view. When bound through CustomDhpTripCardBinding, this is the view that
     * carries the topLayout ID, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * clHeader and the two numbered header layouts are separate ConstraintLayouts. All three are
     * looked up independently from the section root, so this binding records no nesting between
     * them.
     */
    public final ConstraintLayout clHeader;
    public final ConstraintLayout clHeaderLayout1;
    public final ConstraintLayout clHeaderLayout2;
    /**
     * The 1 and 2 suffixes are only names. bind looks each view up from the section root, so it
     * never checks that ivHeaderIcon1 sits inside clHeaderLayout1.
     */
    public final ImageView ivHeaderIcon1;
    public final ImageView ivHeaderIcon2;
    public final ImageView ivFlightDuration;
    /**
     * Typed as ImageButton rather than ImageView. bind registers no click listener, so any click
     * behaviour is wired by the caller.
     */
    public final ImageButton ibExpandCard;
    public final TextView tvHeader1;
    public final TextView tvHeader2;
    /**
     * From here on, departure and arrival fields come in matched pairs: code, city, three time
     * views, date and day. bind looks up each pair one after the other.
     */
    public final TextView tvDepartCode;
    public final TextView tvArrivalCode;
    public final TextView tvDepartCity;
    public final TextView tvArrivalCity;
    /**
     * Original, corrected and extra time are three distinct TextViews on each side. The binding
     * holds all six whichever ones a caller chooses to show.
     */
    public final TextView tvDepartOriginalTime;
    public final TextView tvArrivalOriginalTime;
    public final TextView tvDepartCorrectedTime;
    public final TextView tvArrivalCorrectedTime;
    public final TextView tvDepartExtraTime;
    public final TextView tvArrivalExtraTime;
    public final TextView tvDepartDate;
    public final TextView tvArrivalDate;
    public final TextView tvDepartDay;
    public final TextView tvArrivalDay;
    /**
     * The duration, status and stops views and ivFlightDuration are each found anywhere under the
     * root. llFlightDurationStatus is a LinearLayout looked up separately, and bind does not check
     * which of them it contains.
     */
    public final TextView tvFlightDuration;
    public final TextView tvFlightStatus;
    public final TextView tvFlightStops;
    public final LinearLayout llFlightDurationStatus;

    /**
     * Private and called only from bind, after every argument has passed its null check.
     */
    private CustomDhpTripCardTopBinding(ConstraintLayout rootView, ConstraintLayout clHeader, ConstraintLayout clHeaderLayout1, ConstraintLayout clHeaderLayout2, ImageView ivHeaderIcon1, ImageView ivHeaderIcon2, ImageView ivFlightDuration, ImageButton ibExpandCard, TextView tvHeader1, TextView tvHeader2, TextView tvDepartCode, TextView tvArrivalCode, TextView tvDepartCity, TextView tvArrivalCity, TextView tvDepartOriginalTime, TextView tvArrivalOriginalTime, TextView tvDepartCorrectedTime, TextView tvArrivalCorrectedTime, TextView tvDepartExtraTime, TextView tvArrivalExtraTime, TextView tvDepartDate, TextView tvArrivalDate, TextView tvDepartDay, TextView tvArrivalDay, TextView tvFlightDuration, TextView tvFlightStatus, TextView tvFlightStops, LinearLayout llFlightDurationStatus) {
        this.rootView = rootView;
        this.clHeader = clHeader;
        this.clHeaderLayout1 = clHeaderLayout1;
        this.clHeaderLayout2 = clHeaderLayout2;
        this.ivHeaderIcon1 = ivHeaderIcon1;
        this.ivHeaderIcon2 = ivHeaderIcon2;
        this.ivFlightDuration = ivFlightDuration;
        this.ibExpandCard = ibExpandCard;
        this.tvHeader1 = tvHeader1;
        this.tvHeader2 = tvHeader2;
        this.tvDepartCode = tvDepartCode;
        this.tvArrivalCode = tvArrivalCode;
        this.tvDepartCity = tvDepartCity;
        this.tvArrivalCity = tvArrivalCity;
        this.tvDepartOriginalTime = tvDepartOriginalTime;
        this.tvArrivalOriginalTime = tvArrivalOriginalTime;
        this.tvDepartCorrectedTime = tvDepartCorrectedTime;
        this.tvArrivalCorrectedTime = tvArrivalCorrectedTime;
        this.tvDepartExtraTime = tvDepartExtraTime;
        this.tvArrivalExtraTime = tvArrivalExtraTime;
        this.tvDepartDate = tvDepartDate;
        this.tvArrivalDate = tvArrivalDate;
        this.tvDepartDay = tvDepartDay;
        this.tvArrivalDay = tvArrivalDay;
        this.tvFlightDuration = tvFlightDuration;
        this.tvFlightStatus = tvFlightStatus;
        this.tvFlightStops = tvFlightStops;
        this.llFlightDurationStatus = llFlightDurationStatus;
    }

    /**
     * Returns the section root cast in bind, not the parent passed to inflate.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CustomDhpTripCardTopBinding inflate(LayoutInflater inflater) {
        // Passing no parent leaves the root detached and without layout params taken from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static CustomDhpTripCardTopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching so that bind sees this layout's root. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.custom_dhp_trip_card_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomDhpTripCardTopBinding bind(View rootView) {
        // Each lookup is followed by its own null check, so the exception message names exactly
        // the first missing ID. Later IDs are not examined once one fails.
        ConstraintLayout clHeader = rootView.findViewById(R.id.clHeader);
        if (clHeader == null) {
            throw new NullPointerException("Missing required view with ID: clHeader");
        }
        ConstraintLayout clHeaderLayout1 = rootView.findViewById(R.id.clHeaderLayout1);
        if (clHeaderLayout1 == null) {
            throw new NullPointerException("Missing required view with ID: clHeaderLayout1");
        }
        ConstraintLayout clHeaderLayout2 = rootView.findViewById(R.id.clHeaderLayout2);
        if (clHeaderLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: clHeaderLayout2");
        }
        ImageView ivHeaderIcon1 = rootView.findViewById(R.id.ivHeaderIcon1);
        if (ivHeaderIcon1 == null) {
            throw new NullPointerException("Missing required view with ID: ivHeaderIcon1");
        }
        ImageView ivHeaderIcon2 = rootView.findViewById(R.id.ivHeaderIcon2);
        if (ivHeaderIcon2 == null) {
            throw new NullPointerException("Missing required view with ID: ivHeaderIcon2");
        }
        ImageView ivFlightDuration = rootView.findViewById(R.id.ivFlightDuration);
        if (ivFlightDuration == null) {
            throw new NullPointerException("Missing required view with ID: ivFlightDuration");
        }
        // The generic findViewById result is cast to ImageButton on assignment, so a view of
        // another type under this ID raises ClassCastException rather than the null check's
        // exception.
        ImageButton ibExpandCard = rootView.findViewById(R.id.ibExpandCard);
        if (ibExpandCard == null) {
            throw new NullPointerException("Missing required view with ID: ibExpandCard");
        }
        TextView tvHeader1 = rootView.findViewById(R.id.tvHeader1);
        if (tvHeader1 == null) {
            throw new NullPointerException("Missing required view with ID: tvHeader1");
        }
        TextView tvHeader2 = rootView.findViewById(R.id.tvHeader2);
        if (tvHeader2 == null) {
            throw new NullPointerException("Missing required view with ID: tvHeader2");
        }
        TextView tvDepartCode = rootView.findViewById(R.id.tvDepartCode);
        if (tvDepartCode == null) {
            throw new NullPointerException("Missing required view with ID: tvDepartCode");
        }
        TextView tvArrivalCode = rootView.findViewById(R.id.tvArrivalCode);
        if (tvArrivalCode == null) {
            throw new NullPointerException("Missing required view with ID: tvArrivalCode");
        }
        TextView tvDepartCity = rootView.findViewById(R.id.tvDepartCity);
        if (tvDepartCity == null) {
            throw new NullPointerException("Missing required view with ID: tvDepartCity");
        }
        TextView tvArrivalCity = rootView.findViewById(R.id.tvArrivalCity);
        if (tvArrivalCity == null) {
            throw new NullPointerException("Missing required view with ID: tvArrivalCity");
        }
        TextView tvDepartOriginalTime = rootView.findViewById(R.id.tvDepartOriginalTime);
        if (tvDepartOriginalTime == null) {
            throw new NullPointerException("Missing required view with ID: tvDepartOriginalTime");
        }
        TextView tvArrivalOriginalTime = rootView.findViewById(R.id.tvArrivalOriginalTime);
        if (tvArrivalOriginalTime == null) {
            throw new NullPointerException("Missing required view with ID: tvArrivalOriginalTime");
        }
        TextView tvDepartCorrectedTime = rootView.findViewById(R.id.tvDepartCorrectedTime);
        if (tvDepartCorrectedTime == null) {
            throw new NullPointerException("Missing required view with ID: tvDepartCorrectedTime");
        }
        TextView tvArrivalCorrectedTime = rootView.findViewById(R.id.tvArrivalCorrectedTime);
        if (tvArrivalCorrectedTime == null) {
            throw new NullPointerException("Missing required view with ID: tvArrivalCorrectedTime");
        }
        TextView tvDepartExtraTime = rootView.findViewById(R.id.tvDepartExtraTime);
        if (tvDepartExtraTime == null) {
            throw new NullPointerException("Missing required view with ID: tvDepartExtraTime");
        }
        TextView tvArrivalExtraTime = rootView.findViewById(R.id.tvArrivalExtraTime);
        if (tvArrivalExtraTime == null) {
            throw new NullPointerException("Missing required view with ID: tvArrivalExtraTime");
        }
        TextView tvDepartDate = rootView.findViewById(R.id.tvDepartDate);
        if (tvDepartDate == null) {
            throw new NullPointerException("Missing required view with ID: tvDepartDate");
        }
        TextView tvArrivalDate = rootView.findViewById(R.id.tvArrivalDate);
        if (tvArrivalDate == null) {
            throw new NullPointerException("Missing required view with ID: tvArrivalDate");
        }
        TextView tvDepartDay = rootView.findViewById(R.id.tvDepartDay);
        if (tvDepartDay == null) {
            throw new NullPointerException("Missing required view with ID: tvDepartDay");
        }
        TextView tvArrivalDay = rootView.findViewById(R.id.tvArrivalDay);
        if (tvArrivalDay == null) {
            throw new NullPointerException("Missing required view with ID: tvArrivalDay");
        }
        TextView tvFlightDuration = rootView.findViewById(R.id.tvFlightDuration);
        if (tvFlightDuration == null) {
            throw new NullPointerException("Missing required view with ID: tvFlightDuration");
        }
        TextView tvFlightStatus = rootView.findViewById(R.id.tvFlightStatus);
        if (tvFlightStatus == null) {
            throw new NullPointerException("Missing required view with ID: tvFlightStatus");
        }
        TextView tvFlightStops = rootView.findViewById(R.id.tvFlightStops);
        if (tvFlightStops == null) {
            throw new NullPointerException("Missing required view with ID: tvFlightStops");
        }
        // This is the last lookup, so a missing llFlightDurationStatus surfaces only after all 26
        // earlier views have been found.
        LinearLayout llFlightDurationStatus = rootView.findViewById(R.id.llFlightDurationStatus);
        if (llFlightDurationStatus == null) {
            throw new NullPointerException("Missing required view with ID: llFlightDurationStatus");
        }
        // Argument order must match the constructor's parameter list exactly. Many adjacent
        // parameters share the TextView type, so a swap would still compile and put the wrong view
        // in a field.
        return new CustomDhpTripCardTopBinding((ConstraintLayout) rootView, clHeader, clHeaderLayout1, clHeaderLayout2, ivHeaderIcon1, ivHeaderIcon2, ivFlightDuration, ibExpandCard, tvHeader1, tvHeader2, tvDepartCode, tvArrivalCode, tvDepartCity, tvArrivalCity, tvDepartOriginalTime, tvArrivalOriginalTime, tvDepartCorrectedTime, tvArrivalCorrectedTime, tvDepartExtraTime, tvArrivalExtraTime, tvDepartDate, tvArrivalDate, tvDepartDay, tvArrivalDay, tvFlightDuration, tvFlightStatus, tvFlightStops, llFlightDurationStatus);
    }
}
