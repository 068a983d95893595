/*
 * Declares the commands the presenter sends to the popup; the text and button commands keep their
 * latest call for replay when a view reattaches, while loadLogo and openApp run only once.
 */
package com.zenberel.delivery.ui.migration

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface MigrationPopupView : MvpView {

    fun showNegativeButton(title: String)

    fun hideNegativeButton()

    fun showPositiveButton(title: String)

    fun showTitleAndDescription(title: String, description: String)

    @OneExecution
    fun loadLogo(logoUrl: String)

    @OneExecution
    fun openApp()
}
