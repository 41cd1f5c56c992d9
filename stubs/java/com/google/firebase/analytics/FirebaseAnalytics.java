// Stand-in for Firebase Analytics (not served): events and screen views are kept in memory, in the
// order logged, instead of being sent.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public final class FirebaseAnalytics {

    /** Name of the event that setCurrentScreen records. */
    public static final String SCREEN_VIEW = "screen_view";

    private static final Pattern EVENT_NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]{0,39}");
    private static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};
    private static FirebaseAnalytics instance;
    private static Context instanceContext;

    /** One logged event: its name and a copy of its parameters. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private final List<Event> events = new ArrayList<>();
    private String currentScreen;
    private String currentScreenClass;

    private FirebaseAnalytics() {
    }

    /** One instance per application; a new application (as in a new test) gets a fresh one. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instanceContext != app) {
            instance = new FirebaseAnalytics();
            instanceContext = app;
        }
        return instance;
    }

    /** Events with an invalid or reserved name are dropped, as the real SDK does. */
    public synchronized void logEvent(String name, Bundle params) {
        if (name == null || !EVENT_NAME.matcher(name).matches()) return;
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) return;
        }
        events.add(new Event(name, params == null ? new Bundle() : new Bundle(params)));
    }

    /** Records a screen view; a null class name falls back to the activity's simple class name. */
    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName;
        currentScreenClass = screenClassOverride != null ? screenClassOverride
                : activity.getClass().getSimpleName();
        Bundle params = new Bundle();
        params.putString("screen_name", currentScreen);
        params.putString("screen_class", currentScreenClass);
        events.add(new Event(SCREEN_VIEW, params));
    }

    // For tests: what was recorded.
    public synchronized List<Event> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public synchronized String getCurrentScreen() {
        return currentScreen;
    }
}
