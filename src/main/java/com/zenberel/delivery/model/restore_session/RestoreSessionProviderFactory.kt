/*
 * Creates a RestoreSessionProvider from the given dependencies and returns it as a
 * LegacySessionSource, so callers depend only on loadLegacyUser.
 */
package com.zenberel.delivery.model.restore_session

import android.content.Context
import api.SessionStore
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.device_id.DeviceIdProviderContract
import ru.mibetec.model.courier.remote.CourierAdapters.FullModel

class RestoreSessionProviderFactory() {
    fun createRestoreSessionProvider(
        deviceIdProvider: DeviceIdProviderContract,
        countryProvider: CountryProvider,
        apiBuilderFactory: SessionStore,
        adapter: FullModel,
        context: Context
    ): LegacySessionSource {
        return RestoreSessionProvider(deviceIdProvider, countryProvider, apiBuilderFactory, context)
    }
}
