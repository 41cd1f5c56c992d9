/*
 * Checks how SplashActivity handles two client failures: a reply that outlasts a shortened
 * timeout, which offers a Retry snackbar that resends the request, and a rejected token, which
 * ends the session and still opens the main screen.
 */
package com.quarovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import com.quarovex.common.activity.MainActivity;
import com.quarovex.common.activity.SplashActivity;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.network.MainLooperWait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The client's error branches as the activities handle them. */
@RunWith(RobolectricTestRunner.class)
public class ClientErrorsTest {

    private AppRun run;

    @Before
    public void setUp() {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        // Cleared after each test so the short timeout set below never carries over into other
        // tests.
        System.clearProperty("api.timeout.ms");
        run.stop();
    }

    @Test
    public void timeoutShowsARetrySnackbarThatSendsTheRequestAgain() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets the retried request be handled while the first is still sleeping
        // instead of queuing behind it.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.createContext("/", exchange -> {
            calls.incrementAndGet();
            try {
                // Sleeps far past the 200 ms timeout so the client always gives up first.
                Thread.sleep(1500);
            } catch (InterruptedException ignored) {
            }
            // Closes without sending headers, so the client never gets a reply.
            exchange.close();
        });
        slow.start();
        try {
            System.setProperty("api.base.url", "http://127.0.0.1:" + slow.getAddress().getPort() + "/");
            System.setProperty("api.timeout.ms", "200");
            AppRun.returning("demo-token");
            Activity splash = AppRun.start(SplashActivity.class);
            assertTrue(AppRun.texts(splash).contains(splash.getString(R.string.request_timeout_slow_connection)));

            View retry = splash.findViewById(com.google.android.material.R.id.snackbar_action);
            assertEquals(splash.getString(R.string.retry), ((TextView) retry).getText().toString());
            retry.performClick();
            // Two calls means the first request plus exactly one resend from the Retry action.
            MainLooperWait.until(() -> calls.get() == 2);
        } finally {
            slow.stop(0);
        }
    }

    @Test
    public void authFailureClearsTheSessionAndOpensMain() {
        AppRun.returning("expired-token");
        AppRun.prefs().putString("UserProfile", "{\"email\":\"demo@example.com\"}");
        AppRun.start(SplashActivity.class);
        assertTrue(AppRun.next() instanceof MainActivity);
        assertNull(AppRun.client().getAccessToken());
        // The ended session leaves the stored profile as the text null, not an empty or missing
        // entry.
        assertEquals("null", AppRun.prefs().getString("UserProfile"));
    }
}
