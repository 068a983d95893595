/*
 * Builds AvailableOrdersPresenter, taking its visibility coordinator from the nearest ancestor
 * fragment that offers one. The search follows parentFragment links upward. At each level it tests
 * the Moxy presenter, then a TEA store, then an MVVM view model against VisibilityListener, and it
 * stops at the first match. Without a match, creation fails.
 */
package com.zenberel.delivery.ui.orders.available

import time.Clock
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order_list.OrderListProvider

class AvailableOrdersPresenterFactory : PresenterFactory<AvailableOrdersFragment>() {
    fun createPresenter(
        fragment: AvailableOrdersFragment,
        appConfigProvider: AppConfigSource,
        orderListItemsProvider: OrderListProvider,
        strings: Strings,
        clock: Clock,
        courierProvider: CourierProvider
    ): AvailableOrdersPresenter {
        // Walks up the parent fragments until one of them provides the coordinator
        var parent = fragment.parentFragment
        var coordinator: AvailableOrdersFragment.VisibilityListener? = null

        while (parent != null) {
            // A parent that is neither kind of Moxy fragment yields null here and falls through to
            // the store and view-model checks.
            val presenter = (parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
            coordinator = presenter as? AvailableOrdersFragment.VisibilityListener
                ?: (parent as? BaseTeaFragment<*, *>)?.store as? AvailableOrdersFragment.VisibilityListener
                ?: (parent as? BaseMvvmFragment<*, *>)?.viewModel as? AvailableOrdersFragment.VisibilityListener

            if (coordinator != null) {
                break
            } else {
                parent = parent.parentFragment
            }
        }

        // Throws IllegalStateException naming the fragment's class when no ancestor matched,
        // including when the fragment has no parent.
        checkNotNull(coordinator) { "Fragment ${fragment.javaClass.simpleName} has no parent coordinator" }

        return AvailableOrdersPresenter(
            coordinator,
            appConfigProvider,
            orderListItemsProvider,
            strings,
            clock,
            courierProvider
        )
    }
}
