package com.zenberel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Allows an action at most once per window. The time of the last performed action is kept in
 * shared preferences under the caller's class name, so a recreated screen keeps its window.
 */
public class RateLimiter {

    private final SharedPreferences preferences;
    private final String key;
    private final long windowMillis;

    public RateLimiter(Context context, long windowMillis) {
        this.preferences = context.getApplicationContext().getSharedPreferences("rate_limiter", Context.MODE_PRIVATE);
        this.key = context.getClass().getName();
        this.windowMillis = windowMillis;
    }

    public boolean isAllowed() {
        long last = preferences.getLong(key, 0L);
        long now = System.currentTimeMillis();
        // A clock set back before the last action also allows it.
        return now < last || now - last >= windowMillis;
    }

    public void markPerformed() {
        preferences.edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
