/*
 * Decides when a store review may be requested and persists all of its state in SharedPreferences.
 * Completed orders from checkInProvider increment a counter, and reaching 1, 3, 7 or 10 sets a
 * waiting flag. shouldAskForReview needs that flag, no attempt in the last 60 minutes and no
 * display in the last 3 days. Any method that may make the answer true emits true to observers.
 * Prompts call markReviewAttempt and onReviewPromptShown to drive the two throttles.
 */
package com.zenberel.delivery.model.app_review

import android.content.SharedPreferences
import time.Clock
import ru.mibetec.base.formatter.date.DateFormatter2
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Minutes
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.AppRateDialogDisplayedEvent
import ru.mibetec.model.checkin.CheckInProvider

internal class AppReviewProvider(private val checkInProvider: CheckInProvider, private val preferences: SharedPreferences, private val clock: Clock) : AppReviewPolicy {

    companion object {
        private const val KEY_IS_WAITING_TO_ASK_FOR_REVIEW = "is_waiting_to_ask_for_review"
        private const val KEY_COMPLETED_ORDERS = "completed_orders"
        private const val KEY_MAX_RATED_COUNT = "max_rated_count"
        private const val KEY_PREVIOUS_DISPLAY_ATTEMPT = "previous_display_attempt"
        private const val KEY_PREVIOUS_DISPLAY = "previous_display"
    }

    /**
     * Every property below reads and writes preferences directly, using apply() for writes, so
     * values survive restarts and there is no separate in-memory copy.
     */
    private var isWaitingToAskForReview: Boolean
        get() = preferences.getBoolean(KEY_IS_WAITING_TO_ASK_FOR_REVIEW, false)
        set(value) {
            preferences.edit().putBoolean(KEY_IS_WAITING_TO_ASK_FOR_REVIEW, value).apply()
        }

    private var completedOrders: Int
        get() = preferences.getInt(KEY_COMPLETED_ORDERS, 0)
        set(value) {
            preferences.edit().putInt(KEY_COMPLETED_ORDERS, value).apply()
        }

    private var maxRatedCount: Int
        get() = preferences.getInt(KEY_MAX_RATED_COUNT, 0)
        set(value) {
            preferences.edit().putInt(KEY_MAX_RATED_COUNT, value).apply()
        }

    /**
     * Times are stored as formatted strings and parsed back with DateTime(String). Setting null
     * makes the getter return null, which skips the matching throttle.
     */
    private var previousDisplayAttempt: DateTime?
        get() = preferences.getString(KEY_PREVIOUS_DISPLAY_ATTEMPT, null)?.let { DateTime(it) }
        set(time) {
            preferences.edit().putString(KEY_PREVIOUS_DISPLAY_ATTEMPT, time?.let { DateFormatter2.format(it) }).apply()
        }

    private var previousDisplay: DateTime?
        get() = preferences.getString(KEY_PREVIOUS_DISPLAY, null)?.let { DateTime(it) }
        set(time) {
            preferences.edit().putString(KEY_PREVIOUS_DISPLAY, time?.let { DateFormatter2.format(it) }).apply()
        }

    /**
     * Only true is ever emitted, so observers learn when asking becomes allowed but never when it
     * stops being allowed.
     */
    private val shouldAskSubject = PublishSubject.create<Boolean>()

    init {
        // Subscribed in the constructor and observed on the UI thread, so counter increments
        // happen on one thread.
        checkInProvider.observeCompletedOrders()
            .observeOnUi()
            .subscribe { onOrderCompleted() }
            .disposeQuietly()
    }

    private fun onOrderCompleted() {
        ++completedOrders
        // Example: going from 2 to 3 orders sets the flag, while going from 4 to 5 leaves it as it
        // is. After 10 orders, no later order sets the flag again.
        if (completedOrders in intArrayOf(1, 3, 7, 10)) {
            isWaitingToAskForReview = true
        }
        if (shouldAskForReview()) {
            shouldAskSubject.onNext(true)
        }
    }

    /**
     * Returns true if it is a good time to ask user to leave a review in the Store
     */
    override fun shouldAskForReview(): Boolean {
        if (!isWaitingToAskForReview) {
            return false
        }

        val displayAttempt = previousDisplayAttempt
        // Example: with an attempt at 12:00, a check at 12:59 gives 59 minutes and returns false,
        // while a check at 13:00 gives 60 and passes.
        if (displayAttempt != null && Minutes.minutesBetween(displayAttempt, clock.now()).minutes < 60) {
            return false
        }

        val display = previousDisplay
        // Whole days are counted: with a display Monday 10:00, Thursday 09:59 counts as 2 days and
        // returns false, while Thursday 10:00 counts as 3 and passes.
        if (display != null && Days.daysBetween(display, clock.now()).days < 3) {
            return false
        }

        return true
    }

    /**
     * Resets the review state to pending and prompts review if needed
     */
    override fun resetReviewState() {
        // Both timestamps are cleared as well, so right after a reset shouldAskForReview is true
        // and the emission below always fires.
        isWaitingToAskForReview = true
        previousDisplayAttempt = null
        previousDisplay = null

        if (shouldAskForReview()) {
            shouldAskSubject.onNext(true)
        }
    }

    /**
     * Mark that prompt was shown
     */
    override fun onReviewPromptShown() {
        Analytics.logEvent(AppRateDialogDisplayedEvent)
        previousDisplay = clock.now()
        // After this, no prompt is allowed until a threshold order, a rating submission or a reset
        // sets the flag again.
        isWaitingToAskForReview = false
    }

    override fun onRatingSubmitted() {
        ++maxRatedCount
        // The flag is set again, but the 3-day window from the last display still applies. An
        // emission happens only if that window has already passed.
        isWaitingToAskForReview = true
        if (shouldAskForReview()) {
            shouldAskSubject.onNext(true)
        }
    }

    /**
     * Mark time early on when we ask for a review. If it fails, we won't try again within the next hour
     */
    override fun markReviewAttempt() {
        // Stored whether or not the request later succeeds, which opens the 60-minute block
        // checked in shouldAskForReview.
        previousDisplayAttempt = clock.now()
    }

    /**
     * hide() exposes the subject as a plain Observable, so callers cannot push values into it.
     */
    override fun observeShouldAskForReview(): Observable<Boolean> = shouldAskSubject.hide()
}
