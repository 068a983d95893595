/*
 * Sends events to Facebook's AppEventsLogger under each event's name with its parameter bundle,
 * and ignores user properties and screens. The constructor initializes the Facebook SDK and
 * activates app-event logging before any event can be logged. The logger itself is created lazily
 * on the first tracked event.
 */
package ru.mibetec.model.analytics.systems

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.facebook.FacebookSdk
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.properties.UserProperty
import ru.mibetec.model.analytics.screens.Screen

class FacebookAnalytics(
    private val application: Application,
) : AnalyticsSystem() {

    override val type = AnalyticsSystemType.FACEBOOK

    private val logger: AppEventsLogger by lazy {
        AppEventsLogger.newLogger(application)
    }

    init {
        FacebookSdk.sdkInitialize(application)
        AppEventsLogger.activateApp(application)

        application.registerActivityLifecycleCallbacks(FacebookActivityCallbacks())
    }

    override fun setUserProperty(property: UserProperty) {}

    override fun trackScreen(screen: Screen) {}

    override fun trackEvent(event: Event) {
        logger.logEvent(event.name, event.parametersBundle)
    }

    /**
     * Registered in init, but every callback is empty, so it forwards no lifecycle changes.
     */
    class FacebookActivityCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

        override fun onActivityResumed(activity: Activity) {}
    }
}
