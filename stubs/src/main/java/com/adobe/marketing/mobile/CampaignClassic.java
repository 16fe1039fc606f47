// Stand-in for the Adobe Mobile SDK Campaign Classic extension (CampaignClassic): registerExtension records it with MobileCore.
package com.adobe.marketing.mobile;

public class CampaignClassic {

    private CampaignClassic() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.register("CampaignClassic");
    }
}
