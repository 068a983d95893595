/*
 * Runs the add-contract-point flow on its inner router. It first opens address selection on the
 * map as the root screen. When an address is chosen, it pushes the point screen and passes itself
 * as that screen's coordinator. scheduleFinish sets a flag and, unless told to finish immediately,
 * closes the chain after three seconds. A close request finishes the chain only once that flag is
 * set.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import navigation.Router
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import my.delivery.R
import schedulers.Schedulers
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.shared.AddressSelectionMode
import navigation.AddressSelectionCoordinator
import flow.FlowCloseListener
import coordinator.Coordinator

internal class AddContractPointFlowPresenter(
    private val innerRouter: Router,
    private val screenFactoryContract: AddContractPointScreenFactory,
    private val strings: Strings
) :
    BaseMoxyFlowPresenter<AddContractPointFlowView>(innerRouter),
    AddressSelectionCoordinator,
    FlowCloseListener,
    Coordinator {

    /**
     * Set only by scheduleFinish and never reset; until then onCloseRequested does nothing.
     */
    private var timerScheduled = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        innerRouter.newRootScreen(
            screenFactoryContract.createAddressSelectionScreen(
                strings.getString(R.string.contract_add_address_selection_title),
                strings.getString(R.string.select_address_typing_hint),
                AddressSelectionMode.MAP,
                ""
            )
        )
    }

    override fun selectAddress(address: String, geoLocation: GeoLocation?) {
        viewState.openAddContractPointScreen()
        innerRouter.navigateTo(screenFactoryContract.createAddContractPointScreen(address, geoLocation, this))
    }

    override fun onCloseRequested() {
        if (timerScheduled) {
            innerRouter.finishChain()
        }
    }

    override fun exitFlow() {
        innerRouter.exit()
    }

    override fun onBackPressed() {
        innerRouter.exit()
    }

    /**
     * With finishImmediately true only the flag is set, so the chain closes on the next
     * onCloseRequested instead of by timer.
     */
    override fun scheduleFinish(finishImmediately: Boolean) {
        timerScheduled = true
        if (finishImmediately) return
        // Leave the flow on the main thread three seconds later
        addDisposable(
            Completable.timer(3, TimeUnit.SECONDS)
                .observeOn(Schedulers.mainThread())
                .subscribe { innerRouter.finishChain() }
        )
    }
}
