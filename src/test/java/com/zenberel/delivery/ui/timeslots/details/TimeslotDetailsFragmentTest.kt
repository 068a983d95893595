package com.zenberel.delivery.ui.timeslots.details

import android.content.Intent
import android.net.Uri
import api.ApiBuilder
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.model.contract.AbandonContractRequest
import com.zenberel.delivery.model.contract.ContractApi
import contractapi.ContractDto
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListFragment
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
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
 * Jobs 50 and 51: a day's list shows its slots, and a tapped slot opens its details; a contract link opens the
 * contract's details in the Timeslots tab, where the courier cancels the booking (the server frees it); a
 * cancellation the server refuses is reported as failed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class TimeslotDetailsFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Before
    fun signIn() {
        server.state().fixedNow = OffsetDateTime.parse("2026-12-16T06:00:00Z")
        Screens.signIn(server)
    }

    @Test
    fun aSlotTappedInTheDaysListOpensItsDetails() {
        // The calendar's days are reached through the day's link (the calendar's tap is job 49's).
        val day = open("timeslots/2026-12-16")
        val list = Screens.fragments(day).filterIsInstance<TimeslotsListFragment>().single().requireView()
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).containsAll(listOf("Timeslots list modern item slot status booked", "Center hub")))

        Screens.click(list, "Center hub")

        val details = Screens.fragments(day).filterIsInstance<TimeslotDetailsFragment>().single().requireView()
        assertTrue(Screens.texts(details).toString(), "Timeslots details btn accept" in Screens.texts(details))
    }

    @Test
    fun aBookedContractOpenedByItsLinkIsCancelledOnTheServer() {
        val details = openContract(7002)
        // The details' rows above the booking's button.
        assertTrue(Screens.texts(details.requireView()).toString(),
            Screens.texts(details.requireView()).containsAll(listOf("Read route rules", "Timeslots details btn reject")))

        Screens.click(details.requireView(), "Timeslots details btn reject")
        Screens.click(dialog(), "Yes")

        assertTrue(Screens.texts(dialog()).toString(), "Contract cancel success title" in Screens.texts(dialog()))
        assertEquals("canceled", contractOnServer(7002).status)
    }

    @Test
    fun aCancellationTheServerRefusesIsReportedAsFailed() {
        val details = openContract(7001)
        // Meanwhile the contract was cancelled elsewhere.
        contracts().abandon(AbandonContractRequest(7001)).blockingAwait()

        Screens.click(details.requireView(), "Timeslots details btn reject")
        Screens.click(dialog(), "Yes")

        assertEquals(listOf("Ok", "Contract cancel error"), Screens.texts(dialog()))
    }

    private fun openContract(id: Long): TimeslotDetailsFragment =
        Screens.fragments(open("contract/$id")).filterIsInstance<TimeslotDetailsFragment>().single()

    private fun open(path: String): MainActivity {
        val link = Uri.parse("https://courier-service.example/courier-app-links/$path")
        return Screens.start(Intent(Intent.ACTION_VIEW, link).setClass(Screens.app, MainActivity::class.java))
    }

    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    /** The contract as the server now has it. */
    private fun contractOnServer(id: Long): ContractDto =
        contracts().getContractById(id).blockingGet().contract!!

    private fun contracts() =
        ApiBuilder(sessionProvider = Screens.app.appComponent.getSessionProvider()).create(ContractApi::class.java)
}
