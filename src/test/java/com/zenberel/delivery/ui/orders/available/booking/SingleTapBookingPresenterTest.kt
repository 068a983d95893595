package com.zenberel.delivery.ui.orders.available.booking

import android.widget.NumberPicker
import app.chat.ChatClient
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import java.time.OffsetDateTime
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import screens.ClassServer
import screens.Screens

/**
 * A working courier's booking button on the available orders opens the free finish times from the server in
 * a picker whose centre shows the time chosen, and Accept opens the chat with the request for that time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class SingleTapBookingPresenterTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer { data ->
            data.getAsJsonArray("couriers")[0].asJsonObject.addProperty("working", true)
            // Slot 4002 gets room, so two finish times are offered.
            data.getAsJsonArray("timeslots")[2].asJsonObject.addProperty("booked_count", 0)
        }
        private val server get() = classServer.server
    }

    private val view = RecordingView()

    /** Drawn as a device draws (Robolectric's legacy NumberPicker keeps displayed values to itself and shows the index). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theChosenTimeShowsInThePickerAndGoesIntoTheChat() {
        server.state().fixedNow = OffsetDateTime.parse("2026-12-16T10:00:00Z")
        Screens.signIn(server)
        Screens.loadConfigs()
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        assertTrue(Screens.pumpUntil { "Single tap booking build route btn" in Screens.texts(main) })
        Screens.click(main, "Single tap booking build route btn")
        val booking = Screens.fragments(main).filterIsInstance<SingleTapBookingFragment>().single()
        // The ends of the seed's slots with room left (13:00 and 18:00 UTC), in the region's zone (Moscow).
        val (first, second) = listOf("16:00", "21:00")
        assertTrue(Screens.texts(booking.requireView()).toString(), Screens.pumpUntil { first in Screens.texts(booking.requireView()) })
        assertEquals(listOf("Single tap booking title", first, "Single tap booking accept btn"), Screens.texts(booking.requireView()))

        // The courier turns the wheel to the second time (the wheel's scroll stands in here as its value).
        booking.requireView().requireViewById<NumberPicker>(R.id.picker).value = 1
        assertEquals(listOf("Single tap booking title", second, "Single tap booking accept btn"), Screens.texts(booking.requireView()))
        // What the presenter hands to its views: the chat is not reached from here.
        booking.presenter.attachView(view)
        Screens.click(booking.requireView(), "Single tap booking accept btn")

        assertEquals("Single tap booking message template $second", view.chatMessage)
        // Back from the chat, the screen's view attaches again and the chat is not opened a second time.
        val back = RecordingView()
        booking.presenter.attachView(back)
        assertEquals(null, back.chatMessage)
        // A pick outside the shown list is a fault of the picker and is refused.
        assertTrue(runCatching { booking.presenter.onVariantSelected(2) }.isFailure)
    }

    private class RecordingView : SingleTapBookingView {
        var chatMessage: String? = null
        override fun setTitle(text: String) = Unit
        override fun setAcceptButtonText(text: String) = Unit
        override fun showVariants(variants: List<String>) = Unit
        override fun showLoading() = Unit
        override fun showMessage(text: String) = Unit
        override fun openChat(chat: ChatClient, message: String) { chatMessage = message }
    }
}
