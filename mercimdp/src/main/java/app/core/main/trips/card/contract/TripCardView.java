/*
 * Declares each trip-card view as a getter and setter pair, so code such as TripCardAssistant can
 * fill a card through this interface alone. Kotlin reads the getters as properties, for instance
 * card.tripDepartureCode. Several views have a setter only: the alert views, the animation holder
 * and view, the overflow and delete buttons, and the flight-number layouts. Code that holds just
 * this interface cannot read those views back.
 */
package app.core.main.trips.card.contract;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

/**
 * A trip card's views as its assistant fills them: header, booking reference, the departure and
 * return (or one-way) columns, flight numbers, alert, upgrade and the action buttons.
 */
public interface TripCardView {
    /**
     * The assistant's initialize sets this to the localized upcoming-trip label.
     */
    TextView getHeaderContent1();

    ConstraintLayout getHeaderContent1Layout();

    TextView getHeaderContent2();

    /**
     * Hidden once by initialize; bind does not show it again.
     */
    ConstraintLayout getHeaderContent2Layout();

    TextView getTripBookingRefTitle();

    TextView getTripBookingRefText();

    ConstraintLayout getTripMainLayout();

    void setTripMainLayout(ConstraintLayout constraintLayout);

    void setHeaderContent1(TextView textView);

    void setHeaderContent1Layout(ConstraintLayout constraintLayout);

    void setHeaderContent2(TextView textView);

    void setHeaderContent2Layout(ConstraintLayout constraintLayout);

    void setTripBookingRefTitle(TextView textView);

    void setTripBookingRefText(TextView textView);

    ImageView getTripBookingRefImageView();

    void setTripBookingRefImageView(ImageView imageView);

    /**
     * Departure and arrival code and city come from the first segment, on round trips too.
     */
    TextView getTripDepartureCode();

    void setTripDepartureCode(TextView textView);

    TextView getTripDepartureCity();

    void setTripDepartureCity(TextView textView);

    /**
     * The departure date and day, like the arrival pair, are shown only on round trips; one-way
     * trips use the OneWay views below.
     */
    TextView getTripDepartureDate();

    void setTripDepartureDate(TextView textView);

    TextView getTripDepartureDay();

    void setTripDepartureDay(TextView textView);

    TextView getTripDepartureFlight();

    void setTripDepartureFlight(TextView textView);

    TextView getTripArrivalCode();

    void setTripArrivalCode(TextView textView);

    TextView getTripArrivalCity();

    void setTripArrivalCity(TextView textView);

    /**
     * On a round trip these show the last segment's departure time, not an arrival time.
     */
    TextView getTripArrivalDate();

    void setTripArrivalDate(TextView textView);

    TextView getTripArrivalDay();

    void setTripArrivalDay(TextView textView);

    TextView getTripArrivalFlight();

    void setTripArrivalFlight(TextView textView);

    /**
     * Shows checked in, check-in open or check-in closed, as bind decides.
     */
    TextView getTripRouteStatus();

    void setTripRouteStatus(TextView textView);

    ImageView getFlightNumberDepartureIcon();

    void setFlightNumberDepartureIcon(ImageView imageView);

    void setFlightNumberDepartureLayout(LinearLayout linearLayout);

    ImageView getFlightNumberReturnIcon();

    void setFlightNumberReturnIcon(ImageView imageView);

    void setFlightNumberReturnLayout(LinearLayout linearLayout);

    void setTripFlightAnimationHolder(CardView cardView);

    void setTripFlightAnimationView(LottieAnimationView lottieAnimationView);

    /**
     * Hidden when check-in is closed, and made visible again whenever a primary action is set.
     */
    ConstraintLayout getTripButtonLayout();

    void setTripButtonLayout(ConstraintLayout constraintLayout);

    void setTripOverFlowBtn(ActionButton actionButton);

    /**
     * Hidden by initialize and not shown again by bind.
     */
    ActionButton getTripSecondaryBtn();

    void setTripSecondaryBtn(ActionButton actionButton);

    ConstraintLayout getTripButtonLayout2();

    void setTripButtonLayout2(ConstraintLayout constraintLayout);

    /**
     * Its tap runs whichever action bind last chose through the assistant's primary method.
     */
    ActionButton getTripPrimaryBtn();

    void setTripPrimaryBtn(ActionButton actionButton);

    ActionButton getTripPrimaryBtn2();

    void setTripPrimaryBtn2(ActionButton actionButton);

    ActionButton getUpgradeButton();

    void setUpgradeButton(ActionButton actionButton);

    TextView getUpgradeStatus();

    void setUpgradeStatus(TextView textView);

    ImageView getUpgradeStatusIcon();

    void setUpgradeStatusIcon(ImageView imageView);

    /**
     * There is no getter for the delete button, so the assistant finds it with findViewById on the
     * card view instead.
     */
    void setDeleteButton(ImageButton imageButton);

    ImageButton getRefreshButton();

    void setRefreshButton(ImageButton imageButton);

    ImageView getHeaderContent1Icon();

    void setHeaderContent1Icon(ImageView imageView);

    ImageView getHeaderContent2Icon();

    void setHeaderContent2Icon(ImageView imageView);

    void setAlertLayout(ConstraintLayout constraintLayout);

    void setAlertText(TextView textView);

    ConstraintLayout getTripUpgradeLayout();

    void setTripUpgradeLayout(ConstraintLayout constraintLayout);

    TextView getTripDepartureOneWayFlight();

    void setTripDepartureOneWayFlight(TextView textView);

    TextView getTripDepartureOneWayDate();

    void setTripDepartureOneWayDate(TextView textView);

    TextView getTripDepartureOneWayDay();

    void setTripDepartureOneWayDay(TextView textView);

    ImageView getFlightNumberDepartureOneWayIcon();

    void setFlightNumberDepartureOneWayIcon(ImageView imageView);

    ActionButton getUpgradeSmallButton();

    void setUpgradeSmallButton(ActionButton actionButton);

    ImageView getDestinationLineImageView();

    void setDestinationLineImageView(ImageView imageView);
}
