package com.zenberel.delivery.ui.profile.courier_info.view

import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoState
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore

internal class SelfEmployedClickedHandler(
    private val store: CourierInfoStore,
    private val state: CourierInfoState
) : () -> Unit {
    /**
     * The banner is read from the captured state on click, so a handler built with an old state
     * sends that state's banner. It is built only for a state that has a banner.
     */
    override fun invoke() {
        store.dispatch(CourierInfoStore.Msg.SelfEmployedClicked(state.selfEmployedBanner!!.model))
    }
}
