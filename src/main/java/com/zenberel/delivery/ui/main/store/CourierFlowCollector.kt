/*
 * For each emitted courier, dispatches CourierUpdated first, then ScreenLoaded only if
 * waitingPageProvider.isAvailable() is true at that moment. This check runs on every emission, so
 * ScreenLoaded can be sent more than once.
 */
package com.zenberel.delivery.ui.main.store

import kotlinx.coroutines.flow.FlowCollector
import ru.mibetec.model.courier.local.models.Courier

internal class CourierFlowCollector(
    private val store: MainStore
) : FlowCollector<Courier> {
    override suspend fun emit(value: Courier) {
        store.dispatch(MainStore.Message.CourierUpdated(value))

        if (store.waitingPageProvider.isAvailable()) {
            store.dispatch(MainStore.Message.ScreenLoaded)
        }
    }
}
