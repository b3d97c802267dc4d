/*
 * Wraps the private session preferences; each getInstance builds a new wrapper over the same
 * stored file, so all instances see one state.
 */
package com.pririro.store.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in store's session, kept in the "LoginSession" shared preferences under "user_id".
 */
public class LoginSession {

    private final SharedPreferences preferences;

    private LoginSession(Context context) {
        preferences = context.getSharedPreferences("LoginSession", Context.MODE_PRIVATE);
    }

    public static LoginSession getInstance(Context context) {
        return new LoginSession(context);
    }

    public String getuserid() {
        // Gives an empty string, not null, when no user is stored.
        return preferences.getString("user_id", "");
    }

    public void logout() {
        // Removes every key in the file, not only user_id; apply writes asynchronously.
        preferences.edit().clear().apply();
    }
}
