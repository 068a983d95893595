/*
 * Decides what the waiting page shows from the courier's registration status. On attach it clears
 * the authorization id, calls dismiss on the waiting-page provider, refreshes the courier at once
 * and again after 30 seconds, and sends each state the provider emits to refreshDisplayedState.
 * That method remembers the last shown state, drops repeats, and turns one transition, banned to
 * approved, into a move to the main screen.
 */
package com.zenberel.delivery.ui.waiting_page.root

import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.WaitingPageDisplayed
import ru.mibetec.model.courier.CourierProvider
import schedulers.Schedulers as MainSchedulers

class WaitingPageRootPresenter(
    private val manager: AuthorizationProvider,
    private val waitingPageProvider: WaitingPageProviderContract,
    private val courierProvider: CourierProvider
) : BasePresenter<WaitingPageRootView>() {

    override fun onViewAttached(view: WaitingPageRootView) {
        manager.clearAuthorizationId()
        waitingPageProvider.dismiss()

        // Refresh courier data to get the latest status.
        // Check the status once more after 30 seconds.
        courierProvider.refreshCourier()
        addDisposable(
            Observable
                .timer(30, TimeUnit.SECONDS)
                .subscribeOn(MainSchedulers.background())
                .observeOnUi()
                .subscribe {
                    courierProvider.refreshCourier()
                }
        )
        // Delivered on the main scheduler because refreshDisplayedState calls into the view.
        addDisposable(
            waitingPageProvider.observeState()
                .observeOn(MainSchedulers.main())
                .subscribe(::refreshDisplayedState)
        )
        Analytics.logEvent(WaitingPageDisplayed)
    }

    /**
     * Last state passed to the view; null means nothing has been shown since attach, so the next
     * emission always gets through.
     */
    private var state: WaitingPageState? = null

    /**
     * Clearing it makes a reattached view receive the current state again even if it has not
     * changed.
     */
    override fun onViewDetached() {
        state = null
    }

    /**
     * Both success and error only stop the spinner; the error itself is not shown.
     */
    fun refreshCourier() {
        addDisposable(
            courierProvider.refreshCourier()
                .observeOnUi()
                .subscribe({
                    view?.setProgressVisible(false)
                }, {
                    view?.setProgressVisible(false)
                })
        )
    }

    private fun refreshDisplayedState(newState: WaitingPageState) {
        val state = state
        // For example WAITING arriving while WAITING is shown is dropped, so the child fragment is
        // not rebuilt.
        if (state == newState) {
            return
        }
        // An approved courier who was banned before starts over from the main screen.
        if (state == WaitingPageState.BANNED && newState == WaitingPageState.APPROVED) {
            // The provider is reset before leaving, and state keeps BANNED because this screen is
            // being closed.
            waitingPageProvider.reset()
            view!!.navigateToMain()
            return
        }
        this.state = newState
        view?.displayState(newState)
    }
}
