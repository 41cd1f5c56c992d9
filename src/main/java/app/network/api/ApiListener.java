/*
 * Contract through which ApiResponse reports to a screen; ApiResponse always passes null error
 * fields and isSuccess true, for normal replies and for JSON 4xx replies alike.
 */
package app.network.api;

import app.network.ApiError;
import app.network.ApiResponse;

import org.json.JSONObject;

/**
 * Receives the outcome of an ApiClient request, on the main thread. A request calls
 * refreshContent() when it starts and onRequestFinished() before its reply or error.
 */
public interface ApiListener {

    /** The reply's JSON object; the handlers route on its "url" and "status". */
    void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response);

    void refreshContent();

    void onRequestFinished();

    /** The request failed; adding {@code request} to the client's queue again retries it. */
    void handleRequestError(ApiResponse request, ApiError error);

    /**
     * Optional hook; it does nothing unless overridden.
     */
    default void onError(String message) {
    }
}
