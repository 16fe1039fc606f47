// Stand-in for the bot-protection SDK's initializer (Distil): records the host it protects; no token is fetched.
package shared.app.core.data.distil;

import android.content.Context;

import java.net.URL;

public final class DistilInitializer {
    private static URL protectedHost;

    private DistilInitializer() {
    }

    public static synchronized void init(Context context, URL host) {
        protectedHost = host;
    }

    /** The protection token for the protected host's requests: none here (no token is fetched). */
    public static String token() {
        return "";
    }

    /** Stand-in only: the host the app asked to protect, or null. */
    public static synchronized URL protectedHost() {
        return protectedHost;
    }
}
