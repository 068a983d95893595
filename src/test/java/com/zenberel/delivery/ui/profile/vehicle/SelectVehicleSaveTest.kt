package com.zenberel.delivery.ui.profile.vehicle

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import screens.ClassServer
import screens.RussianBuildApplication
import screens.Screens
import screens.descendants
import screens.openProfileSettings
import screens.openSettingsSection

/**
 * Russian build: the profile's transport section opens; the transport type picked there is saved,
 * and a vehicle added through the vehicle screens (model, then number) is saved under its model's type; the number
 * takes only what the Russian plate format allows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RussianBuildApplication::class)
class SelectVehicleSaveTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Test
    fun aVehicleIsSavedUnderItsType() {
        Screens.signIn(server)
        val transport = openSettingsSection(openProfileSettings().get(), Screens.app.getString(R.string.profile_transport))
        Screens.click(transport, "Transport type")
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, "Truck")
        assertEquals("4", Screens.record(server, "couriers", "id", "501")["vehicle_type_id"].asString)

        Screens.click(transport, "Add vehicle")
        val flow = Screens.start<FragmentActivity>(shadowOf(transport).nextStartedActivity)
        Screens.click(flow, "Gazelle")
        val number = descendants(flow.requireViewById(R.id.inputNumber)).filterIsInstance<EditText>().single()
        assertTrue(number.onCheckIsTextEditor()) // a tap opens the keyboard
        "1A123BC".forEach { number.append(it.toString()) }
        assertEquals("A123BC", number.text.toString())
        assertTrue(Screens.texts(flow).containsAll(listOf("Select vehicle number title", "A123BC", "Save")))
        Screens.click(flow, "Save")

        val vehicle = Screens.record(server, "couriers", "id", "501")["vehicles"].asJsonArray.last().asJsonObject
        assertEquals("A123BC", vehicle["registration_plate"].asString)
        assertEquals(4, vehicle["type_id"].asInt)
    }
}
