// Stand-in for the Adobe Mobile SDK Mobile Services extension (MobileServices): registerExtension records it with MobileCore.
package com.adobe.marketing.mobile;

public class MobileServices {

    private MobileServices() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.register("MobileServices");
    }
}
