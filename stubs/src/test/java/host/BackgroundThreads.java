package host;

import java.util.Map;

/**
 * Whether an app's background threads are at work: a worker thread (coroutine dispatchers, executor
 * pools, OkHttp calls, Room and WorkManager executors) that is running rather than waiting for work (an OkHttp
 * call counts while it waits for its answer),
 * now or within the last half second (work often hands over from one thread to the next). Apps that
 * work off AsyncTask don't need it; Host.settle takes it as (part of) its "busy" check.
 */
public final class BackgroundThreads {
    private static final String[] WORKERS = {"DefaultDispatcher-worker", "pool-", "OkHttp ", "arch_disk_io", "WM.task-"};

    private static final long GRACE_MILLIS = 500;
    private static long lastSeen;

    private BackgroundThreads() {
    }

    public static synchronized boolean busy() {
        if (running()) lastSeen = System.currentTimeMillis();
        return System.currentTimeMillis() - lastSeen < GRACE_MILLIS;
    }

    private static boolean running() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            if (t.getState() != Thread.State.RUNNABLE || !worker(t.getName())) continue;
            StackTraceElement[] stack = e.getValue();
            // a thread waiting in the network is idle, unless it is an OkHttp call in flight (named after its URL)
            if (stack.length > 0 && stack[0].getClassName().startsWith("sun.nio.ch.") && !t.getName().startsWith("OkHttp http")) continue;
            return true;
        }
        return false;
    }

    private static boolean worker(String name) {
        for (String prefix : WORKERS) if (name.startsWith(prefix)) return true;
        return false;
    }
}
