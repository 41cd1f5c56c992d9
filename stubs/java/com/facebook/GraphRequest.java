// Stand-in for the Facebook SDK's GraphRequest (not served): the "me" request, answered from the
// stand-in Graph (internal.FacebookServer) on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.internal.FacebookServer;

import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters != null ? parameters : new Bundle();
    }

    /**
     * Here the Graph lookup itself runs inside a task posted to the main thread, so it occupies
     * the UI thread. The Facebook SDK instead runs the request in a background task and brings
     * only the callback back to the main thread. In both cases the callback fires after
     * executeAsync has returned.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GraphResponse response = execute();
            if (callback != null) callback.onCompleted(response.getJSONObject(), response);
        });
    }

    private GraphResponse execute() {
        if (accessToken == null) return new GraphResponse(null);
        return new GraphResponse(FacebookServer.me(accessToken.getToken(), parameters.getString("fields")));
    }
}
