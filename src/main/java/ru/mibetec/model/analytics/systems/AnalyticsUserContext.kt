package ru.mibetec.model.analytics.systems

import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.model.attribution.AttributionTracker

/**
 * What Adjust needs from the app: where to store the install attribution it reports, and the current country
 * (for the event tokens).
 */
interface AnalyticsUserContext {
    val attribution: AttributionTracker
    val country: CountryProvider
}
