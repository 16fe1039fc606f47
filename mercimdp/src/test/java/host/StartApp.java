package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.mdp.MdpServer;

/** The README's start command for the main app: the stand-in backend on 127.0.0.1, then the app under the host. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        MdpServer server = MdpServer.start(MdpServer.DEFAULT_PORT);
        try {
            Host.runFromProperties(() -> server.busy() || BackgroundThreads.busy());
        } finally {
            server.stop();
        }
    }
}
