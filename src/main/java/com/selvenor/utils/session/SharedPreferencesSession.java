/*
 * Keeps session strings in the private SharedPreferences file "session"; keys absent from a set
 * call keep their values.
 */
package com.selvenor.utils.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferencesSession implements Session {

    private final SharedPreferences preferences;

    public SharedPreferencesSession(Context context) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    /** The stored value, or "" when the key was never set. */
    @Override
    public String get(String key) {
        // A missing key cannot be told apart from a stored empty string.
        return preferences.getString(key, "");
    }

    @Override
    public void set(Map<String, String> values) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // All keys go into one edit; apply updates memory at once and writes to disk in the
        // background.
        editor.apply();
    }
}
