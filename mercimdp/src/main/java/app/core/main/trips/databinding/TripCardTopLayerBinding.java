/*
 * Holds typed references to the views of layout trip_card_top_layer, the card's top part that
 * carries its headers, booking reference, route columns and status. bind receives that layout's
 * root, either from inflate or from TripCardBinding, which passes the view found under its include
 * id. Every lookup searches only that root's subtree. A missing id stops bind with a
 * NullPointerException naming it, so each public field is non-null once a binding exists.
 */
package app.core.main.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout trip_card_top_layer. */
public final class TripCardTopLayerBinding {
    /**
     * The root passed to bind, cast to LinearLayout; getRoot returns it.
     */
    private final LinearLayout rootView;
    /**
     * First header row: its container, icon and text, each looked up on its own rather than
     * through the container.
     */
    public final ConstraintLayout clHeaderLayout1;
    public final ImageView ivHeaderIcon1;
    public final TextView tvHeader1;
    /**
     * Second header row, with its own container, icon and text like the first.
     */
    public final ConstraintLayout clHeaderLayout2;
    public final ImageView ivHeaderIcon2;
    public final TextView tvHeader2;
    /**
     * Its id, R.id.ibTripcardDelete, is the one TripCardAssistant looks up in the whole card view.
     * So when this layer sits inside that card, the delete tap is wired to this button.
     */
    public final ImageButton ibTripcardDelete;
    /**
     * Like the delete button, a required view whose absence stops bind.
     */
    public final ImageButton ibRefreshCard;
    /**
     * Booking block: an image, a title text and the booking reference text.
     */
    public final ImageView ivBooking;
    public final TextView tvTitleBooking;
    public final TextView tvBookingNumber;
    /**
     * Departure column: airport code, city, date and day texts, then a row layout holding an
     * airline image and text.
     */
    public final TextView tvDepartCode;
    public final TextView tvDepartCity;
    public final TextView tvDepartDate;
    public final TextView tvDepartDay;
    public final LinearLayout llDepartAirline;
    public final ImageView ivDepartAirline;
    public final TextView tvDepartAirline;
    public final ImageView ivDestinationLine;
    /**
     * Return column, with the same kinds of views as the departure column: code, city, date, day
     * and an airline row.
     */
    public final TextView tvReturnCode;
    public final TextView tvReturnCity;
    public final TextView tvReturnDate;
    public final TextView tvReturnDay;
    public final LinearLayout llReturnAirline;
    public final ImageView ivReturnAirline;
    public final TextView tvReturnAirline;
    /**
     * One-way row: airline image, airline text, date and day; it has no code or city texts of its
     * own.
     */
    public final ImageView ivDepartOneWayAirline;
    public final TextView tvDepartOneWayAirline;
    public final TextView tvDepartOneWayDate;
    public final TextView tvDepartOneWayDay;
    public final TextView tvFlightRouteStatus;
    /**
     * Upgrade status icon and text are kept as two separate fields and are both required.
     */
    public final ImageView ivUpgradeStatus;
    public final TextView tvUpgradeStatus;

    /**
     * Private, so a binding is built only by bind, which passes the root and thirty-three views in
     * field order.
     */
    private TripCardTopLayerBinding(LinearLayout rootView, ConstraintLayout clHeaderLayout1, ImageView ivHeaderIcon1, TextView tvHeader1, ConstraintLayout clHeaderLayout2, ImageView ivHeaderIcon2, TextView tvHeader2, ImageButton ibTripcardDelete, ImageButton ibRefreshCard, ImageView ivBooking, TextView tvTitleBooking, TextView tvBookingNumber, TextView tvDepartCode, TextView tvDepartCity, TextView tvDepartDate, TextView tvDepartDay, LinearLayout llDepartAirline, ImageView ivDepartAirline, TextView tvDepartAirline, ImageView ivDestinationLine, TextView tvReturnCode, TextView tvReturnCity, TextView tvReturnDate, TextView tvReturnDay, LinearLayout llReturnAirline, ImageView ivReturnAirline, TextView tvReturnAirline, ImageView ivDepartOneWayAirline, TextView tvDepartOneWayAirline, TextView tvDepartOneWayDate, TextView tvDepartOneWayDay, TextView tvFlightRouteStatus, ImageView ivUpgradeStatus, TextView tvUpgradeStatus) {
        this.rootView = rootView;
        this.clHeaderLayout1 = clHeaderLayout1;
        this.ivHeaderIcon1 = ivHeaderIcon1;
        this.tvHeader1 = tvHeader1;
        this.clHeaderLayout2 = clHeaderLayout2;
        this.ivHeaderIcon2 = ivHeaderIcon2;
        this.tvHeader2 = tvHeader2;
        this.ibTripcardDelete = ibTripcardDelete;
        this.ibRefreshCard = ibRefreshCard;
        this.ivBooking = ivBooking;
        this.tvTitleBooking = tvTitleBooking;
        this.tvBookingNumber = tvBookingNumber;
        this.tvDepartCode = tvDepartCode;
        this.tvDepartCity = tvDepartCity;
        this.tvDepartDate = tvDepartDate;
        this.tvDepartDay = tvDepartDay;
        this.llDepartAirline = llDepartAirline;
        this.ivDepartAirline = ivDepartAirline;
        this.tvDepartAirline = tvDepartAirline;
        this.ivDestinationLine = ivDestinationLine;
        this.tvReturnCode = tvReturnCode;
        this.tvReturnCity = tvReturnCity;
        this.tvReturnDate = tvReturnDate;
        this.tvReturnDay = tvReturnDay;
        this.llReturnAirline = llReturnAirline;
        this.ivReturnAirline = ivReturnAirline;
        this.tvReturnAirline = tvReturnAirline;
        this.ivDepartOneWayAirline = ivDepartOneWayAirline;
        this.tvDepartOneWayAirline = tvDepartOneWayAirline;
        this.tvDepartOneWayDate = tvDepartOneWayDate;
        this.tvDepartOneWayDay = tvDepartOneWayDay;
        this.tvFlightRouteStatus = tvFlightRouteStatus;
        this.ivUpgradeStatus = ivUpgradeStatus;
        this.tvUpgradeStatus = tvUpgradeStatus;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TripCardTopLayerBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater creates no layout params for the root, so its layout_
        // attributes are not applied.
        return inflate(inflater, null, false);
    }

