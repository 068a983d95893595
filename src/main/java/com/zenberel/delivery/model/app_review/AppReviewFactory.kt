/*
 * Builds the review policy, whose state lives in a private SharedPreferences file named "review"
 * and is driven by completed check-in orders, and the factory that hands that policy to
 * per-activity Google Play review prompts.
 */
package com.zenberel.delivery.model.app_review

import android.app.Application
import android.content.Context
import time.Clock
import ru.mibetec.model.checkin.CheckInProvider

class AppReviewFactory {
    fun createPromptFactory(appReviewProvider: AppReviewPolicy): AppReviewPromptGooglePlayFactory =
        AppReviewPromptGooglePlayFactory(appReviewProvider)

    fun createAppReviewProvider(checkInProvider: CheckInProvider, application: Application, clock: Clock): AppReviewPolicy = AppReviewProvider(
        checkInProvider,
        application.getSharedPreferences("review", Context.MODE_PRIVATE),
        clock
    )
}
