/*
 * Static helpers that send breadcrumb messages and exceptions to Firebase Crashlytics; only
 * exceptions respect the setting that disables crash reporting.
 */
package ru.mibetec.base.logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import settings.AppSettings;

public class Logger2 {
    public static void logMessage(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void logException(Throwable throwable) {
        if (AppSettings.INSTANCE.isCrashReportingDisabled()) return;
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
