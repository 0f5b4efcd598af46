/*
 * Thin static wrapper over the app's default SharedPreferences for string and boolean values.
 * Writes use apply, so they update memory at once and reach disk asynchronously.
 */
package com.valdaza.academy.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceUtils {

    /**
     * Resolved during class initialization, so AppContext.init must have run before any method
     * here is first used, or getContext throws.
     */
    private static final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());


    private static SharedPreferences getPrefs() {
        return prefs;
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

}
