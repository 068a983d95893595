package com.zenberel.delivery.ui.profile.deletion

import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService
import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditActivity
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import screens.ClassServer
import screens.Screens

/**
 * With account deletion on, the profile settings' delete block asks the server for a code; a wrong code is
 * refused and the account stays, the right one deletes it and logs out to the logged-out screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class DeleteAccountFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer { data ->
            data.getAsJsonArray("client_config").add(JsonParser.parseString("""{"key": "is_delete_account_enabled", "value": "true"}"""))
        }
        private val server get() = classServer.server
    }

    @Test
    fun aWrongCodeKeepsTheAccountAndTheRightOneDeletesIt() {
        Screens.signIn(server)
        Screens.loadConfigs()
        // The device's push token, as Firebase hands it to the app (the code request sends it along).
        Robolectric.setupService(FirebaseNotificationService::class.java).onNewToken("push-token")
        // The settings link to the delete block opens the section that holds it.
        val main = Screens.start<MainActivity>(MainActivity.buildIntent(Screens.app,
            MainPath.Profile(ProfilePath.fromLink("profile/settings/delete"))))
        val started = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component!!.className == ProfileSettingSectionEditActivity::class.java.name }
        val section = Screens.start<FragmentActivity>(started)

        Screens.click(section, "Profile edit delete account button")
        // The confirmation slides up from the bottom.
        Screens.pump()
        val confirm = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(listOf("Delete account title", "Delete account description", "Delete account delete button", "Delete account cancel button"),
            Screens.texts(confirm))
        Screens.click(confirm, "Delete account delete button")
        val phone = Screens.app.getCourierProvider().courier!!.phone
        val code = server.state().issuedCode(phone)!!

        enter(section, if (code == "0000") "1111" else "0000")
        Screens.click(section, "Continue")
        // The error's snackbar slides in from above.
        Screens.pump()
        assertTrue(Screens.texts(section).contains("Delete account failure alert"))
        assertTrue(Screens.app.getCourierProvider().isLoggedIn())

        enter(section, code)
        Screens.click(section, "Continue")
        assertTrue(Screens.app.getCourierProvider().isLoggedOut())
        assertEquals(UnauthorizedActivity::class.java.name, shadowOf(section).nextStartedActivity.component!!.className)
    }

    /** Types the code as the keyboard does. */
    private fun enter(section: FragmentActivity, code: String) {
        val input = section.requireViewById<VerifyCodeView>(R.id.verifyCodeView)
        input.onCreateInputConnection(EditorInfo()).deleteSurroundingText(code.length, 0)
        Screens.type(input, code)
        Screens.pump()
    }
}
