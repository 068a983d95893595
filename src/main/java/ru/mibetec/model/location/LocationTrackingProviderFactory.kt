/*
 * Assembles a LocationTrackingProvider and builds a fresh LocatorHolder for it. The holder gets
 * the clock, context and test utilities, plus the same config and activity providers the tracking
 * provider receives. Each call gets its own holder, so providers made by separate calls do not
 * share a locator through it.
 */
package ru.mibetec.model.location

import android.content.Context
import time.Clock
import ru.mibetec.base.utils.ReadyState
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courieractivity.CourierActivityProvider
import ru.mibetec.model.location.locators.LocatorHolder
import testsettings.TestUtilsProvider

class LocationTrackingProviderFactory {
    fun createLocationTrackingProvider(
        appConfigProvider: AppConfigSource,
        clock: Clock,
        context: Context,
        courierActivityProvider: CourierActivityProvider,
        locationPermissionProvider: ReadyState,
        testUtilsProvider: TestUtilsProvider,
    ): LocationTrackingProvider {
        return LocationTrackingProvider(
            appConfigProvider,
            courierActivityProvider,
            LocatorHolder(
                appConfigProvider,
                clock,
                context,
                courierActivityProvider,
                testUtilsProvider
            ),
            locationPermissionProvider,
        )
    }
}
