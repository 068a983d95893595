package com.zenberel.utils

import android.animation.Animator

class AnimatorCompletionListener(private val onAnimationComplete: () -> Unit) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        onAnimationComplete()
    }

    /**
     * Cancelled animations count as complete, so the callback runs whenever an animation stops.
     */
    override fun onAnimationCancel(animation: Animator) {
        onAnimationComplete()
    }

    override fun onAnimationStart(animation: Animator) {}
}
