/*
 * Reports app events to the Adjust SDK and feeds Adjust attribution back into the app. The
 * constructor configures Adjust once. Debug builds get sandbox mode with verbose logs, and other
 * builds get production mode with suppressed logs. It then starts the SDK and registers lifecycle
 * callbacks that forward activity pause and resume. An event is sent only if its runtime class
 * maps to a token, taken from the default table or from the table for the user's country depending
 * on an app setting. Attribution updates are turned into an Attribution and recorded through the
 * injected user context. User properties become session callback parameters, and screens are not
 * sent.
 */
package ru.mibetec.model.analytics.systems

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import settings.AppSettings
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import kotlin.reflect.KClass
import org.joda.time.DateTime
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.analytics.events.AppLinkOpenedEvent
import ru.mibetec.model.analytics.events.ApprovedEvent
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.events.FirstOrderAccepted
import ru.mibetec.model.analytics.events.FirstOrderCompleted
import ru.mibetec.model.analytics.events.OrderActivityEvent
import ru.mibetec.model.analytics.events.OrderMilestoneEvent
import ru.mibetec.model.analytics.events.PromoCodeActivation
import ru.mibetec.model.analytics.events.Registered
import ru.mibetec.model.analytics.properties.UserProperty
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.attribution.local.Attribution
import ru.mibetec.model.attribution.local.AttributionSource

