package app.chat

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.jivosite.sdk.ui.chat.JivoChatActivity
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.orders.OrderSteps
import java.time.OffsetDateTime
import java.lang.reflect.Proxy
import javax.inject.Provider
import my.delivery.R
import org.junit.After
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
import screens.KoreanBuildApplication
import screens.RussianBuildApplication
import screens.Screens
import screens.ServerPort
import stubserver.StubServer

/**
 * The main screen's support tab and the chat link open the support chat without leaving Main: Intercom in the
 * Malaysian build (whose service can't be had, so no conversation shows), Jivo's chat screen in the Russian build and
 * the KakaoTalk channel's chat link in the Korean build once the config that an earlier start stored chooses them; the
 * chat service is the one the country's config names, Intercom otherwise.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRouterTest {

    companion object {
        @JvmField
        @ClassRule
        val serverPort = ServerPort()
        private val chatLink = Intent(Intent.ACTION_VIEW, Uri.parse("https://courier-service.example/courier-app-links/chat"))
    }

    private var server: StubServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    @Test
    @Config(application = DApplication::class)
    fun theSupportTabAndTheChatLinkOpenTheChatOverMain() {
        signIn()
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        generateSequence { shadowOf(main).nextStartedActivity }.toList()

        Screens.click(main, Screens.app.getString(R.string.tab_support))
        assertNull(shadowOf(main).nextStartedActivity)

        val linked = Screens.start<MainActivity>(Intent(chatLink).setClass(Screens.app, MainActivity::class.java))
        // Only Main's own gate (the unread announcement) opens over it.
        assertEquals(
            listOf(AnnouncementActivity::class.java.name),
            generateSequence { shadowOf(linked).nextStartedActivity }.map { it.component!!.className }.toList()
        )
        assertFalse(main.isFinishing || linked.isFinishing)
    }

    @Test
    @Config(application = RussianBuildApplication::class)
    fun theRussianBuildOpensJivosChatOnceTheStoredConfigChoosesIt() {
        signIn("chat_type" to "jivosite")
        startAgainOverTheStoredConfig()

        val chat = listOf(JivoChatActivity::class.java.name)
        assertEquals(chat to chat, openedByTheSupportTabAndTheChatLink())
    }

    @Test
    @Config(application = KoreanBuildApplication::class)
    fun theKoreanBuildOpensTheKakaoTalkChannelOnceTheStoredConfigChoosesIt() {
        signIn("chat_type" to "kakao_talk", "kakao_talk_chat_url" to "https://talk-channel.example/support/chat")
        startAgainOverTheStoredConfig()

        val chat = listOf("${Intent.ACTION_VIEW} https://talk-channel.example/support/chat")
        assertEquals(chat to chat, openedByTheSupportTabAndTheChatLink())
    }

    /** The stand-in server with these client settings added, its courier signed in. */
    private fun signIn(vararg clientConfig: Pair<String, String>) {
        server = OrderSteps.serve(serverPort.port, *clientConfig).also {
            it.state().fixedNow = OffsetDateTime.parse("2026-12-16T10:00:00Z")
            Screens.signIn(it)
        }
    }

    /** The client config stored as the first start leaves it, then the program's next start on the same device. */
    private fun startAgainOverTheStoredConfig() {
        Screens.loadConfigs()
        Screens.app.onCreate()
    }

    /** What Main's support tab starts, then what the chat link starts over Main (a screen, or an action and its link). */
    private fun openedByTheSupportTabAndTheChatLink(): Pair<List<String>, List<String>> {
        val main = Screens.launch<MainActivity>(MainActivity.createIntent(Screens.app))
        fun started() = generateSequence { shadowOf(main.get()).nextStartedActivity }
            .map { it.component?.className ?: "${it.action} ${it.dataString}" }.toList()
        // Main's own start opens its gate (the unread announcement), not the chat.
        assertEquals(listOf(AnnouncementActivity::class.java.name), started())
        Screens.click(main.get(), Screens.app.getString(R.string.tab_support))
        val byTab = started()
        main.newIntent(Intent(chatLink).setClass(Screens.app, MainActivity::class.java))
        Screens.pump()
        return byTab to started()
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
