// Stand-in for the Adobe Mobile SDK target extension (Target): registerExtension records it with MobileCore.
package com.adobe.marketing.mobile;

public class Target {

    private Target() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.register("Target");
    }
}
