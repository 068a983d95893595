package app.chat

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import java.lang.reflect.Proxy
import javax.inject.Provider
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.client.local.AppClientConfigEntry
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.ui.announcement.AnnouncementActivity
import screens.ClassServer
import screens.Screens

/**
 * Job 79: the main screen's support tab and the chat link open the support chat (Intercom here, whose
 * service can't be had, so no conversation shows) without leaving Main; the chat service is the one the
 * country's config names, Intercom otherwise.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRouterTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Test
    @Config(application = DApplication::class)
    fun theSupportTabAndTheChatLinkOpenTheChatOverMain() {
        Screens.signIn(server)
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        generateSequence { shadowOf(main).nextStartedActivity }.toList()

        Screens.click(main, Screens.app.getString(R.string.tab_support))
        assertNull(shadowOf(main).nextStartedActivity)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://courier-service.example/courier-app-links/chat"))
        val linked = Screens.start<MainActivity>(link.setClass(Screens.app, MainActivity::class.java))
        // Only Main's own gate (the unread announcement) opens over it.
        assertEquals(
            listOf(AnnouncementActivity::class.java.name),
            generateSequence { shadowOf(linked).nextStartedActivity }.map { it.component!!.className }.toList()
        )
        assertFalse(main.isFinishing || linked.isFinishing)
    }

    private val started = mutableListOf<String>()

    @Test
    fun configuredServiceIsChosenOnceAndIntercomIsTheDefault() {
        val russiaJivo = router(Country.RU, "jivosite")
        russiaJivo.show()
        // Jivo is not the default chat, so a second show does not start it again.
        russiaJivo.show()
        assertEquals(listOf("jivo"), started)

        started.clear()
        // Korea with the Russian chat service configured: not a valid pairing, so Intercom.
        router(Country.KR, "jivosite").show()
        router(Country.KR, "kakao_talk").show()
        assertEquals(listOf("intercom", "kakao"), started)
    }

    private fun router(country: Country, chatType: String): ChatRouter {
        val config = LocalAppConfig(listOf(AppClientConfigEntry("chat_type", chatType)), country)
        return ChatRouter(
            proxy(CountryProvider::class.java) { name -> if (name == "getCountry") country else null },
            proxy(AppConfigSource::class.java) { name -> if (name == "getClientConfig") config else null },
            client("intercom"), client("jivo"), client("kakao")
        )
    }

    private fun client(name: String) = Provider<ChatClient> {
        proxy(ChatClient::class.java) { method -> if (method == "start") started += name; null }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.declaringClass == Any::class.java) method.invoke(this, *(args ?: emptyArray())) else answer(method.name)
        } as T
}
