package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.itravel.ITravelServer;

/** The README's start command for the iTravel app: the stand-in API server on 127.0.0.1, then the app under the host. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        ITravelServer server = ITravelServer.start(ITravelServer.DEFAULT_PORT);
        try {
            Host.runFromProperties(() -> false);
        } finally {
            server.stop();
        }
    }
}
