package com.zenberel.delivery.model.app_review

import io.reactivex.Observable

/**
 * Decides when an in-app review may be requested. markReviewAttempt and onReviewPromptShown set
 * the cooldowns that shouldAskForReview checks.
 */
interface AppReviewPolicy {
    /**
     * Returns true if it is ok to prompt for a review at the moment
     */
    fun shouldAskForReview(): Boolean

    /**
     * Resets review state, marking a review as pending and clearing previous display times
     */
    fun resetReviewState()

    /**
     * To be called once dialog is displayed
     */
    fun onReviewPromptShown()

    /**
     * To be called once user submits the rating
     */
    fun onRatingSubmitted()

    /**
     * To be called once attempt to request the review is made.
     * Even if it fails or quota is reached, it will affect if further requests could be made
     */
    fun markReviewAttempt()

    /**
     * Observes [shouldAskForReview] state
     */
    fun observeShouldAskForReview(): Observable<Boolean>
}
