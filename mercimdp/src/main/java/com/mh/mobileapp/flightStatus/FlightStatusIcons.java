/*
 * Drawable ids of the back and header alert icons as constants; it cannot be instantiated.
 */
package com.mh.mobileapp.flightStatus;

import aero.sita.lab.resmobileweb.android.mh.R;

/** Icons of the flight status results. */
public final class FlightStatusIcons {
    public static final int ICON_BACK = R.drawable.ic_back;
    public static final int ICON_NOTIFICATION = R.drawable.ic_header_alert;

    private FlightStatusIcons() {
    }
}
