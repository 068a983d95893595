/*
 * Builds a TransactionsPresenter from its dependencies and reads TransactionsFragment's launch
 * parameters for it.
 */
package com.zenberel.delivery.ui.transactions

import balance.BalanceTransactionsProvider
import points.PointsFormatProvider
import presentation.PresenterFactory
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.Strings

class TransactionsPresenterFactory : PresenterFactory<TransactionsFragment>() {

    fun providePresenter(
        parameters: TransactionsFragment.TransactionsFragmentFactory.Parameters,
        balanceProvider: BalanceTransactionsProvider,
        currencyFormatUtils: CurrencyFormatUtils,
        dateFormatter: DateFormatter2,
        strings: Strings,
        pointsFormatProvider: PointsFormatProvider
    ): TransactionsPresenter {
        // Passes each argument through by name. The presenter picks its data source in its own
        // constructor, so parameters must carry either a balance or an orderId.
        return TransactionsPresenter(
            parameters = parameters,
            currencyFormatUtils = currencyFormatUtils,
            dateFormatter = dateFormatter,
            strings = strings,
            pointsFormatProvider = pointsFormatProvider,
            balanceProvider = balanceProvider
        )
    }

    fun getParameters(fragment: TransactionsFragment): TransactionsFragment.TransactionsFragmentFactory.Parameters {
        // Returns the fragment's own parameters object as is, without copying or checking it.
        return fragment.parameters
    }

}
