package app.clock;

/**
 * A source of the current time in milliseconds, replaceable in tests.
 */
public interface Clock {

    long currentTimeMillis();
}
