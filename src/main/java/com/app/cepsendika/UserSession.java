package com.app.cepsendika;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in member, kept in SharedPreferences. The getters give null while nobody is logged
 * in; the device token is never null, since Volley refuses a null form value.
 */
public class UserSession {
    private static final String PREF_NAME = "UserSession";
    private static final String IS_USER_LOGIN = "IsUserLoggedIn";
    private final SharedPreferences pref;

    public UserSession(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createUserLoginSession(String isim, String sicilno, String telefon, String il, String birim, String userlevel) {
        pref.edit()
                .putBoolean(IS_USER_LOGIN, true)
                .putString("isim", isim)
                .putString("sicilno", sicilno)
                .putString("telefon", telefon)
                .putString("il", il)
                .putString("birim", birim)
                .putString("userlevel", userlevel)
                .apply();
    }

    public boolean isUserLoggedIn() {
        return pref.getBoolean(IS_USER_LOGIN, false);
    }

    public void logoutUser() {
        pref.edit().clear().apply();
    }

    public String getIsim() {
        return pref.getString("isim", null);
    }

    public String getSicilNo() {
        return pref.getString("sicilno", null);
    }

    public String getil() {
        return pref.getString("il", null);
    }

    public String getBirim() {
        return pref.getString("birim", null);
    }

    /**
     * The push token; nothing in the app sets one, so it reads as empty.
     */
    public String getDeviceToken() {
        return pref.getString("firebase", "");
    }
}
