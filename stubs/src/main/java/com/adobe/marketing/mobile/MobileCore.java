// Stand-in for Adobe Mobile SDK Core (MobileCore): records the setup calls (application, extensions, app id, configuration, lifecycle); start calls back at once; sends nothing.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobileCore {

    private static Application application;
    private static LoggingMode logLevel = LoggingMode.ERROR;
    private static final List<String> extensions = new ArrayList<>();
    private static String appId;
    private static final Map<String, Object> configuration = new HashMap<>();
    private static boolean lifecycleStarted;

    private MobileCore() {
    }

    public static synchronized void setApplication(Application app) {
        application = app;
    }

    public static synchronized Application getApplication() {
        return application;
    }

    public static synchronized void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    public static synchronized LoggingMode getLogLevel() {
        return logLevel;
    }

    /** Registered extensions are ready at once; the callback gets no value. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void start(AdobeCallback completionCallback) {
        if (completionCallback != null) {
            completionCallback.call(null);
        }
    }

    public static synchronized void configureWithAppID(String id) {
        appId = id;
    }

    public static synchronized void updateConfiguration(Map<String, Object> config) {
        if (config != null) {
            configuration.putAll(config);
        }
    }

    public static synchronized void lifecycleStart(Map<String, String> additionalContextData) {
        lifecycleStarted = true;
    }

    public static synchronized void lifecyclePause() {
        lifecycleStarted = false;
    }

    static synchronized void register(String extension) throws InvalidInitException {
        if (application == null) {
            throw new InvalidInitException(extension + ": MobileCore.setApplication was not called");
        }
        if (!extensions.contains(extension)) {
            extensions.add(extension);
        }
    }

    /** Stand-in only: the extensions registered so far, in order. */
    public static synchronized List<String> registeredExtensions() {
        return Collections.unmodifiableList(new ArrayList<>(extensions));
    }

    /** Stand-in only: the app id given to configureWithAppID, or null. */
    public static synchronized String configuredAppId() {
        return appId;
    }

    /** Stand-in only: the configuration given to updateConfiguration so far. */
    public static synchronized Map<String, Object> configuration() {
        return Collections.unmodifiableMap(new HashMap<>(configuration));
    }

    /** Stand-in only: whether lifecycleStart was called. */
    public static synchronized boolean isLifecycleStarted() {
        return lifecycleStarted;
    }
}
