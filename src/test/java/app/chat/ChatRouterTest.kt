package app.chat

import android.app.Application
import java.lang.reflect.Proxy
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.client.local.AppClientConfigEntry
import ru.mibetec.model.appconfig.client.local.LocalAppConfig

/** Job 79: support chat opens in the chat service that the country's config names; Intercom otherwise. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRouterTest {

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
