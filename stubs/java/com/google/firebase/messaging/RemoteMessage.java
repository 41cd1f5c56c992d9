// Stand-in for Firebase Messaging's RemoteMessage (not served): one push, built from input (a data map
// and optional notification title/body) with the Builder, or from the extras of a MESSAGING_EVENT intent.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    // Intent extras that carry the message's own fields rather than data.
    static final String KEY_FROM = "from";
    static final String KEY_MESSAGE_ID = "google.message_id";
    static final String KEY_SENT_TIME = "google.sent_time";
    static final String KEY_TITLE = "gcm.notification.title";
    static final String KEY_BODY = "gcm.notification.body";

    private final String from;
    private final String to;
    private final String messageId;
    private final long sentTime;
    private final Map<String, String> data;
    private final Notification notification;

    /** The display part of a push, present only when a title or body was given. */
    public static final class Notification {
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

    private RemoteMessage(String from, String to, String messageId, long sentTime,
                          Map<String, String> data, String title, String body) {
        this.from = from;
        this.to = to;
        this.messageId = messageId;
        this.sentTime = sentTime;
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        this.notification = (title != null || body != null) ? new Notification(title, body) : null;
    }

    /** From the extras of a push intent: every other string extra is a data entry. */
    public RemoteMessage(Bundle extras) {
        this(extras.getString(KEY_FROM), null, extras.getString(KEY_MESSAGE_ID),
                parseLong(extras.getString(KEY_SENT_TIME)), dataOf(extras),
                extras.getString(KEY_TITLE), extras.getString(KEY_BODY));
    }

    private static Map<String, String> dataOf(Bundle extras) {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (!(value instanceof String) || key.equals(KEY_FROM) || key.startsWith("google.")
                    || key.startsWith("gcm.")) continue;
            data.put(key, (String) value);
        }
        return data;
    }

    private static long parseLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public Notification getNotification() {
        return notification;
    }

    public static final class Builder {
        private final String to;
        private final Map<String, String> data = new HashMap<>();
        private String messageId;
        private String title;
        private String body;

        /** @param to the address the message goes to (a token or a topic) */
        public Builder(String to) {
            if (to == null || to.isEmpty()) throw new IllegalArgumentException("Invalid to: " + to);
            this.to = to;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> map) {
            data.clear();
            data.putAll(map);
            return this;
        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        /** Stand-in only: the notification part of the push. */
        public Builder setNotification(String title, String body) {
            this.title = title;
            this.body = body;
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(null, to, messageId, System.currentTimeMillis(), data, title, body);
        }
    }
}
