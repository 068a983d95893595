/*
 * Stores install attributions in a Room table, one row per source, and replays every reported
 * attribution to observers. It also posts one chosen attribution to the server until a post
 * succeeds. Two preference flags gate that post: it runs only after markAttributionRequested sets
 * the requested flag, and it stops once a successful post sets the complete flag. The check runs
 * three seconds after construction and on each markAttributionRequested call, so a failed post is
 * tried again on the next launch or the next request. findBestAttribution picks the row to send,
 * and postAttribution splits its campaign into request fields.
 */
package ru.mibetec.model.attribution

import android.content.SharedPreferences
import time.Clock
import ru.mibetec.base.formatter.date.DateFormatter
import attributionapi.AttributionApi
import attributionapi.AttributionRequest
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import schedulers.Schedulers as MainSchedulers
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.utils.ExponentialBackoff
import ru.mibetec.base.utils.noUnsubscribe
import ru.mibetec.model.attribution.local.Attribution
import ru.mibetec.model.attribution.local.AttributionDao
import ru.mibetec.model.attribution.local.AttributionSource

class AttributionProvider(
    private val api: AttributionApi,
    private val clock: Clock,
    private val preferences: SharedPreferences,
    database: DaoProvider
) : AttributionTracker {

    private val attributionDao = database.getDao(AttributionDao::class.java)
    /**
     * Replays every attribution passed to recordAttribution, in order, to each subscriber,
     * including those recorded before it subscribed; it never completes.
     */
    private val attributionsSubject: ReplaySubject<Attribution> = ReplaySubject.create()

    /**
     * Set while a submission chain runs, so overlapping triggers from init and
     * markAttributionRequested start only one post; it is cleared on success and on final failure.
     */
    private val submissionInProgress = AtomicBoolean(false)

    init {
        // Covers a request flag set in an earlier launch whose post never succeeded.
        MainSchedulers.worker().scheduleDirect({
            submitPendingIfReady()
        }, 3, TimeUnit.SECONDS)
    }

    private fun submitPendingIfReady() {
        if (shouldSubmit()) {
            submitPendingAttribution()
        }
    }

    private fun shouldSubmit(): Boolean {
        return isAttributionRequested() && !isAttributionComplete()
    }

    private fun isAttributionComplete(): Boolean {
        return preferences.getBoolean(ATTRIBUTUION_COMPLETE, false)
    }

    private fun isAttributionRequested(): Boolean {
        return preferences.getBoolean(ATTRIBUTION_REQUESTED, false)
    }

    private fun saveAttributionIfChanged(attribution: Attribution) {
        val currentAttribution = attributionDao.findBySource(attribution.attributionSource)
        // An organic attribution only fills an empty slot for its source. A non-organic one always
        // overwrites, because insert replaces on the source key: with ADJUST "fb" stored, a later
        // organic ADJUST leaves "fb" in place.
        val attributionChanged = attribution.isOrganic().not()
        if (currentAttribution == null || attributionChanged) {
            Log.logDebugWithTag(
                "Attribution",
                "Changing attribution: $attribution"
            )
            attributionDao.insert(attribution)
        }
    }

    private fun loadAttribution(): Single<Attribution> {
        // The DAO read is deferred to the database scheduler and repeats on every subscription,
        // including retries.
        return Single.fromCallable {
            findBestAttribution()
        }.subscribeOn(MainSchedulers.database)
    }

    private fun findBestAttribution() : Attribution {
        with(attributionDao.getAll()) {
            val referralCampaign = firstOrNull { it.getReferralCampaign() != null }
            val nonOrganic = firstOrNull { it.isOrganic().not() }
            val firstAttribution = getOrNull(0)
            // The priority is a referral row with a campaign, then any non-organic row, then the
            // first row, then a synthetic organic UNKNOWN stamped now. Example: for rows
            // [APPSFLYER organic, ADJUST "fb"] it picks ADJUST "fb".
            return referralCampaign ?: nonOrganic ?: firstAttribution ?: Attribution(
                AttributionSource.UNKNOWN,
                "organic",
                null,
                clock.now(),
                null
            )
        }
    }

    private fun setAttributionComplete(attributionComplete: Boolean) {
        preferences.edit().putBoolean(ATTRIBUTUION_COMPLETE, attributionComplete).apply()
    }

    private fun setAttributionRequested(attributionRequested: Boolean) {
        preferences.edit().putBoolean(ATTRIBUTION_REQUESTED, attributionRequested).apply()
    }

    private fun postAttribution(attribution: Attribution): Completable {
        val campaign: String?
        val referralCampaign: String?
        if (attribution.mediaSource == "referral_program") {
            campaign = null
            referralCampaign = attribution.campaign
        } else {
            campaign = attribution.campaign
            referralCampaign = null
        }
        val request = AttributionRequest(
            DateFormatter.format(attribution.installTime),
            attribution.mediaSource,
            campaign,
            referralCampaign
        )
        return api.post(request)
    }

    private fun submitPendingAttribution() {
        // Returns at once if another submission already holds the flag.
        if (!submissionInProgress.compareAndSet(false, true)) {
            return
        }
        loadAttribution()
            .doOnSuccess {
                Log.logDebugWithTag(
                    "Attribution",
                    "Attempting to submit attribution $it"
                )
            }
            .flatMapCompletable { postAttribution(it) }
            .retryWhen(ExponentialBackoff(2, 3, TimeUnit.SECONDS))
            .subscribe({
                onSubmitted()
                // The flag is cleared only after the complete flag is written, so a trigger that
                // passes the guard next already sees shouldSubmit as false.
                submissionInProgress.set(false)
            }, {
                submissionInProgress.set(false)
                Log.logErrorWithTag("Attribution", "Failed to submit attribution", it)
            })
            .noUnsubscribe()
    }

    private fun onSubmitted() {
        Log.logDebugWithTag( "Attribution", "Attribution submitted")
        setAttributionComplete(true)
    }

    override fun getPromo(): String? {
        // Reads on the calling thread and returns the first non-null promo in query order, or null
        // when no row has one.
        return attributionDao.getAll().firstOrNull { it.promo != null }?.promo
    }

    override fun observeAttributions(): Observable<Attribution> {
        return attributionsSubject.hide()
    }

    override fun markAttributionRequested() {
        // The flag is written before the check, so the check passes here unless an earlier post
        // already succeeded.
        setAttributionRequested(true)
        if (shouldSubmit()) {
            submitPendingAttribution()
        }
    }

    override fun recordAttribution(attribution: Attribution) {
        // The subject emits before the row is stored, so a subscriber can see an attribution that
        // getPromo and submission cannot read yet.
        MainSchedulers.worker().scheduleDirect {
            saveAttributionIfChanged(attribution)
        }
        attributionsSubject.onNext(attribution)
    }

    companion object {
        private const val ATTRIBUTUION_COMPLETE = "attributuion_complete"
        private const val ATTRIBUTION_REQUESTED = "attribution_requested"
    }
}
