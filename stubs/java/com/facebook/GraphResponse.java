// Stand-in for the Facebook SDK's GraphResponse (not served): the reply of one Graph request.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject object;
    private final String error;

    GraphResponse(JSONObject object, String error) {
        this.object = object;
        this.error = error;
    }

    /** The reply object; null when the request failed. */
    public JSONObject getJSONObject() {
        return object;
    }

    /** Stand-in only: why the request failed, or null. */
    public String getErrorMessage() {
        return error;
    }
}
