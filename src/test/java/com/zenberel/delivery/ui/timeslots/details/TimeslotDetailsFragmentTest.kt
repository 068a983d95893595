package com.zenberel.delivery.ui.timeslots.details

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.children
import api.ApiBuilder
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.model.contract.AbandonContractRequest
import com.zenberel.delivery.model.contract.ContractApi
import contractapi.ContractDto
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListFragment
import java.time.OffsetDateTime
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import screens.ClassServer
import screens.Screens

/**
 * A day's list shows its slots, the booked ones with their start places, and a tapped slot opens its
 * details; a contract link opens the contract's details in the Timeslots tab, with its amount, where the courier
 * confirms a booking that waits for it or cancels the booking, told the fee (the server frees it); a cancellation the
 * server refuses is reported as failed. A free slot's details lead to its booking with the picked places, and
 * the booked contract's details to repeating it on two other days of a calendar. A booking's places show loading,
 * then, where they fail, a retry that loads them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class TimeslotDetailsFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer { data ->
            // The slot of timeslot 4001 two, three and four days later, with room left.
            for ((id, day) in listOf(4004 to 18, 4005 to 19, 4006 to 20)) data.getAsJsonArray("timeslots").add(JsonParser.parseString(
                """{"id": $id, "region_id": "1", "start_datetime": "2026-12-${day}T09:00:00Z", "end_datetime": "2026-12-${day}T13:00:00Z",
                   "place": "Center", "capacity": 2, "booked_count": 0, "status": "available", "is_booked": false, "payment_amount": "1200.00"}"""
            ))
            // A slot of the afternoon, with room left, whose booking nothing else opens.
            data.getAsJsonArray("timeslots").add(JsonParser.parseString(
                """{"id": 4007, "region_id": "1", "start_datetime": "2026-12-21T14:00:00Z", "end_datetime": "2026-12-21T18:00:00Z",
                   "place": "Center", "capacity": 2, "booked_count": 0, "status": "available", "is_booked": false, "payment_amount": "1200.00"}"""
            ))
            // A booking like 7002 that waits for the courier's confirmation.
            val contracts = data.getAsJsonArray("contracts")
            contracts.add(contracts[1].deepCopy().asJsonObject.apply { addProperty("id", 7003); addProperty("confirmation_state", "pending") })
            // 7002's fee applies from the day before its start.
            contracts[1].asJsonObject.add("_extras", JsonParser.parseString("""{"contract_abandon_fee": "300.00", "abandon_fee_apply_start": "2026-12-16T00:00:00Z"}"""))
        }
        private val server get() = classServer.server
    }

    @Before
    fun signIn() {
        server.state().fixedNow = OffsetDateTime.parse("2026-12-16T06:00:00Z")
        Screens.signIn(server)
    }

    @Test
    fun aSlotTappedInTheDaysListOpensItsDetails() {
        // The calendar's days are reached through the day's link (the calendar's tap is TimeslotsCalendarFragmentTest's).
        val day = open("timeslots/2026-12-17")
        val list = Screens.fragments(day).filterIsInstance<TimeslotsListFragment>().single().requireView()
        // Scrolled to its end (once the region's places are in), the day shows its booked rows with their start place
        // (Center hub, then its status) and offers the slot only where none is booked: at North hub.
        assertTrue(Screens.pumpUntil { Screens.scrollDown(list); "North hub" in Screens.texts(list) })
        Screens.scrollDown(list)
        val texts = Screens.texts(list)
        val places = texts.withIndex().filter { it.value.endsWith(" hub") }
            .map { it.value to (texts.getOrNull(it.index + 1)?.contains("booked") == true) }
        assertEquals(texts.toString(), listOf("Center hub" to true, "North hub" to false), places.distinct())

        Screens.click(list, "North hub")

        val details = Screens.fragments(day).filterIsInstance<TimeslotDetailsFragment>().single().requireView()
        assertTrue(Screens.texts(details).toString(), "Timeslots details btn accept" in Screens.texts(details))
    }

    @Test
    fun aBookedContractOpenedByItsLinkIsCancelledOnTheServer() {
        val details = openContract(7002)
        // The details' rows above the booking's button, which names the fee.
        assertTrue(Screens.texts(details.requireView()).toString(),
            Screens.texts(details.requireView()).containsAll(listOf("Read route rules", "Timeslots details btn reject fee RM300")))

        Screens.click(details.requireView(), "Timeslots details btn reject fee RM300")
        // The confirmation names the fee, its date and the hours from it to the start.
        val message = Screens.texts(dialog()).single { it.startsWith("Contract abandon confirmation dialog msg with fee") }
        assertTrue(message, message.startsWith("Contract abandon confirmation dialog msg with fee: RM300 ") && message.endsWith(" 33"))
        Screens.click(dialog(), "Yes")

        assertTrue(Screens.texts(dialog()).toString(), "Contract cancel success title" in Screens.texts(dialog()))
        assertEquals("canceled", contractOnServer(7002).status)
    }

    @Test
    fun aPendingBookingShowsItsAmountAndIsConfirmedOnTheServer() {
        val details = openContract(7003).requireView()
        assertTrue(Screens.texts(details).toString(), Screens.texts(details).containsAll(listOf("Timeslot confirmation hint", "RM1,200")))

        Screens.click(details, "Timeslot confirmation confirm btn")
        Screens.click(dialog(), "Timeslot confirmation dialog confirm")

        assertEquals("confirmed", contractOnServer(7003).confirmationState)
        assertTrue(Screens.texts(details).toString(), "Timeslot confirmation state confirmed" in Screens.texts(details))
    }

    @Test
    fun aCancellationTheServerRefusesIsReportedAsFailed() {
        val details = openContract(7001)
        // Meanwhile the contract was cancelled elsewhere.
        contracts().abandon(AbandonContractRequest(7001)).blockingAwait()

        Screens.click(details.requireView(), "Timeslots details btn reject")
        Screens.click(dialog(), "Yes")

        assertEquals(listOf("Contract cancel error", "Ok"), Screens.texts(dialog()))
    }

    @Test
    fun aSlotIsBookedFromItsDetailsAndRepeatedOnAnotherDay() {
        val main = open("timeslot/4004")
        Screens.click(main, "Timeslots details btn accept")
        // Two start places to pick from; the only finish place is taken as it is.
        main.findViewById<View>(R.id.startPlaceTextView)!!.requestFocus()
        Screens.pump()
        Screens.click(main, "North hub")
        Screens.click(main, "Timeslots details btn accept")
        assertTrue(Screens.texts(dialog()).toString(), "Success" in Screens.texts(dialog()))
        Screens.click(dialog(), "Ok")
        val booked = contractsOnServer().last().asJsonObject
        assertEquals(listOf(4004, 5002, 5001), listOf(booked["time_slot_id"], booked["start"].asJsonObject["geo_keypoint_id"], booked["finish"].asJsonObject["geo_keypoint_id"]).map { it.asInt })

        val details = open("contract/${booked["id"]}")
        // Repeat shows its word on a fill of its own, on the white panel.
        assertTrue(Screens.texts(details).toString(), "Timeslots details btn repeat" in Screens.texts(details))
        val repeat = details.requireViewById<ViewGroup>(R.id.footer).children.filterIsInstance<Button>()
            .single { it.text == "Timeslots details btn repeat" }
        val fill = (repeat.background as? ColorDrawable)?.color
        assertTrue("$fill", fill != null && fill != Color.WHITE && fill != repeat.currentTextColor)
        Screens.click(details, "Timeslots details btn repeat")
        // The calendar's days, a week a row (Monday to Sunday), each within the screen.
        assertTrue(Screens.texts(details).toString(), Screens.texts(details).containsAll(listOf("Isn", "Ahd", "19", "20")))
        Screens.click(details, "19")
        Screens.click(details, "20")
        Screens.click(details, "Timeslots details btn accept")
        Screens.click(dialog(), "Generic ok")

        assertTrue(Screens.texts(dialog()).toString(), "Repeat booking success dialog title" in Screens.texts(dialog()))
        val repeated = contractsOnServer().toList().takeLast(2).map { it.asJsonObject }
        assertEquals(listOf(4005, 5002, 4006, 5002),
            repeated.flatMap { listOf(it["time_slot_id"], it["start"].asJsonObject["geo_keypoint_id"]) }.map { it.asInt })
    }

    @Test
    fun aBookingShowsItsPlacesLoadingAndARetryWhenTheyFail() {
        val main = open("timeslot/4007")
        // Meanwhile the slot went from the server, so its places fail to load.
        val slot = Screens.record(server, "timeslots", "id", "4007")
        slot.addProperty("id", 4999)
        // The server holds its answers back while the test holds it: the places are loading.
        synchronized(server.state()) {
            Screens.click(main, "Timeslots details btn accept")
            assertTrue(main.requireViewById<View>(R.id.placesLoadingIndicator).isShown)
            assertFalse(Screens.texts(main).toString(), "Retry" in Screens.texts(main))
        }
        assertTrue(Screens.texts(main).toString(), Screens.pumpUntil { "Retry" in Screens.texts(main) })

        // Back on the server, the slot's places load on a retry; its only finish place is taken as it is.
        slot.addProperty("id", 4007)
        Screens.click(main, "Retry")
        assertTrue(Screens.pumpUntil { main.requireViewById<View>(R.id.placeSelectionContainer).isShown })
        assertFalse(main.requireViewById<View>(R.id.retryButton).isShown)
        assertEquals("Center hub", main.requireViewById<TextView>(R.id.endPlaceTextView).text.toString())
    }

    private fun openContract(id: Long): TimeslotDetailsFragment =
        Screens.fragments(open("contract/$id")).filterIsInstance<TimeslotDetailsFragment>().single()

    private fun open(path: String): MainActivity {
        val link = Uri.parse("https://courier-service.example/courier-app-links/$path")
        return Screens.start(Intent(Intent.ACTION_VIEW, link).setClass(Screens.app, MainActivity::class.java))
    }

    /** The contracts as the server keeps them. */
    private fun contractsOnServer(): JsonArray =
        server.state().javaClass.getDeclaredMethod("list", String::class.java).apply { isAccessible = true }
            .invoke(server.state(), "contracts") as JsonArray

    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    /** The contract as the server now has it. */
    private fun contractOnServer(id: Long): ContractDto =
        contracts().getContractById(id).blockingGet().contract!!

    private fun contracts() =
        ApiBuilder(sessionProvider = Screens.app.appComponent.getSessionProvider()).create(ContractApi::class.java)
}
