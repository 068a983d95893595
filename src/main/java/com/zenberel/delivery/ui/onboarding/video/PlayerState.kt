/*
 * Tracks which parts of a video were watched with three states: Pending while stopped, Playing
 * from a remembered start position, and Finished once complete. Each transition returns a state
 * instead of mutating one. Closing a Playing span merges it into a start-sorted list of Joda
 * intervals in playback milliseconds, and their summed length is the watched time.
 */
package com.zenberel.delivery.ui.onboarding.video

import java.util.Comparator
import kotlin.math.max
import kotlin.math.min
import org.joda.time.Duration
import org.joda.time.Interval

sealed class PlayerState {
    abstract fun onPlaybackUpdate(isPlayingNow: Boolean, position: Long): PlayerState
    abstract fun finish(position: Long): PlayerState
    abstract val intervals: List<Interval>
    /**
     * Sums each interval's length in milliseconds; for example, [0,5000) and [8000,10000) give
     * 7000 ms.
     */
    fun getTotalDuration(): Duration = Duration.millis(intervals.sumOf { it.toDurationMillis() })

    class PendingState(override val intervals: List<Interval> = mutableListOf()) : PlayerState() {
        override fun onPlaybackUpdate(isPlayingNow: Boolean, position: Long): PlayerState {
            return if (isPlayingNow) {
                // The new span opens at the reported position, and earlier intervals carry over.
                PlayingState(intervals, position)
            } else this
        }

        override fun finish(position: Long): FinishedState {
            return FinishedState(intervals)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PendingState) return false

            if (intervals != other.intervals) return false

            return true
        }

        override fun hashCode(): Int {
            return intervals.hashCode()
        }

        override fun toString(): String {
            return "Pending(intervals=$intervals)"
        }
    }


    class PlayingState(override val intervals: List<Interval>, private val startPosition: Long) :
        PlayerState() {

        override fun onPlaybackUpdate(isPlayingNow: Boolean, position: Long): PlayerState {
            if (isPlayingNow) {
                // A repeated playing report keeps the original start position.
                return this
            }
            return PendingState(excludeCurrentInterval(position))
        }

        override fun finish(position: Long): FinishedState {
            return FinishedState(excludeCurrentInterval(position))
        }

        // Merges the span played from startPosition to position with the intervals it touches,
        // returning the result sorted by start.
        private fun excludeCurrentInterval(position: Long): List<Interval> {
            // Taking the min and max lets a position before the start, as after seeking back,
            // still form a valid span.
            val lo = min(startPosition, position)
            val hi = max(startPosition, position)
            // Joda's contains is start-inclusive and end-exclusive, so a position equal to an
            // interval's end does not match it.
            val first = intervals.firstOrNull { it.contains(lo) }
            val last = intervals.firstOrNull { it.contains(hi) }
            // Example: with intervals [0,5000) and [8000,10000), playing from 4000 to 9000 gives
            // first [0,5000), last [8000,10000), and a new span of [0,10000).
            val new = Interval(
                min(first?.startMillis ?: lo, lo),
                max(last?.endMillis ?: hi, hi)
            )
            // First, last, any interval containing the new start and any lying inside the new span
            // are dropped, so the example leaves just [0,10000), which is 10000 ms.
            return (
                intervals
                    .map { if (it == first || it == last || it.contains(new.startMillis) || new.contains(it)) null else it }
                    .filterNotNull() + listOf(new)
                ).sortedWith(IntervalStartComparator())
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlayingState) return false

            if (intervals != other.intervals) return false
            if (startPosition != other.startPosition) return false

            return true
        }

        override fun hashCode(): Int {
            return intervals.hashCode() * 31 + startPosition.hashCode()
        }

        override fun toString(): String {
            return "Playing(intervals=$intervals, from=$startPosition)"
        }

        private class IntervalStartComparator : Comparator<Interval> {
            override fun compare(o1: Interval, o2: Interval): Int =
                o1.startMillis.compareTo(o2.startMillis)
        }
    }

    class FinishedState(override val intervals: List<Interval>) : PlayerState() {
        /**
         * Terminal state: both transitions return this, so the intervals stay as they were at
         * completion.
         */
        override fun onPlaybackUpdate(isPlayingNow: Boolean, position: Long): FinishedState {
            return this
        }

        override fun finish(position: Long): FinishedState {
            return this
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FinishedState) return false

            if (intervals != other.intervals) return false

            return true
        }

        override fun hashCode(): Int {
            return intervals.hashCode()
        }

        override fun toString(): String {
            return "Finished(intervals=$intervals)"
        }
    }
}
