// Stand-in for Firebase Messaging (RemoteMessage): a message's data, notification and sent time, made by a test from a Builder or a Bundle.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;
    private final long sentTime;
    private final String messageId;

    /**
     * A message as delivered: keys "gcm.n.title"/"gcm.n.body" (or "gcm.notification.title"/"...body") make the
     * notification, "google.sent_time" the sent time, "google.message_id" the id; other keys not starting with
     * "google."/"gcm." (nor "from", "collapse_key") are the data.
     */
    public RemoteMessage(Bundle bundle) {
        Map<String, String> values = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("collapse_key")) {
                Object value = bundle.get(key);
                values.put(key, value == null ? null : String.valueOf(value));
            }
        }
        data = Collections.unmodifiableMap(values);
        String title = first(bundle, "gcm.n.title", "gcm.notification.title");
        String body = first(bundle, "gcm.n.body", "gcm.notification.body");
        notification = title == null && body == null ? null : new Notification(title, body);
        Object sent = bundle.get("google.sent_time");
        sentTime = sent == null ? 0L : Long.parseLong(String.valueOf(sent));
        messageId = bundle.getString("google.message_id");
    }

    private RemoteMessage(Map<String, String> data, String messageId) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        this.notification = null;
        this.sentTime = System.currentTimeMillis();
        this.messageId = messageId;
    }

    private static String first(Bundle bundle, String key, String otherKey) {
        String value = bundle.getString(key);
        return value != null ? value : bundle.getString(otherKey);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getMessageId() {
        return messageId;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    public static class Builder {
        private final Map<String, String> data = new HashMap<>();
        private String messageId;

        /**
         * The destination is ignored in this stub, while the real builder keeps it as the
         * message's target.
         */
        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(data, messageId);
        }
    }
}
