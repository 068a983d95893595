/*
 * Counts malfunctions for one named locator in SharedPreferences, logging analytics for each
 * result, a streak event at the threshold and a recovery event on the next ok. Count and flag
 * persist across restarts.
 */
package ru.mibetec.model.location

import android.content.SharedPreferences
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.Event

class MalfunctionStreakTracker(
    private val config: Config,
    private val preferences: SharedPreferences,
) {
    private val streakThreshold: Int = 3

    /**
     * Prefixing with the locator name keeps trackers for different locators apart within the same
     * preferences.
     */
    private val streakKey: String = "${config.locatorName}_malfunction_streak"
    private val reportedKey: String = "${config.locatorName}_malfunction_streak_reported"

    private val streakCount: Int
        get() = preferences.getInt(streakKey, 0)

    private val streakReported: Boolean
        get() = preferences.getBoolean(reportedKey, false)

    private fun setStreakCount(value: Int) {
        preferences.edit().putInt(streakKey, value).apply()
    }

    private fun setStreakReported(value: Boolean) {
        preferences.edit().putBoolean(reportedKey, value).apply()
    }

    fun recordOk() {
        Analytics.logEvent(config.okEvent)

        // An ok before the streak is reported leaves the count untouched, so malfunction, ok,
        // malfunction, malfunction still reaches 3.
        if (streakReported) {
            setStreakCount(0)
            setStreakReported(false)
            Analytics.logEvent(config.recoveredFromMalfunctioningEvent)
        }
    }

    fun recordMalfunction() {
        Analytics.logEvent(config.malfunctioningEvent)

        setStreakCount(streakCount + 1)

        // apply() updates the in-memory preferences at once, so streakCount already includes the
        // increment. Later malfunctions keep counting without logging again until an ok resets.
        if (streakCount >= streakThreshold && !streakReported) {
            setStreakReported(true)
            Analytics.logEvent(config.malfunctioningStreakEvent)
        }
    }

    data class Config(
        val locatorName: String,
        val okEvent: Event,
        val malfunctioningEvent: Event,
        val malfunctioningStreakEvent: Event,
        val recoveredFromMalfunctioningEvent: Event,
    )
}
