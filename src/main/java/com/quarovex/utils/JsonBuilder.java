/*
 * Wraps a JSONObject behind typed put methods that all go through set. set turns JSONObject's
 * checked exception into an unchecked one and returns this, so calls can be chained.
 */
package com.quarovex.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSON object for a request body; a null value leaves the key out.
 */
public class JsonBuilder {

    private final JSONObject json = new JSONObject();

    public JsonBuilder put(String key, String value) {
        return set(key, value);
    }

    public JsonBuilder put(String key, int value) {
        return set(key, value);
    }

    public JsonBuilder put(String key, JSONObject value) {
        return set(key, value);
    }

    private JsonBuilder set(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // JSONObject.put declares a checked exception; it is rethrown unchecked so callers can
            // chain without try blocks.
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public JSONObject toJson() {
        return json;
    }

    /** {@code {key: {...}}}: the fields wrapped in one object under key. */
    public JSONObject toNestedJson(String key) {
        // A second builder puts this builder's object under one key; for example, fields {a:1}
        // with key "user" give {"user":{"a":1}}.
        return new JsonBuilder().put(key, json).toJson();
    }
}
