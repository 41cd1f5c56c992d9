// Stand-in for Firebase Messaging's RemoteMessage (not served): the data map of one push, built with
// the Builder or from the extras of a MESSAGING_EVENT intent.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data;

    private RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }

    /** From the extras of a push intent: every string extra but the message's own fields is a data entry. */
    public RemoteMessage(Bundle extras) {
        this(dataOf(extras));
    }

    private static Map<String, String> dataOf(Bundle extras) {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // The sender ("from") and the "google." and "gcm." extras belong to the message, not its data.
            if (!(value instanceof String) || key.equals("from") || key.startsWith("google.")
                    || key.startsWith("gcm.")) continue;
            data.put(key, (String) value);
        }
        return data;
    }

    public Map<String, String> getData() {
        return data;
    }

    public static final class Builder {
        private final Map<String, String> data = new HashMap<>();

        /** @param to the address the message goes to (a token or a topic) */
        public Builder(String to) {
            if (to == null || to.isEmpty()) throw new IllegalArgumentException("Invalid to: " + to);
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(data);
        }
    }
}
