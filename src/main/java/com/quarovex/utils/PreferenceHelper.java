/*
 * Reads and writes typed values by key through a SharedPreferences lookup made on each call. Every
 * write uses apply, so it returns at once and is saved to disk in the background, while a read
 * right after already sees the new value in memory. Missing keys read as false, 0 or null unless a
 * default is passed.
 */
package com.quarovex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in one SharedPreferences file. The file is opened on each call, so a
 * helper may be made before its context is ready (as a service's constructor does).
 */
public class PreferenceHelper {

    private final Context context;

    public PreferenceHelper(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        // This is the same name and mode the framework's default preferences use, so values are
        // shared with code that reads the default file.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    /** The stored text, or null when there is none. */
    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    /** The stored number, or 0 when there is none. */
    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** A null value removes the key. */
    public void putString(String key, String value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, value).apply();
        }
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
