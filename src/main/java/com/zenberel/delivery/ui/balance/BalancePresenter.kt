/*
 * Keeps the selected balance and, through Moxy's viewState, pushes its name, formatted amount,
 * pager position and selector highlight to the view.
 */
package com.zenberel.delivery.ui.balance

import com.zenberel.delivery.model.balance.local.Balance
import points.PointsFormatProvider
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class BalancePresenter constructor(
    balances: List<Balance>,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val pointsFormatProvider: PointsFormatProvider,
) : BaseMoxyPresenter<BalanceView>() {

    /**
     * balances[0] throws on an empty list, so at least one balance is required.
     */
    private var selectedBalance: Balance = balances[0]

    override fun onFirstViewAttach() {
        updateView()
    }

    private fun updateView() {
        viewState.showSubtitle(selectedBalance.name)

        // Points balances use the points formatter and all others use the currency formatter.
        val title = if (selectedBalance.isPointsBalance) {
            pointsFormatProvider.format(selectedBalance.amount)
        } else {
            currencyFormatUtils.format(selectedBalance.amount)
        }
        viewState.showTitle(title)

        viewState.showBalanceDetails(selectedBalance)
        viewState.showBalanceItem(selectedBalance)
    }

    /**
     * Called from the button row; setPrimaryBalance is the same path for pager swipes. The !=
     * check stops the pager callback caused by updateView from redrawing again.
     */
    fun selectBalance(balance: Balance) {
        if (balance != selectedBalance) {
            selectedBalance = balance
            updateView()
        }
    }

    fun setPrimaryBalance(balance: Balance) {
        if (balance != selectedBalance) {
            selectedBalance = balance
            updateView()
        }
    }
}
