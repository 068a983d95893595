/*
 * Callback that, when invoked, sends the store its RefreshFailed message.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore

internal class RefreshFailedHandler(private val store: CourierInfoStore) : () -> Unit {
    override fun invoke() {
        store.dispatch(CourierInfoStore.Msg.RefreshFailed)
    }
}
