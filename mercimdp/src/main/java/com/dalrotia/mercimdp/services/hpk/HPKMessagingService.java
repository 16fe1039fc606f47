/*
 * Handles Huawei Push Kit callbacks with the same message flow as the Firebase service. Data is
 * read through getDataOfMap: a CONFIG_STATE key sets the CONFIG_STALE preference, and
 * marketing-allowed messages are merged into a NotificationEvent posted on the event bus. Token
 * refresh stores the token as the HPK token and under HPK_TOKEN, and subscribes to PUSH_RC. The
 * login-dependent dispatch only happens when Google Mobile Services is unavailable, so the two
 * services do not both send it on a device that has GMS.
 */
package com.dalrotia.mercimdp.services.hpk;

import android.content.SharedPreferences;

import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder;
import com.dalrotia.mercimdp.AppController;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.HmsMessaging;
import com.huawei.hms.push.RemoteMessage;
import mdp.applink.lib.utils.services.MobileServicesChecker;

import androidx.collection.ArrayMap;

import shared.app.core.data.config.LocalizedStrings;
import shared.app.core.bus.EventBusHolder;
import com.dalrotia.mdp.network.config.PushTokenManager;
import common.base.core.services.push.session.SessionActions;
import common.base.core.services.store.actions.NotificationEvent;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class HPKMessagingService extends HmsMessageService {

    /**
     * One processor per service instance; refresh() runs before each allowed message is converted.
     */
    private HpkMessageProcessor messageProcessor = new HpkMessageProcessor(this);

    // Marketing pushes are on unless the user disabled them; messages sent by Pulsate are skipped
    private boolean isMarketingPushEnabled(RemoteMessage remoteMessage) {
        Map<String, String> remoteMData = remoteMessage.getDataOfMap();
        // The sender key is read from the same map form the rest of this class uses. A missing key
        // compares unequal to "pulsate" and therefore passes.
        return PreferencesHolder.INSTANCE.getPreferences().getBoolean("pref_marketing_promotion", true) && !Intrinsics.areEqual("pulsate", remoteMData.get("sender"));
    }

    @Override // com.huawei.hms.push.HmsMessageService
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        timber.log.Timber.d("Remote message received : " + remoteMessage.getData());
        Map<String, String> data = remoteMessage.getDataOfMap();
        // Only the key's presence is tested, and the flag is written before and independent of the
        // marketing check.
        if (data.containsKey("CONFIG_STATE")) {
            SharedPreferences preferences = PreferencesHolder.INSTANCE.getPreferences();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("CONFIG_STALE", true);
            editor.apply();
        }
        if (isMarketingPushEnabled(remoteMessage)) {
            messageProcessor.refresh();
            ArrayMap<String, String> params = new ArrayMap<>();
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            // Falls back to the localized "tx_merciapps_company" string when the notification
            // block or its title is absent.
            params.put("title", (notification != null ? notification.getTitle() : null) != null ? (notification != null ? notification.getTitle() : null) : LocalizedStrings.INSTANCE.getString("tx_merciapps_company"));
            // Stored as a string so that all values in the map share one type.
            params.put("timeStamp", String.valueOf(remoteMessage.getSentTime()));
            RemoteMessage.Notification notification1 = remoteMessage.getNotification();
            if (notification1 != null) {
                String body = notification1.getBody();
                if (body != null) {
                    params.put("body", body);
                }
            }
            Map<String, String> data1 = remoteMessage.getDataOfMap();
            // Only this branch posts the event; the params are discarded if the data map is null.
            if (data1 != null) {
                // Order matters here. The data payload's _msg replaces the notification body, and
                // putAll then lets any data key override title, timeStamp and body.
                if (data1.get("_msg") != null) params.put("body", data1.get("_msg"));
                // Example: notification body "A" with data {_msg: "B", timeStamp: "0"} gives body
                // "B" and overwrites the sent time with "0".
                params.putAll(data1);
                EventBusHolder.bus().post(new NotificationEvent(params));
            }
        }
    }

    @Override // com.huawei.hms.push.HmsMessageService
    public void onNewToken(String token) {
        super.onNewToken(token);
        timber.log.Timber.e("hpk token: " + token);
        PushTokenManager.setHpkToken(token);
        HmsMessaging instance = HmsMessaging.getInstance(getApplicationContext());
        // The subscribe request is issued on every token refresh.
        instance.subscribe("PUSH_RC");
        SharedPreferences preferences = PreferencesHolder.INSTANCE.getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("HPK_TOKEN", token);
        editor.apply();
        // On devices where GMS is available, the token is still stored and subscribed, but the
        // user-key or empty-map dispatch is left to the FCM service's onNewToken.
        if (!new MobileServicesChecker(getApplicationContext()).isGmsAvailable()) {
            if (!PushTokenManager.isLoggedIn()) {
                // Mask 2 leaves the second argument at its default value
                AppController.Companion.getInstance().dispatchAction(new HashMap<>(), null);
            } else {
                // Waits for the session before reading the passenger, through the
                // HpkPassengerUserKeySender singleton.
                SessionActions.INSTANCE.runWhenReady(HpkPassengerUserKeySender.INSTANCE);
            }
        }
    }
}
