package ru.mibetec.model.analytics.systems

import android.app.Application
import ru.mibetec.base.logging.Log
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.properties.UserProperty
import ru.mibetec.model.analytics.screens.Screen

/**
 * Stand-in for the Firebase Analytics back end: the Firebase Analytics SDK is not on Maven Central, so this system
 * sends nothing and only logs what it would send (under the event's Firebase alternative name when it has one).
 */
class FirebaseAnalyticsSystem(@Suppress("UNUSED_PARAMETER") application: Application) : AnalyticsSystem() {

    override val type = AnalyticsSystemType.FIREBASE

    override fun setUserProperty(property: UserProperty) {
        Log.logVerboseWithTag(TAG, "Property ${property.key} = ${property.value}")
    }

    override fun trackEvent(event: Event) {
        Log.logVerboseWithTag(TAG, "Event ${event.alternativeNames[type] ?: event.name}")
    }

    override fun trackScreen(screen: Screen) {
        Log.logVerboseWithTag(TAG, "Screen ${screen.category}/${screen.name}")
    }

    private companion object {
        const val TAG = "FirebaseAnalytics"
    }
}
