package ru.mibetec.base.utils

/**
 * Reports whether an entity is ready and whether it is visible.
 */
interface ReadyState {
    /**
     * The two flags are separate and neither is derived from the other here.
     */
    fun isReady(): Boolean
    fun isVisible(): Boolean
}
