package com.zenberel.delivery.ui.timeslots.details

import android.content.Intent
import android.net.Uri
import api.ApiBuilder
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.model.contract.AbandonContractRequest
import com.zenberel.delivery.model.contract.ContractApi
import contractapi.ContractDto
import com.zenberel.delivery.ui.main.MainActivity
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
 * Job 51: a contract link opens the contract's details in the Timeslots tab, where the courier cancels
 * the booking (the server frees it); a cancellation the server refuses is reported as failed.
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
    fun signIn() = Screens.signIn(server)

    @Test
    fun aBookedContractOpenedByItsLinkIsCancelledOnTheServer() {
        val details = openContract(7002)
        assertTrue(Screens.texts(details.requireView()).toString(), "Timeslots details btn reject" in Screens.texts(details.requireView()))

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

    private fun openContract(id: Long): TimeslotDetailsFragment {
        val link = Uri.parse("https://courier-service.example/courier-app-links/contract/$id")
        val main = Screens.start<MainActivity>(Intent(Intent.ACTION_VIEW, link).setClass(Screens.app, MainActivity::class.java))
        return Screens.fragments(main).filterIsInstance<TimeslotDetailsFragment>().single()
    }

    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    /** The contract as the server now has it. */
    private fun contractOnServer(id: Long): ContractDto =
        contracts().getContractById(id).blockingGet().contract!!

    private fun contracts() =
        ApiBuilder(sessionProvider = Screens.app.appComponent.getSessionProvider()).create(ContractApi::class.java)
}
