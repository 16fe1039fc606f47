package com.dalrotia.mdp.reduxAppStore.models.search;

/** The trip type chosen last, shared by every TripData; an empty one (index -1) until a choice is kept. */
public final class TripSelectionStore {

    private static TabViewObject selectedTrip = new TabViewObject();

    private TripSelectionStore() {
    }

    public static TabViewObject getSelectedTrip() {
        return selectedTrip;
    }

    public static void setSelectedTrip(TabViewObject trip) {
        selectedTrip = trip;
    }
}
