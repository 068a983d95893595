/*
 * Commands a registration step presenter sends to its view.
 */
package com.zenberel.delivery.ui.authorization.registration

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Commands not marked otherwise keep only their latest call and are replayed when the view
 * attaches again.
 */
@AddToEndSingle
interface RegistrationStepView : MvpView {
    fun hideActionButton()
    fun showActionButton()
    fun setActionButtonTitle(title: String)

    /**
     * One-shot commands, not replayed when the view reattaches.
     */
    @OneExecution
    fun openRulesScreen(url: String)

    @OneExecution
    fun navigateNext()
}
