package com.zenberel.delivery.ui.authorization.registration_v2

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.RegistrationV2CompositeStepFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.photo.RegistrationV2PhotoStepFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.RegistrationV2RegionStepFragment
import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView
import com.zenberel.delivery.ui.authorization.verify.VerifyFragment
import my.delivery.R
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.ClassServer
import screens.GlobalBuildApplication
import screens.Screens
import screens.startProgram

/**
 * Job 19 from the program's start: in the global build on a phone in India, with the new registration on, an
 * unknown phone number is verified with its code and the step-by-step registration opens on its first step, the
 * region; the chosen region leads to the personal fields, and these, filled in, to the face photo.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GlobalBuildApplication::class, qualifiers = "en-rIN")
class RegistrationV2FlowFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer { data ->
            data.getAsJsonArray("client_config").add(JsonParser.parseString("""{"key": "is_new_registration_supported", "value": "true"}"""))
        }
        private val server get() = classServer.server
    }

    @Test
    fun anUnknownNumberIsVerifiedAndRegistersStepByStep() {
        // The experiment that turns the new registration on, and the device's push token, as Firebase hands them over.
        val experiment = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("is_new_registration_enabled" to true))
        repeat(100) { if (!experiment.isComplete) Screens.pump(1) }
        Robolectric.buildService(FirebaseNotificationService::class.java).create().get().onNewToken("push-token")

        val phone = "+919876543210"
        val activity = startProgram()
        Screens.click(activity, "Select country root yes btn text")
        val number = Screens.fragments(activity).last().requireView()
        number.requireViewById<EditText>(R.id.phoneEditText).setText(phone)
        number.requireViewById<View>(R.id.nextStepButton).performClick()
        repeat(100) { if (server.state().issuedCode(phone) == null) Screens.pump(1) }
        Screens.pump()
        val verify = Screens.fragments(activity).last { it is VerifyFragment }.requireView()
        verify.requireViewById<VerifyCodeView>(R.id.verifyCodeView).code = server.state().issuedCode(phone)!!
        verify.requireViewById<View>(R.id.nextStepButton).performClick()
        Screens.pump()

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

    /** The shown views of a type, top to bottom. */
    private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        !view.isShown -> emptyList()
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }
}
