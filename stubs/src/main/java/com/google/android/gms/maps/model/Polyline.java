// Stand-in for Google Maps Android API v2 Polyline: a recorded line; remove() takes it off the stand-in map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {

    private final PolylineOptions options;
    private final List<Polyline> shownOn;
    private final Runnable onChange;

    public Polyline(PolylineOptions options, List<Polyline> shownOn, Runnable onChange) {
        this.options = options;
        this.shownOn = shownOn;
        this.onChange = onChange;
    }

    public void remove() {
        if (shownOn.remove(this)) {
            onChange.run();
        }
    }
}
