/*
 * Wraps an inflated trip-card layout in a LinearLayout and exposes its child views one by one
 * through the TripCardView getters and setters. The constructor inflates the binding, walks it and
 * hands each view to its matching setter, so every field is filled before anything else runs. A
 * remote boolean flag, read once per card, can then point the primary and secondary buttons at the
 * second button row. Only after all of that is a TripCardAssistant built with this card and
 * initialized. Every getter returns its stored view, or throws a lateinit-style exception if that
 * field is still null, and every setter refuses null.
 */
package com.dalrotia.mdp.triplistpage.tripcard.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import com.app.common.firebase.FirebaseConfigManager;
import app.core.main.trips.card.assistant.TripCardAssistant;
import app.core.main.trips.card.contract.TripCardView;
import app.core.main.trips.databinding.TripCardBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Custom MyTrips card class implementation class.
 */
public class CustomMyTripsCard extends LinearLayout implements TripCardView {
    /**
     * Built and initialized at the end of the constructor. It can be replaced through
     * setAssistant, which takes no null check and does not call initialize on the new value.
     */
    private TripCardAssistant assistant;
    /**
     * Final and assigned once in the constructor, before getBinding is first called. Its root is
     * inflated as a child of this LinearLayout.
     */
    private final TripCardBinding binding;
    /**
     * Each public view field is filled by its setter in the constructor. Reading a field directly
     * skips the null check that its getter makes, and writing it directly skips the setter's check
     * as well.
     */
    public ActionButton tripOverFlowBtn;
    public ConstraintLayout tripUpgradeLayout;
    public TextView tripDepartureFlight;
    public ConstraintLayout tripButtonLayout;
    public ConstraintLayout tripButtonLayout2;
    public ConstraintLayout tripMainLayout;
    public TextView tripDepartureOneWayFlight;
    public ImageView flightNumberDepartureOneWayIcon;
    public TextView tripDepartureOneWayDate;
    public ConstraintLayout headerContent1Layout;
    public ConstraintLayout headerContent2Layout;
    public TextView headerContent1;
    public TextView headerContent2;
    public TextView tripBookingRefTitle;
    public TextView tripBookingRefText;
    public ImageView tripBookingRefImageView;
    public TextView tripDepartureCode;
    public TextView tripDepartureCity;
    public TextView tripDepartureDate;
    public TextView tripDepartureDay;
    public ActionButton tripPrimaryBtn;
    public ActionButton tripPrimaryBtn2;
    public ActionButton tripSecondaryBtn;
    public TextView tripArrivalCode;
    public TextView tripArrivalCity;
    public TextView tripArrivalDate;
    public TextView tripArrivalDay;
    public TextView tripArrivalFlight;
    public TextView tripRouteStatus;
    public ImageView flightNumberDepartureIcon;
    public LinearLayout flightNumberDepartureLayout;
    public ImageView flightNumberReturnIcon;
    public LinearLayout flightNumberReturnLayout;
    public CardView tripFlightAnimationHolder;
    public LottieAnimationView tripFlightAnimationView;
    public TextView tripDepartureOneWayDayView;
    public ConstraintLayout tripAlertLayout;
    public TextView alertTextView;
    public ImageButton deleteButton;
    public ImageButton refreshButton;
    public ImageView headerContent1Icon;
    public ImageView headerContent2Icon;
    public ActionButton upgradeButton;
    public TextView upgradeStatus;
    public ImageView upgradeStatusIcon;
    public ActionButton upgradeSmallButton;
    public ImageView destinationLineImageView;

    /**
     * This is the two-argument constructor that Android uses when the card is inflated from XML.
     * All view wiring and the assistant start-up happen here, in a fixed order.
     */
    public CustomMyTripsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the parent with attach set to true inflates the card layout and adds it
        // as a child of this view, so the card shows its content without any further addView call.
        TripCardBinding inflatedBinding = TripCardBinding.inflate(LayoutInflater.from(context), this, true);
        // This Kotlin runtime check throws at once if inflate returned null, and the string only
        // names the expression in the exception message.
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflatedBinding;
        // This local shadows the field, and it is only valid because the field was assigned on the
        // line above; reading getBinding before that assignment would give null.
        TripCardBinding binding = getBinding();
        {
            // Each step in this block follows one pattern: read a view from the binding,
            // null-check it, then store it through the setter. A missing view fails here, at
            // construction, rather than later in a getter.
            ConstraintLayout constraintLayout = binding.clTripMainLayoutView;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "clTripMainLayoutView");
            setTripMainLayout(constraintLayout);
            // The header, booking, route, upgrade and header-button views come from the nested
            // layoutMytripTopLayer binding. The main, alert, animation and button-row views come
            // from the root binding.
            TextView textView = binding.layoutMytripTopLayer.tvHeader1;
            Intrinsics.checkNotNullExpressionValue(textView, "layoutMytripTopLayer.tvHeader1");
            setHeaderContent1(textView);
            TextView header2TextView = binding.layoutMytripTopLayer.tvHeader2;
            Intrinsics.checkNotNullExpressionValue(header2TextView, "layoutMytripTopLayer.tvHeader2");
            setHeaderContent2(header2TextView);
            // The local subLayout is reused for several ConstraintLayouts further down. Each
            // setter has already stored its reference before the local is reassigned, so the reuse
            // does not change any field set earlier.
            ConstraintLayout subLayout = binding.tripAlertLayoutView;
            Intrinsics.checkNotNullExpressionValue(subLayout, "tripAlertLayoutView");
            setAlertLayout(subLayout);
            TextView alertView = binding.alertTextview;
            Intrinsics.checkNotNullExpressionValue(alertView, "alertTextview");
            setAlertText(alertView);

