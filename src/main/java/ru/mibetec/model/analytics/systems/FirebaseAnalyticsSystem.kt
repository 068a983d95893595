package ru.mibetec.model.analytics.systems

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import ru.mibetec.model.abtesting.local.AbExperiment
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.properties.UserProperty
import ru.mibetec.model.analytics.screens.Screen

/**
 * Sends events, user properties and screens to Firebase Analytics. An event goes under its Firebase alternative
 * name when it has one.
 */
class FirebaseAnalyticsSystem(application: Application) : AnalyticsSystem() {

    override val type = AnalyticsSystemType.FIREBASE

    private val firebase = FirebaseAnalytics.getInstance(application)

    override fun setUserProperty(property: UserProperty) {
        firebase.setUserProperty(property.key, property.value)
    }

    override fun trackEvent(event: Event) {
        firebase.logEvent(event.alternativeNames[type] ?: event.name, event.parametersBundle)
    }

    override fun trackScreen(screen: Screen) {
        val bundle = android.os.Bundle(screen.parametersBundle)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.name)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screen.category)
        firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    override fun setExperiments(experiments: List<AbExperiment>) {
        experiments.forEach { firebase.setUserProperty(it.key, it.rawValue) }
    }
}
