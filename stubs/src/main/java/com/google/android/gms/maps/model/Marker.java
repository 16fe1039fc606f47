// Stand-in for Google Maps Android API v2 Marker: a recorded marker; remove() takes it off the stand-in map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final MarkerOptions options;
    private final List<Marker> shownOn;
    private final Runnable onChange;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, List<Marker> shownOn, Runnable onChange) {
        this.options = options;
        this.shownOn = shownOn;
        this.onChange = onChange;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        if (shownOn.remove(this)) {
            onChange.run();
        }
    }
}
