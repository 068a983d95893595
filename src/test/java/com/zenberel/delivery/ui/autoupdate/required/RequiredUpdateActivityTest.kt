/*
 * Starts the app under Robolectric against a class-wide stub server whose config demands the
 * highest possible app version. It checks that the first screen is the required-update screen,
 * that its texts come in the listed order, and that the Play button sits below the message.
 */
package com.zenberel.delivery.ui.autoupdate.required

import android.view.View
import com.zenberel.delivery.DApplication
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.ClassServer
import screens.Screens
import screens.startProgram

/** An app below the server's minimum version starts on the update screen, its button under its texts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class RequiredUpdateActivityTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer { data -> data.getAsJsonObject("config").addProperty("app_min_version", Int.MAX_VALUE) }
    }

    @Test
    fun anAppBelowTheMinimumVersionStartsOnTheUpdateScreen() {
        Screens.signIn(classServer.server)
        Screens.loadConfigs()

        val screen = startProgram()

        assertTrue(screen is RequiredUpdateActivity)
        assertEquals(listOf("Update required title", "Update required message", "Update required google play button", "Delivery"), Screens.texts(screen))
        val message = screen.findViewById<View>(R.id.messageView)!!
        // Compares laid-out edges: the button's top at or below the message's bottom means the
        // button comes after the text vertically.
        assertTrue(screen.findViewById<View>(R.id.googlePlayButton)!!.top >= message.bottom)
    }
}
