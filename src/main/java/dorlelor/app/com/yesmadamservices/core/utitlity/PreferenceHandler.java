/*
 * Static read and write helpers over the app's default SharedPreferences. Every call fetches that
 * one shared instance through the application context, so any Context, such as an Activity, can be
 * passed without being kept. Reads swallow type mismatches, and writes block until they are
 * stored.
 */
package dorlelor.app.com.yesmadamservices.core.utitlity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the app's default preferences file. Every read takes the value to return when
 * the key is absent, or when it holds a value of another type.
 */
public class PreferenceHandler {

    private static SharedPreferences getPreferences(Context context) {
        // getApplicationContext() throws a NullPointerException on a null context, so every method
        // here needs a non-null Context.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String readString(Context context, String key, String defaultValue) {
        try {
            return getPreferences(context).getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static boolean readBoolean(Context context, String key, boolean defaultValue) {
        try {
            return getPreferences(context).getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static int readInteger(Context context, String key, int defaultValue) {
        try {
            return getPreferences(context).getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * Writes are committed at once, so a read straight after sees the new value.
     */
    public static void writeString(Context context, String key, String value) {
        // commit() writes to disk on the calling thread and returns whether it succeeded; that
        // result is dropped here.
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static void writeBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static void writeInteger(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).commit();
    }

    /**
     * Removes every key of this file; the "AppPreferences" file of storage.App is left alone.
     */
    public static void clearAll(Context context) {
        // An editor applies clear() before any puts, so only a later edit can fill the file again.
        getPreferences(context).edit().clear().commit();
    }
}
