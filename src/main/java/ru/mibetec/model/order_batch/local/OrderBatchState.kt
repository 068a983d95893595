/*
 * Batch states: Idle, Done, or Failed holding a private cause.
 */
package ru.mibetec.model.order_batch.local

sealed class OrderBatchState {
    object Idle : OrderBatchState()
    object Done : OrderBatchState()
    class Failed(private val cause: Throwable) : OrderBatchState()
}
