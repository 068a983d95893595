package com.zenberel.delivery.ui.contract.add_contract_point

import j5.m_2
import java.util.concurrent.TimeUnit
import mj.a_2
import my.delivery.R
import qm.c_2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.shared.AddressSelectionMode
import tn.AddressSelectionListener
import tn.FlowCloseListener

internal class AddContractPointFlowPresenter(
    innerRouter: m_2,
    private val screenFactoryContract: AddContractPointScreenFactory,
    private val strings: Strings
) :
    BaseMoxyFlowPresenter<AddContractPointFlowView>(innerRouter),
    AddressSelectionListener,
    FlowCloseListener {

    /**
     * Stays false until scheduleFinish runs; before that, close requests are ignored.
     */
    private var timerScheduled = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs on first attach only, so recreating the view does not push the address screen
        // again.
        innerRouter.i(
            screenFactoryContract.createAddressSelectionScreen(
                strings.getString(R.string.contract_add_address_selection_title),
                strings.getString(R.string.select_address_typing_hint),
                AddressSelectionMode.MAP,
                ""
            )
        )
    }

    override fun onAddressSelected(address: String, geoLocation: GeoLocation?) {
        viewState.openAddContractPointScreen()
        // geoLocation may be null; it is passed on unchanged.
        innerRouter.f(screenFactoryContract.createAddContractPointScreen(address, geoLocation, this))
    }

    override fun onCloseRequested() {
        if (timerScheduled) {
            innerRouter.e()
        }
    }

    override fun onCancel() {
        innerRouter.d()
    }

    override fun onBackPressed() {
        innerRouter.d()
    }

    override fun scheduleFinish(finishImmediately: Boolean) {
        timerScheduled = true
        // With finishImmediately set, no timer starts; the flow is left only when onCloseRequested
        // later arrives.
        if (finishImmediately) return
        // Leave the flow on the main thread three seconds later
        addDisposable(
            a_2.N(3, TimeUnit.SECONDS)
                .B(c_2.d())
                .H { innerRouter.e() }
        )
    }
}
