/*
 * Builds the map presenter from injected providers, the stored map-layer prefs and the map
 * fragment's parent. The parent fragment is cast to AvailableOrdersMapPathListener and given to
 * the presenter as mapDisplayModeListener. The factory itself keeps no state.
 */
package com.zenberel.delivery.ui.orders.available.map

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import colors.ColorProvider
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.heatmap.HeatmapProvider
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_batch.OrderBatchProviderContract
import ru.mibetec.model.order_list.OrderListProvider
import ru.mibetec.model.region.RegionProviderContract
import presentation.PresenterFactory

class AvailableOrdersMapPresenterFactory : PresenterFactory<AvailableOrdersMapFragment>() {
    /**
     * Precondition: the map fragment must be nested in a parent fragment that implements
     * AvailableOrdersMapPathListener. Otherwise requireParentFragment throws
     * IllegalStateException, or the cast throws ClassCastException, when the presenter is created.
     */
    fun createPresenter(
        fragment: AvailableOrdersMapFragment,
        orderListItemsProvider: OrderListProvider,
        orderProvider: OrderRepository,
        orderBatchProvider: OrderBatchProviderContract,
        regionProvider: RegionProviderContract,
        strings: Strings,
        heatmapProvider: HeatmapProvider,
        countryProviderContract: CountryProvider,
        profileSettingsProvider: ProfileSettingsProvider,
        availableOrdersMapPrefs: AvailableOrdersMapPrefs,
        colors: ColorProvider,
        courierProvider: CourierProvider
    ): AvailableOrdersMapPresenter {
        // The hosting fragment receives map path changes
        val parentFragment = fragment.requireParentFragment() as AvailableOrdersMapPathListener
        // Apart from reaching the parent, the fragment is not used. heatmapProvider is passed as
        // heatMapProvider and availableOrdersMapPrefs as prefs, with the same instance handed
        // over.
        return AvailableOrdersMapPresenter(
            countryProviderContract = countryProviderContract,
            profileSettingsProvider = profileSettingsProvider,
            heatMapProvider = heatmapProvider,
            orderProvider = orderProvider,
            orderListItemsProvider = orderListItemsProvider,
            orderBatchProvider = orderBatchProvider,
            regionProvider = regionProvider,
            mapDisplayModeListener = parentFragment,
            strings = strings,
            prefs = availableOrdersMapPrefs,
            colors = colors,
            courierProvider = courierProvider
        )
    }
}
