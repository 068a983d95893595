/*
 * Checks that QiwiAppLauncher.openQiwi opens the store page link when no launchable activity for
 * the payment package is registered, and starts that package when one is. Each test calls openQiwi
 * once on the Robolectric application, then reads the next started activity from the application's
 * shadow. The second test first registers an activity with a MAIN/LAUNCHER filter in the shadow
 * package manager, so the package looks installed.
 */
package com.zenberel.delivery.ui.orders

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Card payment at the door opens the payment app, or its store page when it is missing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QiwiAppLauncherTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun missingPaymentAppOpensItsStorePage() {
        // No activity for the package has been registered in this test, so the store fallback is
        // expected.
        QiwiAppLauncher.openQiwi(app)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=ru.mw", started.dataString)
    }

    @Test
    fun installedPaymentAppIsLaunched() {
        val launcher = ComponentName("ru.mw", "ru.mw.MainActivity")
        val packageManager = shadowOf(app.packageManager)
        packageManager.addActivityIfNotPresent(launcher)
        // An activity with a MAIN/LAUNCHER filter is how an installed app shows up to
        // launch-intent lookups.
        packageManager.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        })

        QiwiAppLauncher.openQiwi(app)

        assertEquals("ru.mw", shadowOf(app).nextStartedActivity.component?.packageName)
    }
}
