/*
 * Seeds the client config with the migration phase "required", signs the courier in and waits for
 * that config to load. It then creates MainActivity and checks that creating it starts the
 * migration screen and finishes Main. Next it builds that screen from the captured intent, checks
 * the required phase's texts and the hidden negative button, and clicks the positive button. The
 * order matters: the config must have loaded before Main's create() runs, or there would be no
 * gate to start.
 */
package com.zenberel.delivery.ui.migration

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.gson.JsonObject
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.mibetec.model.appconfig.AppConfigProvider
import screens.ClassServer

/**
 * When the client config puts the migration in its REQUIRED phase, BaseActivity's gate replaces the screen
 * with the migration screen, which shows the required phase's texts and sends the courier to the global app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class MigrationRequiredActivityTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer { data ->
            data.getAsJsonArray("client_config").add(JsonObject().apply {
                // The config key and value that put the migration into its required phase.
                addProperty("key", "migration_popup_phase")
                addProperty("value", "required")
            })
        }
        /**
         * Read through a getter, so each use reads the rule's current server.
         */
        private val server get() = classServer.server
    }

    @Test
    fun requiredPhaseBlocksTheAppAndOpensTheGlobalApp() {
        val app = RuntimeEnvironment.getApplication() as DApplication
        // A session is signed in on the server and installed in the app's session provider, and
        // the courier is loaded with it.
        app.appComponent.getSessionProvider().session = server.state().signIn()
        app.getCourierProvider().update().blockingAwait()
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setBackgroundDataSetting(true)
        // The client config has arrived from the server, as it does on every start (the answer comes on the main thread).
        var configLoaded = false
        // The config's answer arrives on the main thread, so the callback sets the flag only while
        // the main looper is being idled.
        AppConfigProvider.getInstance().refreshClientConfig().subscribe { configLoaded = true }
        // The loop runs PATIENCE_MS / 50 rounds; each round idles the looper and sleeps 50 ms, and
        // does so only while the flag is still false. The wait therefore stops growing once the
        // config has loaded.
        repeat(screens.Screens.PATIENCE_MS / 50) { if (!configLoaded) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(configLoaded)

        // Only create() is called, because the gate acts during creation; the started intent is
        // then read from the shadow.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).create().get()

        val gate = shadowOf(main).nextStartedActivity
        assertEquals(MigrationRequiredActivity::class.java.name, gate.component!!.className)
        // Main finishes itself as well as starting the gate, so the courier cannot return to it.
        assertTrue(main.isFinishing)

        // The migration screen is built from the very intent that Main started, then taken through
        // setup().
        val screen = Robolectric.buildActivity(MigrationRequiredActivity::class.java, gate).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.migration_popup_required_title),
            screen.requireViewById<TextView>(R.id.titleView).text.toString())
        assertEquals(app.getString(R.string.migration_popup_required_description),
            screen.requireViewById<TextView>(R.id.descriptionView).text.toString())
        // In the required phase there is no negative button to dismiss the screen.
        assertEquals(View.GONE, screen.requireViewById<Button>(R.id.negativeButton).visibility)
        val positive = screen.requireViewById<Button>(R.id.positiveButton)
        assertEquals(app.getString(R.string.migration_popup_required_positive_button), positive.text.toString())

        positive.performClick()
        // The global app is not installed: its store page opens.
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store intent's data is compared as the exact market URI string.
        assertEquals("market://details?id=com.example.courier", store.data.toString())
    }
}
