/*
 * Flags likely automated tapping by turning each finished touch into a gesture and looking for
 * repeats. onTouchEvent pairs an ACTION_DOWN with the next ACTION_UP into a Gesture, appends it to
 * a window, trims the window, then rescans it. The detected flag is state shared by all callers of
 * this object, is read through isDetecting and is logged only when it changes.
 * isAccessibilityEnabled is a separate check that does not touch the detection state.
 */
package ru.mibetec.base.utils

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.MotionEvent
import android.view.accessibility.AccessibilityManager
import kotlin.math.abs
import ru.mibetec.base.logging.Log

object AutoclickerDetector {
    /**
     * Oldest first; trimGestures keeps at most the 20 newest, so each rescan compares at most 20
     * gestures.
     */
    private val gestures = ArrayList<Gesture>()
    /**
     * Set on ACTION_DOWN and cleared on every ACTION_UP, so an UP with no DOWN before it adds no
     * gesture.
     */
    private var lastTouch: Touch? = null
    private var detected = false

    val isDetecting: Boolean
        get() = detected

    // More than two other gestures similar to one recent gesture count as an autoclicker.
    private fun checkForAutoclicker() {
        for (i in gestures.indices) {
            val gesture = gestures[i]
            var similarGestures = 0
            for (j in gestures.indices) {
                if (i == j) continue
                if (gesture.isSimilarTo(gestures[j])) {
                    similarGestures++
                }
            }
            // Every gesture is compared with all the others, so four near-identical taps trigger
            // detection (each has three matches) while three taps do not.
            if (similarGestures > 2) {
                updateDetectionState(true)
                return
            }
        }
        // Reached only when no gesture has three matches, so detection clears once the repeated
        // taps drop out of the window.
        updateDetectionState(false)
    }

    private fun updateDetectionState(value: Boolean) {
        // Logging happens only on a change of state, not on every rescan.
        if (detected != value) {
            detected = value
            if (detected) {
                Log.logAssertWithTag("Autoclicker", "Detecting autoclicker presence")
            } else {
                Log.logAssertWithTag("Autoclicker", "No longer detecting autoclicker presence")
            }
        }
    }

    private fun trimGestures() {
        while (gestures.size > 20) {
            gestures.removeAt(0)
        }
    }

    fun isAccessibilityEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // True if any enabled accessibility service exists, whatever its feedback type.
        return manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK).isNotEmpty()
    }

    fun onTouchEvent(event: MotionEvent) {
        // Other actions, including ACTION_MOVE and ACTION_CANCEL, leave lastTouch as it is.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouch = Touch(event.rawX, event.rawY, System.currentTimeMillis())
            }
            MotionEvent.ACTION_UP -> {
                lastTouch?.let { start ->
                    val end = Touch(event.rawX, event.rawY, System.currentTimeMillis())
                    gestures.add(Gesture(start, end))
                    trimGestures()
                    checkForAutoclicker()
                }
                lastTouch = null
            }
        }
    }

    private data class Gesture(val start: Touch, val end: Touch) {
        /**
         * Milliseconds between press and release, both taken from System.currentTimeMillis.
         */
        val duration = end.time - start.time

        /**
         * Both endpoints must match and the press lengths must differ by under 50 ms. For example,
         * taps of 100 ms and 140 ms at the same raw coordinates match, but 100 ms and 150 ms do
         * not.
         */
        fun isSimilarTo(other: Gesture): Boolean {
            return start.isNear(other.start) &&
                    end.isNear(other.end) &&
                    abs(duration - other.duration) < 50 // ms
        }
    }

    private data class Touch(val x: Float, val y: Float, val time: Long) {
        /**
         * Screen coordinates from rawX/rawY must differ by strictly less than one pixel on each
         * axis.
         */
        fun isNear(other: Touch): Boolean = abs(x - other.x) < 1 && abs(y - other.y) < 1
    }
}