    public static TripCardTopLayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the call returns the layer's root rather than the parent.
        // Attaching is then done by addView, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.trip_card_top_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException at the first missing id, in field order, and ClassCastException
     * if rootView is not a LinearLayout. The cast runs only after all thirty-three lookups
     * succeed.
     */
    public static TripCardTopLayerBinding bind(View rootView) {
        // Lookups start at rootView, so a view with one of these ids elsewhere in the card,
        // outside this subtree, is not found.
        ConstraintLayout clHeaderLayout1 = rootView.findViewById(R.id.clHeaderLayout1);
        if (clHeaderLayout1 == null) {
            throw new NullPointerException("Missing required view with ID: clHeaderLayout1");
        }
        ImageView ivHeaderIcon1 = rootView.findViewById(R.id.ivHeaderIcon1);
        if (ivHeaderIcon1 == null) {
            throw new NullPointerException("Missing required view with ID: ivHeaderIcon1");
        }
        TextView tvHeader1 = rootView.findViewById(R.id.tvHeader1);
        if (tvHeader1 == null) {
            throw new NullPointerException("Missing required view with ID: tvHeader1");
        }
        ConstraintLayout clHeaderLayout2 = rootView.findViewById(R.id.clHeaderLayout2);
        if (clHeaderLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: clHeaderLayout2");
        }
        ImageView ivHeaderIcon2 = rootView.findViewById(R.id.ivHeaderIcon2);
        if (ivHeaderIcon2 == null) {
            throw new NullPointerException("Missing required view with ID: ivHeaderIcon2");
        }
        TextView tvHeader2 = rootView.findViewById(R.id.tvHeader2);
        if (tvHeader2 == null) {
            throw new NullPointerException("Missing required view with ID: tvHeader2");
        }
        ImageButton ibTripcardDelete = rootView.findViewById(R.id.ibTripcardDelete);
        if (ibTripcardDelete == null) {
            throw new NullPointerException("Missing required view with ID: ibTripcardDelete");
        }
        ImageButton ibRefreshCard = rootView.findViewById(R.id.ibRefreshCard);
        if (ibRefreshCard == null) {
            throw new NullPointerException("Missing required view with ID: ibRefreshCard");
        }
        ImageView ivBooking = rootView.findViewById(R.id.ivBooking);
        if (ivBooking == null) {
            throw new NullPointerException("Missing required view with ID: ivBooking");
        }
        TextView tvTitleBooking = rootView.findViewById(R.id.tvTitleBooking);
        if (tvTitleBooking == null) {
            throw new NullPointerException("Missing required view with ID: tvTitleBooking");
        }
        TextView tvBookingNumber = rootView.findViewById(R.id.tvBookingNumber);
        if (tvBookingNumber == null) {
            throw new NullPointerException("Missing required view with ID: tvBookingNumber");
        }
        TextView tvDepartCode = rootView.findViewById(R.id.tvDepartCode);
        if (tvDepartCode == null) {
            throw new NullPointerException("Missing required view with ID: tvDepartCode");
        }
        TextView tvDepartCity = rootView.findViewById(R.id.tvDepartCity);
        if (tvDepartCity == null) {
            throw new NullPointerException("Missing required view with ID: tvDepartCity");
        }
        TextView tvDepartDate = rootView.findViewById(R.id.tvDepartDate);
        if (tvDepartDate == null) {
            throw new NullPointerException("Missing required view with ID: tvDepartDate");
        }
        TextView tvDepartDay = rootView.findViewById(R.id.tvDepartDay);
        if (tvDepartDay == null) {
            throw new NullPointerException("Missing required view with ID: tvDepartDay");
        }
        // The airline row layout is required as well as the image and text inside it, though the
        // three are found separately.
        LinearLayout llDepartAirline = rootView.findViewById(R.id.llDepartAirline);
        if (llDepartAirline == null) {
            throw new NullPointerException("Missing required view with ID: llDepartAirline");
        }
        ImageView ivDepartAirline = rootView.findViewById(R.id.ivDepartAirline);
        if (ivDepartAirline == null) {
            throw new NullPointerException("Missing required view with ID: ivDepartAirline");
        }
        TextView tvDepartAirline = rootView.findViewById(R.id.tvDepartAirline);
        if (tvDepartAirline == null) {
            throw new NullPointerException("Missing required view with ID: tvDepartAirline");
        }
        ImageView ivDestinationLine = rootView.findViewById(R.id.ivDestinationLine);
        if (ivDestinationLine == null) {
            throw new NullPointerException("Missing required view with ID: ivDestinationLine");
        }
        // The return lookups come after all the departure ones, so a message naming a return id
        // means every departure view was found.
        TextView tvReturnCode = rootView.findViewById(R.id.tvReturnCode);
        if (tvReturnCode == null) {
            throw new NullPointerException("Missing required view with ID: tvReturnCode");
        }
        TextView tvReturnCity = rootView.findViewById(R.id.tvReturnCity);
        if (tvReturnCity == null) {
            throw new NullPointerException("Missing required view with ID: tvReturnCity");
        }
        TextView tvReturnDate = rootView.findViewById(R.id.tvReturnDate);
        if (tvReturnDate == null) {
            throw new NullPointerException("Missing required view with ID: tvReturnDate");
        }
        TextView tvReturnDay = rootView.findViewById(R.id.tvReturnDay);
        if (tvReturnDay == null) {
            throw new NullPointerException("Missing required view with ID: tvReturnDay");
        }
        LinearLayout llReturnAirline = rootView.findViewById(R.id.llReturnAirline);
        if (llReturnAirline == null) {
            throw new NullPointerException("Missing required view with ID: llReturnAirline");
        }
        ImageView ivReturnAirline = rootView.findViewById(R.id.ivReturnAirline);
        if (ivReturnAirline == null) {
            throw new NullPointerException("Missing required view with ID: ivReturnAirline");
        }
        TextView tvReturnAirline = rootView.findViewById(R.id.tvReturnAirline);
        if (tvReturnAirline == null) {
            throw new NullPointerException("Missing required view with ID: tvReturnAirline");
        }
        // The one-way views are required here whatever the card later shows, so the layout must
        // contain them even for cards that hide the one-way row.
        ImageView ivDepartOneWayAirline = rootView.findViewById(R.id.ivDepartOneWayAirline);
        if (ivDepartOneWayAirline == null) {
            throw new NullPointerException("Missing required view with ID: ivDepartOneWayAirline");
        }
        TextView tvDepartOneWayAirline = rootView.findViewById(R.id.tvDepartOneWayAirline);
        if (tvDepartOneWayAirline == null) {
            throw new NullPointerException("Missing required view with ID: tvDepartOneWayAirline");
        }
        TextView tvDepartOneWayDate = rootView.findViewById(R.id.tvDepartOneWayDate);
        if (tvDepartOneWayDate == null) {
            throw new NullPointerException("Missing required view with ID: tvDepartOneWayDate");
        }
        TextView tvDepartOneWayDay = rootView.findViewById(R.id.tvDepartOneWayDay);
        if (tvDepartOneWayDay == null) {
            throw new NullPointerException("Missing required view with ID: tvDepartOneWayDay");
        }
        TextView tvFlightRouteStatus = rootView.findViewById(R.id.tvFlightRouteStatus);
        if (tvFlightRouteStatus == null) {
            throw new NullPointerException("Missing required view with ID: tvFlightRouteStatus");
        }
        ImageView ivUpgradeStatus = rootView.findViewById(R.id.ivUpgradeStatus);
        if (ivUpgradeStatus == null) {
            throw new NullPointerException("Missing required view with ID: ivUpgradeStatus");
        }
        // This is the last check; passing it means all thirty-three views were found.
        TextView tvUpgradeStatus = rootView.findViewById(R.id.tvUpgradeStatus);
        if (tvUpgradeStatus == null) {
            throw new NullPointerException("Missing required view with ID: tvUpgradeStatus");
        }
        // Arguments follow the constructor's parameter order; swapping two of the same type, such
        // as tvDepartDate and tvDepartDay, would still compile.
        return new TripCardTopLayerBinding((LinearLayout) rootView, clHeaderLayout1, ivHeaderIcon1, tvHeader1, clHeaderLayout2, ivHeaderIcon2, tvHeader2, ibTripcardDelete, ibRefreshCard, ivBooking, tvTitleBooking, tvBookingNumber, tvDepartCode, tvDepartCity, tvDepartDate, tvDepartDay, llDepartAirline, ivDepartAirline, tvDepartAirline, ivDestinationLine, tvReturnCode, tvReturnCity, tvReturnDate, tvReturnDay, llReturnAirline, ivReturnAirline, tvReturnAirline, ivDepartOneWayAirline, tvDepartOneWayAirline, tvDepartOneWayDate, tvDepartOneWayDay, tvFlightRouteStatus, ivUpgradeStatus, tvUpgradeStatus);
    }
}
