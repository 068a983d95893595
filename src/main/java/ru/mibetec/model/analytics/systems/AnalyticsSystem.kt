package ru.mibetec.model.analytics.systems

import ru.mibetec.model.abtesting.local.AbExperiment
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.properties.UserProperty
import ru.mibetec.model.analytics.screens.Screen

/**
 * One analytics backend. [ru.mibetec.model.analytics.Analytics] hands each event and property only to the systems
 * that the event or property lists by [type] (and always to the dry run).
 */
abstract class AnalyticsSystem {

    abstract val type: AnalyticsSystemType

    abstract fun setUserProperty(property: UserProperty)

    abstract fun trackEvent(event: Event)

    abstract fun trackScreen(screen: Screen)

    /** Experiments are ignored unless a system reports them. */
    open fun setExperiments(experiments: List<AbExperiment>) {}
}
