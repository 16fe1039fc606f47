/*
 * Binding for booking_details_layout, which DataBinderMapperImpl creates for the "_0" tag. It
 * holds the flight and passenger lists together with the button above each list.
 */
package com.dalrotia.amadeuscheckout.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.amadeuscheckout.R;

/** Binding of booking_details_layout. */
public class BookingDetailsLayoutBinding extends ViewDataBinding {
    public final LinearLayout bookingDetailsView;
    public final AppCompatButton flightDetailsBtn;
    public final RecyclerView flightDetails;
    public final AppCompatButton passengerDetailsBtn;
    public final RecyclerView passengerDetails;

    public BookingDetailsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root itself is the details view, so the layout's root must be a LinearLayout or this
        // cast throws.
        bookingDetailsView = (LinearLayout) root;
        // These ids are the ones ResId also names, so both refer to the same views.
        flightDetailsBtn = root.findViewById(R.id.flight_details_btn);
        flightDetails = root.findViewById(R.id.flight_details);
        passengerDetailsBtn = root.findViewById(R.id.passenger_details_btn);
        passengerDetails = root.findViewById(R.id.passenger_details);
    }
}
