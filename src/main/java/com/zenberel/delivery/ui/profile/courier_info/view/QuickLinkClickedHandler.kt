/*
 * Callback that forwards the tapped quick link to the store as a QuickLinkClicked message.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore

internal class QuickLinkClickedHandler(private val store: CourierInfoStore) : (CourierInfoModelState.QuickLink) -> Unit {
    override fun invoke(it: CourierInfoModelState.QuickLink) {
        store.dispatch(CourierInfoStore.Msg.QuickLinkClicked(it))
    }
}
