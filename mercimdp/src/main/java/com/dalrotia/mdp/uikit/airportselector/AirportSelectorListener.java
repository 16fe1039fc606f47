package com.dalrotia.mdp.uikit.airportselector;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The departure and arrival picker as its users see it: the views of each role (they follow a
 * swap), and the callbacks for a tap on either role and for a finished swap.
 */
public interface AirportSelectorListener {
    boolean isMultiCityType();

    TextView getDepartureAirportCode();

    TextView getDepartureAirportCity();

    TextView getArrivalAirportCode();

    TextView getArrivalAirportCity();

    ConstraintLayout getArrivalContainer();

    ImageView getSwitchIcon();

    void setOnDepartureSelected(Function2<? super AirportSelectorListener, ? super Integer, Unit> listener);

    void setOnArrivalSelected(Function2<? super AirportSelectorListener, ? super Integer, Unit> listener);

    void setOnViewsSwapped(Function0<Unit> callback);
}
