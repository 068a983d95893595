/*
 * Stores listeners in insertion order, keeping duplicates, and calls each one in that order with
 * every notified value.
 */
package ru.mibetec.base.utils

class ListenerSet<T> {
    private val listeners = ArrayList<(T) -> Unit>()

    fun addListener(listener: (T) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (T) -> Unit) {
        listeners.remove(listener)
    }

    fun notifyListeners(newValue: T) {
        listeners.forEach { it(newValue) }
    }
}
