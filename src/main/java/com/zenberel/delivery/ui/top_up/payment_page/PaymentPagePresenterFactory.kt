/*
 * Builds the payment presenter from the fragment's amount and source and from the nearest ancestor
 * fragment that can act as a PaymentPageCoordinator. Each parent is checked for a Moxy presenter,
 * a TEA store or an MVVM view model implementing the interface. If no ancestor qualifies, creation
 * fails with an IllegalStateException naming the fragment class.
 */
package com.zenberel.delivery.ui.top_up.payment_page

import com.zenberel.delivery.model.top_up.TopUpBalanceService
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider

class PaymentPagePresenterFactory : PresenterFactory<PaymentPageFragment>() {

    fun createPresenter(
        appConfigProvider: AppConfigSource,
        topUpBalanceProvider: TopUpBalanceService,
        courierProvider: CourierProvider,
        fragment: PaymentPageFragment,
        strings: Strings
    ): PaymentPagePresenter {
        val paymentAmout = fragment.amount
        val source = fragment.source

        // Walk up the parent fragments until one of them exposes a coordinator
        var coordinator: PaymentPageCoordinator? = null
        // The search starts at the parent, so the fragment itself is never treated as a
        // coordinator.
        var currentFragment = fragment.parentFragment
        while (currentFragment != null) {
            val presenter = (currentFragment as? BaseMoxyFragment<*>)?.presenter
                ?: (currentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter

            // Candidates are tried in order: presenter, then store, then view model; the first
            // that implements the interface is taken.
            coordinator = presenter as? PaymentPageCoordinator
                ?: (currentFragment as? BaseTeaFragment<*, *>)?.store as? PaymentPageCoordinator
                ?: (currentFragment as? BaseMvvmFragment<*, *>)?.viewModel as? PaymentPageCoordinator

            if (coordinator != null) {
                // Stopping at the first match means the nearest ancestor wins over any further up.
                break
            }
            currentFragment = currentFragment.parentFragment
        }

        return PaymentPagePresenter(
            appConfigProvider,
            topUpBalanceProvider,
            courierProvider,
            paymentAmout,
            source,
            coordinator
                ?: error("Fragment ${fragment::class.java.simpleName} has no parent coordinator"),
            strings
        )
    }
}
