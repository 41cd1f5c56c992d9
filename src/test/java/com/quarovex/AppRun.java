/*
 * Test host that ties the Robolectric app to a local server. The constructor starts the server,
 * points the api.base.url system property at it and keeps itself in a static, so the static
 * helpers can reach it. Static helpers build the activities the app starts, answer for-result
 * launches, and idle the main looper until the shared ApiClient's Volley queue is empty. The view
 * helpers collect visible texts and find shown dialogs.
 */
package com.quarovex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quarovex.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import app.network.MainLooperWait;
import app.network.api.ApiClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The host's part for tests and the start example: the backend stand-in, activities built by
 * Robolectric as the app starts them, and the main looper idled until replies are handled.
 */
public final class AppRun {

    public final StandInServer server;

    /**
     * Each constructor overwrites this, so requests() always reads the newest instance.
     */
    private static AppRun current;

    public AppRun() {
        current = this;
        server = StandInServer.start();
        // The property is set after the server has started, so its URL is known; stop() clears it
        // again.
        System.setProperty("api.base.url", server.baseUrl());
    }

    public void stop() {
        server.stop();
        // System properties outlive a test within the JVM, so clearing keeps one run's URL out of
        // the next.
        System.clearProperty("api.base.url");
    }

    /** The requests the backend stand-in received, as one text. */
    public static String requests() {
        return current.server.requests().toString();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static PreferenceHelper prefs() {
        // Creates a new PreferenceHelper on the application at each call; nothing is cached here.
        return new PreferenceHelper(app());
    }

    public static ApiClient client() {
        // Always asks for the application's ApiClient, whose request queue idle() waits on.
        return ApiClient.getInstance(app(), true);
    }

    /** A returning user: intro seen, and logged in when token is not null. */
    public static void returning(String token) {
        // Both values are written before any activity starts, so the splash reads them at startup.
        prefs().putBoolean("isFirst", true);
        client().setAccessToken(token);
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; the idle then answers
        // requests made during startup.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Builds the next activity of the app that it started (null if none), after pending replies. */
    public static Activity next() {
        idle();
        // Robolectric records started intents on the application's shadow, and each call takes the
        // next one off.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // Intents for the system (permission requests, browsers) are passed over.
        while (intent != null && (intent.getComponent() == null
                || !intent.getComponent().getPackageName().equals(app().getPackageName()))) {
            intent = shadowOf(app()).getNextStartedActivity();
        }
        if (intent == null) return null;
        try {
            // The component's class is loaded and checked to be an Activity, and the same intent
            // is reused so its extras reach the new activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the activity that caller started for a result, then hands its result to caller. */
    public static Activity answerForResult(Activity caller) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // The same launch is also recorded on the application's shadow; it is taken off here so a
        // later next() does not build it a second time.
        shadowOf(app()).getNextStartedActivity();
        try {
            Activity callee = start(Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class),
                    started.intent);
            // The callee's result code and data are handed to caller, matched by the intent that
            // started the callee.
            shadowOf(caller).receiveResult(started.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
            idle();
            return callee;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until every request of the client has been answered and handled. */
    public static void idle() {
        // A request that is never answered fails the test once MainLooperWait's ten-second limit
        // passes.
        MainLooperWait.untilIdle(client().getRequestQueue());
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static Fragment current(FragmentActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** The texts shown under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The texts of an activity's window, snackbars included. */
    public static List<String> texts(Activity activity) {
        // Starting from the decor view takes in views outside the content area, such as snackbars.
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the dialogs on screen. */
    public static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also returns dialogs that were dismissed, so only those still
            // showing are read.
            if (dialog.isShowing()) collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** The dialog on screen, shown last, that holds a view with this id. */
    public static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searching from the end picks the newest showing dialog when several hold the id.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog on screen holds view " + id);
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped with all its children, so a collapsed section
        // contributes no texts.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed and blank ones dropped, so "  120 " is recorded as "120" and "   "
            // not at all.
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
