/*
 * Click or lifecycle callback that, when invoked, sends the store its Cancelled message.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore

internal class CancelledHandler(private val store: CourierInfoStore) : () -> Unit {
    override fun invoke() {
        store.dispatch(CourierInfoStore.Msg.Cancelled)
    }
}
