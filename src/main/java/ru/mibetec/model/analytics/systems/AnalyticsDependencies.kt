package ru.mibetec.model.analytics.systems

import featureflags.FeatureFlags
import ru.mibetec.base.model.device_id.DeviceIdProviderContract
import ru.mibetec.model.appconfig.AppConfigSource

/**
 * What PostHog needs from the app besides [AnalyticsUserContext]: the device id (the distinct id of the user),
 * the device's feature flags and the app config.
 */
interface AnalyticsDependencies : AnalyticsUserContext {
    val deviceId: DeviceIdProviderContract
    val systemInfo: FeatureFlags
    val appConfig: AppConfigSource
}
