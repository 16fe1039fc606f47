// Stand-in for the Adobe Mobile SDK places extension (Places): registerExtension records it with MobileCore.
package com.adobe.marketing.mobile;

public class Places {

    private Places() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.register("Places");
    }
}
