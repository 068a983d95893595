/*
 * Builds TaxiHomePresenter from injected providers and gives it a private data source that turns
 * each navigation request into a concrete screen. The first screen is the auto-assign panel
 * wrapped as a bottom panel, and the default is help opened from the orders source. A string id
 * opens one order's details and a long id opens an order batch's details. The last screen is
 * support.
 */
package com.zenberel.delivery.ui.taxi.home

import colors.ColorProvider
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.help.HelpScreen
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsScreen
import com.zenberel.delivery.ui.orders.OrderDetailsScreen
import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignFragmentFactory
import navigation.Router
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowScreen
import ru.mibetec.base.ui.trivial.wrapBottomPanel
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.heatmap.HeatmapProvider
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order_list.OrderListProvider
import ru.mibetec.model.region.RegionProviderContract
import support.SupportScreen

class TaxiHomePresenterFactory : PresenterFactory<TaxiHomeFragment>() {

    /**
     * The arguments go to the constructor by position, with a new screen factory inserted as the
     * third one, so the order must match TaxiHomePresenter's parameter list.
     */
    fun createPresenter(
        manager: AuthorizationProvider,
        heatMapProvider: HeatmapProvider,
        router: Router,
        locationTrackingProvider: LocationTrackingProvider,
        regionProviderContract: RegionProviderContract,
        strings: Strings,
        courierProvider: CourierProvider,
        orderListItemsProvider: OrderListProvider,
        notificationsList: NotificationsList,
        taxiHomePrefs: TaxiHomePrefs,
        colors: ColorProvider
    ): TaxiHomePresenter =
        TaxiHomePresenter(
            manager,
            heatMapProvider,
            TaxiHomeScreenFactory(),
            router,
            locationTrackingProvider,
            regionProviderContract,
            strings,
            courierProvider,
            orderListItemsProvider,
            notificationsList,
            taxiHomePrefs,
            colors
        )

    private class TaxiHomeScreenFactory : TaxiHomeDataSource {
        // Each call builds a new auto-assign fragment factory and wraps it, so no screen instance
        // is shared between calls.
        override fun getFirst(): TrivialBottomPanelFlowScreen =
            TaxiAutoAssignFragmentFactory().wrapBottomPanel()

        override fun getDefault(): HelpScreen = HelpScreen(HelpEvents.Source.ORDERS, HelpType.DEFAULT)

        // String ids are read as single order ids.
        override fun getByStringId(id: String): OrderDetailsScreen = OrderDetailsScreen(id)

        // Long ids are read as order batch ids.
        override fun getByLongId(id: Long): OrderBatchDetailsScreen = OrderBatchDetailsScreen(id)

        override fun getLast(): SupportScreen = SupportScreen()
    }
}
