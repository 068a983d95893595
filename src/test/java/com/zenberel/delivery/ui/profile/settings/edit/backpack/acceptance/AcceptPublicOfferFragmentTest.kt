/*
 * Walks the backpack flow through the real screens of the Russian build against a stub server
 * shared by the class. The shadow WebView loads nothing itself, so the test fires onPageFinished
 * by hand. The camera never runs, so the test writes the photo file itself and feeds back the
 * activity result. The Screens helpers perform the clicks and pump the main looper so that each
 * step's work completes before the next assertion.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.webkit.WebView
import com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining.ObtainBackpackFragment
import com.zenberel.utils.SelectImageUtils
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import screens.ClassServer
import screens.RussianBuildApplication
import screens.Screens
import screens.openProfileSettings
import screens.openSettingsSection

/**
 * The backpack: the profile settings' backpack section shows the server's public offer; once the page has
 * loaded, accepting it records the acceptance and goes on to obtaining the backpack; the receipt's photo turns it to
 * received.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RussianBuildApplication::class)
class AcceptPublicOfferFragmentTest {

    /**
     * The ClassRule server lives for the whole class, so state a test writes there, such as the
     * acceptance, stays for later tests in the class.
     */
    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Test
    fun theAcceptedOfferLeadsToObtainingTheBackpack() {
        Screens.signIn(server)
        val app = Screens.app
        val section = openSettingsSection(openProfileSettings().get(), app.getString(R.string.profile_section_backpack))

        // The offer is expected as the last fragment the section holds.
        val offer = Screens.fragments(section).last()
        assertTrue(offer is AcceptPublicOfferFragment)
        val browser = offer.requireView().requireViewById<WebView>(R.id.browser)
        assertEquals("https://courier-service.example/backpack-public-offer", shadowOf(browser).lastLoadedUrl)
        val accept = offer.requireView().requireViewById<View>(R.id.acceptPublicOfferButton)
        // The accept button starts disabled and is enabled only after the page has finished
        // loading, which the next line simulates.
        assertFalse(accept.isEnabled)
        shadowOf(browser).webViewClient.onPageFinished(browser, shadowOf(browser).lastLoadedUrl)
        Screens.pump(2)
        accept.performClick()
        Screens.pump()

        // Accepting replaces the offer with the obtaining screen.
        assertTrue(Screens.fragments(section).any { it is ObtainBackpackFragment })
        // The locally stored courier already reflects the acceptance.
        assertTrue(app.getCourierProvider().getCourier3()!!.hasBackpack())

        // The receipt's photo, taken with the camera: the backpack is received and may be returned.
        Screens.click(section, app.getString(R.string.profile_settings_backpack_obtaining_upload_receipt_btn))
        // The intent is kept so the result can be delivered for that same request.
        val camera = shadowOf(section).nextStartedActivityForResult.intent
        // External storage is marked mounted before the photo file is written and read.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Writes a 4x4 PNG into the file from which the camera result is read.
        SelectImageUtils.getTempFile(app).outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The Intent is empty: the photo is taken from the file, not from extras.
        shadowOf(section).receiveResult(camera, Activity.RESULT_OK, Intent())
        Screens.pump()
        // The section then offers returning the backpack.
        assertTrue(Screens.texts(section).containsAll(listOf(app.getString(R.string.profile_section_backpack),
            app.getString(R.string.profile_settings_backpack_obtaining_return_backpack_btn_available))))
    }
}
