/*
 * Tests the logged-out flow at two levels. Two tests build UnauthorizedFlowPresenter directly with
 * these parts: a Cicerone router whose navigator appends every command to commands, and a
 * RecordingView that logs alerts and main-screen openings. They also use a country provider over
 * its own shared preferences, a courier provider over a signed-out client to the class server, and
 * local screens, strings, scope and configuration objects. Attaching the view and idling the main
 * looper runs the routing. The third test runs the real DApplication: it signs in, logs the same
 * phone in from a second client, and lets this device's courier refresh meet the ended session. It
 * then checks the dialog of the UnauthorizedActivity that the main screen started.
 */
package com.zenberel.delivery.ui.unauthorized

import android.app.Application
import android.content.Context
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.model.registration.remote.RequestVerificationCodeReq
import com.zenberel.delivery.model.registration.remote.VerificationCodeApi
import com.zenberel.delivery.ui.authorization.AuthorizationFlowScreen
import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowFragmentProvider
import com.zenberel.delivery.ui.country.select_language_flow.SelectLanguageFlowScreen
import com.zenberel.delivery.ui.main.MainActivity
import courierapi.CourierApi
import courierapi.LoginRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import resources.DependenciesScopeHandler
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.SharedPreferencesCountryProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.local.models.LogoutReason
import navigation.Router
import screens.ClassServer
import screens.TestCouriers

