package com.dalrotia.mdp.searchpage.multicity;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A view that lists the flights of a multi-city search and offers to add one. */
public interface MultiCityViewHost {
    RecyclerView getMultiCityRecyclerView();

    void setOnAddFlightButtonClicked(Function0<Unit> listener);
}
