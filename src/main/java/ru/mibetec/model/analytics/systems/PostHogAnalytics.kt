package ru.mibetec.model.analytics.systems

import android.app.Application
import com.posthog.PostHog
import com.posthog.android.PostHogAndroid
import com.posthog.android.PostHogAndroidConfig
import settings.AppSettings
import ru.mibetec.model.abtesting.local.AbExperiment
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.properties.UserProperty
import ru.mibetec.model.analytics.screens.Screen

/**
 * Sends events (under their PostHog alternative name when they have one), user properties and screens to PostHog.
 * The user is identified by the device id.
 */
class PostHogAnalytics(
    application: Application,
    private val dependencies: AnalyticsDependencies
) : AnalyticsSystem() {

    override val type = AnalyticsSystemType.POSTHOG

    init {
        PostHogAndroid.setup(application, PostHogAndroidConfig(apiKey = AppSettings.analyticsKey, host = HOST))
        PostHog.identify(dependencies.deviceId.getDeviceId())
    }

    override fun setUserProperty(property: UserProperty) {
        PostHog.identify(dependencies.deviceId.getDeviceId(), userProperties = mapOf(property.key to property.value))
    }

    override fun trackEvent(event: Event) {
        PostHog.capture(event.alternativeNames[type] ?: event.name, properties = event.parameters)
    }

    override fun trackScreen(screen: Screen) {
        PostHog.screen(screen.name, properties = screen.parameters + ("category" to screen.category))
    }

    override fun setExperiments(experiments: List<AbExperiment>) {
        PostHog.register("experiments", experiments.associate { it.key to it.rawValue })
    }

    private companion object {
        const val HOST = "https://eu.i.posthog.com"
    }
}
