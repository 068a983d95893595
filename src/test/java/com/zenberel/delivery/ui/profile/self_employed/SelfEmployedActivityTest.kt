package com.zenberel.delivery.ui.profile.self_employed

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.self_employed.complete.SelfEmploymentCompleteFragment
import com.zenberel.delivery.ui.profile.self_employed.registration.documents.SelfEmployedDocumentsFragment
import com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.GovernmentSubsidiesFragment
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
import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus
import screens.ClassServer
import screens.RussianBuildApplication
import screens.Screens

/**
 * Job 68: a Russian courier who asked to become self-employed follows the profile's self-employed link: the tax-app
 * registration is confirmed, the bank requisites entered, the chosen subsidy confirmed and the permissions granted,
 * and the screen shows the completed self-employment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RussianBuildApplication::class)
class SelfEmployedActivityTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Test
    fun theRegistrationStepsLeadToTheCompletedSelfEmployment() {
        Screens.signIn(server)
        val app = Screens.app
        val main = Screens.launch<MainActivity>(MainActivity.buildIntent(app, MainPath.Profile(ProfilePath.Root)))
        main.newIntent(MainActivity.buildIntent(app, MainPath.Profile(ProfilePath.SelfEmployed)))
        Screens.pump()
        val started = generateSequence { shadowOf(main.get()).nextStartedActivity }
            .first { it.component!!.className == SelfEmployedActivity::class.java.name }
        val activity = Screens.start<FragmentActivity>(started)

        // The tax-app registration is confirmed on opening; the bank requisites are missing.
        val documents = Screens.fragments(activity).last()
        assertTrue(documents is SelfEmployedDocumentsFragment)
        documents.requireView().requireViewById<EditText>(R.id.bankIdField).setText("044525225")
        documents.requireView().requireViewById<EditText>(R.id.bankAccountField).setText("40817810099910004312")
        nextStep(activity)

        assertTrue(Screens.fragments(activity).last() is GovernmentSubsidiesFragment)
        nextStep(activity)
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.government_subsidies_danger_warning_continue))

        // The permissions step confirms the granted permissions on opening.
        assertTrue(Screens.fragments(activity).last() is SelfEmploymentCompleteFragment)
        assertEquals(RussianSelfEmployedStatus.COMPLETED, app.getCourierProvider().getCourier3()!!.selfEmployedStatus)
        assertTrue(Screens.texts(activity).contains("044525225"))
    }

    private fun nextStep(activity: FragmentActivity) {
        Screens.fragments(activity).last().requireView().requireViewById<View>(R.id.nextStepButton).performClick()
        Screens.pump()
    }
}
