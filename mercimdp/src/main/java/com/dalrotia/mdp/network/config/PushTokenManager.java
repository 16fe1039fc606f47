package com.dalrotia.mdp.network.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.app.common.utils.context.AppContextProvider;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.StringExtensionsKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder;
import com.dalrotia.mdp.data.config.SdkConfig;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import shared.app.core.data.config.LocalizedStrings;

/**
 * Who this app is to the backend: site, language and country, login state, device id, push tokens,
 * and the headers of the device registration. The language, country, login and guidance-version
 * fields are read and set directly by the launch flow.
 */
public final class PushTokenManager {
    /** The app's language choice ("GB", "CN", ...). */
    public static volatile String language = "";
    public static volatile String country = "";
    public static volatile boolean isLoggedIn = false;
    /** The version of the app guidance the site data names; compared with the last one shown. */
    public static volatile String appGuidanceVersion = "0";

    private static volatile String fcmToken = "";
    private static volatile String hpkToken = "";
    private static volatile String versionCode = "";
    private static final Map<String, String> headers = new ConcurrentHashMap<>();

    private PushTokenManager() {
    }

    public static void setFcmToken(String token) {
        fcmToken = token;
        headers.put("pushToken", token);
        headers.put("pushService", "FCM");
    }

    public static void setHpkToken(String token) {
        hpkToken = token;
        headers.put("pushToken", token);
        headers.put("pushService", "HPK");
    }

    /** The push token of this device (FCM when there is one, else HMS), "" before any arrived. */
    public static String token() {
        return fcmToken.isEmpty() ? hpkToken : fcmToken;
    }

    public static void setVersionCode(String code) {
        versionCode = code;
    }

    /** A random id made on first use and kept in the preferences. */
    public static synchronized String getDeviceId() {
        SharedPreferences prefs = PreferencesHolder.getPreferences();
        String id = prefs.getString("DEVICE_ID", null);
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("DEVICE_ID", id).apply();
        }
        return id;
    }

    /** The device registration fields: device, site, app version and push token, plus what callers add. */
    public static Map<String, String> getHeaders() {
        headers.put("deviceId", getDeviceId());
        headers.put("platform", "ANDROID");
        headers.put("siteCode", siteCode());
        headers.put("appVersion", appVersion());
        headers.put("versionCode", versionCode);
        return headers;
    }

    /** Device registration for Google push. */
    public static String getPrimaryEndpoint() {
        return LocalizedStrings.get("deviceRegistrationUrl");
    }

    /** Device registration for Huawei push. */
    public static String getSecondaryEndpoint() {
        return LocalizedStrings.get("deviceRegistrationUrlHms");
    }

    public static void setLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
    }

    public static boolean isLoggedIn() {
        return isLoggedIn;
    }

    /** The app's language choice as set ("GB", "CN", ...). */
    public static String language() {
        return language;
    }

    public static String country() {
        return country;
    }

    /** The app version name. */
    public static String version() {
        return SdkConfig.getAppVersion();
    }

    /**
     * The package of the platform's own shell app, whose web pages are the platform's custom
     * links (loaded with the app channel header); the airline app's pages are not.
     */
    public static String appPackage() {
        return "com.dalrotia.mercimdp";
    }

    /** The ISO code of the app language, e.g. "en". */
    public static String languageCode() {
        return StringExtensionsKt.toLanguageCode(language);
    }

    public static String packageName() {
        return AppContextProvider.INSTANCE.getContext().getPackageName();
    }

    public static String appVersion() {
        return SdkConfig.getAppVersion();
    }

    /** The site the app is built for (manifest meta-data "siteCode"). */
    public static String siteCode() {
        Context context = AppContextProvider.INSTANCE.getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            String site = meta != null ? meta.getString("siteCode") : null;
            return site != null ? site : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
