/*
 * Wraps Adobe ADMS_Measurement and the Facebook AppEventsLogger for analytics. The activity
 * lifecycle calls start and stop measurement, and configureAppMeasurement supplies the report
 * suite id and tracking server from string resources. The track methods send named events, app
 * states and a purchase through the shared measurement instance. Each call turns debug logging off
 * before using that instance.
 */
package aero.developer.iTravel.foo.utils;

import aero.developer.iTravel.foo.R;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.adobe.adms.measurement.ADMS_Measurement;
import com.facebook.appevents.AppEventsLogger;

import java.util.Date;
import java.util.Hashtable;

public class TrackingHelper {

    /**
     * Filled from resources by configureAppMeasurement and null until then; only that method reads
     * them.
     */
    private static String TRACKING_RSID = null;
    private static String TRACKING_SERVER = null;

    // AppLaunch
    public static void startActivity(Activity activity) {
        ADMS_Measurement mea = ADMS_Measurement.sharedInstance(activity);
        mea.setDebugLogging(false);
        mea.startActivity(activity);

    }

    public static void stopActivity() {
        ADMS_Measurement mea = ADMS_Measurement.sharedInstance();
        mea.setDebugLogging(false);
        mea.stopActivity();
    }

    // Config Here
    public static void configureAppMeasurement(Activity activity) {
        ADMS_Measurement mea = ADMS_Measurement.sharedInstance(activity);
        mea.setDebugLogging(false);
        TRACKING_RSID = activity.getResources().getString(R.string.adobe_tracking_rsid);
        TRACKING_SERVER = activity.getResources().getString(R.string.adobe_tracking_server);
        mea.configureMeasurement(TRACKING_RSID, TRACKING_SERVER);
    }

    // Track Event
    public static void trackCustomEvents(String name) {

        // Every event carries the same single fixed context pair; only name varies from call to
        // call.
        Hashtable<String, Object> contextData = new Hashtable<>();
        contextData.put("contextKey", "value");
        ADMS_Measurement measure = ADMS_Measurement.sharedInstance();
        measure.setDebugLogging(false);
        measure.trackEvents(name, contextData);
    }

    // Track App State
    public static void trackCustomAppState(String name) {

        Hashtable<String, Object> contextData = new Hashtable<>();
        contextData.put("contextKey", "value");
        ADMS_Measurement measure = ADMS_Measurement.sharedInstance();
        measure.setDebugLogging(false);
        measure.trackAppState(name, contextData);

    }

    // MakPurchase
    public static void makePurchaseMeasurement(String DepAirportCode_DesAirportCode, String productString, Activity activity, String BookRef, String CurrencyCode) {
        // The purchase ID and eVar 40 both get the current day as yyyyMMdd followed by the booking
        // reference. For example, reference AB12 becomes the eight date digits followed by AB12.
        String nowDateString = Functions.formatDate(new Date(), "yyyyMMdd");

        String confirmIBEID = (nowDateString + BookRef);

        String PurchaseID = (nowDateString + BookRef);

        ADMS_Measurement mea = ADMS_Measurement.sharedInstance(activity);
        mea.setDebugLogging(false);
        mea.setPurchaseID(PurchaseID);
        mea.setEvents("purchase,event32");
        mea.setEvar(19, DepAirportCode_DesAirportCode);
        mea.setEvar(40, confirmIBEID);
        mea.setProducts(productString);
        mea.setCurrencyCode(CurrencyCode);
        mea.trackLink("", "o", "userConfirmationTrackLink", null, null);
        // Resets the variables set above on the shared instance once the trackLink call has been
        // made.
        mea.clearVars();
    }

    public static void activateFBTrack(Context context) {
        // On API levels below 15 the Facebook logger is not activated at all; deactivateFBTrack
        // applies the same limit, so activation and deactivation stay matched.
        if (Build.VERSION.SDK_INT >= 15) {
            AppEventsLogger.activateApp(context);
        }
    }

    public static void deactivateFBTrack(Context context) {
        if (Build.VERSION.SDK_INT >= 15) {
            AppEventsLogger.deactivateApp(context);
        }
    }

}
