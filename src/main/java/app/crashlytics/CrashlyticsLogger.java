package app.crashlytics;

import android.util.Log;

/**
 * Logger tagged "FirebaseCrashlytics", shared through getInstance(). The priorities passed below
 * are the android.util.Log constants, from VERBOSE to ERROR.
 */
public class CrashlyticsLogger {
    static final CrashlyticsLogger instance = new CrashlyticsLogger("FirebaseCrashlytics");
    private int level;
    private final String tag;

    public CrashlyticsLogger(String tag) {
        this.tag = tag;
        // The level is fixed at INFO because nothing in this class changes it. Info, warn and error
        // always print. Debug and verbose print only when the tag is enabled through
        // Log.isLoggable.
        this.level = Log.INFO;
    }

    private boolean isLoggable(int priority) {
        // Either check is enough. A priority at or above the level skips the system tag lookup.
        return this.level <= priority || Log.isLoggable(this.tag, priority);
    }

    public static CrashlyticsLogger getInstance() {
        return instance;
    }

    public void debug(String message) {
        debug(message, null);
    }

    public void warn(String message) {
        warn(message, null);
    }

    public void verbose(String message) {
        verbose(message, null);
    }

    public void error(String message) {
        error(message, null);
    }

    public void info(String message) {
        info(message, null);
    }

    public void debug(String message, Throwable throwable) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(this.tag, message, throwable);
        }
    }

    public void error(String message, Throwable throwable) {
        if (isLoggable(Log.ERROR)) {
            Log.e(this.tag, message, throwable);
        }
    }

    public void info(String message, Throwable throwable) {
        if (isLoggable(Log.INFO)) {
            Log.i(this.tag, message, throwable);
        }
    }

    public void verbose(String message, Throwable throwable) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(this.tag, message, throwable);
        }
    }

    public void warn(String message, Throwable throwable) {
        if (isLoggable(Log.WARN)) {
            Log.w(this.tag, message, throwable);
        }
    }
}
