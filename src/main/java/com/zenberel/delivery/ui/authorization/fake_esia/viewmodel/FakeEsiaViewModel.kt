/*
 * Holds the screen state and handles its events. The title is read once from strings into a fixed
 * initial state. A back press exits through the router, and a login-area tap publishes a one-off
 * ShowNotWorkingAlert effect with its texts read from strings.
 */
package com.zenberel.delivery.ui.authorization.fake_esia.viewmodel

import esia.FakeEsiaInteractor

import com.talledor.base.mvvm.ViewModel

import my.delivery.R

import navigation.Router

import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.EsiaPopupButtonTappedEvent

class FakeEsiaViewModel(
    private val fakeEsiaProvider: FakeEsiaInteractor,
    private val router: Router,
    private val strings: Strings
) : ViewModel<FakeEsiaState, FakeEsiaViewModel.Action>() {

    /**
     * Built once at construction, so getInitialState returns this same instance each time.
     */
    private val initialState = FakeEsiaState(
        title = strings.getString(R.string.fake_esia_title)
    )

    override fun getInitialState(): FakeEsiaState = initialState

    fun goBack() {
        router.exit()
    }

    fun onLoginAreaClicked() {
        publishEffect(
            Action.ShowNotWorkingAlert(
                title = strings.getString(R.string.fake_esia_clicked_alert_title),
                message = strings.getString(R.string.fake_esia_clicked_alert_message),
                positiveButtonTitle = strings.getString(R.string.fake_esia_clicked_alert_button),
            )
        )
    }

    /**
     * Logs the analytics event first, then calls the interactor's login, and exits the screen only
     * after login returns.
     */
    fun login() {
        Analytics.logEvent(EsiaPopupButtonTappedEvent)
        fakeEsiaProvider.login()
        router.exit()
    }

    sealed interface Action {
        data class ShowNotWorkingAlert(val title: String, val message: String, val positiveButtonTitle: String) : Action
    }
}
