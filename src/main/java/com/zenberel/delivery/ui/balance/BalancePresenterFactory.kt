/*
 * Supplies the balance screen's presenter from a balance list and two formatters. The balances
 * come from the fragment through provideBalances, and createPresenter passes them on unchanged.
 */
package com.zenberel.delivery.ui.balance

import com.zenberel.delivery.model.balance.local.Balance
import presentation.PresenterFactory
import points.PointsFormatProvider
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils

class BalancePresenterFactory : PresenterFactory<BalanceFragment>() {

    fun createPresenter(
        balances: List<Balance>,
        currencyFormatUtils: CurrencyFormatUtils,
        pointsFormatProvider: PointsFormatProvider
    ): BalancePresenter {
        return BalancePresenter(
            balances,
            currencyFormatUtils,
            pointsFormatProvider
        )
    }

    /**
     * Reads the list the fragment already holds, so it must be set before the presenter is
     * created.
     */
    fun provideBalances(fragment: BalanceFragment): List<Balance> {
        return fragment.balances
    }
}
