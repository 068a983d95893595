package com.zenberel.delivery.model;

import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Holds the id of the current authorization attempt: made once, kept in the "authorization" preferences under
 * "authorization_id" (the key that logout removes), and sent with the registration events and as auth token.
 */
public class AuthorizationProvider {

    private static final String KEY_AUTHORIZATION_ID = "authorization_id";

    private final SharedPreferences preferences;

    public AuthorizationProvider(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public synchronized String getAuthorizationId() {
        String id = preferences.getString(KEY_AUTHORIZATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_AUTHORIZATION_ID, id).apply();
        }
        return id;
    }

    public synchronized void clearAuthorizationId() {
        preferences.edit().remove(KEY_AUTHORIZATION_ID).apply();
    }
}
