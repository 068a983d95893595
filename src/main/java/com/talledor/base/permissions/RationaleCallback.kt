package com.talledor.base.permissions

/**
 * Continues or ends a permission request that waits for its rationale to be shown.
 */
interface RationaleCallback {
    fun proceed()
    fun cancel()
}
