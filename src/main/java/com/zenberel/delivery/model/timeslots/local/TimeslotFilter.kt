/*
 * Holds the criteria for keeping timeslots: country, region, required tag codes, an optional daily
 * time window and an optional geographic area. matchesSlot checks only the window and the tags. It
 * reads the slot's times in the region's time zone. The area is checked separately through
 * containsPoint. Interval handles windows that cross midnight by shifting earlier times forward
 * one day.
 */
package com.zenberel.delivery.model.timeslots.local

import timeslot.TimeslotSlot
import org.joda.time.LocalTime
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.location.GeoArea
import ru.mibetec.model.region.local.Region
import java.util.concurrent.TimeUnit

data class TimeslotFilter(
    val country: Country,
    val region: Region,
    val tags: Set<String> = emptySet(),
    val interval: Interval? = null,
    val area: GeoArea? = null
) {

    /**
     * Country and region are ignored here, since every filter carries them.
     */
    val isUnrestricted: Boolean
        get() = interval == null && tags.isEmpty() && area == null

    fun containsPoint(point: GeoKeyPoint): Boolean {
        // With no area set, every point passes.
        return area == null || area.contains(point.point)
    }

    fun matchesSlot(slot: TimeslotSlot): Boolean {
        // Only the local time of day is kept, so the slot's date plays no part in matching.
        val slotStart = slot.since.toDateTime(region.dateTimeZone).toLocalTime()
        val slotFinish = slot.until.toDateTime(region.dateTimeZone).toLocalTime()

        if (interval != null) {
            if (!interval.containsSlot(slotStart, slotFinish)) {
                // slot doesn't match interval.
                return false
            }
        }

        if (!tags.isEmpty()) {
            // Every filter tag must be present on the slot; extra slot tags are allowed.
            if (!slot.tagCodes.containsAll(tags)) {
                // slot doesn't contain all tags.
                return false
            }
        }

        // slot matches all requirements.
        return true
    }

    data class Interval(
        val since: LocalTime,
        val until: LocalTime
    ) {
        // A time earlier than base is counted as falling on the next day.
        private fun wrappedMillis(base: LocalTime, timeToFix: LocalTime): Int {
            return if (timeToFix < base) {
                timeToFix.millisOfDay + TimeUnit.HOURS.toMillis(24).toInt()
            } else {
                timeToFix.millisOfDay
            }
        }

        /**
         * Example: a window from 22:00 to 02:00 spans hours 22..26. A slot from 23:00 to 01:00
         * gives a start of 23 and a finish of 23 + 25 − 23 = 25, so it matches.
         */
        fun containsSlot(slotStart: LocalTime, slotFinish: LocalTime): Boolean {
            val end = wrappedMillis(since, until)
            val range = since.millisOfDay..end
            val start = wrappedMillis(since, slotStart)
            // The finish is the start plus the slot's length. A finish earlier than the slot start
            // counts as the next day.
            val finish = start + wrappedMillis(slotStart, slotFinish) - slotStart.millisOfDay

            return start in range && finish in range
        }
    }
}
