// Stand-in for the Adobe Mobile SDK Places Monitor extension (PlacesMonitor): registerExtension records it with MobileCore.
package com.adobe.marketing.mobile;

public class PlacesMonitor {

    private PlacesMonitor() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.register("PlacesMonitor");
    }
}
