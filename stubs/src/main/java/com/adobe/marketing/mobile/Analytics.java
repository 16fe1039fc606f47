// Stand-in for the Adobe Mobile SDK analytics extension (Analytics): registerExtension records it with MobileCore.
package com.adobe.marketing.mobile;

public class Analytics {

    private Analytics() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.register("Analytics");
    }
}
