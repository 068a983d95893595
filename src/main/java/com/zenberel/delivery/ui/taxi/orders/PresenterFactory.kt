/*
 * Builds the orders presenter from the fragment's optional initial page and the given router,
 * order list, strings and notifications. It also supplies a screen factory that tags help with the
 * orders source and opens a plain support screen.
 */
package com.zenberel.delivery.ui.taxi.orders

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.help.HelpScreen
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.order_list.OrderListProvider
import support.SupportScreen

class PresenterFactory : presentation.PresenterFactory<TaxiOrdersFragment>() {

    /**
     * Reads initialOrderPage from the fragment, which comes from its arguments, so the presenter
     * starts on the page requested at navigation.
     */
    fun createPresenter(
        fragment: TaxiOrdersFragment,
        router: Router,
        orderListItemsProvider: OrderListProvider,
        strings: Strings,
        list: NotificationsList
    ) = TaxiOrdersPresenter(
        fragment.initialOrderPage,
        router,
        TaxiOrdersScreenFactory(),
        orderListItemsProvider,
        strings,
        list
    )

    class TaxiOrdersScreenFactory : ScreenFactory {
        override fun helpScreen(): HelpScreen {
            return HelpScreen(HelpEvents.Source.ORDERS)
        }

        override fun supportScreen(): SupportScreen {
            return SupportScreen()
        }
    }
}
