// Stand-in for the Adobe Mobile SDK lifecycle extension (Lifecycle): registerExtension records it with MobileCore.
package com.adobe.marketing.mobile;

public class Lifecycle {

    private Lifecycle() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.register("Lifecycle");
    }
}