/**
 * The logged-out entry shows the reason of the logout and routes a signed-out courier on to
 * the authorization flow (or, in the global app without a country, to the country choice); a login of the same
 * courier on another device ends this one's session, and the app says so on its logged-out screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnauthorizedFlowPresenterTest {

    /**
     * One server rule for the class: the presenter tests reach it signed out, and the last test
     * signs in on it.
     */
    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    init {
        // The global app (no country of its own); a started DApplication of another test leaves its country here.
        settings.AppSettings.countryCode = ""
    }

    /**
     * The presenter tests run on a plain Application, so none of the app's own start-up runs for
     * them.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Filled by the navigator set in presenter, in the order the router applies the commands.
     */
    private val commands = mutableListOf<Command>()
    private val view = RecordingView()

    @Test
    fun anotherDeviceLogoutShowsTheWarningAndOpensAuthorization() {
        // The country is both suggested and current, and its default language is set, so no
        // country or language choice is left open.
        val countryProvider = countryProvider().apply {
            suggestedCountry = Country.MY
            currentCountry = Country.MY
            currentLanguage = Country.MY.defaultLanguage
        }
        // attachView starts the routing; the reason passed here is what the expected warning comes
        // from.
        presenter(LogoutReason.ERROR_ANOTHER_DEVICE, isGlobalApp = false, countryProvider = countryProvider)
            .attachView(view)
        // Idling runs any work the presenter posted to the main looper before the assertions read
        // the records.
        shadowOf(Looper.getMainLooper()).idle()

        // NameStrings returns resource entry names, so the alert is recorded as title and message
        // names joined by a bar.
        assertEquals(listOf("warning|error_logged_on_another_device"), view.alerts)
        assertTrue(view.icons.single() === AlertIcon.WarningIcon)
        // The first argument is the failure message and lists every forwarded screen; exactly one
        // Forward, to the authorization flow, is expected.
        assertTrue(commands.map { (it as? Forward)?.screen }.toString(), (commands.single() as Forward).screen is AuthorizationFlowScreen)
        // The signed-out courier must not be sent to the main screen.
        assertEquals(0, view.mainOpened)
    }

    @Test
    fun globalAppWithoutCountryGoesToCountryChoiceWithoutAlert() {
        // Global app with no current country. skipRestoreSession is set, and the restore-session
        // factory below throws if it is ever asked for.
        val countryProvider = countryProvider().apply { currentCountry = null }
        presenter(null, isGlobalApp = true, countryProvider = countryProvider, skipRestoreSession = true)
            .attachView(view)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(view.alerts.isEmpty())
        assertTrue((commands.single() as Forward).screen is SelectCountryFlowFragmentProvider)
    }

    @Test
    @Config(application = DApplication::class)
    fun aLoginOnAnotherDeviceLogsThisOneOut() {
        // The method-level Config overrides the class one, so this test runs the real
        // DApplication.
        screens.Screens.signIn(server)
        screens.Screens.loadConfigs()
        val main = screens.Screens.start<MainActivity>(MainActivity.createIntent(screens.Screens.app))
        // Pops every activity the main screen started on its own, so the next one read later is
        // the one the logout caused.
        while (shadowOf(main).nextStartedActivity != null) Unit // the main screen's start-up popups

        // The test takes this as the signed-in courier's phone, so that the second login is the
        // same courier on another device.
        val phone = "+79990000001"
        val otherDevice = TestCouriers.api(server, signedIn = false)
        // A code is requested first so the server issues one; the login reads it back from the
        // server state, and !! fails the test if none was issued.
        otherDevice.build(VerificationCodeApi::class).requestVerificationCode(RequestVerificationCodeReq(phone, "other-device", true)).blockingGet()
        otherDevice.build(CourierApi::class).login(LoginRequest(phone, server.state().issuedCode(phone)!!, "other-device", null, null, false)).blockingGet()
        // This device's next request (the courier's refresh) finds its session ended.
        screens.Screens.await(screens.Screens.app.getCourierProvider().update().toSingleDefault(Unit).onErrorReturnItem(Unit))
        // The refresh error was turned into Unit, so await returns either way. Pumping then lets
        // the app react to the ended session before the started activity is read.
        screens.Screens.pump()

        // Runs the activity the main screen started; real strings make its dialog read as
        // asserted.
        screens.Screens.start<UnauthorizedActivity>(shadowOf(main).nextStartedActivity)
        assertTrue(screens.Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView).containsAll(listOf("Warning", "Error logged on another device")))
        assertTrue(screens.Screens.app.getCourierProvider().isLoggedOut())
    }

    /**
     * Each call opens the same test preferences file, so values written in one test persist across
     * calls within it.
     */
    private fun countryProvider() =
        SharedPreferencesCountryProvider(context.getSharedPreferences("country_test", Context.MODE_PRIVATE))

    private fun presenter(
        reason: LogoutReason?,
        isGlobalApp: Boolean,
        countryProvider: SharedPreferencesCountryProvider,
        skipRestoreSession: Boolean = false
    ): UnauthorizedFlowPresenter {
        // A fresh Cicerone for each presenter. The navigator is set before the presenter exists,
        // so commands from attachView are applied at once instead of being buffered.
        val cicerone = Cicerone.create(Router())
        cicerone.getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                // The qualified this is needed because a bare commands would name this method's
                // parameter.
                this@UnauthorizedFlowPresenterTest.commands += commands
            }
        })
        // A signed-out client to the class server, wrapped in the courier provider that the
        // presenter reads.
        val api = TestCouriers.api(server, signedIn = false).build(CourierApi::class)
        val courierProvider = TestCouriers.courierProvider(api, context)
        return UnauthorizedFlowPresenter(
            cicerone.router, isGlobalApp, reason, skipRestoreSession, courierProvider, countryProvider,
            Screens, NameStrings, NoScope, noConfig
        )
    }

    /**
     * Records only what the tests assert on; the other view calls do nothing.
     */
    private class RecordingView : UnauthorizedView {
        val alerts = mutableListOf<String>()
        val icons = mutableListOf<AlertIcon>()
        var mainOpened = 0
        override fun openProfile() = Unit
        override fun openMain() {
            mainOpened++
        }
        override fun showAlert(icon: AlertIcon, title: CharSequence, message: CharSequence) {
            icons += icon
            alerts += "$title|$message"
        }
        override fun restartFlow(skipRestoreSession: Boolean) = Unit
    }

    /**
     * Scope hooks that do nothing.
     */
    private object NoScope : DependenciesScopeHandler {
        override fun createScope() = Unit
        override fun resetScope() = Unit
        override fun destroy() = Unit
    }

    /** The routes tested here read no configuration. */
    private val noConfig = java.lang.reflect.Proxy.newProxyInstance(
        AppConfigSource::class.java.classLoader, arrayOf(AppConfigSource::class.java)
    ) { _, _, _ -> throw UnsupportedOperationException() } as AppConfigSource

    /** The app's screens of the logged-out flow (the restore-session screen is not reached here). */
    private object Screens : ScreenFactoryContract {
        /**
         * Throws, so any route to session restore fails the test.
         */
        override fun createRestoreSessionScreen() = throw UnsupportedOperationException()
        override fun createSelectCountryScreen() = SelectCountryFlowFragmentProvider()
        override fun createSelectLanguageScreen() = SelectLanguageFlowScreen()
        override fun createAuthorizationScreen(isRootNavigationAllowed: Boolean) = AuthorizationFlowScreen(isRootNavigationAllowed)
    }

    /** Gives each string as its resource name. */
    private object NameStrings : Strings {
        private val app get() = RuntimeEnvironment.getApplication()
        /**
         * Always returns null, meaning no string is found in translations.
         */
        override fun getTranslation(translationName: String): String? = null
        /**
         * The resource's entry name is returned as its text; for example, the alert message is
         * recorded as error_logged_on_another_device.
         */
        override fun getString(id: Int): String = app.resources.getResourceEntryName(id)
        override fun getFormattedString(id: Int, vararg args: Any?): String = getString(id)
        override fun formatPairs(id: Int, vararg args: Pair<String, CharSequence>): String = getString(id)
        override fun getStringOrDefault(key: String, fallback: Int): String = getString(fallback)
        /**
         * The count is ignored: both quantity methods give the name of the first resource.
         */
        override fun formatQuantity(count: Int, res1: Int, res24: Int, res50: Int): String = getString(res1)
        override fun getPluralString(count: Int, res1: Int, res24: Int, res50: Int): String = getString(res1)
        override fun formatNamed(id: Int, namedArguments: Map<String, CharSequence>): String = getString(id)
    }
}
