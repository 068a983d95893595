/*
 * Calls MainReducer's handlers one by one with a hand-built MainModelState, with no store running.
 * Each handler returns a pair of the new state and its commands, which the tests destructure.
 * Couriers are parsed from server-shaped JSON, so the tab choice is tested from the same fields
 * the server sends.
 */
package com.zenberel.delivery.ui.main.store

import android.app.Application
import com.google.gson.Gson
import com.zenberel.delivery.ui.main.MainTab
import serverconfig.ConfigResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfigMapper
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.CourierEntity

/**
 * The main screen's reducer: the courier decides the bottom tabs, and the working switch asks for
 * the opposite of the confirmed state; a failed change goes back to the confirmed one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainReducerTest {

    /**
     * reduce is overridden to throw, so a test fails loudly if a handler goes through it.
     */
    private val reducer = object : MainReducer() {
        override fun reduce(msg: MainStore.Message, state: MainModelState) = error("not used")
    }

    private fun courier(json: String) =
        Courier(CourierEntity.fromServerJson(JSONObject(json), emptyList()))

    /**
     * A neutral state: no courier, empty tabs and back stack. The server config is mapped from an
     * empty config object, and the client config uses the first Country. The argument isWorking
     * fills two of WorkingState's positions.
     */
    private fun state(isWorking: Boolean = false) = MainModelState(
        courier = null,
        activeContract = null,
        firstActiveOrder = null,
        enterForegroundTime = null,
        isActiveOrderRedirectComplete = false,
        serverConfig = AppServerConfigMapper.map(Gson().fromJson("""{"config": {}}""", ConfigResponse::class.java).config),
        clientConfig = LocalAppConfig(emptyList(), Country.values().first()),
        visibleTabs = emptyList(),
        selectedTab = null,
        backStack = emptyList(),
        unreadMessagesCount = 0,
        workingState = MainModelState.WorkingState(true, isWorking, isWorking, false),
        workingHintState = null,
        promoPopup = null,
        visibleOnboarding = null,
        visiblePopup = null
    )

    @Test
    fun courierDecidesTheTabs() {
        // A taxi-mode courier with timeslots enabled.
        val taxi = courier("""{"id": 1, "status": "approved", "phone": "+100", "is_working_in_taxi_mode": true, "is_timeslots_enabled": true}""")
        val (taxiState, _) = reducer.onCourierUpdated(MainStore.Message.CourierUpdated(taxi), state())
        // Gets four tabs in this order, with taxi home selected first.
        assertEquals(listOf(MainTab.TAXI_MODE_HOME, MainTab.TAXI_MODE_ORDERS, MainTab.TIMESLOTS, MainTab.PROFILE), taxiState.visibleTabs)
        assertEquals(MainTab.TAXI_MODE_HOME, taxiState.selectedTab)
        // The working switch is hidden in taxi mode.
        assertFalse(taxiState.workingState.isWorkingVisible)

        val plain = courier("""{"id": 2, "status": "approved", "phone": "+200", "working": true}""")
        // A courier with neither taxi mode nor timeslots gets only taking and profile.
        val (plainState, _) = reducer.onCourierUpdated(MainStore.Message.CourierUpdated(plain), state())
        assertEquals(listOf(MainTab.TAKING, MainTab.PROFILE), plainState.visibleTabs)
        // The server's "working": true becomes the current working state.
        assertEquals(true, plainState.workingState.currentIsWorking)
    }

    @Test
    fun switchAsksForTheOppositeStateAndFailureRevertsTheTarget() {
        // ScreenHidden is passed only because the handler requires a message. From offline, the
        // click asks for the opposite state, true. The commands are compared as a set.
        val (_, commands) = reducer.onWorkingClicked(MainStore.Message.ScreenHidden, state(isWorking = false))
        assertEquals(setOf<MainStore.Command>(MainStore.Command.ChangeWorkingState(true)), commands)

        // Pending: the target is online while the confirmed state is still offline.
        val pending = state(isWorking = false).let { it.copy(workingState = it.workingState.copy(targetIsWorking = true)) }
        // After the failure the target goes back to false, matching the confirmed state.
        val (failed, _) = reducer.onWorkingChangeFailed(MainStore.Message.WorkingChangeFailed(true), pending)
        assertFalse(failed.workingState.targetIsWorking)
    }
}
