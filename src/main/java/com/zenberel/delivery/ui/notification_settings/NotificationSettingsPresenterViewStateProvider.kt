/*
 * Gives Moxy the view state for NotificationSettingsPresenter, found by the class name with
 * "$$ViewStateProvider" appended.
 */
package com.zenberel.delivery.ui.notification_settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Each call returns a new NotificationSettingsViewState.
 */
class `NotificationSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return NotificationSettingsViewState()
    }

}
