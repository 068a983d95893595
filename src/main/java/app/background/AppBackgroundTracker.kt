/*
 * Decides whether the app is in the foreground by counting started and stopped activities through
 * application lifecycle callbacks. The status starts as BACKGROUND and switches to FOREGROUND on
 * the first start. It returns to BACKGROUND only when the last activity stops and no other
 * activity starts within 2000 ms, so moving between activities does not flicker the status. Each
 * real change records the time before emitting it.
 */
package app.background

import time.Clock
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import ru.mibetec.base.model.background.BackgroundStatus

class AppBackgroundTracker(
    private val appContext: Context,
    private val clock: Clock
) : BackgroundStatusSource {

    /**
     * BehaviorSubject replays the latest status to new subscribers, and currentStatus reads its
     * value directly.
     */
    private val status = BehaviorSubject.createDefault(BackgroundStatus.BACKGROUND)
    override val statusObservable: Observable<BackgroundStatus>
        get() = status.hide()

    /**
     * Holds the construction time until the first real status change.
     */
    private var lastChangeTime = clock.now()
    override fun getLastChangeTime(): DateTime = lastChangeTime

    val currentStatus: BackgroundStatus
        get() = status.value!!

    /**
     * Bound to the main looper; lifecycle callbacks arrive on the main thread, where this handler
     * posts and cancels the delayed task.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val moveToBackgroundTask = Runnable { setBackground() }
    private var startedActivities = 0

    init {
        // The cast throws unless the context is the Application itself, which the factory
        // guarantees by passing applicationContext.
        val app = appContext as Application
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // Cancelling the pending task keeps the status FOREGROUND when a new activity
                // starts soon after the last one stopped.
                handler.removeCallbacks(moveToBackgroundTask)
                startedActivities++
                if (currentStatus != BackgroundStatus.FOREGROUND) {
                    setForeground()
                }
            }

            override fun onActivityStopped(activity: Activity) {
                handler.removeCallbacks(moveToBackgroundTask)
                // Clamped at 0 so that stops of activities started before registration cannot
                // drive the count negative.
                startedActivities = maxOf(0, startedActivities - 1)
                // The last stop restarts the 2000 ms timer. BACKGROUND is set only if no activity
                // starts within that time.
                if (startedActivities == 0) {
                    handler.postDelayed(moveToBackgroundTask, BACKGROUND_STATUS_DELAY)
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // nothing
            }

            override fun onActivityResumed(activity: Activity) {
                // nothing
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // nothing
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                // nothing
            }

            override fun onActivityDestroyed(activity: Activity) {
                // nothing
            }
        })
    }

    /**
     * The early return stops a repeat state from updating the timestamp or emitting a duplicate.
     * The time is set before onNext, so subscribers that read getLastChangeTime see the new value.
     */
    private fun setForeground() {
        if (currentStatus == BackgroundStatus.FOREGROUND) return
        lastChangeTime = clock.now()
        status.onNext(BackgroundStatus.FOREGROUND)
    }

    private fun setBackground() {
        if (currentStatus == BackgroundStatus.BACKGROUND) return
        lastChangeTime = clock.now()
        status.onNext(BackgroundStatus.BACKGROUND)
    }

    companion object {
        private const val BACKGROUND_STATUS_DELAY = 2000L
    }
}
