/*
 * Wraps the app's default SharedPreferences in static getters and setters keyed by string, and
 * fetches the preferences object through the application context on every call. The read and write
 * overloads are chosen by the Java type of the second argument, so read(key, 0) reads an int and
 * read(key, 0L) reads a long. Reading with the wrong overload for a stored key fails rather than
 * converting.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.util;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import filestorage.fileexplorer.folder.filebrowser.filemanager.App;

/**
 * The app's default shared preferences, the same file the settings screen writes. read, write,
 * setBoolean and setInt are the get and put methods under other names.
 */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        // Like the other typed getters, this throws ClassCastException if the key holds a value of
        // another type, and returns defaultValue if the key is missing.
        return preferences().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right afterwards already sees the new value.
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static boolean read(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public static int read(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public static long read(String key, long defaultValue) {
        return getLong(key, defaultValue);
    }

    public static void write(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void write(String key, int value) {
        putInt(key, value);
    }

    public static void write(String key, long value) {
        putLong(key, value);
    }

    public static void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void setInt(String key, int value) {
        putInt(key, value);
    }
}
