/*
 * Runs one callback once per animation run, whether the run ends normally or is cancelled.
 */
package com.zenberel.utils

import android.animation.Animator

class AnimatorCompletionListener(private val onAnimationComplete: () -> Unit) : Animator.AnimatorListener {

    private var cancelled = false

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // Cancel already ran the callback, and the end event that follows a cancel is skipped
        // here, with the flag reset for the next run.
        if (cancelled) {
            cancelled = false
            return
        }
        onAnimationComplete()
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
        onAnimationComplete()
    }

    override fun onAnimationStart(animation: Animator) {}
}
