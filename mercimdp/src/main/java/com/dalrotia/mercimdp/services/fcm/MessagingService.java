/*
 * Handles Firebase Cloud Messaging callbacks for incoming messages and token refreshes. For each
 * message, a CONFIG_STATE key in the data payload sets the CONFIG_STALE preference. Then, if
 * marketing pushes are allowed, the notification fields and the data payload are merged into one
 * parameter map and posted as a NotificationEvent on the shared event bus. On a new token, it
 * stores the token in PushTokenManager and in preferences, subscribes to the PUSH_RC topic, and
 * then dispatches either an empty action map or, once the session is ready, the passenger's user
 * key.
 */
package com.dalrotia.mercimdp.services.fcm;

import android.content.SharedPreferences;

import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder;
import com.dalrotia.mercimdp.AppController;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.collection.ArrayMap;

import shared.app.core.data.config.LocalizedStrings;
import shared.app.core.bus.EventBusHolder;
import com.dalrotia.mdp.network.config.PushTokenManager;
import common.base.core.services.push.session.SessionActions;
import common.base.core.services.store.actions.NotificationEvent;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MessagingService extends FirebaseMessagingService {

    /**
     * Created once per service instance and reused, with refresh() called before each allowed
     * message is turned into an event.
     */
    private NotificationIconProvider messageProcessor = new NotificationIconProvider(this);

    // Marketing pushes are on unless the user disabled them; messages sent by Pulsate are skipped
    private boolean isMarketingPushEnabled(RemoteMessage remoteMessage) {
        Map<String, String> remoteMData = remoteMessage.getData();
        // The preference defaults to true, so a user who never touched the setting gets pushes;
        // areEqual is null-safe, so a message with no sender key is not excluded.
        return PreferencesHolder.INSTANCE.getPreferences().getBoolean("pref_marketing_promotion", true) && !Intrinsics.areEqual("pulsate", remoteMData.get("sender"));
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        timber.log.Timber.d("Remote message received : " + remoteMessage.getData());
        Map<String, String> data = remoteMessage.getData();
        // Only the presence of the key matters, not its value. This runs before the marketing
        // check, so the flag is set even for messages that are later dropped, and apply() writes
        // the flag asynchronously.
        if (data != null ? data.containsKey("CONFIG_STATE") : false) {
            SharedPreferences preferences = PreferencesHolder.INSTANCE.getPreferences();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("CONFIG_STALE", true);
            editor.apply();
        }
        // A rejected message produces no event at all, not even the config-only handling beyond
        // the flag above.
        if (isMarketingPushEnabled(remoteMessage)) {
            messageProcessor.refresh();
            ArrayMap<String, String> params = new ArrayMap<>();
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            // The title falls back to a localized string when there is no notification block or
            // its title is null. For example, a data-only message gets the localized
            // "tx_merciapps_company" text as its title.
            params.put("title", (notification != null ? notification.getTitle() : null) != null ? (notification != null ? notification.getTitle() : null) : LocalizedStrings.INSTANCE.getString("tx_merciapps_company"));
            // The sent time is stored as a decimal string so that every value in the map is a
            // String.
            params.put("timeStamp", String.valueOf(remoteMessage.getSentTime()));
            RemoteMessage.Notification notification1 = remoteMessage.getNotification();
            if (notification1 != null) {
                String body = notification1.getBody();
                if (body != null) {
                    params.put("body", body);
                }
            }
            Map<String, String> data1 = remoteMessage.getData();
            // The event is posted only inside this branch, so the params built above are discarded
            // when the data map is null.
            if (data1 != null) {
                // Order matters here. The data payload's _msg replaces the notification body, and
                // putAll then lets any data key override title, timeStamp and body.
                if (data1.get("_msg") != null) params.put("body", data1.get("_msg"));
                // Worked example: a notification with body "A" and data {_msg: "B", title: "T"}
                // ends with body "B", title "T", and _msg itself copied in as a key.
                params.putAll(data1);
                EventBusHolder.bus().post(new NotificationEvent(params));
            }
        }
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onNewToken(String token) {
        super.onNewToken(token);
        timber.log.Timber.e("fcm token: " + token);
        PushTokenManager.setFcmToken(token);
        // The subscription is requested on every token refresh, not only the first.
        FirebaseMessaging.getInstance().subscribeToTopic("PUSH_RC");
        SharedPreferences preferences = PreferencesHolder.INSTANCE.getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("FCM_TOKEN", token);
        editor.apply();
        // The branch depends on the current login state at the moment the token arrives. A
        // logged-in user's key is sent only when SessionActions reports the session ready, through
        // the PassengerUserKeySender singleton.
        if (!PushTokenManager.isLoggedIn()) {
            // Mask 2 leaves the second argument at its default value
            AppController.Companion.getInstance().dispatchAction(new HashMap<>(), null);
        } else {
            SessionActions.INSTANCE.runWhenReady(PassengerUserKeySender.INSTANCE);
        }
    }
}
