package com.zenberel.delivery.model.app_review

import android.app.Activity

/**
 * Each call builds a new prompt for the given activity, all sharing one policy.
 */
class AppReviewPromptGooglePlayFactory(private val appReviewProvider: AppReviewPolicy) {
    /**
     * Creates a prompt
     *
     * @param activity is the activity requesting the review popup
     *
     * @return AppReviewPromptGooglePlay that can show the dialog
     */
    fun createPrompt(activity: Activity): AppReviewPromptGooglePlay = AppReviewPromptGooglePlay(appReviewProvider, activity)
}
