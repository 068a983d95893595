/*
 * Callback that wraps the clicked link string in a LinkClicked message and dispatches it to the
 * store.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore

internal class LinkClickedHandler(private val store: CourierInfoStore) : (String) -> Unit {
    override fun invoke(it: String) {
        store.dispatch(CourierInfoStore.Msg.LinkClicked(it))
    }
}
