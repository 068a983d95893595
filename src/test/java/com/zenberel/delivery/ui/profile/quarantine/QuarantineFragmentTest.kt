/*
 * Drives Main's profile ID section against one stub server shared by the class. It checks the
 * courier details and documents listed, then downloads a document through the system
 * create-document picker and checks the bytes written. The picker's result is answered by hand
 * with a content URI whose output stream is registered on the shadow content resolver, so the
 * download lands in a byte buffer. Finally it asks for the pass and reads the refusal dialog.
 */
package com.zenberel.delivery.ui.profile.quarantine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import java.io.ByteArrayOutputStream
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
import screens.Screens

/**
 * The profile's ID link shows the courier's pass and documents; a document downloads from the server and is
 * saved where the courier picks; the pass, which needs the courier's face photo, is refused with that requisite named.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class QuarantineFragmentTest {

    /**
     * A class rule, so one server serves every test in the class.
     */
    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Test
    fun documentsDownloadAndThePassNamesTheMissingRequisite() {
        Screens.signIn(server)
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        Screens.click(main, "Tab profile")
        Screens.click(main, "Profile sections id")
        assertTrue(Screens.texts(main).containsAll(listOf("Ivan Sidorov", "ID-501", "Moscow", "Health certificate rules", "Courier pass")))

        Screens.click(main, "Health certificate rules")
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, "Quarantine document action download")
        // The download opens the picker for a result; the picker must be a create-document request
        // whose suggested title is the document's file name.
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.action)
        assertEquals("health-rules.pdf", picker.getStringExtra(Intent.EXTRA_TITLE))
        // The place the courier picks, as the documents app hands it back.
        val place = Uri.parse("content://documents/health-rules.pdf")
        val saved = ByteArrayOutputStream()
        // Registered before the result is delivered, so when the app opens this URI for writing,
        // the bytes go into saved.
        shadowOf(Screens.app.contentResolver).registerOutputStream(place, saved)
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(place))
        Screens.pump()
        // ISO-8859-1 maps each byte to one character, so the PDF header bytes read back as the
        // text %PDF.
        assertTrue(saved.toString(Charsets.ISO_8859_1).startsWith("%PDF"))

        Screens.click(main, "Courier pass")
        // The same download action on the pass must be refused. The dialog that follows must name
        // the face photo as the missing requisite.
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, "Quarantine document action download")
        val refusal = Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(refusal.toString(), "Quarantine requisites required Face photo" in refusal)
    }
}
