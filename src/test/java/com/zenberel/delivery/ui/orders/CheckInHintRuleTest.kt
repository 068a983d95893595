/*
 * Each test calls AddressTextUtils.needsCheckInHint through hint and overrides only the flags its
 * case varies.
 */
package com.zenberel.delivery.ui.orders

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Whether a point of the order shows the "check in here" hint. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckInHintRuleTest {

    /**
     * The defaults are an active, unlocked point with no code, photo or signature needed and
     * nothing pending.
     */
    private fun hint(
        isActive: Boolean = true,
        isLocked: Boolean = false,
        startAllowed: Boolean = false,
        startExecuted: Boolean = false,
        notArrived: Boolean = false,
        code: Boolean = false,
        photo: Boolean = false,
        sign: Boolean = false,
        pending: Boolean = false
    ) = AddressTextUtils.needsCheckInHint(isActive, isLocked, startAllowed, startExecuted, notArrived, code, photo, sign, pending)

    @Test
    fun photoPointOfActiveOrderShowsHintUntilStartPointIsExecuted() {
        assertTrue(hint(photo = true))
        // A photo point's hint goes once the start point is executed, and a locked or inactive
        // order never shows it.
        assertFalse(hint(photo = true, startExecuted = true))
        assertFalse(hint(photo = true, isLocked = true))
        assertFalse(hint(photo = true, isActive = false))
    }

    @Test
    fun signaturePointShowsHintOnlyWhileCheckInsArePending() {
        // Pending check-ins show the signature hint even on an inactive order.
        assertTrue(hint(sign = true, pending = true, isActive = false))
        assertFalse(hint(sign = true, pending = false))
    }

    @Test
    fun codePointWithStartExecutionAllowedShowsNoHint() {
        // With start allowed, a code point gets no hint, but the plain point still does.
        assertFalse(hint(startAllowed = true, code = true))
        assertTrue(hint(startAllowed = true))
    }
}
