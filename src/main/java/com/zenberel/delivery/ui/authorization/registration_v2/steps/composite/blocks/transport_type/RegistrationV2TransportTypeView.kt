/*
 * Moxy view contract. Under AddToEndSingle, each call replaces earlier calls to the same method
 * and is replayed on reattach.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
internal interface RegistrationV2TransportTypeView : MvpView {
    fun showItems(items: List<RegistrationV2TransportTypeItem>)
    fun setTag(tag: String)
}
