/*
 * Checks which navigation commands ProfileExecutor issues for a profile link. The executor is
 * built on a Cicerone router whose navigator only records the commands it is given. Each test
 * feeds it an OpenPathCommand and compares the recorded screen keys in order. NamedScreens makes
 * every key the name of the ProfileFlowRouter member that built the screen. The app config is a
 * reflection proxy that answers only its two getters, and the courier provider talks to a stub
 * server stopped after each test. open clears the record before each link, so every chain is
 * compared on its own.
 */
package com.zenberel.delivery.ui.profile.flow.store

import android.app.Application
import android.content.Context
import android.os.Looper
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowRouter
import kotlinx.coroutines.runBlocking
import courierapi.CourierApi
import navigation.Router
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppConfigServerItem
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.appconfig.server.local.WeekStart
import screens.TestCouriers
import stubserver.StubServer
import java.lang.reflect.Proxy

/** The profile links' screen chains: profile home first, then the linked screen; an unknown link opens profile home alone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileExecutorTest {

    /**
     * JUnit builds a new instance for every test method, so each test gets its own server, and
     * tearDown stops it afterwards.
     */
    private val server = StubServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Every batch the navigator receives is appended here in order; open empties the list and
     * assertChain reads it.
     */
    private val commands = mutableListOf<Command>()

    @After
    fun tearDown() = server.stop()

    @Test
    fun linksOpenTheirScreensAfterProfileHome() {
        val executor = executor(Country.RU)

        // A full link with a host and a trailing slash must give the same chain as the bare path
        // form used below.
        open(executor, "https://example.test/courier-app-links/profile/statistics/")
        assertChain("courierInfo", "statistics")

        open(executor, "profile/promo-codes")
        assertChain("courierInfo", "promoCode")

        open(executor, "profile/settings/add-vehicle")
        // Here the chain has three screens. The middle key is settings:vehicles because
        // NamedScreens.settings appends the section tag after a colon.
        assertChain("courierInfo", "settings:vehicles", "selectVehicle")
    }

    @Test
    fun anUnknownLinkOrAMissingCourierOpensOnlyProfileHome() {
        val executor = executor(Country.RU)
        // The path is unknown and has an extra segment; the chain must stop at profile home.
        open(executor, "profile/no-such-place/1")
        assertChain("courierInfo")

        // No courier is loaded, so the self-employed status counts as unavailable.
        open(executor, "profile/self-employed")
        assertChain("courierInfo")
    }

    private fun open(executor: ProfileExecutor, link: String) {
        commands.clear()
        // The main looper is idled after the call returns, so anything the executor left queued on
        // it runs before the chain is read.
        runBlocking { executor.execute(ProfileStore.ProfileCommand.OpenPathCommand(link, null)) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun assertChain(vararg screens: String) {
        // Each recorded command must be a Replace or a Forward, or the cast throws and the test
        // fails. For example, Replace(courierInfo) then Forward(statistics) maps to
        // ["courierInfo", "statistics"].
        val opened = commands.map { (it as? Replace)?.screen ?: (it as Forward).screen }
        assertEquals(screens.toList(), opened.map { it.screenKey })
        // The first command must replace the current screen rather than stack on it, so profile
        // home is the root of the chain.
        assertTrue(commands.first() is Replace)
    }

    private fun executor(country: Country): ProfileExecutor {
        val cicerone = Cicerone.create(Router())
        cicerone.getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                this@ProfileExecutorTest.commands += commands
            }
        })
        val api = TestCouriers.api(server).build(CourierApi::class)
        val courierProvider = TestCouriers.courierProvider(api, context)
        // The same country reaches both the executor and the client config that appConfig builds.
        return ProfileExecutor(country, appConfig(country), NamedScreens, cicerone.router, courierProvider)
    }

    /** Promo codes switched on; the client config is empty, so the promo screen is version V1. */
    private fun appConfig(country: Country): AppConfigSource {
        // The arguments are positional. The only part this test depends on is the feature list: a
        // promo_code item switched on, which lets the promo-codes link reach promoCode.
        val server = AppServerConfig(
            1, 0, 0, 0, 0, 0, 0, null, 0, false, false, 0, 0, 0, 0, 0, false, null, null, null, false, false, false,
            null, null, "", "", false, null, WeekStart.MONDAY, false, "", 0
        ).apply { features = listOf(AppConfigServerItem("promo_code", 1, true)) }
        val client = LocalAppConfig(emptyList(), country)
        // Any call other than the two getters fails and names the method. An executor that starts
        // reading more config therefore fails here instead of getting a silent default.
        return Proxy.newProxyInstance(AppConfigSource::class.java.classLoader, arrayOf(AppConfigSource::class.java)) { _, m, _ ->
            when (m.name) {
                "getServerConfig" -> server
                "getClientConfig" -> client
                else -> error("${m.name} is not used here")
            }
        } as AppConfigSource
    }

    /** Each screen is keyed by the router member that made it. */
    private object NamedScreens : ProfileFlowRouter {
        /**
         * The recording navigator never creates fragments, so the factory throws if it is ever
         * asked for one.
         */
        private fun named(key: String): Screen = FragmentScreen(key) { error("not shown in this test") }
        override fun courierInfo() = named("courierInfo")
        override fun notificationDetails(notification: Notification) = named("notificationDetails")
        override fun notifications() = named("notifications")
        override fun selfEmployed() = named("selfEmployed")
        override fun promoCode() = named("promoCode")
        override fun statistics() = named("statistics")
        override fun wallet() = named("wallet")
        override fun taxPlateSettings() = named("taxPlateSettings")
        override fun bonuses() = named("bonuses")
        override fun selfie() = named("selfie")
        override fun walletTransactions() = named("walletTransactions")
        override fun quarantine() = named("quarantine")
        /**
         * With a null tag the key is settings; with the tag vehicles it is settings:vehicles.
         */
        override fun settings(sectionTag: String?) = named("settings" + (sectionTag?.let { ":$it" } ?: ""))
        override fun selectVehicle() = named("selectVehicle")
    }
}
