package com.zenberel.delivery.ui.profile.self_employed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.self_employed.complete.SelfEmploymentCompleteFragment
import com.zenberel.delivery.ui.profile.self_employed.registration.documents.SelfEmployedDocumentsFragment
import com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.GovernmentSubsidiesFragment
import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions.TaxAppPermissionsFragment
import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditActivity
import com.zenberel.utils.SelectImageUtils
import java.io.File
import my.delivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus
import screens.RussianBuildApplication
import screens.Screens
import screens.ServerPort
import screens.TurkishBuildApplication
import screens.descendants
import stubserver.StubServer

/**
 * A Russian courier who asked to become self-employed follows the profile's self-employed link: the tax-app
 * registration is confirmed, the bank requisites entered, a subsidy chosen from the list and confirmed and the
 * permissions granted, and the screen shows the completed self-employment with its link to the tax app. A Turkish
 * courier's link opens the tax plate section instead, where the tax plate's file is uploaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RussianBuildApplication::class)
class SelfEmployedActivityTest {

    companion object {
        @JvmField
        @ClassRule
        val serverPort = ServerPort()
    }

    /** Each test starts from the seed's courier. */
    private val server = StubServer.start(serverPort.port)

    @After
    fun stopServer() = server.stop()

    @Test
    fun theRegistrationStepsLeadToTheCompletedSelfEmployment() {
        val app = Screens.app
        val activity = openSelfEmployed()

        // The tax-app registration is confirmed on opening; the bank requisites are missing.
        val documents = Screens.fragments(activity).last()
        assertTrue(documents is SelfEmployedDocumentsFragment)
        documents.requireView().requireViewById<EditText>(R.id.bankIdField).setText("044525225")
        documents.requireView().requireViewById<EditText>(R.id.bankAccountField).setText("40817810099910004312")
        // No INN is asked: its field is not shown, the bank's are.
        assertTrue("044525225" in Screens.texts(activity))
        assertFalse(documents.requireView().requireViewById<View>(R.id.innField).isShown)
        nextStep(activity)

        assertTrue(Screens.fragments(activity).last() is GovernmentSubsidiesFragment)
        // The list comes from the server.
        Screens.pumpUntil { descendants(activity.window.decorView).any { (it as? TextView)?.text?.toString() == "Phone plan" } }
        assertTrue(Screens.texts(activity).containsAll(listOf("Fuel compensation", "Phone plan")))
        Screens.click(activity, "Fuel compensation")
        Screens.click(activity, "Next")
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.government_subsidies_danger_warning_continue))
        assertTrue(Screens.record(server, "subsidies", "id", "1")["is_active"].asBoolean)

        // The permissions step confirms the granted permissions on opening.
        assertTrue(Screens.fragments(activity).last() is SelfEmploymentCompleteFragment)
        assertEquals(RussianSelfEmployedStatus.COMPLETED, app.getCourierProvider().getCourier3()!!.selfEmployedStatus)
        assertTrue(Screens.texts(activity).containsAll(listOf("044525225", "Open the tax app")))
    }

    /** A courier whose INN the tax service could not settle types it in beside its photo, and the server gets both. */
    @Test
    fun theTypedInnReachesTheServerBesideItsPhoto() {
        val courier = Screens.record(server, "couriers", "id", "501")
        courier.addProperty("russian_self_employed_status", "pending_multiple_inn_found")
        mapOf("passport_number" to "4510 123456", "passport_issue_date" to "2015-06-01", "passport_issuer" to "OVD Tverskoy")
            .forEach { (key, value) -> courier.addProperty(key, value) }
        val activity = openSelfEmployed()

        val documents = Screens.fragments(activity).last().requireView()
        documents.requireViewById<EditText>(R.id.innField).setText("500100732259")
        documents.requireViewById<View>(R.id.innPhotoField).performClick()
        val camera = shadowOf(activity).nextStartedActivityForResult
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        SelectImageUtils.getTempFile(activity).outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putExtra("returnable_data", camera.intent.getParcelableExtra<Intent>("returnable_data")))
        assertTrue(Screens.pumpUntil { courier.has("photos") })
        Screens.pump()
        documents.requireViewById<EditText>(R.id.bankIdField).setText("044525225")
        documents.requireViewById<EditText>(R.id.bankAccountField).setText("40817810099910004312")
        // The INN is asked: its field shows what was typed.
        assertTrue("500100732259" in Screens.texts(activity))
        // The photo is no INN of its own: no conflict of INNs is shown.
        assertFalse(documents.requireViewById<View>(R.id.innConflictContainer).isShown)
        nextStep(activity)

        assertEquals("500100732259", courier.get("inn").asString)
        assertTrue(courier.getAsJsonArray("photos").any { it.asJsonObject.get("type").asString == "inn" })
    }

    /** On the permissions step, a courier whose status turns to awaiting the permissions gets the button to confirm them. */
    @Test
    fun thePermissionsStepFollowsTheCouriersNewStatus() {
        val app = Screens.app
        val courier = Screens.record(server, "couriers", "id", "501")
        mapOf("russian_self_employed_status" to "active", "bank_id" to "044525225", "bank_account" to "40817810099910004312")
            .forEach { (key, value) -> courier.addProperty(key, value) }
        val activity = openSelfEmployed()
        Screens.pumpUntil { descendants(activity.window.decorView).any { (it as? TextView)?.text?.toString() == "Phone plan" } }
        Screens.click(activity, "Fuel compensation")
        Screens.click(activity, "Next")
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.government_subsidies_danger_warning_continue))
        val permissions = Screens.fragments(activity).last()
        assertTrue(permissions is TaxAppPermissionsFragment)
        val button = permissions.requireView().requireViewById<View>(R.id.nextStepButtonContainer)
        assertFalse(button.isShown)

        courier.addProperty("russian_self_employed_status", "pending_permissions_approvement")
        app.getCourierProvider().update().blockingAwait()
        Screens.pump()
        assertTrue(button.isShown)
    }

    /** The Turkish self-employment: the profile's self-employed link opens the tax plate section, whose file is sent. */
    @Test
    @Config(application = TurkishBuildApplication::class)
    fun theTaxPlateIsUploadedFromTheSelfEmployedLink() {
        Screens.signIn(server)
        val app = Screens.app
        val main = Screens.launch<MainActivity>(MainActivity.buildIntent(app, MainPath.Profile(ProfilePath.SelfEmployed)))
        val section = Screens.start<FragmentActivity>(generateSequence { shadowOf(main.get()).nextStartedActivity }
            .first { it.component!!.className == ProfileSettingSectionEditActivity::class.java.name })
        assertTrue(app.getString(R.string.profile_tax_plate_section_title) in Screens.texts(section))

        Screens.click(section, app.getString(R.string.requisite_tax_plate_document))
        val picker = shadowOf(section).nextStartedActivityForResult.intent
        val plate = File(app.cacheDir, "tax-plate.pdf").apply { writeBytes(ByteArray(256) { '%'.code.toByte() }) }
        shadowOf(section).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(plate)))
        Screens.pump()
        assertEquals("need_check", Screens.record(server, "couriers", "id", "501")["tax_plate_document_verification_status"].asString)
    }

    /** The profile's self-employed link opens the self-employment screen. */
    private fun openSelfEmployed(): FragmentActivity {
        Screens.signIn(server)
        val app = Screens.app
        val main = Screens.launch<MainActivity>(MainActivity.buildIntent(app, MainPath.Profile(ProfilePath.Root)))
        main.newIntent(MainActivity.buildIntent(app, MainPath.Profile(ProfilePath.SelfEmployed)))
        Screens.pump()
        val started = generateSequence { shadowOf(main.get()).nextStartedActivity }
            .first { it.component!!.className == SelfEmployedActivity::class.java.name }
        return Screens.start(started)
    }

    private fun nextStep(activity: FragmentActivity) {
        Screens.fragments(activity).last().requireView().requireViewById<View>(R.id.nextStepButton).performClick()
        Screens.pump()
    }
}
