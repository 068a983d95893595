/*
 * Runs the Google Play in-app review flow for one activity and reports its outcome to the policy.
 * show() first records an attempt, then requests ReviewInfo. On success it launches the flow and
 * waits up to 300 ms for the activity to pause. That pause counts as the dialog having appeared,
 * and onReviewPromptShown is then called on the main thread. Request and launch failures are only
 * logged, and the recorded attempt still throttles the next try.
 */
package com.zenberel.delivery.model.app_review

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.TimeUnit
import org.joda.time.Duration
import ru.mibetec.base.logging.Log
import ru.mibetec.base.logging.Logger2
import ru.mibetec.base.utils.disposeQuietly

class AppReviewPromptGooglePlay(
    private val appReviewProvider: AppReviewPolicy,
    private val activity: Activity
) {

    companion object {
        private const val TAG = "AppReviewPromptGooglePlay"
    }

    private val reviewManager = ReviewManagerFactory.create(activity)

    /**
     * Show the review prompt
     */
    fun show() {
        Log.logDebugWithTag(TAG, "Attempting to show app review dialog")

        // Recorded before the request is made, so a failed or quota-limited request still counts
        // toward the policy's retry window.
        appReviewProvider.markReviewAttempt()
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            onReviewInfoRequested(request)
        }
    }

    private fun onReviewInfoRequested(request: Task<ReviewInfo>) {
        if (request.isSuccessful) {
            val reviewInfo = request.result

            // The task returned here is used only for failure logging. Whether the dialog was
            // displayed is judged by the activity pause below.
            val flow = reviewManager.launchReviewFlow(activity, reviewInfo)

            Log.logDebugWithTag(TAG, "Waiting for current activity to pause")
            // The review dialog covering the activity should pause it. If no pause comes within
            // maxWait, the timeout errors and is only logged, so onReviewPromptShown is not
            // called.
            awaitActivityPaused()
                .observeOn(schedulers.Schedulers.mainThread())
                .subscribe({
                    onReviewDialogDisplayed()
                }, { error -> Log.logErrorWithTag(TAG, "App review dialog wasn't displayed", error) })
                .disposeQuietly()

            flow.addOnFailureListener { error ->
                onReviewFlowLaunchFailed(error)
            }
        } else {
            // Failure to obtain ReviewInfo goes to both loggers. There is no retry; the attempt
            // mark from show() stays.
            Logger2.logException(Exception("Failed to request Review Flow", request.exception))
            Log.logErrorWithTag(TAG, "App review dialog wasn't displayed", request.exception)
        }
    }

    private fun onReviewDialogDisplayed() {
        Log.logDebugWithTag(TAG, "App review dialog displayed")
        appReviewProvider.onReviewPromptShown()
    }

    private fun onReviewFlowLaunchFailed(error: Exception) {
        Logger2.logException(Exception("Failed to launch Review Flow", error))
        Log.logErrorWithTag(TAG, "App review dialog wasn't displayed", error)
    }

    @Suppress("SameParameterValue")
    private fun awaitActivityPaused(maxWait: Duration = Duration.millis(300)): Completable {
        val subject = CompletableSubject.create()
        // Pauses of other activities are ignored because the callback compares against this
        // prompt's own activity.
        val lifecycleObserver = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(pausedActivity: Activity) {
                if (pausedActivity == activity) {
                    subject.onComplete()
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }
        // The callbacks are registered only on subscription. doFinally unregisters them after
        // completion, timeout error or disposal, so they are not left attached to the Application.
        return subject
            .doOnSubscribe { activity.application.registerActivityLifecycleCallbacks(lifecycleObserver) }
            .doFinally { activity.application.unregisterActivityLifecycleCallbacks(lifecycleObserver) }
            .timeout(maxWait.millis, TimeUnit.MILLISECONDS)
    }
}