class AdjustAnalytics(
        private val application: Application,
        private val dependencies: AnalyticsUserContext
) : AnalyticsSystem() {

    /**
     * Per-country token tables built through allTokens, and every listed country maps the same
     * seven event classes. A country absent from this map yields no token, so its events are
     * silently skipped unless default tokens are enabled.
     */
    private val countrySpecificEventTokens = allTokens {
        putCountryTokens(Country.RU, mapOf(
                ApprovedEvent::class to "3fbe0l",
                FirstOrderCompleted::class to "d6hmcy",
                FirstOrderAccepted::class to "gm9uep",
                Registered::class to "6hcpos",
                PromoCodeActivation::class to "cjlxlu",
                OrderMilestoneEvent::class to "los32c",
                OrderActivityEvent::class to "v6bwio"
        ))
        putCountryTokens(Country.IN, mapOf(
                ApprovedEvent::class to "b2qzsu",
                FirstOrderCompleted::class to "2sj4sp",
                FirstOrderAccepted::class to "9bee9g",
                Registered::class to "ckrrxp",
                PromoCodeActivation::class to "o7fbi6",
                OrderMilestoneEvent::class to "4k31j6",
                OrderActivityEvent::class to "jo9kn9"
        ))
        putCountryTokens(Country.TR, mapOf(
                ApprovedEvent::class to "m20g36",
                FirstOrderCompleted::class to "3717f3",
                FirstOrderAccepted::class to "dzpx4r",
                Registered::class to "uejfjv",
                PromoCodeActivation::class to "5uls5v",
                OrderMilestoneEvent::class to "lxomij",
                OrderActivityEvent::class to "5g6mx4"
        ))
        putCountryTokens(Country.KR, mapOf(
                ApprovedEvent::class to "4albti",
                FirstOrderCompleted::class to "taqu90",
                FirstOrderAccepted::class to "727c6v",
                Registered::class to "o2y3gi",
                PromoCodeActivation::class to "aelpnl",
                OrderMilestoneEvent::class to "jmu1ms",
                OrderActivityEvent::class to "1v6u5w"
        ))
        putCountryTokens(Country.BR, mapOf(
                ApprovedEvent::class to "uc2c6g",
                FirstOrderCompleted::class to "rkgsax",
                FirstOrderAccepted::class to "5wjw1c",
                Registered::class to "rkoo5u",
                PromoCodeActivation::class to "bh4e1b",
                OrderMilestoneEvent::class to "kvnxk7",
                OrderActivityEvent::class to "ej39dg"
        ))
        putCountryTokens(Country.ID, mapOf(
                ApprovedEvent::class to "14m0lj",
                FirstOrderCompleted::class to "tzdcps",
                FirstOrderAccepted::class to "t45tiq",
                Registered::class to "lz3kv3",
                PromoCodeActivation::class to "bcsu7d",
                OrderMilestoneEvent::class to "eqg8lq",
                OrderActivityEvent::class to "z0qrvw"
        ))
        putCountryTokens(Country.MX, mapOf(
                ApprovedEvent::class to "rvx8xt",
                FirstOrderCompleted::class to "g2bxzo",
                FirstOrderAccepted::class to "7cmetu",
                Registered::class to "wvljuu",
                PromoCodeActivation::class to "vau03y",
                OrderMilestoneEvent::class to "89ehkl",
                OrderActivityEvent::class to "35rd7t"
        ))
        putCountryTokens(Country.VN, mapOf(
                ApprovedEvent::class to "2t0l00",
                FirstOrderCompleted::class to "oaiipp",
                FirstOrderAccepted::class to "mkwndz",
                Registered::class to "y3rxa4",
                PromoCodeActivation::class to "bt95oe",
                OrderMilestoneEvent::class to "scxtch",
                OrderActivityEvent::class to "ksckdf"
        ))
        putCountryTokens(Country.PH, mapOf(
                ApprovedEvent::class to "2x3w9a",
                FirstOrderCompleted::class to  "2dm6kp",
                FirstOrderAccepted::class to "kw4wcp",
                Registered::class to "4j1nyt",
                PromoCodeActivation::class to "65w642",
                OrderMilestoneEvent::class to "87plxt",
                OrderActivityEvent::class to "p4sbvf"
        ))
        putCountryTokens(Country.MY, mapOf(
                ApprovedEvent::class to "a3xi9h",
                FirstOrderCompleted::class to "k6asz7",
                FirstOrderAccepted::class to "ap0g5q",
                Registered::class to "1v44ro",
                PromoCodeActivation::class to "7j9uns",
                OrderMilestoneEvent::class to "15vpkq",
                OrderActivityEvent::class to "driha9"
        ))
    }

    /**
     * Used instead of the country tables whenever AppSettings.useDefaultEventTokens() is true.
     * Keys are compared with the event's exact runtime class, so a subclass of a listed class
     * finds no token.
     */
    private val defaultEventTokens = mapOf(
            ApprovedEvent::class to "sfu7z3",
            FirstOrderCompleted::class to "yfbwdc",
            FirstOrderAccepted::class to "accj33",
            Registered::class to "fy3kor",
            PromoCodeActivation::class to "z1dea3",
            OrderMilestoneEvent::class to "uqweh0",
            OrderActivityEvent::class to "iaqrcx"
    )

    /**
     * Declared above the init block so it is already constructed when init registers it; Kotlin
     * initializes properties and init blocks in declaration order.
     */
    private val activityCallbacks = AdjustActivityCallbacks()

    override val type = AnalyticsSystemType.ADJUST

    init {
        val logLevel: LogLevel
        val environment: String

        // Log level and environment are chosen together, so a debug build never reports to the
        // production environment and a release build never reports to the sandbox.
        if (AppSettings.isDebug()) {
            logLevel = LogLevel.VERBOSE
            environment = AdjustConfig.ENVIRONMENT_SANDBOX
        } else {
            logLevel = LogLevel.SUPRESS
            environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        }

        val adjustConfig = AdjustConfig(
                application,
                AppSettings.adjustAppToken(),
                environment
        )
        // The secret is stored as "(id, info1, info2, info3, info4)"
        val appSecretArray = AppSettings.adjustAppSecret()
                .replace("(", "")
                .replace(")", "")
                .split(", ")
                .map { it.toLong() }
        // The stripped string is split on exactly ", " and each piece is parsed as a Long. For
        // example, "(1, 2, 3, 4, 5)" becomes "1, 2, 3, 4, 5" and then [1, 2, 3, 4, 5]. A piece
        // that is not a number throws NumberFormatException, and fewer than five pieces throws
        // IndexOutOfBoundsException, either of which aborts construction.
        adjustConfig.setAppSecret(
                appSecretArray[0],
                appSecretArray[1],
                appSecretArray[2],
                appSecretArray[3],
                appSecretArray[4]
        )

        adjustConfig.setLogLevel(logLevel)

        // The country is read once here, so a later change of the user's country does not change
        // the URL strategy.
        if (dependencies.country.country == Country.IN) {
            adjustConfig.setUrlStrategy(
                    AdjustConfig.URL_STRATEGY_INDIA
            )
        }

        // The listener passes this instance into handleAttribution, which records the result
        // through the same dependencies held by this object.
        adjustConfig.setOnAttributionChangedListener { handleAttribution(this, it) }

        adjustConfig.setPreinstallTrackingEnabled(true)

        // Every setting above is applied to the config before it is handed to the SDK here.
        Adjust.onCreate(adjustConfig)

        // The ad id is only logged; a null id is logged as "null".
        Adjust.getGoogleAdId(application) { onGoogleAdIdReceived(it) }

        // Only lifecycle changes after this registration reach Adjust, because registering
        // callbacks does not replay events for activities that are already running.
        application.registerActivityLifecycleCallbacks(activityCallbacks)
    }

    private fun onGoogleAdIdReceived(googleAdId: String?) {
        Log.logDebugWithTag("AD", "Google Ad Id: $googleAdId")
    }

    /**
     * Runs the init lambda with a fresh HashMap as its receiver and returns that same map typed as
     * a read-only Map.
     */
    private fun allTokens(
            init: HashMap<Country, Map<KClass<out Event>, String>>.() -> Unit
    ) : Map<Country, Map<KClass<out Event>, String>> {
        val result = HashMap<Country, Map<KClass<out Event>, String>>()
        init(result)
        return result
    }

    /**
     * Plain put, so calling it twice for the same country keeps only the later table.
     */
    private fun HashMap<Country, Map<KClass<out Event>, String>>.putCountryTokens(
            country: Country,
            tokens: Map<KClass<out Event>, String>
    ) {
        put(country, tokens)
    }

    /**
     * The setting is checked on every call, so switching it takes effect for the next event.
     * Example: with default tokens off and the country TR, an ApprovedEvent resolves to the TR
     * table's ApprovedEvent entry. A country missing from the map, or a class missing from its
     * table, yields null.
     */
    private fun getEventToken(event: Event): String? {

        if (AppSettings.useDefaultEventTokens()) return defaultEventTokens[event::class]

        val country = dependencies.country.country
        return countrySpecificEventTokens[country]?.get(event::class)
    }

    /**
     * Hands the link to Adjust together with the application context.
     */
    private fun openDeepLink(uri: Uri) =
            Adjust.appWillOpenUrl(uri, application)

    /**
     * A null network is recorded as "organic". The creative becomes the promo only when the
     * adgroup is exactly "promo" and is null otherwise. installTime is when this callback runs,
     * not when the app was installed.
     */
    private fun handleAttribution(adjust: AdjustAnalytics, adjustAttribution: AdjustAttribution) {
        Log.logDebugWithTag("Attribution", "Adjust attribution received: ${adjustAttribution.trackerName}")

        val attribution = Attribution(
                attributionSource = AttributionSource.ADJUST,
                mediaSource = adjustAttribution.network ?: "organic",
                campaign = adjustAttribution.campaign,
                installTime = DateTime.now(),
                promo = adjustAttribution.creative.takeIf { adjustAttribution.adgroup == "promo" }
        )

        adjust.dependencies.attribution.recordAttribution(attribution)
    }

    /**
     * The property's key and value are passed unchanged to Adjust as a session callback parameter.
     */
    override fun setUserProperty(property: UserProperty) =
            Adjust.addSessionCallbackParameter(property.key, property.value)

    /**
     * An AppLinkOpenedEvent is first passed to Adjust as an opened link and then still goes
     * through the normal token lookup. Any event without a token returns here without error, after
     * the deep link step. Every parameter value is sent as its toString() form.
     */
    override fun trackEvent(event: Event) {

        if (event is AppLinkOpenedEvent) {
            val appUri = Uri.parse(event.link)
            openDeepLink(appUri)
        }

        val token = getEventToken(event) ?: return
        val adjustEvent = AdjustEvent(token)

        event.parameters.forEach { (key, value) -> adjustEvent.addCallbackParameter(key, value.toString()) }

        Adjust.trackEvent(adjustEvent)
    }

    /**
     * Intentionally empty, so no screen views are sent to Adjust.
     */
    override fun trackScreen(screen: Screen) { }

    /**
     * Only pause and resume are forwarded, to Adjust.onPause and Adjust.onResume, and every other
     * callback is empty.
     */
    class AdjustActivityCallbacks: Application.ActivityLifecycleCallbacks {

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(
                activity: Activity,
                savedInstanceState: Bundle
        ) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityCreated(
                activity: Activity,
                bundle: Bundle?
        ) {
        }
    }
}
