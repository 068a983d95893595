/*
 * Tests the GST form of the Indian build against a stub server. The server is seeded with a
 * courier who has accepted GST compliance and may edit that field. Each test starts its own
 * StubServer on the class-wide port and stops it afterwards, so a value saved by one test never
 * reaches another. The form is reached either from Main's reminder dialog or through profile
 * settings (openForm). Fields are found by their TextInputLayout hint inside the form fragment's
 * RecyclerView, and results are read back from the server's couriers record with id 501. startMain
 * and reminderShown let a test start Main again and see whether the reminder comes back.
 */
package com.zenberel.delivery.ui.profile.gst.form

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.zenberel.delivery.ui.main.MainActivity
import my.delivery.R
import java.io.StringReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import screens.IndianBuildApplication
import screens.Screens
import screens.ServerPort
import screens.descendants
import screens.openProfileSettings
import screens.openSettingsSection
import screens.scrollTo
import screens.stubSeed
import stubserver.StubServer

/**
 * Indian build: the profile's GST section opens the form with the courier's report, one row per year; a
 * certificate before any registered year is refused; the place of business and the GSTIN take input and are saved.
 * A courier who accepted GST is reminded of the form on Main, and on the next start no more once the GSTIN is saved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IndianBuildApplication::class)
class GoodsAndServicesTaxFormPresenterTest {

    /**
     * The rule keeps one port for the whole class, while every test starts its own server on it.
     */
    companion object {
        @JvmField
        @ClassRule
        val serverPort = ServerPort()
    }

    // A fresh server for each test: a GSTIN that one test saves ends the reminder that another expects.
    private val server = StubServer.start(serverPort.port, StringReader(stubSeed().also { data ->
        val courier = data.getAsJsonArray("couriers")[0].asJsonObject
        // The accepted acknowledgement is the seeded state the first test expects to bring up the
        // reminder on Main.
        courier.addProperty("gst_compliance_acknowledgement", "accepted")
        // The acknowledgement is also listed as an editable field of this courier.
        courier.getAsJsonArray("editable_fields").add("gst_compliance_acknowledgement")
    }.toString()))

    @After
    fun stopServer() = server.stop()

    @Test
    fun theReminderLeadsToTheFormThatShowsEveryYearAndSavesThePlaceOfBusinessAndTheGstinAndEndsTheReminder() {
        Screens.signIn(server)
        val app = Screens.app
        // Granted before Main starts, together with the GPS provider enabled below, so Main starts
        // with location and notifications already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val main = startMain()
        assertTrue(reminderShown())
        // The reminder's go-to-form button is clicked, and the pump lets its result settle before
        // the settings section is opened.
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.goods_and_services_warning_go_to_form))
        Screens.pump()
        val form = openSettingsSection(main, app.getString(R.string.profile_section_goods_and_services_tax))
        // The seeded report covers 2023..2025: one registration row per year.
        assertTrue(Screens.texts(form).containsAll(listOf("1 Apr 2023 - 31 Mar 2024", "1 Apr 2024 - 31 Mar 2025", "1 Apr 2025 - 31 Mar 2026")))
        // Fields are searched inside this list, because its rows are views bound only while they
        // are laid out.
        val list = Screens.fragments(form).first { it is GoodsAndServicesTaxFormFragment }.requireView().requireViewById<RecyclerView>(R.id.recycler)

        field(list, app.getString(R.string.requisite_address)).setText("12 MG Road, Bengaluru")
        // The certificate row may be off screen and so have no view yet; scrolling binds it before
        // the click.
        scrollTo(list, app.getString(R.string.requisite_registration_certificate))
        Screens.click(list, app.getString(R.string.requisite_registration_certificate))
        assertTrue(app.getString(R.string.goods_and_services_tax_form_registration_certificate_not_uploadable)
            in Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        // The refusal dialog is dismissed, so later checks of the latest dialog do not find it.
        ShadowDialog.getLatestDialog().dismiss()
        field(list, app.getString(R.string.requisite_gstin_number)).setText("29ABCDE1234F1Z5")
        Screens.click(form, app.getString(R.string.goods_and_services_tax_form_action_save))

        // The record is read from the server after Save, so it shows what the form actually sent.
        val courier = Screens.record(server, "couriers", "id", "501")
        assertEquals("12 MG Road, Bengaluru", courier["address"].asString)
        assertEquals("29ABCDE1234F1Z5", courier["gstin_number"].asString)
        // Main is started a second time, as the launcher does. With the GSTIN saved, the reminder
        // dialog must not come back.
        startMain()
        assertFalse(reminderShown())
    }

    @Test
    fun theAddressAndTheGstinTypedKeyByKeyStayInTheirFieldsAndAreSaved() {
        val (form, list) = openForm()
        val addressHint = Screens.app.getString(R.string.requisite_address)
        val gstinHint = Screens.app.getString(R.string.requisite_gstin_number)
        val address = field(list, addressHint)
        Screens.type(address, "14 Residency Road, Bengaluru 560025")
        // The field keeps its row and what was typed into it.
        assertSame(address, field(list, addressHint))
        assertTrue("14 Residency Road, Bengaluru 560025" in Screens.texts(form))
        scrollTo(list, gstinHint)
        val gstin = field(list, gstinHint)
        Screens.type(gstin, "29ABCDE1234F1Z5")
        assertSame(gstin, field(list, gstinHint))
        assertTrue("29ABCDE1234F1Z5" in Screens.texts(form))
        Screens.click(form, Screens.app.getString(R.string.goods_and_services_tax_form_action_save))

        val courier = Screens.record(server, "couriers", "id", "501")
        assertEquals("14 Residency Road, Bengaluru 560025", courier["address"].asString)
        assertEquals("29ABCDE1234F1Z5", courier["gstin_number"].asString)
    }

    @Test
    fun aMalformedGstinIsRefusedWithTheFormsMessageAndTheServerKeepsTheSavedOne() {
        // A valid GSTIN is saved on the server before the form opens, so the form starts with it
        // filled in.
        Screens.record(server, "couriers", "id", "501").addProperty("gstin_number", "29ABCDE1234F1Z5")
        val (form, list) = openForm()
        scrollTo(list, Screens.app.getString(R.string.requisite_registration_certificate))
        // Typed onto the saved one, the field holds more than a GSTIN's 15 characters.
        Screens.type(field(list, Screens.app.getString(R.string.requisite_gstin_number)), "29AAGCB")
        Screens.click(form, Screens.app.getString(R.string.goods_and_services_tax_form_action_save))

        assertTrue(Screens.app.getString(R.string.error_invalid_gstin) in Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        assertEquals("29ABCDE1234F1Z5", Screens.record(server, "couriers", "id", "501")["gstin_number"].asString)
    }

    @Test
    fun anEditedGstinIsNotLeftWithoutTheUnsavedWarning() {
        // With the address already on the server, the typed GSTIN is the only unsaved change on
        // the form.
        Screens.record(server, "couriers", "id", "501").addProperty("address", "14 Residency Road, Bengaluru 560025")
        val (form, list) = openForm()
        val gstinHint = Screens.app.getString(R.string.requisite_gstin_number)
        scrollTo(list, gstinHint)
        Screens.type(field(list, gstinHint), "29ABCDE1234F1Z5")
        val toolbar = Screens.fragments(form).first { it is GoodsAndServicesTaxFormFragment }.requireView().requireViewById<View>(R.id.bar)
        // The toolbar's first ImageButton is clicked as the way out of the form.
        descendants(toolbar).first { it is ImageButton }.performClick()

        val warning = Screens.app.getString(R.string.goods_and_services_tax_form_message_save_before_close)
        // The unsaved-changes warning must be in a dialog that is still showing.
        assertTrue(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { warning in Screens.texts(it.window!!.decorView) } == true)
    }

    /** The GST form as the profile's settings open it, and its list. */
    private fun openForm(): Pair<FragmentActivity, RecyclerView> {
        Screens.signIn(server)
        val form = openSettingsSection(openProfileSettings().get(), Screens.app.getString(R.string.profile_section_goods_and_services_tax))
        return form to Screens.fragments(form).first { it is GoodsAndServicesTaxFormFragment }.requireView().requireViewById(R.id.recycler)
    }

    /** Main as the launcher starts it. */
    private fun startMain(): MainActivity = Screens.start(Screens.app.packageManager.getLaunchIntentForPackage(Screens.app.packageName)!!)

    /**
     * With no dialog, or one that is not showing, the chain yields null, and the comparison with
     * true turns that into false.
     */
    private fun reminderShown(): Boolean = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.let { Screens.app.getString(R.string.goods_and_services_warning_title) in Screens.texts(it.window!!.decorView) } == true

    /** The shown text field under [hint]; it must take input. */
    private fun field(root: View, hint: String): EditText {
        // Throws if no bound TextInputLayout carries this hint, so callers scroll the row into
        // view first.
        val layout = descendants(root).filterIsInstance<TextInputLayout>().first { it.hint == hint }
        return layout.editText!!.also { assertTrue(it.isEnabled) }
    }
}
