/*
 * Keeps the login session in one private SharedPreferences file through a lazily created shared
 * instance. saveLogin stores the token and profile fields, setLoggedIn sets the flag that
 * isLoggedIn reads, and clearSession wipes every key, language included.
 */
package com.solsatia.godown.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.solsatia.godown.model.login_model.LoginModel;

public class SessionPrefs {
    private static SessionPrefs instance = null;
    public static SessionPrefs getInstance() {
        if (instance == null) {
            instance = new SessionPrefs();
        }
        return instance;
    }

    private SharedPreferences prefs;
    private String prefsName = "farmer";

    /**
     * The preferences loaded from the first context are cached and reused, so later context
     * arguments are ignored.
     */
    private SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs;
    }
    /**
     * An empty string means no token has been saved or the session was cleared.
     */
    public String getToken(Context context) {
        return getPrefs(context).getString("token", "");
    }

    public boolean isLoggedIn(Context context) {
        return getPrefs(context).getBoolean("is_login", false);
    }

    public void clearSession(Context context) {
        getPrefs(context).edit().clear().apply();
    }

    public void setLoggedIn(Context context) {
        getPrefs(context).edit().putBoolean("is_login", true).apply();
    }

    public String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public String getLanguage(Context context) {
        return getPrefs(context).getString("lang", "en");
    }

    /**
     * Does not set is_login, so callers also need setLoggedIn. apply updates memory at once and
     * writes to disk in the background.
     */
    public void saveLogin(Context context, LoginModel loginResponse) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("token", loginResponse.getToken());
        editor.putString("profile", loginResponse.getProfile());
        editor.putString("email", loginResponse.getEmail());
        editor.putString("name", loginResponse.getName());
        editor.apply();
    }
}
