/*
 * Contract for recording and observing install attributions, reading a stored promo, and
 * requesting a one-time server submission.
 */
package ru.mibetec.model.attribution

import io.reactivex.Observable
import ru.mibetec.model.attribution.local.Attribution

interface AttributionTracker {
    fun getPromo(): String?
    fun observeAttributions(): Observable<Attribution>
    fun markAttributionRequested()
    fun recordAttribution(attribution: Attribution)
}
