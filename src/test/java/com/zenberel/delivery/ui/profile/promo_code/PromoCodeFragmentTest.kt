package com.zenberel.delivery.ui.profile.promo_code

import android.widget.EditText
import com.google.gson.JsonParser
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import my.delivery.R
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.ClassServer
import screens.Screens

/**
 * Promo screen V1, the client config's default: with promo codes on, the profile's promo link shows the
 * courier's own code; an empty code is refused before the server is asked, an unknown one by the server with Send
 * given back, a friend's code is activated; a code typed before the app was left for a moment is still sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class PromoCodeFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer { data ->
            data.getAsJsonObject("config").add("features", JsonParser.parseString("""[{"code": "promo_code", "is_enabled": true}]"""))
        }
        private val server get() = classServer.server
    }

    @Test
    fun anEmptyOrUnknownCodeIsRefusedAndAFriendsCodeIsActivated() {
        Screens.signIn(server)
        Screens.loadConfigs()
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        Screens.click(main, "Tab profile")
        Screens.click(main, "Profile sections promo and bonuses")
        assertTrue(Screens.texts(main).contains("IVAN2026"))

        Screens.click(main, "Send")
        assertTrue(Screens.texts(main).contains("Input promo code error is empty"))

        main.requireViewById<EditText>(R.id.promoCodeInput).setText("nosuchcode")
        Screens.click(main, "Send")
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).containsAll(listOf("Input promo code error invalid", "Send")))

        main.requireViewById<EditText>(R.id.promoCodeInput).setText("welcome")
        Screens.click(main, "Send")
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("Input promo code activated description"))
    }

    @Test
    fun aCodeTypedBeforeLeavingTheAppBrieflyIsStillSent() {
        Screens.signIn(server)
        Screens.loadConfigs()
        val controller = Screens.launch<MainActivity>(MainActivity.createIntent(Screens.app))
        val main = controller.get()
        Screens.click(main, "Tab profile")
        Screens.click(main, "Profile sections promo and bonuses")
        Screens.type(main.requireViewById(R.id.promoCodeInput), "nosuchcode")

        controller.pause().stop().restart().resume()
        Screens.pump()
        Screens.click(main, "Send")
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("Input promo code error invalid"))
    }
}
