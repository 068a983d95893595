package screens

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService
import com.zenberel.delivery.ui.authorization.number.NumberFragment
import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView
import com.zenberel.delivery.ui.authorization.verify.VerifyFragment
import com.zenberel.utils.SelectImageUtils
import java.util.Base64
import my.delivery.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import stubserver.StubServer

/** What a new courier does on the way through sign-up: the phone number, the code, the fields and the photos. */
object SignUp {

    /** A 1x1 PNG, as the camera app leaves it in the app's photo file. */
    private val photo = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==")

    /** Types the number on the phone screen and asks for a code (with the device's push token, as Firebase hands it over). */
    fun enterPhone(activity: FragmentActivity, server: StubServer, phone: String) {
        // Frames come only when the clock moves (see Screens.pump): Main's popups, where sign-up ends, ask for frames
        // without end.
        ShadowChoreographer.setPaused(true)
        Robolectric.buildService(FirebaseNotificationService::class.java).create().get().onNewToken("push-token")
        Screens.pumpUntil { Screens.fragments(activity).any { it is NumberFragment } }
        val number = Screens.fragments(activity).last { it is NumberFragment }.requireView()
        number.requireViewById<EditText>(R.id.phoneEditText).setText(phone)
        number.requireViewById<View>(R.id.nextStepButton).performClick()
        Screens.pumpUntil { server.state().issuedCode(phone) != null && Screens.fragments(activity).any { it is VerifyFragment } }
    }

    /** Types a code over the one the code screen holds and sends it. */
    fun enterCode(activity: FragmentActivity, code: String) {
        val verify = Screens.fragments(activity).last { it is VerifyFragment }.requireView()
        verify.requireViewById<VerifyCodeView>(R.id.verifyCodeView).apply {
            this.code = ""
            this.code = code
        }
        verify.requireViewById<View>(R.id.nextStepButton).performClick()
        Screens.pump()
    }

    /** Types the text into the shown field whose hint starts with [hint]. */
    fun type(root: View, hint: String, text: String) {
        descendants(root).filterIsInstance<EditText>().first { it.isShown && it.hint?.startsWith(hint) == true }.setText(text)
    }

    /** Taps what opens the camera; the camera screen answers with a taken photo. */
    fun takePhoto(activity: FragmentActivity, tap: () -> Unit) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        SelectImageUtils.getTempFile(Screens.app).writeBytes(photo)
        tap()
        Screens.pump()
        val camera = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        Screens.pump()
    }
}
