/*
 * Repeatedly runs Robolectric's main looper and checks a condition in between, so callbacks posted
 * to that looper are handled before each check. untilIdle builds on this by counting the requests
 * still held in a Volley queue. Either wait fails the test after ten seconds.
 */
package app.network;

import com.android.volley.RequestQueue;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Replies of the ApiClient are posted to the main looper, which Robolectric runs only when a test
 * idles it: these loops idle it, with short sleeps, until the condition holds.
 */
public final class MainLooperWait {

    private MainLooperWait() {
    }

    public static void until(BooleanSupplier done) {
        // The deadline is fixed once, before the first idle, so slow reply handling uses up the
        // same ten seconds as slow replies.
        long end = System.currentTimeMillis() + 10_000;
        ShadowLooper.idleMainLooper();
        // The idle just above runs anything already posted before the first check, so a condition
        // that is already met costs no sleep.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting on the main looper");
            try {
                // The short sleep lets network threads deliver replies, which the next idle then
                // runs on the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Until every request of the queue has been answered and its reply handled. */
    public static void untilIdle(RequestQueue queue) {
        until(() -> inFlight(queue) == 0);
    }

    private static int inFlight(RequestQueue queue) {
        // A one-element array lets the lambda add to the count, since a captured local must be
        // effectively final.
        int[] count = {0};
        // The filter only counts; it cancels nothing.
        queue.cancelAll(request -> {
            count[0]++;
            return false;
        });
        return count[0];
    }
}
