/*
 * Moxy view for the citizenship block, which gets the option list and a tag from the presenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.citizenship

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface CitizenshipView: MvpView {
    fun showItems(items: List<RegistrationV2CitizenshipItem>)
    fun setTag(tag: String)
}
