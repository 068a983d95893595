/*
 * Passes each emitted unread message count straight to the store as an UnreadMessagesCountUpdated
 * message.
 */
package com.zenberel.delivery.ui.main.store

import kotlinx.coroutines.flow.FlowCollector

internal class CounterFlowCollector(
    private val store: MainStore
) : FlowCollector<Int> {
    override suspend fun emit(count: Int) {
        store.dispatch(MainStore.Message.UnreadMessagesCountUpdated(count))
    }
}
