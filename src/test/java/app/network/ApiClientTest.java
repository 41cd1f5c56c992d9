/*
 * Runs ApiClient against a JDK HttpServer on a free loopback port. The api.base.url system
 * property points the client at that server. Three contexts serve the tests: "/api2/echo" records
 * the auth header, method, content type and body into volatile fields and replies with JSON;
 * "/api2/invalid" replies 400 with JSON; and "/api2/broken" replies 500 with a body that is not
 * JSON. Each test sends requests with a Recorder as listener, waits until the client's request
 * queue is idle, then compares what the server recorded with what the listener received.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.network.api.ApiClient;
import app.network.api.ApiListener;
import app.network.http.request.RequestParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private HttpServer server;
    private ExecutorService executor;
    /**
     * Written on server handler threads and read on the test thread, hence volatile.
     */
    private volatile String auth, method, contentType, body;
    private ApiClient client;

    /** Records what the client hands to its listener. */
    static class Recorder implements ApiListener {
        /**
         * started counts refreshContent calls and finished counts onRequestFinished calls; each
         * request is expected to produce one of each.
         */
        int started, finished;
        JSONObject reply;
        ApiError error;

        /**
         * Only the parsed response is kept; the error code, message and success flag are ignored.
         */
        public void onApiResponse(String errorCode, String errorMessage, boolean isSuccess, JSONObject response) {
            reply = response;
        }

        public void refreshContent() {
            started++;
        }

        public void onRequestFinished() {
            finished++;
        }

        public void handleRequestError(ApiResponse request, ApiError error) {
            this.error = error;
        }
    }

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which the base URL below reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Handlers run on this pool, which tearDown shuts down.
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/api2/echo", exchange -> {
            auth = exchange.getRequestHeaders().getFirst("Authorization");
            method = exchange.getRequestMethod();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // The body is read in full before replying, so the recorded value is complete when the
            // client gets its answer.
            body = read(exchange.getRequestBody());
            reply(exchange, 200, "{\"url\":\"api2/echo\",\"status\":200}");
        });
        server.createContext("/api2/invalid", exchange -> reply(exchange, 400, "{\"url\":\"api2/invalid\",\"status\":400}"));
        server.createContext("/api2/broken", exchange -> reply(exchange, 500, "oops"));
        server.start();
        // Set before the client is created and initialised. The trailing slash lets relative paths
        // such as "api2/echo" join directly.
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        client = ApiClient.getInstance(RuntimeEnvironment.getApplication(), true);
        // The tests expect their requests to reach the local server, so the system property, not
        // this URL, decides where they go.
        client.init("https://app.example/", "Quarovex");
    }

    @After
    public void tearDown() {
        // Cleared so later tests in the same JVM do not inherit the local address; stop(0) does
        // not wait for open exchanges.
        System.clearProperty("api.base.url");
        server.stop(0);
        executor.shutdownNow();
    }

    @Test
    public void replyReachesListenerAndTokenIsSent() throws Exception {
        client.setAccessToken("tok1");
        RequestParams params = new RequestParams();
        params.putString("User[email]", "demo@example.com");
        params.putInt("page", 2);
        Recorder listener = new Recorder();

        // The "?x=1" query stays in the URL, and the "/api2/echo" context still matches the path.
        client.sendRequest("api2/echo?x=1", params, listener);
        // Waits until the request queue has no work left, so the listener callbacks have run.
        MainLooperWait.untilIdle(client.getRequestQueue());

        assertEquals(1, listener.started);
        assertEquals(1, listener.finished);
        assertEquals("api2/echo", listener.reply.getString("url"));
        assertNull(listener.error);
        assertEquals("Bearer tok1", auth);
        assertEquals("POST", method);
        // Without files the params go out form-encoded in insertion order: brackets become %5B and
        // %5D, and @ becomes %40.
        assertEquals("User%5Bemail%5D=demo%40example.com&page=2", body);
    }

    @Test
    public void fileMakesMultipartPost() throws Exception {
        File file = File.createTempFile("front", ".jpg");
        Files.write(file.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
        RequestParams params = new RequestParams();
        params.putString("LoyaltyCard[title]", "Cafe");
        // Adding a file switches the request to multipart/form-data.
        params.putFile("LoyaltyCard[front_image]", file);
        Recorder listener = new Recorder();

        client.sendRequest("api2/echo", params, listener);
        MainLooperWait.untilIdle(client.getRequestQueue());

        assertTrue(contentType, contentType.startsWith("multipart/form-data; boundary="));
        // Each part has its header lines, a blank line (CRLF CRLF), the value, then CRLF.
        assertTrue(body, body.contains("name=\"LoyaltyCard[title]\"\r\n\r\nCafe\r\n"));
        assertTrue(body, body.contains("name=\"LoyaltyCard[front_image]\"; filename=\"" + file.getName() + "\""));
        assertTrue(body, body.contains("\r\n\r\nJPEGDATA\r\n"));
    }

    @Test
    public void httpErrorStatuses() throws Exception {
        Recorder invalid = new Recorder(), broken = new Recorder();

        client.sendRequest("api2/invalid", new RequestParams(), invalid);
        // Null params are accepted for a request with no body fields.
        client.sendRequest("api2/broken", null, broken);
        MainLooperWait.untilIdle(client.getRequestQueue());

        // A 4xx reply with JSON is handled like any reply: the handlers read its status.
        assertNull(invalid.error);
        assertEquals(400, invalid.reply.getInt("status"));
        // The 500 reply with a non-JSON body arrives as a ServerError; its text is the failure
        // message.
        assertTrue(String.valueOf(broken.error), broken.error instanceof ServerError);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // transferTo copies the stream until it ends.
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // The length is known before writing, so the reply goes out with a fixed length, and
        // closing the body stream completes the exchange.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
