/*
 * Reports the current wall-clock time in milliseconds through one shared instance, created on the
 * first getInstance call; the private constructor blocks any other instantiation.
 */
package app.clock;

/**
 * Implementation of {@link Clock} using {@link java.lang.System}
 */
public class SystemClock implements Clock {

    private static SystemClock instance;

    public static SystemClock getInstance() {
        if (instance == null) instance = new SystemClock();
        return instance;
    }

    private SystemClock() {
    }

    @Override
    public long currentTimeMillis() {
        return java.lang.System.currentTimeMillis();
    }
}
