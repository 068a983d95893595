package com.zenberel.delivery.ui.profile.selfie.view

import android.app.Activity
import android.content.Intent
import android.os.Environment
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.camera.CameraActivity
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.profile.selfie.store.SelfieViewState
import com.zenberel.utils.SelectImageUtils
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import ru.mibetec.model.courier.local.models.Photo
import screens.ClassServer
import screens.Screens

/**
 * The profile's selfie link offers the camera; a cancelled camera uploads nothing, a taken photo is uploaded
 * to the server and shown as the courier's selfie.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
// The photo is decoded as a device decodes it, from its file.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelfieFragmentTest {

    companion object {
        /** A 1x1 PNG, as the camera app leaves it in the app's photo file. */
        private val photo = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==")

        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Test
    fun aCancelledCameraUploadsNothingAndATakenPhotoBecomesTheSelfie() {
        Screens.signIn(server)
        Screens.loadConfigs()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        Screens.click(main, "Tab profile")
        Screens.click(main, "Profile sections appearance")

        takePhoto(main, Activity.RESULT_CANCELED)
        assertTrue(Screens.texts(main).contains("Profile selfie take photo button"))
        assertFalse(Screens.texts(main).contains("Profile upload complete"))

        SelectImageUtils.getTempFile(Screens.app).writeBytes(photo)
        takePhoto(main, Activity.RESULT_OK)
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("Profile upload complete"))
        val selfie = Screens.app.getCourierProvider().courier!!.getPhotoUrl(Photo.Type.SELFIE)!!
        assertTrue(selfie.startsWith(server.baseUrl()))
        val screen = Screens.fragments(main).filterIsInstance<SelfieFragment>().single()
        assertEquals(SelfieViewState.SelfieBody.Selfie(selfie), screen.store.viewStates.value.body)
    }

    /** Taps the photo tile; the camera screen answers with the result. */
    private fun takePhoto(main: MainActivity, result: Int) {
        Screens.click(main, "Profile selfie take photo button")
        val camera = shadowOf(main).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, camera.intent.component!!.className)
        shadowOf(main).receiveResult(camera.intent, result, Intent())
        Screens.pump(30)
    }
}
