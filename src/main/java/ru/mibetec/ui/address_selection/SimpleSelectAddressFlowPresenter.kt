package ru.mibetec.ui.address_selection

import navigation.AddressSelectionCoordinator as FlowCoordinator
import navigation.Router
import moxy.MvpView
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.shared.AddressSelectionMode

class SimpleSelectAddressFlowPresenter(
    innerRouter: Router,
    private val title: String,
    private val emptyQueryHint: String,
    private val initialSelectionMode: AddressSelectionMode,
    private val initialAddress: String,
    private val onAddressSelectedCallback: ((String, GeoLocation?) -> Unit)?,
    private val screenFactoryContract: SimpleSelectAddressScreenFactory,
) : BaseMoxyFlowPresenter<MvpView>(innerRouter),
    FlowCoordinator {

    /**
     * Moxy calls this once per presenter, so the inner screen is started once and not again when
     * the view is recreated. A flow restored after the process was killed has no callback (it is
     * not parcelled), so it closes, and the address is chosen again from the screen that opened it.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (onAddressSelectedCallback == null) exitFlow() else startSelectAddressScreen()
    }

    /**
     * Начинает экран выбора адреса
     */
    private fun startSelectAddressScreen() {
        router.newRootScreen(
            screenFactoryContract.createSelectAddressFlow(
                title = title,
                emptyQueryHint = emptyQueryHint,
                initialSelectionMode = initialSelectionMode,
                initialAddress = initialAddress,
            ),
        )
    }

    /**
     * Закрывает флоу выбора адреса. Передаёт выбранные адрес и координаты в коллбэк
     * @param address выбранный адрес
     * @param location координаты выбранного адреса
     */
    override fun selectAddress(address: String, location: GeoLocation?) {
        // The callback runs before router.exit(), so the receiver gets the result first;
        // location may be null.
        onAddressSelectedCallback?.invoke(address, location)
        router.exit()
    }

    /**
     * Выходит из флоу выбора адреса
     */
    override fun exitFlow() {
        // Unlike selectAddress, this never invokes the callback, so the receiver gets no result on
        // exit.
        router.exit()
    }
}
