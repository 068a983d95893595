package ru.mibetec.model.analytics

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import appcontext.AppContextHolder
import ru.mibetec.model.abtesting.local.AbExperiment
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.properties.UserProperty
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.systems.AdjustAnalytics
import ru.mibetec.model.analytics.systems.AnalyticsDependencies
import ru.mibetec.model.analytics.systems.AnalyticsSystem
import ru.mibetec.model.analytics.systems.AnalyticsSystemType
import ru.mibetec.model.analytics.systems.AnalyticsUserContext
import ru.mibetec.model.analytics.systems.DryRunAnalytics
import ru.mibetec.model.analytics.systems.FacebookAnalytics
import ru.mibetec.model.analytics.systems.FirebaseAnalyticsSystem
import ru.mibetec.model.analytics.systems.PostHogAnalytics

/**
 * Simplifies the interaction with analytics systems.
 * Prevents duplications of events, when intended only fire once.
 * Focuses on a specific events supported by project.
 * Calls are generalized and delegated to specified analytics systems.
 */
object Analytics {

    /**
     * Assigned only in init. Until then it is empty: the application's first language and courier
     * updates arrive on a background thread while onCreate is still on its way to init.
     */
    private var systems: List<AnalyticsSystem> = emptyList()
    private var currentScreen: Screen? = null

    /**
     * Opened lazily, so AppContextHolder must have a context by the first event or property call.
     */
    private val preferences by lazy {
        AppContextHolder.getApplicationContext().getSharedPreferences("analytics", Context.MODE_PRIVATE)
    }

    // Мы считаем SINGLE события по наличию ключа в preferences, но есть SINGLE_PER_LAUNCH
    // события, которые нужно обрабатывать отдельно - в память
    private val firedSinglePerLaunchEvents = HashSet<String>()

    /**
     * Property records of type UserProperty.Behavior.SET, used to know current property values.
     * Implementation does not perform any reads from preferences, it just stores all
     * changes in memory.
     */
    private val recordedProperties = mutableSetOf<UserProperty>()

    /**
     * Properties set before initialize, replayed once the systems are assigned.
     */
    private val pendingProperties = mutableListOf<UserProperty>()

    /**
     * Initializes the analytics systems.
     *
     * @param application Application instance.
     * @param adjustAnalyticsDependencies required dependencies for Adjust SDK.
     * @param postHogAnalyticsDependencies required dependencies for PostHog SDK.
     */
    @JvmStatic
    fun initialize(
        application: Application,
        adjustAnalyticsDependencies: AnalyticsUserContext,
        postHogAnalyticsDependencies: AnalyticsDependencies
    ) {
        // DryRunAnalytics gets every event and property regardless of targeting. Calling init
        // again replaces the whole list.
        systems = buildList {
            add(DryRunAnalytics())
            add(FacebookAnalytics(application))
            add(FirebaseAnalyticsSystem(application))
            add(AdjustAnalytics(application, adjustAnalyticsDependencies))
            add(PostHogAnalytics(application, postHogAnalyticsDependencies))
        }
        synchronized(recordedProperties) {
            pendingProperties.forEach { setUserProperty(it) }
            pendingProperties.clear()
        }
    }

    private fun recordEvent(event: Event) {
        when (event.behavior) {
            Event.Behavior.SINGLE -> {
                // SINGLE events persist across launches as a boolean keyed by the event name.
                preferences.edit {
                    putBoolean(event.name, true)
                }
            }
            Event.Behavior.SINGLE_PER_LAUNCH -> {
                firedSinglePerLaunchEvents.add(event.name)
            }
            Event.Behavior.REPEATABLE -> Unit
        }
    }

    private fun recordProperty(property: UserProperty) {
        when (property.behavior) {
            UserProperty.Behavior.SET -> {
                // Only one record is kept per key, so shouldSetProperty compares against the
                // latest value.
                recordedProperties.removeAll { it.key == property.key }
                recordedProperties.add(property)
            }
            UserProperty.Behavior.SET_ONCE -> {
                preferences.edit {
                    // SET_ONCE keys are prefixed with "property_" to keep them apart from
                    // event-name keys in the same preferences.
                    putBoolean("property_${property.key}", true)
                }
            }
        }
    }

    /**
     * Sets user property for provided analytics systems.
     *
     * @param property target user property.
     */
    @JvmStatic
    fun setUserProperty(property: UserProperty) {
        // Check, record and send run under one lock, so two concurrent equal calls send only once.
        // Events use a different lock.
        synchronized(recordedProperties) {
            if (systems.isEmpty()) {
                pendingProperties.add(property)
            } else if (shouldSetProperty(property)) {
                recordProperty(property)
                systems.forEach {
                    if (it.type in property.systems || it.type == AnalyticsSystemType.DRY_RUN) {
                        it.setUserProperty(property)
                    }
                }
            }
        }
    }

    /**
     * Decides whether property should be sent to analytics systems.
     *
     * @param property target user property.
     * @return true if property should be sent, false otherwise.
     */
    private fun shouldSetProperty(property: UserProperty): Boolean {
        return when (property.behavior) {
            UserProperty.Behavior.SET -> {
                val previous = recordedProperties.find { it.key == property.key }
                // A SET is sent only when its value differs from the last recorded one. With no
                // record, the comparison is against null.
                previous?.value != property.value
            }
            UserProperty.Behavior.SET_ONCE -> {
                !preferences.getBoolean("property_${property.key}", false)
            }
        }
    }

    /**
     * Decides whether event should be sent to analytics systems.
     *
     * @param event target event.
     * @return true if event should be sent, false otherwise.
     */
    private fun shouldLogEvent(event: Event): Boolean {
        return when (event.behavior) {
            Event.Behavior.SINGLE -> {
                !preferences.getBoolean(event.name, false)
            }
            Event.Behavior.SINGLE_PER_LAUNCH -> {
                !firedSinglePerLaunchEvents.contains(event.name)
            }
            Event.Behavior.REPEATABLE -> true
        }
    }

    /**
     * Log event and send it to target analytics systems.
     *
     * @param event target event.
     */
    @JvmStatic
    fun logEvent(event: Event) {
        synchronized(firedSinglePerLaunchEvents) {
            if (shouldLogEvent(event)) {
                // The event is recorded before sending, so it counts as fired even if a system
                // throws while tracking it.
                recordEvent(event)
                systems.forEach {
                    if (it.type in event.systems || it.type == AnalyticsSystemType.DRY_RUN) {
                        it.trackEvent(event)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun trackExperiments(experiments: List<AbExperiment>) {
        // Experiments go to every system, with no filtering and no lock.
        systems.forEach {
            it.setExperiments(experiments)
        }
    }

    /**
     * Sends screen name to analytics systems, if it differs from previous one.
     *
     * @param screen target screen.
     */
    @JvmStatic
    fun trackScreen(screen: Screen) {
        // Only the last screen is remembered, so the sequence A, A, B, A sends A, B, A.
        if (screen != currentScreen) {
            currentScreen = screen
            systems.forEach {
                it.trackScreen(screen)
            }
        }
    }
}
