/*
 * Background job that turns a Location into a country code using the platform Geocoder. Callers
 * enqueue work through Companion.enqueueDecode, which stores the location under LOCATION_EXTRA and
 * sets the decode action. onHandleWork later reads the location back, asks the Geocoder for at
 * most one address, and passes a non-null string to the static countrySubject, which
 * Companion.getCountrySubject exposes to callers.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import androidx.core.app.JobIntentService;

import java.util.List;

public final class GeoCoderIntentService extends JobIntentService {
    private static final String ACTION_DECODE_COUNTRY_CODE;
    public static final GeoCoderIntentService.Companion Companion = new Companion();
    private static final String LOCATION_EXTRA;
    private static i.c.d0.b<String> countrySubject;

    public static final class Companion {
        private Companion() {
        }

        public final i.c.d0.b<String> getCountrySubject() {
            return GeoCoderIntentService.getCountrySubject();
        }

        public final void enqueueDecode(Context context, Location location) {
            Intent intent = new Intent(context, GeoCoderIntentService.class);
            intent.setAction(GeoCoderIntentService.getDecodeAction());
            intent.putExtra(GeoCoderIntentService.getLocationExtra(), location);
            // JobIntentService requires the same job id for all work enqueued for one service
            // class, so every call here uses 100.
            JobIntentService.enqueueWork(context, GeoCoderIntentService.class, 100, intent);
        }
    }

    static {
        LOCATION_EXTRA = "LOCATION_TO_DECODE";
        ACTION_DECODE_COUNTRY_CODE = "ACTION_DECODE_COUNTRY_CODE";
        // Assigned once when the class loads, so every job and every caller of getCountrySubject
        // shares this same object.
        i.c.d0.b<String> subject = i.c.d0.b.B();
        countrySubject = subject;
    }

    public static final String getDecodeAction() {
        return ACTION_DECODE_COUNTRY_CODE;
    }

    public static final i.c.d0.b getCountrySubject() {
        return countrySubject;
    }

    public static final String getLocationExtra() {
        return LOCATION_EXTRA;
    }

    // Resolves the country code of the given location and publishes it, or an empty string if none was found.
    @Override
    protected void onHandleWork(Intent intent) {
        String countryCode = null;
        // Work happens only when this check on ACTION_DECODE_COUNTRY_CODE and the intent's action
        // passes; otherwise countrySubject is not touched.
        if (k.c0.d.k_2.a(ACTION_DECODE_COUNTRY_CODE, intent.getAction())) {
            r.a.a_2.a("Trying to get country code from location");
            Location location = (Location) intent.getParcelableExtra(LOCATION_EXTRA);
            Geocoder geocoder = new Geocoder(getApplicationContext());
            try {
                List<Address> list;
                // A missing location skips the Geocoder and ends with an empty code.
                if (location == null) {
                    list = null;
                } else {
                    // getFromLocation blocks while it looks up the address; that is acceptable
                    // here because onHandleWork runs off the main thread.
                    list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                }
                if (list == null || list.size() <= 0) {
                    countryCode = "";
                } else {
                    // getCountryCode can itself return null, which is mapped to the empty string
                    // below.
                    countryCode = list.get(0).getCountryCode();
                }
            } catch (Exception e) {
                // A failed lookup, such as an IOException from an unavailable network, is only
                // logged and leaves countryCode null.
                r.a.a_2.c(e.toString());
            }
            // Each handled decode therefore passes on either the code or "" when there is no
            // address, no code or the lookup failed.
            String str = countryCode != null ? countryCode : "";
            countrySubject.s(str);
        }
    }
}
