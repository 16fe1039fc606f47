// Stand-in for the Adobe Mobile SDK user profile extension (UserProfile): registerExtension records it with MobileCore.
package com.adobe.marketing.mobile;

public class UserProfile {

    private UserProfile() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.register("UserProfile");
    }
}
