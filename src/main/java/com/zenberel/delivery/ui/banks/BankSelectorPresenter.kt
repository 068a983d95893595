/*
 * Tracks the bank the courier picked, falling back to the courier's stored bank. The bank list
 * comes from a network resource's cached data. Attaching renders at once, then re-renders whenever
 * the bank list updates or the courier changes, and subscriptions end before detach.
 */
package com.zenberel.delivery.ui.banks

import com.zenberel.delivery.model.banks.local.BankItem
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.courier.CourierProvider

class BankSelectorPresenter(
    private val bankListNetworkResource: NetworkResource<List<BankItem>>,
    private val courierProvider: CourierProvider
) : BaseMoxyPresenter<BankSelectorView>() {

    // region Data
    private var selectedBank: BankItem? = null

    /**
     * Read fresh on each access; null until the resource has data.
     */
    private val banks: List<BankItem>?
        get() = bankListNetworkResource.getCurrentData()

    /**
     * Returns selected bank
     * or the current courier's bank if no bank has been selected
     */
    fun findSelectedBank(): BankItem? {
        // An explicit pick wins; otherwise bankId is compared as a string with the courier's
        // bankId, and the result is null if there is no courier or no match.
        return selectedBank ?: banks?.find { bank ->
            courierProvider.courier?.let { bank.bankId.toString() == it.bankId } == true
        }
    }

    // endregion

    // region Events

    override fun onAttachView(view: BankSelectorView) {
        // Renders from cached data before any update arrives.
        updateViewState()

        // Update banks
        bankListNetworkResource.updateIfNeeded()
            .observeOnUi()
            .subscribe { updateViewState() }
            .disposeBeforeDetach()

        courierProvider.observeCourier()
            .observeOnUi()
            .subscribe { updateViewState() }
            .disposeBeforeDetach()
    }

    private fun updateViewState() {
        viewState.showSelectedBank(findSelectedBank())
    }

    // endregion

    // region Actions
    fun setSelectedBank(bank: BankItem) {
        // Held only in this presenter; nothing here saves it to the courier.
        selectedBank = bank
        updateViewState()
    }

    fun onSelectClicked() {
        // A missing courier counts as not editable.
        val canSelect = courierProvider.courier?.isFieldEditable("bank_id") ?: false
        if (canSelect) {
            val banks = banks ?: emptyList()
            // Null while banks are unloaded; -1 when the courier's bank is absent.
            val selectedIndex = this.banks?.indexOfFirst { bank ->
                // Select (current) user's bank index by default
                courierProvider.courier?.bankId == bank.bankId.toString()
            }
            viewState.showBankSelector(banks, selectedIndex)
        } else {
            viewState.showCannotChangeMessage()
        }
    }

    // endregion
}
