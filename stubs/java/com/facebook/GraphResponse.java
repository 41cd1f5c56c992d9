// Stand-in for the Facebook SDK's GraphResponse (not served): the reply of one Graph request.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject object;

    GraphResponse(JSONObject object) {
        this.object = object;
    }

    /** The reply object; null when the request failed. */
    public JSONObject getJSONObject() {
        return object;
    }
}
