/*
 * A small working replacement for the PowerPreference library (not served by the registries reached
 * here): the default file is kept in SharedPreferences.
 */
package com.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PowerPreference {
    private static Context context;

    public static void init(Context context) {
        PowerPreference.context = context.getApplicationContext();
    }

    public static Preference getDefaultFile() {
        return new Preference(context.getSharedPreferences("default", Context.MODE_PRIVATE));
    }

    public static class Preference {
        private final SharedPreferences preferences;

        Preference(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public int getInt(String key, int defaultValue) {
            return preferences.getInt(key, defaultValue);
        }

        public void setInt(String key, int value) {
            preferences.edit().putInt(key, value).apply();
        }

        public void setString(String key, String value) {
            preferences.edit().putString(key, value).apply();
        }
    }
}
