package ru.mibetec.base.ui.base;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A screen that hands its result to a callback. The callback is not parcelled with the screen's
 * arguments: it is held for as long as this screen instance lives.
 *
 * @param <T> the callback type
 */
public interface ScreenHost<T> {

    @SuppressWarnings("unchecked")
    default T getCallback() {
        synchronized (Callbacks.MAP) {
            return (T) Callbacks.MAP.get(this);
        }
    }

    default void setCallback(T callback) {
        synchronized (Callbacks.MAP) {
            Callbacks.MAP.put(this, callback);
        }
    }

    default void clearCallback() {
        synchronized (Callbacks.MAP) {
            Callbacks.MAP.remove(this);
        }
    }

    /**
     * Callbacks by screen instance; weak keys, so a callback goes with its screen.
     */
    final class Callbacks {
        static final Map<Object, Object> MAP = new WeakHashMap<>();

        private Callbacks() {
        }
    }
}
