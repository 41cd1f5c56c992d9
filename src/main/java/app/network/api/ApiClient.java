/*
 * Keeps one process-wide client that builds URLs, stores the access token in preferences and sends
 * ApiResponse requests through its own started Volley queue. getInstance must come first; init
 * then sets the base URL and user agent, which every later request reads. sendRequest and postJson
 * call the listener's refreshContent and then queue the request. Each request asks getHeaders for
 * its headers when it is sent.
 */
package app.network.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.quarovex.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiResponse;
import app.network.http.request.RequestParams;

/**
 * The app's one client for the backend (Volley underneath). Replies and errors reach the
 * ApiListener on the main thread.
 */
public class ApiClient {

    private static final String PREF_ACCESS_TOKEN = "access_token";

    private static ApiClient instance;

    private final Context context;
    private final PreferenceHelper prefs;
    private final RequestQueue queue;
    /**
     * Shared by all requests and overwritten by each getInstance call; getHeaders reads it at send
     * time.
     */
    private boolean secure;
    private String baseUrl;
    private String appName;

    private ApiClient(Context context) {
        this.context = context;
        this.prefs = new PreferenceHelper(context);
        // Uses no cache and the copying Queue, and starts the queue at once, so requests can be
        // sent straight after getInstance.
        this.queue = new ApiResponse.Queue(new NoCache(), new BasicNetwork(new HurlStack()));
        this.queue.start();
    }

    /**
     * The client of this application. With {@code secure}, requests carry the access token.
     */
    public static synchronized ApiClient getInstance(Context context, boolean secure) {
        Context app = context.getApplicationContext();
        // The application context is compared, so every screen of the app shares one client; a
        // different context stops the old queue before the client is replaced.
        if (instance == null || instance.context != app) {
            if (instance != null) instance.queue.stop();
            instance = new ApiClient(app);
        }
        instance.secure = secure;
        return instance;
    }

    /** The system property {@code api.base.url}, when set, takes the place of baseUrl. */
    public void init(String baseUrl, String appName) {
        this.baseUrl = baseUrl;
        this.appName = appName;
    }

    /** The stored access token; null when logged out. */
    public String getAccessToken() {
        return prefs.getString(PREF_ACCESS_TOKEN);
    }

    /** Stores the access token; null logs out. */
    public void setAccessToken(String token) {
        prefs.putString(PREF_ACCESS_TOKEN, token);
    }

    /** A GET when params is null, otherwise a form POST (multipart when a file is put). */
    public void sendRequest(String pathWithQuery, RequestParams params, ApiListener listener) {
        start(new ApiResponse(this, params == null ? Request.Method.GET : Request.Method.POST,
                buildUrl(pathWithQuery), params, null, listener), listener);
    }

    /** A POST with a JSON body. */
    public void postJson(String path, String jsonBody, ApiListener listener) {
        start(new ApiResponse(this, Request.Method.POST, buildUrl(path), null, jsonBody, listener), listener);
    }

    public RequestQueue getRequestQueue() {
        return queue;
    }

    /** The headers every request carries. */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String token = getAccessToken();
        // The token goes out only when the client is secure and a token is stored.
        if (secure && token != null) {
            headers.put("Authorization", "Bearer " + token);
        }
        if (appName != null) {
            headers.put("User-Agent", appName);
        }
        return headers;
    }

    private void start(ApiResponse request, ApiListener listener) {
        // refreshContent runs on the caller's thread before the request is queued.
        listener.refreshContent();
        queue.add(request);
    }

    private String buildUrl(String path) {
        String base = System.getProperty("api.base.url", baseUrl);
        // Example: base "api/" and path "/users?id=1" give "api/users?id=1"; with no base, the
        // path is used as given.
        if (base == null || base.isEmpty()) return path;
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        return base + "/" + (path.startsWith("/") ? path.substring(1) : path);
    }
}
