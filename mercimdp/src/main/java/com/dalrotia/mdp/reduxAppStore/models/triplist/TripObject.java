package com.dalrotia.mdp.reduxAppStore.models.triplist;

import java.util.ArrayList;
import java.util.List;

/**
 * A booked trip as stored in the trip list (DB_TRIPLIST, a JSON array of these). allTripJson keeps
 * the server's full record; refreshing is only set while a refresh of it runs.
 */
public final class TripObject {
    private String bookingRef;
    private String lastName;
    private String eLoc;
    private String depCity;
    private String arrCity;
    private boolean pastTrip;
    private boolean onHold;
    private boolean addServiceEnabled;
    private List<TripSegment> segments = new ArrayList<>();
    private String allTripJson;
    private transient boolean refreshing;

    public String getBookingRef() {
        return bookingRef;
    }

    public String getLastName() {
        return lastName;
    }

    public String getELoc() {
        return eLoc;
    }

    public String getDepCity() {
        return depCity;
    }

    public String getArrCity() {
        return arrCity;
    }

    public boolean getPastTrip() {
        return pastTrip;
    }

    public boolean getOnHold() {
        return onHold;
    }

    public boolean getAddServiceEnabled() {
        return addServiceEnabled;
    }

    public List<TripSegment> getSegments() {
        return segments;
    }

    public String getAllTripJson() {
        return allTripJson;
    }

    public void setAllTripJson(String allTripJson) {
        this.allTripJson = allTripJson;
    }

    public boolean getRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
