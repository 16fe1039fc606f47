// Stand-in for the Adobe Mobile SDK identity extension (Identity): registerExtension records it with MobileCore.
package com.adobe.marketing.mobile;

public class Identity {

    private Identity() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.register("Identity");
    }
}
