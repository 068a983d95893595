package com.zenberel.delivery.model

import ru.mibetec.base.model.country.Country
import ru.mibetec.model.courier.CourierProvider

/**
 * Reports the competitors' apps installed on the device through [InstalledAppsApi]. That API declares no endpoint,
 * so there is nothing to send: sendInstalledApps reports only for a logged-in courier, and only once the API has one.
 */
class CompetitorsProvider(
    private val api: InstalledAppsApi,
    private val country: Country,
    private val courierProvider: CourierProvider,
) {
    fun sendInstalledApps() {
        if (courierProvider.isLoggedOut()) return
    }
}
