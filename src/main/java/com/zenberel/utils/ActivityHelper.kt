package com.zenberel.utils

import android.app.Activity
import android.content.Context

/**
 * Runs an action only when a context is an activity of the given class.
 */
object ActivityHelper {

    @JvmStatic
    fun runIfInstanceOf(context: Context, activityClass: Class<out Activity>, action: Runnable) {
        if (activityClass.isInstance(context)) {
            action.run()
        }
    }

    @JvmStatic
    fun runWithActivity(context: Context, activityClass: Class<out Activity>, action: () -> Unit) =
        runIfInstanceOf(context, activityClass, Runnable(action))

    @JvmStatic
    fun openActivity(context: Context, activityClass: Class<out Activity>, action: () -> Unit) =
        runIfInstanceOf(context, activityClass, Runnable(action))
}
