/*
 * Hands Moxy a MarketingSettingsViewState to keep and replay the commands that
 * MarketingSettingsPresenter sends to its view.
 */
package com.zenberel.delivery.ui.authorization.marketing_settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MarketingSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        MarketingSettingsViewState()
}
