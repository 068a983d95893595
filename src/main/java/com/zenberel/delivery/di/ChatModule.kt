/*
 * Supplies the app's chat clients: IntercomChat is built directly, while the Jivo and KakaoTalk
 * clients are loaded by class name at runtime. A ChatRouter is also built from the country and
 * app-config sources plus one Provider<ChatClient> for each of the three clients. Both
 * IntercomChat and JivoChat get the same kind of lambda from mainActivityIntentFactory, which
 * turns a Context into a MainActivity intent.
 */
package com.zenberel.delivery.di

import android.content.Context
import android.content.Intent
import api.ApiBuilder
import app.chat.ChatClient
import app.chat.ChatRouter
import com.zenberel.delivery.ui.main.MainActivity
import javax.inject.Provider
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.token.PushTokenStore
import ru.mibetec.ui.chat.intercom.IntercomChat

class ChatModule {

    /**
     * Each call returns a new lambda that builds the Intent only when a chat client invokes it
     * with a Context.
     */
    private fun mainActivityIntentFactory(): (Context) -> Intent = { MainActivity.buildIntent(it) }

    /**
     * IntercomChat takes the ApiBuilder first and the CountryProvider second, the reverse of this
     * method's parameter order.
     */
    fun createIntercomChat(
        countryProvider: CountryProvider,
        apiBuilder: ApiBuilder,
        pushTokenProvider: PushTokenStore,
        courierProvider: CourierProvider,
    ): ChatClient =
        IntercomChat(apiBuilder, countryProvider,pushTokenProvider, courierProvider, mainActivityIntentFactory())

    // Instantiated by class name through its first public constructor.
    fun createJivoChat(
        country: Country,
        appConfigProvider: AppConfigSource,
        courierProvider: CourierProvider,
        apiBuilder: ApiBuilder,
        pushTokenProvider: PushTokenStore,
    ): ChatClient =
        Class.forName("ru.mibetec.ui.chat.jivosite.JivoChat")
            .constructors
            .first()
            .newInstance(country, appConfigProvider, courierProvider, apiBuilder, pushTokenProvider, mainActivityIntentFactory()) as ChatClient



    // Instantiated by class name through its first public constructor.
    fun createKakaoTalkChat(appConfigProvider: AppConfigSource): ChatClient =
        Class.forName("ru.mibetec.ui.chat.kakao_talk.KakaoTalkChat")
            .constructors
            .first()
            .newInstance(appConfigProvider) as ChatClient

    /**
     * None of the three clients is built by this method; ChatRouter holds only their Providers and
     * obtains a client only by calling get() on one.
     */
    fun createChatSelector(
        appConfigProvider: AppConfigSource,
        countryProvider: CountryProvider,
        intercomProvider: Provider<ChatClient>,
        jivoProvider: Provider<ChatClient>,
        kakaoTalkProvider: Provider<ChatClient>,
    ): ChatClient =
        ChatRouter(countryProvider, appConfigProvider, intercomProvider, jivoProvider, kakaoTalkProvider)
}
