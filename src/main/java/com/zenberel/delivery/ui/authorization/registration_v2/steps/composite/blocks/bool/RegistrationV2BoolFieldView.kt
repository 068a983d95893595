/*
 * Commands the switch presenter sends to its fragment; Moxy keeps only the latest call of each
 * command and replays it when the view reattaches.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface RegistrationV2BoolFieldView: MvpView {
    fun setChecked(checked: Boolean)
    fun setTitle(text: String)
    fun setRequiredVisible(visible: Boolean)
}
