/*
 * Picks which self-employed screen the flow shows from the courier's status and keeps it in sync.
 * The initial state comes from the current courier. On first attach it replaces the root screen.
 * After that, every courier emission re-checks the status and replaces the screen only when the
 * state changes. While a view is attached, a 10-second timer asks the provider to refresh the
 * courier, and the result reaches that same observer.
 */
package com.zenberel.delivery.ui.profile.self_employed

import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus
import navigation.Router
import navigation.FlowNavigationHandler
import navigation.FlowViewCallbacks

class SelfEmployedFlowPresenter(
    innerRouter: Router,
    private val screenFactoryContract: ScreenFactoryContract,
    private val courierProvider: CourierProvider,
) : BaseMoxyFlowPresenter<SelfEmployedFlowView>(innerRouter), FlowNavigationHandler, FlowViewCallbacks {

    private enum class State {
        REGISTRATION,
        REGISTRATION_COMPLETE,
    }

    /**
     * This works even though it is declared above selfEmployedStatus, because that is a getter
     * that reads only the constructor-set courierProvider.
     */
    private var currentState: State = if (selfEmployedStatus.isSelfEmployed()) {
        State.REGISTRATION_COMPLETE
    } else {
        State.REGISTRATION
    }

    // Falls back to UNAVAILABLE when there is no courier or no status
    private val selfEmployedStatus: RussianSelfEmployedStatus
        get() = courierProvider.getCourier()?.selfEmployedStatus ?: RussianSelfEmployedStatus.UNAVAILABLE

    override fun onAttachView(view: SelfEmployedFlowView) {
        // Polls only while a view is attached: disposeBeforeDetach ends it on detach, and each
        // reattach starts a fresh timer. Refreshed data arrives through observeCourier, not here.
        Observable.interval(10, TimeUnit.SECONDS)
            .subscribe { courierProvider.refreshCourier() }
            .disposeBeforeDetach()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        courierProvider.observeCourier()
            .observeOnUi()
            .subscribe { updateState() }
            .disposeOnDestroy()

        // replaceScreen is used instead of navigateTo, so the state screen becomes the flow root
        // with no back entry under it.
        router.replaceScreen(getScreen(currentState))
    }

    private fun getScreen(state: State) =
        when (state) {
            State.REGISTRATION -> screenFactoryContract.registrationScreen()
            State.REGISTRATION_COMPLETE -> screenFactoryContract.registrationCompleteScreen()
        }

    private fun updateState() {
        val newState = if (selfEmployedStatus.isSelfEmployed()) {
            State.REGISTRATION_COMPLETE
        } else {
            State.REGISTRATION
        }

        // This check prevents rebuilding the same screen on every refresh. For example, a courier
        // re-emitted every 10 seconds with an unchanged status triggers no navigation.
        if (newState != this.currentState) {
            this.currentState = newState

            router.replaceScreen(getScreen(newState))
        }
    }

    override fun onExit() {
        router.exit()
    }

    /**
     * With both flags false, the opened flow skips the registration steps and the subsidies
     * warning.
     */
    override fun onOpenFlow() {
        val screen = screenFactoryContract.createFlow(
            showRegistrationSteps = false,
            displaySubsidiesWarning = false,
        )

        router.navigateTo(screen)
    }
}
