// Stand-in for the Adobe Mobile SDK signal extension (Signal): registerExtension records it with MobileCore.
package com.adobe.marketing.mobile;

public class Signal {

    private Signal() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.register("Signal");
    }
}
