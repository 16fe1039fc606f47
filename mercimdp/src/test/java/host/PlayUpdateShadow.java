package host;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for Play's in-app update service on this host: the app's AppUpdateManagerFactory.create
 * gives the update library's own FakeAppUpdateManager, which answers "no update" unless a test's
 * own call sets one. Listed in mercimdp's robolectric.properties.
 */
@Implements(AppUpdateManagerFactory.class)
public class PlayUpdateShadow {

    private static Integer availableVersionCode;
    private static FakeAppUpdateManager last;

    /** An update of this version code is in the store from now on (null: none). */
    public static void setAvailableUpdate(Integer versionCode) {
        availableVersionCode = versionCode;
    }

    /** The manager the app made last, to play the user's and the store's part of the flow. */
    public static FakeAppUpdateManager manager() {
        return last;
    }

    @Implementation
    protected static AppUpdateManager create(Context context) {
        last = new FakeAppUpdateManager(context);
        if (availableVersionCode != null) {
            last.setUpdateAvailable(availableVersionCode);
        }
        return last;
    }

    @Resetter
    public static void reset() {
        availableVersionCode = null;
        last = null;
    }
}
