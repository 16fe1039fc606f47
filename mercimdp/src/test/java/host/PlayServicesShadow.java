package host;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for Google Play services on this host: missing (as on this machine) unless a test's own
 * call puts them on the device. Listed in mercimdp's robolectric.properties.
 */
@Implements(GoogleApiAvailability.class)
public class PlayServicesShadow {

    private static boolean present;

    /** Play services on the device from now on (or not). */
    public static void setPresent(boolean onDevice) {
        present = onDevice;
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return present ? 0 : 1; // ConnectionResult.SUCCESS : SERVICE_MISSING
    }

    @Resetter
    public static void reset() {
        present = false;
    }
}