            // The local imageView is reused here and again further down. Its earlier value already
            // sits in headerContent1Icon, so reassigning it leaves that field untouched.
            ImageView imageView = binding.layoutMytripTopLayer.ivHeaderIcon1;
            Intrinsics.checkNotNullExpressionValue(imageView, "layoutMytripTopLayer.ivHeaderIcon1");
            setHeaderContent1Icon(imageView);
            imageView = binding.layoutMytripTopLayer.ivHeaderIcon2;
            Intrinsics.checkNotNullExpressionValue(imageView, "layoutMytripTopLayer.ivHeaderIcon2");
            setHeaderContent2Icon(imageView);
            subLayout = binding.layoutMytripTopLayer.clHeaderLayout1;
            Intrinsics.checkNotNullExpressionValue(subLayout, "layoutMytripTopLayer.clHeaderLayout1");
            setHeaderContent1Layout(subLayout);
            subLayout = binding.layoutMytripTopLayer.clHeaderLayout2;
            Intrinsics.checkNotNullExpressionValue(subLayout, "layoutMytripTopLayer.clHeaderLayout2");
            setHeaderContent2Layout(subLayout);

            // The booking reference title, number and image are wired together, and each getter
            // that reads them depends on this step having run.
            TextView bookingTitleView = binding.layoutMytripTopLayer.tvTitleBooking;
            Intrinsics.checkNotNullExpressionValue(bookingTitleView, "layoutMytripTopLayer.tvTitleBooking");
            setTripBookingRefTitle(bookingTitleView);
            TextView bookingNumberView = binding.layoutMytripTopLayer.tvBookingNumber;
            Intrinsics.checkNotNullExpressionValue(bookingNumberView, "layoutMytripTopLayer.tvBookingNumber");
            setTripBookingRefText(bookingNumberView);
            ImageView bookingImageView = binding.layoutMytripTopLayer.ivBooking;
            Intrinsics.checkNotNullExpressionValue(bookingImageView, "layoutMytripTopLayer.ivBooking");
            setTripBookingRefImageView(bookingImageView);
            // The departure code, city, date, day and airline views are wired in the same order as
            // the matching return views that follow.
            TextView departCodeView = binding.layoutMytripTopLayer.tvDepartCode;
            Intrinsics.checkNotNullExpressionValue(departCodeView, "layoutMytripTopLayer.tvDepartCode");
            setTripDepartureCode(departCodeView);
            TextView departCityView = binding.layoutMytripTopLayer.tvDepartCity;
            Intrinsics.checkNotNullExpressionValue(departCityView, "layoutMytripTopLayer.tvDepartCity");
            setTripDepartureCity(departCityView);
            TextView departDateView = binding.layoutMytripTopLayer.tvDepartDate;
            Intrinsics.checkNotNullExpressionValue(departDateView, "layoutMytripTopLayer.tvDepartDate");
            setTripDepartureDate(departDateView);
            TextView departDayView = binding.layoutMytripTopLayer.tvDepartDay;
            Intrinsics.checkNotNullExpressionValue(departDayView, "layoutMytripTopLayer.tvDepartDay");
            setTripDepartureDay(departDayView);
            TextView departAirlineView = binding.layoutMytripTopLayer.tvDepartAirline;
            Intrinsics.checkNotNullExpressionValue(departAirlineView, "layoutMytripTopLayer.tvDepartAirline");
            setTripDepartureFlight(departAirlineView);
            // The return views feed the tripArrival* setters, so getTripArrivalCode gives back the
            // top layer's tvReturnCode view.
            TextView returnCodeView = binding.layoutMytripTopLayer.tvReturnCode;
            Intrinsics.checkNotNullExpressionValue(returnCodeView, "layoutMytripTopLayer.tvReturnCode");
            setTripArrivalCode(returnCodeView);
            TextView returnCityView = binding.layoutMytripTopLayer.tvReturnCity;
            Intrinsics.checkNotNullExpressionValue(returnCityView, "layoutMytripTopLayer.tvReturnCity");
            setTripArrivalCity(returnCityView);
            TextView returnDateView = binding.layoutMytripTopLayer.tvReturnDate;
            Intrinsics.checkNotNullExpressionValue(returnDateView, "layoutMytripTopLayer.tvReturnDate");
            setTripArrivalDate(returnDateView);
            TextView returnDayView = binding.layoutMytripTopLayer.tvReturnDay;
            Intrinsics.checkNotNullExpressionValue(returnDayView, "layoutMytripTopLayer.tvReturnDay");
            setTripArrivalDay(returnDayView);
            TextView returnAirlineView = binding.layoutMytripTopLayer.tvReturnAirline;
            Intrinsics.checkNotNullExpressionValue(returnAirlineView, "layoutMytripTopLayer.tvReturnAirline");
            setTripArrivalFlight(returnAirlineView);
            TextView routeStatusView = binding.layoutMytripTopLayer.tvFlightRouteStatus;
            Intrinsics.checkNotNullExpressionValue(routeStatusView, "layoutMytripTopLayer.tvFlightRouteStatus");
            setTripRouteStatus(routeStatusView);
            // The animation holder and the Lottie view belong to the root binding, not the nested
            // top layer.
            CardView cardView = binding.lottieLayerLayout;
            Intrinsics.checkNotNullExpressionValue(cardView, "lottieLayerLayout");
            setTripFlightAnimationHolder(cardView);
            LottieAnimationView lottieAnimationView = binding.tripFlightAnimation;
            Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "tripFlightAnimation");
            setTripFlightAnimationView(lottieAnimationView);
            // The first button row is stored here. The second row is stored a few steps later in
            // tripButtonLayout2.
            ConstraintLayout buttonLayout = binding.tripButtonLayoutView;
            Intrinsics.checkNotNullExpressionValue(buttonLayout, "tripButtonLayoutView");
            setTripButtonLayout(buttonLayout);
            // The local actionButton is reused for the overflow, secondary, primary, primary-2 and
            // upgrade buttons. Each value is stored through its setter before the next
            // reassignment.
            ActionButton actionButton = binding.tripOverflow;
            Intrinsics.checkNotNullExpressionValue(actionButton, "tripOverflow");
            setTripOverFlowBtn(actionButton);
            // This is the default secondary button from the first row. The flag block below may
            // replace it.
            actionButton = binding.tripSecondaryBtnView;
            Intrinsics.checkNotNullExpressionValue(actionButton, "tripSecondaryBtnView");
            setTripSecondaryBtn(actionButton);
            buttonLayout = binding.tripButtonLayoutView2;
            Intrinsics.checkNotNullExpressionValue(buttonLayout, "tripButtonLayoutView2");
            setTripButtonLayout2(buttonLayout);
            // With the flag off, the primary button comes from tripPrimaryBtnView and primary-2
            // from tripPrimaryBtnView2, so the two getters return different views.
            actionButton = binding.tripPrimaryBtnView;
            Intrinsics.checkNotNullExpressionValue(actionButton, "tripPrimaryBtnView");
            setTripPrimaryBtn(actionButton);
            actionButton = binding.tripPrimaryBtnView2;
            Intrinsics.checkNotNullExpressionValue(actionButton, "tripPrimaryBtnView2");
            setTripPrimaryBtn2(actionButton);
            actionButton = binding.tripUpgradeBtnView;
            Intrinsics.checkNotNullExpressionValue(actionButton, "tripUpgradeBtnView");
            setUpgradeButton(actionButton);
            // The textView and imageView locals from the start of the block are reused here for
            // the upgrade status views. Fields set from their earlier values keep those values.
            textView = binding.layoutMytripTopLayer.tvUpgradeStatus;
            Intrinsics.checkNotNullExpressionValue(textView, "layoutMytripTopLayer.tvUpgradeStatus");
            setUpgradeStatus(textView);
            imageView = binding.layoutMytripTopLayer.ivUpgradeStatus;
            Intrinsics.checkNotNullExpressionValue(imageView, "layoutMytripTopLayer.ivUpgradeStatus");
            setUpgradeStatusIcon(imageView);
            // The delete and refresh buttons come from the header top layer and are only stored
            // here. Nothing in this class attaches click handling to them.
            ImageButton imageButton = binding.layoutMytripTopLayer.ibTripcardDelete;
            Intrinsics.checkNotNullExpressionValue(imageButton, "layoutMytripTopLayer.ibTripcardDelete");
            setDeleteButton(imageButton);
            ImageButton refreshImageButton = binding.layoutMytripTopLayer.ibRefreshCard;
            Intrinsics.checkNotNullExpressionValue(refreshImageButton, "layoutMytripTopLayer.ibRefreshCard");
            setRefreshButton(refreshImageButton);
            // The two flight-number LinearLayouts and their icons are stored as separate fields,
            // so the layout that holds the flight number and the icon inside it can be read
            // independently.
            LinearLayout returnAirlineLayout = binding.layoutMytripTopLayer.llReturnAirline;
            Intrinsics.checkNotNullExpressionValue(returnAirlineLayout, "layoutMytripTopLayer.llReturnAirline");
            setFlightNumberReturnLayout(returnAirlineLayout);
            LinearLayout departAirlineLayout = binding.layoutMytripTopLayer.llDepartAirline;
            Intrinsics.checkNotNullExpressionValue(departAirlineLayout, "layoutMytripTopLayer.llDepartAirline");
            setFlightNumberDepartureLayout(departAirlineLayout);
            ImageView returnAirlineIcon = binding.layoutMytripTopLayer.ivReturnAirline;
            Intrinsics.checkNotNullExpressionValue(returnAirlineIcon, "layoutMytripTopLayer.ivReturnAirline");
            setFlightNumberReturnIcon(returnAirlineIcon);
            ImageView departAirlineIcon = binding.layoutMytripTopLayer.ivDepartAirline;
            Intrinsics.checkNotNullExpressionValue(departAirlineIcon, "layoutMytripTopLayer.ivDepartAirline");
            setFlightNumberDepartureIcon(departAirlineIcon);

            // The upgrade container comes from the root binding, while its status text and icon
            // were taken from the top layer above.
            constraintLayout = binding.tripUpgradeLayoutView;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "tripUpgradeLayoutView");
            setTripUpgradeLayout(constraintLayout);
            // These are the one-way departure views. They are wired alongside the round-trip
            // departure views, so every getter works for either kind of trip.
            textView = binding.layoutMytripTopLayer.tvDepartOneWayAirline;
            Intrinsics.checkNotNullExpressionValue(textView, "layoutMytripTopLayer.tvDepartOneWayAirline");
            setTripDepartureOneWayFlight(textView);
            textView = binding.layoutMytripTopLayer.tvDepartOneWayDate;
            Intrinsics.checkNotNullExpressionValue(textView, "layoutMytripTopLayer.tvDepartOneWayDate");
            setTripDepartureOneWayDate(textView);
            textView = binding.layoutMytripTopLayer.tvDepartOneWayDay;
            Intrinsics.checkNotNullExpressionValue(textView, "layoutMytripTopLayer.tvDepartOneWayDay");
            setTripDepartureOneWayDay(textView);

            imageView = binding.layoutMytripTopLayer.ivDepartOneWayAirline;
            Intrinsics.checkNotNullExpressionValue(imageView, "layoutMytripTopLayer.ivDepartOneWayAirline");
            setFlightNumberDepartureOneWayIcon(imageView);
            // The small upgrade button is a separate view from the full upgrade button, and each
            // has its own field and getter.
            actionButton = binding.tripUpgradeBtnSmallView;
            Intrinsics.checkNotNullExpressionValue(actionButton, "tripUpgradeBtnSmallView");
            setUpgradeSmallButton(actionButton);
            // This is the last view wired in the block. Every field now holds a view, so no getter
            // can throw from here on unless a field is set again.
            imageView = binding.layoutMytripTopLayer.ivDestinationLine;
            Intrinsics.checkNotNullExpressionValue(imageView, "layoutMytripTopLayer.ivDestinationLine");
            setDestinationLineImageView(imageView);
        }
        // The flag is read once for each card, while it is being built. A flag change later
        // affects only cards built after it.
        if (FirebaseConfigManager.INSTANCE.getBoolean(context, "MC_TRIPCARD_LAYOUT2")) {
            // Alternative layout: secondary and primary buttons come from the second button row
            ActionButton actionButton = binding.tripSecondaryBtnView2;
            Intrinsics.checkNotNullExpressionValue(actionButton, "tripSecondaryBtnView2");
            // This replaces the first-row secondary button that was stored earlier, so
            // getTripSecondaryBtn now returns tripSecondaryBtnView2.
            setTripSecondaryBtn(actionButton);
            // With the flag on, the primary field is set to the same view that the primary-2 field
            // already holds, so getTripPrimaryBtn and getTripPrimaryBtn2 both return
            // binding.tripPrimaryBtnView2.
            actionButton = binding.tripPrimaryBtnView2;
            Intrinsics.checkNotNullExpressionValue(actionButton, "tripPrimaryBtnView2");
            setTripPrimaryBtn(actionButton);
        }

        // The assistant is created only after every view field and the flag override are in place,
        // so any getter it calls while starting up finds its view. This card is passed for two
        // constructor parameters.
        assistant = new TripCardAssistant(context, this, this);
        TripCardAssistant tripCardAssistant = this.assistant;
        // The field was assigned on the line above, so this check always passes during
        // construction; initialize runs exactly once for each card.
        if (tripCardAssistant != null) {
            tripCardAssistant.initialize();
        }
    }

    /**
     * Getter method to return the card assistant
     */
    public final TripCardAssistant getAssistant() {
        // This can return null if setAssistant was called with null, because neither accessor
        // checks the value.
        return assistant;
    }

    /**
     * Setter method to set the card assistant
     */
    public final void setAssistant(TripCardAssistant assistant) {
        // Swapping the assistant does not call initialize on the new one, and the old one is not
        // told it was replaced.
        this.assistant = assistant;
    }

    /**
     * Getter method to return the view binding of the card
     */
    public final TripCardBinding getBinding() {
        // This returns the binding inflated in the constructor, so its views are the same objects
        // the getters return.
        return binding;
    }

    @Override
    public TextView getHeaderContent1() {
        // Every view getter in this class follows this shape: read the field and return it when it
        // is non-null.
        TextView textView = this.headerContent1;
        if (textView != null) {
            return textView;
        }
        // When the field is null, the Kotlin runtime call throws an uninitialized-property
        // exception that carries the given name.
        Intrinsics.throwUninitializedPropertyAccessException("headerContent1");
        // The call above always throws, so this statement never runs; it only gives the method an
        // ending that Java accepts for a method with a return type.
        throw null;
    }

    @Override
    public ConstraintLayout getHeaderContent1Layout() {
        // This returns the header-1 container, which was taken from
        // layoutMytripTopLayer.clHeaderLayout1 in the constructor.
        ConstraintLayout constraintLayout = this.headerContent1Layout;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("headerContent1Layout");
        throw null;
    }

    @Override
    public TextView getHeaderContent2() {
        TextView textView = this.headerContent2;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("headerContent2");
        throw null;
    }

    @Override
    public ConstraintLayout getHeaderContent2Layout() {
        // This is filled from clHeaderLayout2 of the top layer. It throws only if the field was
        // cleared by a direct write.
        ConstraintLayout constraintLayout = this.headerContent2Layout;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("headerContent2Layout");
        throw null;
    }

    @Override
    public TextView getTripBookingRefTitle() {
        // This returns the booking title view set from tvTitleBooking. The name in the exception
        // message matches the field name.
        TextView textView = this.tripBookingRefTitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripBookingRefTitle");
        throw null;
    }

    @Override
    public TextView getTripBookingRefText() {
        TextView textView = this.tripBookingRefText;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripBookingRefText");
        throw null;
    }


    @Override
    public ConstraintLayout getTripMainLayout() {
        // This returns the root-binding container clTripMainLayoutView, the first view that the
        // constructor wires.
        ConstraintLayout constraintLayout = this.tripMainLayout;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripMainLayout");
        throw null;
    }

    @Override
    public void setTripMainLayout(ConstraintLayout constraintLayout) {
        // Every setter rejects null here before it assigns, so a field set only through setters
        // stays non-null, and its getter cannot throw after the constructor.
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.tripMainLayout = constraintLayout;
    }
    @Override
    public void setHeaderContent1(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        // This stores the reference only. The old view keeps its place in the layout, and the new
        // one is not added to it.
        this.headerContent1 = textView;
    }

    @Override
    public void setHeaderContent1Layout(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.headerContent1Layout = constraintLayout;
    }

    @Override
    public void setHeaderContent2(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.headerContent2 = textView;
    }

    @Override
    public void setHeaderContent2Layout(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.headerContent2Layout = constraintLayout;
    }

    @Override
    public void setTripBookingRefTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tripBookingRefTitle = textView;
    }

    @Override
    public void setTripBookingRefText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tripBookingRefText = textView;
    }

    /**
     * Getter Method to return the  image for Booking Ref Image
     */
    @Override
    public ImageView getTripBookingRefImageView() {
        // This returns the booking image view from the top layer's ivBooking.
        ImageView imageView = this.tripBookingRefImageView;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripBookingRefImageView");
        throw null;
    }

    /**
     * Setter Method to set the Trip Booking Reference Image
     */
    @Override
    public void setTripBookingRefImageView(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.tripBookingRefImageView = imageView;
    }

    /**
     * Getter Method to return the Trip Departure Code.
     */
    @Override
    public TextView getTripDepartureCode() {
        // This returns the departure code view from tvDepartCode. The flag does not affect
        // departure or arrival views.
        TextView textView = this.tripDepartureCode;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripDepartureCode");
        throw null;
    }

    /**
     * Setter Method to set the Trip Departure Code
     */
    @Override
    public void setTripDepartureCode(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tripDepartureCode = textView;
    }

    /**
     * Getter Method to return the Trip Departure City Name
     */
    @Override
    public TextView getTripDepartureCity() {
        // This returns the view taken from tvDepartCity.
        TextView textView = this.tripDepartureCity;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripDepartureCity");
        throw null;
    }

    /**
     * Setter Method to Set the Trip Departure City Name
     */
    @Override
    public void setTripDepartureCity(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tripDepartureCity = textView;
    }

    /**
     * Getter Method to return the Trip Departure date
     */
    @Override
    public TextView getTripDepartureDate() {
        // This returns the round-trip departure date view. The one-way date has its own field and
        // getter further down.
        TextView textView = this.tripDepartureDate;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripDepartureDate");
        throw null;
    }

    /**
     * Setter Method to Set the Trip Departure Date
     */
    @Override
    public void setTripDepartureDate(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tripDepartureDate = textView;
    }

    /**
     * Getter Method to return the Trip Departure day
     */
    @Override
    public TextView getTripDepartureDay() {
        // This returns the round-trip departure day view, which is separate from the one-way day
        // view.
        TextView textView = this.tripDepartureDay;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripDepartureDay");
        throw null;
    }

    /**
     * Setter method to set the Trip Departure Day
     */
    @Override
    public void setTripDepartureDay(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tripDepartureDay = textView;
    }

    /**
     * Getter method to return the Trip Departure Flight
     */
    @Override
    public TextView getTripDepartureFlight() {
        // This is filled from tvDepartAirline, not from a view whose name mentions a flight.
        TextView textView = this.tripDepartureFlight;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripDepartureFlight");
        throw null;
    }

    /**
     * Setter method to set the Trip Departure Flight
     */
    @Override
    public void setTripDepartureFlight(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tripDepartureFlight = textView;
    }

    /**
     * Getter method to return the Trip Arrival Code
     */
    @Override
    public TextView getTripArrivalCode() {
        // This is filled from tvReturnCode, so the arrival fields hold the top layer's return
        // views.
        TextView textView = this.tripArrivalCode;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripArrivalCode");
        throw null;
    }

    /**
     * Setter method to set the Trip Arrival Code
     */
    @Override
    public void setTripArrivalCode(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tripArrivalCode = textView;
    }

    /**
     * Getter method to return the Trip Arrival City
     */
    @Override
    public TextView getTripArrivalCity() {
        // This returns the view from tvReturnCity.
        TextView textView = this.tripArrivalCity;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripArrivalCity");
        throw null;
    }

    /**
     * Setter method to set the Trip Arrival City
     */
    @Override
    public void setTripArrivalCity(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tripArrivalCity = textView;
    }

    /**
     * Getter method to return the Trip Arrival Date
     */
    @Override
    public TextView getTripArrivalDate() {
        // This returns the view from tvReturnDate.
        TextView textView = this.tripArrivalDate;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripArrivalDate");
        throw null;
    }

    /**
     * Setter method to set the Trip Arrival Date
     */
    @Override
    public void setTripArrivalDate(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tripArrivalDate = textView;
    }

    /**
     * Getter method to return the Trip Arrival Day
     */
    @Override
    public TextView getTripArrivalDay() {
        // This returns the view from tvReturnDay.
        TextView textView = this.tripArrivalDay;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripArrivalDay");
        throw null;
    }

    /**
     * Setter method to set the Trip Arrival Day
     */
    @Override
    public void setTripArrivalDay(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tripArrivalDay = textView;
    }

    /**
     * Getter method to return the Trip Arrival Flight
     */
    @Override
    public TextView getTripArrivalFlight() {
        // This is filled from tvReturnAirline, mirroring how the departure flight field uses
        // tvDepartAirline.
        TextView textView = this.tripArrivalFlight;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripArrivalFlight");
        throw null;
    }

    /**
     * Setter method to set the Trip Arrival Flight Number
     */
    @Override
    public void setTripArrivalFlight(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tripArrivalFlight = textView;
    }

    /**
     * Getter method to return the Trip Status
     */
    @Override
    public TextView getTripRouteStatus() {
        // This returns the view from tvFlightRouteStatus in the top layer.
        TextView textView = this.tripRouteStatus;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripRouteStatus");
        throw null;
    }

    /**
     * Setter method to Set the Trip Status
     */
    @Override
    public void setTripRouteStatus(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tripRouteStatus = textView;
    }

    /**
     * Getter method to return the Trip Number Departure
     */
    @Override
    public ImageView getFlightNumberDepartureIcon() {
        // This returns the icon inside the departure flight-number row. The row itself is held in
        // flightNumberDepartureLayout.
        ImageView imageView = this.flightNumberDepartureIcon;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("flightNumberDepartureIcon");
        throw null;
    }

    /**
     * Setter method to set the Trip Number Departure
     */
    @Override
    public void setFlightNumberDepartureIcon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.flightNumberDepartureIcon = imageView;
    }

    /**
     * Getter method to return the Trip Number Departure
     */
    public LinearLayout getFlightNumberDepartureLayout() {
        // This returns the LinearLayout from llDepartAirline that holds the departure flight
        // number and its icon.
        LinearLayout linearLayout = this.flightNumberDepartureLayout;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("flightNumberDepartureLayout");
        throw null;
    }

    /**
     * Setter method to set the Trip Number Departure
     */
    @Override
    public void setFlightNumberDepartureLayout(LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
        this.flightNumberDepartureLayout = linearLayout;
    }

    /**
     * Getter method to return the Trip Number Return
     */
    @Override
    public ImageView getFlightNumberReturnIcon() {
        // This returns the icon from ivReturnAirline.
        ImageView imageView = this.flightNumberReturnIcon;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("flightNumberReturnIcon");
        throw null;
    }

    /**
     * Setter method to set the Trip Number Return
     */
    @Override
    public void setFlightNumberReturnIcon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.flightNumberReturnIcon = imageView;
    }

    /**
     * Getter method to return the Trip Number Return
     */
    public LinearLayout getFlightNumberReturnLayout() {
        // This returns the LinearLayout from llReturnAirline.
        LinearLayout linearLayout = this.flightNumberReturnLayout;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("flightNumberReturnLayout");
        throw null;
    }

    /**
     * Setter method to set the Trip Number Return
     */
    @Override
    public void setFlightNumberReturnLayout(LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
        this.flightNumberReturnLayout = linearLayout;
    }

    /**
     * Getter method to return the Trip Flight Animation Holder
     */
    public CardView getTripFlightAnimationHolder() {
        // This returns the CardView from the root binding's lottieLayerLayout, which holds the
        // animation view.
        CardView cardView = this.tripFlightAnimationHolder;
        if (cardView != null) {
            return cardView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripFlightAnimationHolder");
        throw null;
    }

    /**
     * Setter method to set the Trip Flight Animation Holder
     */
    @Override
    public void setTripFlightAnimationHolder(CardView cardView) {
        Intrinsics.checkNotNullParameter(cardView, "<set-?>");
        this.tripFlightAnimationHolder = cardView;
    }

    /**
     * Getter method to return the Trip Flight Animation View
     */
    public LottieAnimationView getTripFlightAnimationView() {
        // This returns the LottieAnimationView from tripFlightAnimation. This class never starts
        // or stops the animation.
        LottieAnimationView lottieAnimationView = this.tripFlightAnimationView;
        if (lottieAnimationView != null) {
            return lottieAnimationView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripFlightAnimationView");
        throw null;
    }

    /**
     * Setter method to set the Trip Flight Animation View
     */
    @Override
    public void setTripFlightAnimationView(LottieAnimationView lottieAnimationView) {
        Intrinsics.checkNotNullParameter(lottieAnimationView, "<set-?>");
        this.tripFlightAnimationView = lottieAnimationView;
    }

    /**
     * Trip Button Layout
     */
    @Override
    public ConstraintLayout getTripButtonLayout() {
        // This returns the first button row. Which buttons the primary and secondary fields point
        // at depends on the flag.
        ConstraintLayout constraintLayout = this.tripButtonLayout;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripButtonLayout");
        throw null;
    }

    /**
     * Setter to assign Trip Button Layout
     */
    @Override
    public void setTripButtonLayout(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.tripButtonLayout = constraintLayout;
    }

    /**
     * Getter to return Trip OverFlow
     */
    public ActionButton getTripOverFlowBtn() {
        // This returns the overflow button, taken from the root binding's tripOverflow. The flag
        // never changes it.
        ActionButton actionButton = this.tripOverFlowBtn;
        if (actionButton != null) {
            return actionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripOverFlowBtn");
        throw null;
    }

    /**
     * Setter to set Trip OverFlow
     */
    @Override
    public void setTripOverFlowBtn(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.tripOverFlowBtn = actionButton;
    }

    /**
     * Getter to return Trip Secondary Button
     */
    @Override
    public ActionButton getTripSecondaryBtn() {
        // This returns tripSecondaryBtnView when the flag is off and tripSecondaryBtnView2 when it
        // is on.
        ActionButton actionButton = this.tripSecondaryBtn;
        if (actionButton != null) {
            return actionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripSecondaryBtn");
        throw null;
    }

    /**
     * Setter method to set the Trip Secondary Button
     */
    @Override
    public void setTripSecondaryBtn(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.tripSecondaryBtn = actionButton;
    }

    /**
     * Getter to return Trip Button Layout 2
     */
    @Override
    public ConstraintLayout getTripButtonLayout2() {
        // This returns the second button row, tripButtonLayoutView2. It is set whatever the flag
        // says.
        ConstraintLayout constraintLayout = this.tripButtonLayout2;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripButtonLayout2");
        throw null;
    }

    /**
     * Setter to set Trip Button Layout 2
     */
    @Override
    public void setTripButtonLayout2(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.tripButtonLayout2 = constraintLayout;
    }

    /**
     * Getter to return Trip Primary Button
     */
    @Override
    public ActionButton getTripPrimaryBtn() {
        // With the flag on, this returns the same view as getTripPrimaryBtn2, so a change made
        // through either getter shows on one button.
        ActionButton actionButton = this.tripPrimaryBtn;
        if (actionButton != null) {
            return actionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripPrimaryBtn");
        throw null;
    }

    /**
     * Setter method to set the Trip Primary Button
     */
    @Override
    public void setTripPrimaryBtn(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        // A later call to this setter replaces whichever button the constructor chose, including
        // the choice made by the flag.
        this.tripPrimaryBtn = actionButton;
    }

    /**
     * Getter to return Trip Primary Button 2
     */
    @Override
    public ActionButton getTripPrimaryBtn2() {
        // This always returns tripPrimaryBtnView2, because the flag block never reassigns this
        // field.
        ActionButton actionButton = this.tripPrimaryBtn2;
        if (actionButton != null) {
            return actionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripPrimaryBtn2");
        throw null;
    }

    /**
     * Setter method to set the Trip Primary Button 2
     */
    @Override
    public void setTripPrimaryBtn2(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.tripPrimaryBtn2 = actionButton;
    }

    /**
     * Getter to return the upgrade button
     */
    @Override
    public ActionButton getUpgradeButton() {
        // This returns the full-size upgrade button, tripUpgradeBtnView from the root binding.
        ActionButton actionButton = this.upgradeButton;
        if (actionButton != null) {
            return actionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("upgradeButton");
        throw null;
    }

    /**
     * Setter method to set the Upgrade Button
     */
    @Override
    public void setUpgradeButton(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.upgradeButton = actionButton;
    }

    /**
     * Getter to return the upgrade status
     */
    @Override
    public TextView getUpgradeStatus() {
        // This returns the upgrade status text from the top layer's tvUpgradeStatus.
        TextView textView = this.upgradeStatus;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("upgradeStatus");
        throw null;
    }

    /**
     * setter to set the upgrade status
     */
    @Override
    public void setUpgradeStatus(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.upgradeStatus = textView;
    }

    /**
     * Getter to return the upgrade Icon
     */
    @Override
    public ImageView getUpgradeStatusIcon() {
        // This returns the icon next to the upgrade status text, from ivUpgradeStatus.
        ImageView imageView = this.upgradeStatusIcon;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("upgradeStatusIcon");
        throw null;
    }

    /**
     * Setter method to set the upgrade icon
     */
    @Override
    public void setUpgradeStatusIcon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.upgradeStatusIcon = imageView;
    }

    /**
     * Getter method to return the delete button on headerLayoutView
     */
    public ImageButton getDeleteButton() {
        // This returns the top layer's ibTripcardDelete button.
        ImageButton imageButton = this.deleteButton;
        if (imageButton != null) {
            return imageButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("deleteButton");
        throw null;
    }

    /**
     * Setter method to set delete button on headerLayoutView
     */
    @Override
    public void setDeleteButton(ImageButton imageButton) {
        Intrinsics.checkNotNullParameter(imageButton, "<set-?>");
        this.deleteButton = imageButton;
    }

    /**
     * Getter method to get the Refresh button on headerLayoutView
     */
    @Override
    public ImageButton getRefreshButton() {
        // This returns the top layer's ibRefreshCard button.
        ImageButton imageButton = this.refreshButton;
        if (imageButton != null) {
            return imageButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("refreshButton");
        throw null;
    }

    /**
     * Setter method to set the Refresh button on headerLayoutView
     */
    @Override
    public void setRefreshButton(ImageButton imageButton) {
        Intrinsics.checkNotNullParameter(imageButton, "<set-?>");
        this.refreshButton = imageButton;
    }

    /**
     * Getter method to access ImageView for header content icon 1
     */
    @Override
    public ImageView getHeaderContent1Icon() {
        // This returns ivHeaderIcon1. The constructor wires it after the alert views.
        ImageView imageView = this.headerContent1Icon;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("headerContent1Icon");
        throw null;
    }

    /**
     * Setter method to set ImageView for header content icon 1
     */
    @Override
    public void setHeaderContent1Icon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.headerContent1Icon = imageView;
    }

    /**
     * Getter method to access ImageView for header content icon 2
     */
    @Override
    public ImageView getHeaderContent2Icon() {
        // This returns ivHeaderIcon2.
        ImageView imageView = this.headerContent2Icon;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("headerContent2Icon");
        throw null;
    }

    /**
     * Setter method to set ImageView for header content icon 2
     */
    @Override
    public void setHeaderContent2Icon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.headerContent2Icon = imageView;
    }

    /**
     * Getter method to access AlertTextLayout
     */
    public ConstraintLayout getAlertLayout() {
        // This returns the alert container held in tripAlertLayout, which the constructor takes
        // from tripAlertLayoutView.
        ConstraintLayout constraintLayout = this.tripAlertLayout;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("alertLayout");
        throw null;
    }

    /**
     * Setter method to set AlertTextLayout
     */
    @Override
    public void setAlertLayout(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.tripAlertLayout = constraintLayout;
    }

    /**
     * Getter method to access AlertTextView
     */
    public TextView getAlertText() {
        // This returns the alert text view held in alertTextView, which the constructor takes from
        // alertTextview.
        TextView textView = this.alertTextView;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("alertText");
        throw null;
    }

    /**
     * Setter method to set AlertText
     */
    @Override
    public void setAlertText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.alertTextView = textView;
    }

    /**
     * Trip Upgrade Layout
     */
    /**
     * Getter Method to access Trip Layout
     */
    @Override
    public ConstraintLayout getTripUpgradeLayout() {
        // This returns the upgrade container from the root binding's tripUpgradeLayoutView.
        ConstraintLayout constraintLayout = this.tripUpgradeLayout;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripUpgradeLayout");
        throw null;
    }

    /**
     * Setter Method to set the Trip layout
     */
    @Override
    public void setTripUpgradeLayout(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.tripUpgradeLayout = constraintLayout;
    }

    /**
     * Getter Method to return the Trip Departure One Way Flight
     */
    @Override
    public TextView getTripDepartureOneWayFlight() {
        // This returns the one-way departure airline view from tvDepartOneWayAirline. It is kept
        // apart from the round-trip departure flight view.
        TextView textView = this.tripDepartureOneWayFlight;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripDepartureOneWayFlight");
        throw null;
    }

    /**
     * Setter Method to Set the Trip Departure one way Flight
     */
    @Override
    public void setTripDepartureOneWayFlight(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tripDepartureOneWayFlight = textView;
    }

    /**
     * Getter Method to return the Trip Departure One way date
     */
    @Override
    public TextView getTripDepartureOneWayDate() {
        // This returns the one-way date view from tvDepartOneWayDate.
        TextView textView = this.tripDepartureOneWayDate;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripDepartureOneWayDate");
        throw null;
    }

    /**
     * Setter Method to Set the Trip Departure One Way Date
     */
    @Override
    public void setTripDepartureOneWayDate(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tripDepartureOneWayDate = textView;
    }

    /**
     * Getter Method to return the Trip Departure One Way Day
     */
    @Override
    public TextView getTripDepartureOneWayDay() {
        // This reads the field tripDepartureOneWayDayView, which is the same field the matching
        // setter writes.
        TextView textView = this.tripDepartureOneWayDayView;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tripDepartureOneWayDay");
        throw null;
    }

    /**
     * Setter Method to Set the Trip Departure One Way day
     */
    @Override
    public void setTripDepartureOneWayDay(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tripDepartureOneWayDayView = textView;
    }

    /**
     * Getter method to return the image for FlightNumberOneWayIcon
     */
    @Override
    public ImageView getFlightNumberDepartureOneWayIcon() {
        // This returns the one-way airline icon from ivDepartOneWayAirline.
        ImageView imageView = this.flightNumberDepartureOneWayIcon;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("flightNumberDepartureOneWayIcon");
        throw null;
    }

    /**
     * Setter method to set the Flight Number One Way
     */
    @Override
    public void setFlightNumberDepartureOneWayIcon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.flightNumberDepartureOneWayIcon = imageView;
    }

    /**
     * Getter method to Return the Upgrade Small button
     */
    @Override
    public ActionButton getUpgradeSmallButton() {
        // This returns the small upgrade button, tripUpgradeBtnSmallView, which is separate from
        // the full upgrade button.
        ActionButton actionButton = this.upgradeSmallButton;
        if (actionButton != null) {
            return actionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("upgradeSmallButton");
        throw null;
    }

    /**
     * Setter method to set the Upgrade Small Button
     */
    @Override
    public void setUpgradeSmallButton(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.upgradeSmallButton = actionButton;
    }

    /**
     * Getter method to return the image for Destination Line
     */
    @Override
    public ImageView getDestinationLineImageView() {
        // This returns the route line image from ivDestinationLine, the last view the constructor
        // wires.
        ImageView imageView = this.destinationLineImageView;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("destinationLineImageView");
        throw null;
    }

    /**
     * Setter method to set the Path between destinations on the headerLayout
     */
    @Override
    public void setDestinationLineImageView(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        // Like every other setter, this only swaps the stored reference; the new view is not added
        // to the layout.
        this.destinationLineImageView = imageView;
    }
}
