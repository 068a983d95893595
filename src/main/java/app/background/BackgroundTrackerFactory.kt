/*
 * Creates the tracker with the application context, because the tracker casts its context to
 * Application.
 */
package app.background

import time.Clock
import android.content.Context

class BackgroundTrackerFactory {

    fun createTracker(context: Context, clock: Clock): BackgroundStatusSource {
        return AppBackgroundTracker(context.applicationContext, clock)
    }
}
