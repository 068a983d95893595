package ru.mibetec.model.analytics.systems

import ru.mibetec.base.logging.Log
import ru.mibetec.model.abtesting.local.AbExperiment
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.properties.UserProperty
import ru.mibetec.model.analytics.screens.Screen

/**
 * Sends nothing: writes every event, property, screen and experiment to the log, so that analytics can be
 * followed in a debug build.
 */
class DryRunAnalytics : AnalyticsSystem() {

    override val type = AnalyticsSystemType.DRY_RUN

    override fun setUserProperty(property: UserProperty) {
        Log.logDebugWithTag(TAG, "Property ${property.key} = ${property.value}")
    }

    override fun trackEvent(event: Event) {
        Log.logDebugWithTag(TAG, "Event ${event.name} ${event.parameters}")
    }

    override fun trackScreen(screen: Screen) {
        Log.logDebugWithTag(TAG, "Screen ${screen.category}/${screen.name} ${screen.parameters}")
    }

    override fun setExperiments(experiments: List<AbExperiment>) {
        Log.logDebugWithTag(TAG, "Experiments $experiments")
    }

    private companion object {
        const val TAG = "Analytics"
    }
}
