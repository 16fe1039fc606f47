// Stand-in for the Adobe ADMS app measurement library: keeps the variables set on the shared instance and sends nothing; logs the tracking calls when debug logging is on.
package com.adobe.adms.measurement;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

/**
 * The contextData tables passed to trackEvents and trackAppState are dropped; only the event or
 * state name is logged.
 */
public class ADMS_Measurement {

    private static final String TAG = "ADMS_Measurement";
    private static ADMS_Measurement instance;

    private boolean debugLogging;
    private String purchaseID;
    private String events;
    private String products;
    private String currencyCode;
    private final Hashtable<Integer, String> evars = new Hashtable<Integer, String>();

    private ADMS_Measurement() {
    }

    public static synchronized ADMS_Measurement sharedInstance() {
        if (instance == null) {
            instance = new ADMS_Measurement();
        }
        return instance;
    }

    public static ADMS_Measurement sharedInstance(Context context) {
        return sharedInstance();
    }

    public void setDebugLogging(boolean debugLogging) {
        this.debugLogging = debugLogging;
    }

    public void configureMeasurement(String reportSuiteIDs, String trackingServer) {
        log("configureMeasurement");
    }

    public void startActivity(Context context) {
        log("startActivity");
    }

    public void stopActivity() {
        log("stopActivity");
    }

    public void trackEvents(String events, Hashtable<String, Object> contextData) {
        log("trackEvents: " + events);
    }

    public void trackAppState(String appState, Hashtable<String, Object> contextData) {
        log("trackAppState: " + appState);
    }

    public void trackLink(String linkURL, String linkType, String linkName,
                          Hashtable<String, Object> contextData, Hashtable<String, Object> variables) {
        // The link URL, the link type and both tables are dropped, and the purchase ID is not
        // logged; only the link name and the variables set earlier appear.
        log("trackLink: " + linkName + " events=" + events + " products=" + products
                + " currency=" + currencyCode + " evars=" + evars);
    }

    public void setPurchaseID(String purchaseID) {
        this.purchaseID = purchaseID;
    }

    public void setEvents(String events) {
        this.events = events;
    }

    public void setEvar(int evarNumber, String value) {
        if (value == null) {
            evars.remove(evarNumber);
        } else {
            evars.put(evarNumber, value);
        }
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void clearVars() {
        purchaseID = null;
        events = null;
        products = null;
        currencyCode = null;
        evars.clear();
    }

    private void log(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }
}
