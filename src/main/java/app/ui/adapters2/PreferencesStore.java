/*
 * Reads and writes values in one private SharedPreferences file named by PREF_NAME. Every method
 * opens that file again and keeps it in the preferences field, and writers also keep their editor
 * in editor, so those fields only reflect the most recent call. The int and string methods use the
 * context stored at construction, while the language methods and getSharedPreferences use the
 * context passed in. Writes go through apply, so the value is visible to reads at once while the
 * disk write happens in the background.
 */
package app.ui.adapters2;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesStore {
    private static final String PREF_NAME = "application_preferences";
    private static final String KEY_LANGUAGE = "KEY_LANGUAGE";

    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PreferencesStore(Context context) {
        this.context = context;

    }

    /**
     * Returns defaultValue when the key is absent; a key holding a non-int value makes getInt
     * throw ClassCastException.
     */
    public int getIntPreference(String preferenceKey, int defaultValue) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(preferenceKey, defaultValue);
    }

    /**
     * Falls back to "en" when no language has been stored yet.
     */
    public String getLanguage(Context ctx) {
        preferences = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString(KEY_LANGUAGE, "en");
    }

    /**
     * The preferences file the other methods read and write, opened from the given context.
     */
    public SharedPreferences getSharedPreferences(Context ctx) {
        preferences = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences;
    }

    public void putIntPreference(String preferenceKey, int value) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putInt(preferenceKey, value);
        editor.apply();
    }

    public void putStringPreference(String preferenceKey, String value) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString(preferenceKey, value);
        editor.apply();
    }

    /**
     * Stores under the same KEY_LANGUAGE key getLanguage reads, overwriting any earlier code.
     */
    public void setLanguage(Context ctx, String languageCode) {
        preferences = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString(KEY_LANGUAGE, languageCode);
        editor.apply();
    }
}
