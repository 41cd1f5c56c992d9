/*
 * Sends one backend call through Volley with a JSON or RequestParams body and with headers read
 * from ApiClient at send time. Every outcome first calls onRequestFinished. JSON replies,
 * including JSON 4xx replies, then reach onApiResponse, and other failures become ApiError
 * subtypes for handleRequestError. Queue and the queued flag turn a re-added request into a fresh
 * copy.
 */
package app.network;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.network.api.ApiClient;
import app.network.api.ApiListener;
import app.network.http.request.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request of the ApiClient (a Volley request). It is handed to the listener with an error so
 * that it can be queued again: {@code apiClient.getRequestQueue().add(request)}.
 */
public class ApiResponse extends Request<JSONObject> {

    /** Socket timeout of one attempt; the system property {@code api.timeout.ms} replaces it. */
    private static final int DEFAULT_TIMEOUT_MS = 30000;

    private final ApiClient client;
    private final RequestParams params;
    private final String jsonBody;
    private final ApiListener listener;
    /**
     * Set by setRequestQueue when a queue takes the request; Queue.add reads it to decide whether
     * to send a copy instead.
     */
    private boolean queued;

    public ApiResponse(ApiClient client, int method, String url, RequestParams params, String jsonBody,
                       ApiListener listener) {
        // No Volley error listener is given because deliverError is overridden and routes failures
        // itself.
        super(method, url, null);
        this.client = client;
        this.params = params;
        this.jsonBody = jsonBody;
        this.listener = listener;
        setShouldCache(false);
        // A GET is tried once more after a timeout; a POST is not, so it is never sent twice.
        setRetryPolicy(new DefaultRetryPolicy(Integer.getInteger("api.timeout.ms", DEFAULT_TIMEOUT_MS),
                method == Method.GET ? 1 : 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public Map<String, String> getHeaders() {
        // Built on every call, so a token stored or removed after queuing applies to later
        // attempts and re-sent copies.
        return client.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        // A JSON body wins over params when both are set, and a GET without params sends no body.
        if (jsonBody != null) return "application/json; charset=utf-8";
        return params != null ? params.getContentType() : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() {
        if (jsonBody != null) return jsonBody.getBytes(StandardCharsets.UTF_8);
        return params != null ? params.getBody() : null;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The whole body must be a JSON object; an array, an empty body or non-JSON text
            // becomes a ParseError and reaches deliverError.
            return Response.success(new JSONObject(new String(response.data, StandardCharsets.UTF_8)), null);
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onRequestFinished();
        listener.onApiResponse(null, null, true, response);
    }

    @Override
    public void deliverError(VolleyError error) {
        listener.onRequestFinished();
        JSONObject reply = errorReply(error);
        if (reply != null) {
            listener.onApiResponse(null, null, true, reply);
        } else {
            listener.handleRequestError(this, toApiError(error));
        }
    }

    /** A 4xx reply (other than an auth failure) that carries JSON goes to the handlers like any reply. */
    private static JSONObject errorReply(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // Volley reports 401 and 403 as AuthFailureError and other 4xx codes as ClientError, so
        // only the latter are read. A missing or non-JSON body returns null, and the caller then
        // takes the error path.
        if (!(error instanceof com.android.volley.ClientError) || response == null || response.data == null) {
            return null;
        }
        try {
            return new JSONObject(new String(response.data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Order matters: Volley's NoConnectionError is a NetworkError and its ClientError is a
     * ServerError, so the narrower checks come first. A ClientError without JSON and any other
     * NetworkError map to ServerError, while ParseError and unknown types fall through to plain
     * ApiError.
     */
    static ApiError toApiError(VolleyError error) {
        String message = error.getMessage();
        if (error instanceof com.android.volley.TimeoutError) return new TimeoutError(message);
        if (error instanceof com.android.volley.NoConnectionError) return new NoConnectionError(message);
        if (error instanceof com.android.volley.AuthFailureError) return new AuthFailureError(message);
        if (error instanceof com.android.volley.ServerError || error instanceof com.android.volley.NetworkError) {
            return new ServerError(message);
        }
        return new ApiError(message);
    }

    @Override
    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        queued = true;
        return super.setRequestQueue(requestQueue);
    }

    /**
     * The client's queue. A request that has been queued before is queued again as a fresh copy,
     * so the retry starts with a new retry policy.
     */
    public static class Queue extends RequestQueue {

        public Queue(Cache cache, Network network) {
            super(cache, network);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> Request<T> add(Request<T> request) {
            if (request instanceof ApiResponse && ((ApiResponse) request).queued) {
                ApiResponse used = (ApiResponse) request;
                // The copy keeps the client, body, listener, method and URL, but starts with
                // queued false and a new retry policy; the double cast only bridges the generic
                // types.
                request = (Request<T>) (Request<?>) new ApiResponse(used.client, used.getMethod(), used.getUrl(),
                        used.params, used.jsonBody, used.listener);
            }
            return super.add(request);
        }
    }
}
