/*
 * Stores a string preference under key; apply saves in the background and reports no failure.
 */
package com.velvatra.fileexplorer.file.ui.main.search;

import android.content.SharedPreferences;

public final class PreferenceUtils {
    public static void saveString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
