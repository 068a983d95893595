package com.zenberel.delivery.ui.authorization.registration_v2

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.RegistrationV2CompositeStepFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.photo.RegistrationV2PhotoStepFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.RegistrationV2RegionStepFragment
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.view.MainFragment
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.ClassServer
import screens.GlobalBuildApplication
import screens.RussianBuildApplication
import screens.Screens
import screens.SignUp
import screens.descendants
import screens.startProgram

/**
 * From the program's start: in the global build on a phone in India (in English), with the new registration
 * on, an unknown phone number is verified with its code and the step-by-step registration opens on its first step, the
 * region; the chosen region leads to the personal fields, and these, filled in, to the face photo. In the Russian
 * build a new courier goes through every step (a promo code that the server checks) and lands on the main screen, with the server holding the courier.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GlobalBuildApplication::class, qualifiers = "en-rIN")
class RegistrationV2FlowFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer { data ->
            data.getAsJsonArray("client_config").add(JsonParser.parseString("""{"key": "is_new_registration_supported", "value": "true"}"""))
            data.getAsJsonObject("config").getAsJsonArray("features").add(JsonParser.parseString("""{"code": "promo_code", "is_enabled": true}"""))
        }
        private val server get() = classServer.server
    }

    @Test
    fun anUnknownNumberIsVerifiedAndRegistersStepByStep() {
        newRegistrationOn()
        val phone = "+919876543210"
        val activity = startProgram()
        Screens.click(activity, "Select country root yes btn text")
        Screens.pumpUntil { "English (English)" in Screens.texts(activity) }
        Screens.click(activity, "English (English)")
        Screens.click(activity, "Select language confirm")
        SignUp.enterPhone(activity, server, phone)
        SignUp.enterCode(activity, server.state().issuedCode(phone)!!)

        assertTrue(Screens.fragments(activity).last() is RegistrationV2RegionStepFragment)
        assertTrue(Screens.texts(activity).contains("Registration step title 1 7"))
        Screens.click(activity, "Moscow")
        Screens.click(activity, "Registration continue")

        assertTrue(Screens.fragments(activity).any { it is RegistrationV2CompositeStepFragment })
        val fields = views(activity.window.decorView, EditText::class.java)
        fields[0].setText("Ivan")
        fields[1].setText("Petrov")
        views(activity.window.decorView, RadioButton::class.java).first().performClick()
        Screens.click(activity, "Registration continue")

        assertTrue(Screens.fragments(activity).last() is RegistrationV2PhotoStepFragment)
        assertTrue(Screens.texts(activity).contains("Registration step title 3 7"))
    }

    @Test
    @Config(application = RussianBuildApplication::class)
    fun aNewCourierInRussiaRegistersStepByStepAndLandsOnMain() {
        server.state().fixedNow = OffsetDateTime.parse("2026-12-16T10:00:00Z")
        newRegistrationOn()
        val phone = "+79161234567"
        val activity = startProgram()
        SignUp.enterPhone(activity, server, phone)
        SignUp.enterCode(activity, server.state().issuedCode(phone)!!)
        assertTrue(Screens.pumpUntil { Screens.fragments(activity).any { it is RegistrationV2RegionStepFragment } })
        Screens.click(activity, "Moscow")
        Screens.click(activity, "Registration continue")

        SignUp.type(activity.window.decorView, "Profile surname hint", "Smirnova")
        SignUp.type(activity.window.decorView, "Profile name hint", "Olga")
        // The promo code is checked before the courier exists: an unknown one is refused, the seed's active one taken.
        val promo = activity.window.decorView.findViewWithTag<EditText>("referral_promo_code")
        Screens.type(promo, "WELCOM")
        assertTrue(Screens.pumpUntil { "Input promo code error invalid" in Screens.texts(activity) })
        Screens.type(promo, "E")
        assertTrue(Screens.pumpUntil { "Input promo code valid" in Screens.texts(activity) })
        Screens.click(activity, "Registration continue")
        Screens.click(activity, "Profile citizenship domestic")
        SignUp.type(activity.window.decorView, "Profile email hint", "olga@example.com")
        Screens.click(activity, "Registration continue")
        // The face photo and both passport pages; each photo goes on to the next step.
        listOf("Registration step title 4 7", "Registration step title 5 7", "Registration step title 6 7").forEach { title ->
            assertTrue(Screens.texts(activity).contains(title))
            SignUp.takePhoto(activity) { Screens.click(activity, "Registration upload photo") }
        }
        Screens.click(activity, "Car")
        Screens.click(activity, "Registration preferred employment type full time")
        Screens.click(activity, "Registration register")
        assertTrue(Screens.pumpUntil { shadowOf(activity).peekNextStartedActivity() != null })

        val courier = Screens.record(server, "couriers", "phone", phone)
        assertEquals(listOf("Olga", "Smirnova", "olga@example.com", "1", "2", "WELCOME"),
            listOf("user_name", "user_surname", "email", "region_id", "vehicle_type_id", "referral_promo_code").map { courier.get(it).asString })
        val main = Screens.start<MainActivity>(shadowOf(activity).nextStartedActivity)
        assertTrue(Screens.fragments(main).any { it is MainFragment })
    }

    /** The experiment that turns the new registration on, as Firebase hands it over. */
    private fun newRegistrationOn() {
        val experiment = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("is_new_registration_enabled" to true))
        repeat(Screens.PATIENCE_MS / 40) { if (!experiment.isComplete) Screens.pump(1) }
    }

    /** The shown views of a type, top to bottom. */
    private fun <T : View> views(view: View, type: Class<T>): List<T> =
        descendants(view).filter { it.isShown }.filterIsInstance(type)
}
