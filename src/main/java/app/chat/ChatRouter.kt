/*
 * Picks one ChatClient implementation on the first start() call and forwards every later call to
 * it. Russia with JivoSite configured gets the Jivo client, Korea with KakaoTalk configured gets
 * the KakaoTalk client, and any other case gets Intercom. start() must run first, since the
 * methods using !! throw while no delegate exists. setHidden and handleDeepLink instead do nothing
 * or return false.
 */
package app.chat

import android.content.Context
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.Completable
import javax.inject.Provider
import schedulers.Schedulers
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.client.local.ChatType

/**
 * Routes chat implementation between Intercom, JivoSite and KakaoTalk
 */
class ChatRouter(
    // Datasources
    private val countryProvider: CountryProvider,
    private val appConfigProvider: AppConfigSource,
    // Factories
    private val intercomProvider: Provider<ChatClient>,
    private val jivoProvider: Provider<ChatClient>,
    private val kakaoTalkProvider: Provider<ChatClient>
) : ChatClient {
    /**
     * Stays null until the first start(). Once set it is never replaced, even if the country or
     * config change later.
     */
    private var delegate: ChatClient? = null

    override fun attachListener(): ChatClient.Handle = delegate!!.attachListener()

    override fun start() {
        if (delegate != null) {
            // Repeat calls restart the delegate only in the Intercom case; Jivo and KakaoTalk are
            // started just once.
            if (isDefaultChatRegion()) {
                delegate!!.start()
            }
            return
        }
        // Select chat implementation
        delegate =
            when {
                isJivositeRussia() -> jivoProvider.get()
                isKakaoTalkKorea() -> kakaoTalkProvider.get()
                else -> intercomProvider.get()
            }

        val start = { delegate!!.start() }

        // The delegate's start always runs on the main thread. Called from another thread, the
        // caller blocks until the main-thread scheduler has run it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start()
        } else {
            Completable.fromAction(start)
                .subscribeOn(Schedulers.mainThread())
                .blockingAwait()
        }
    }

    override fun onPush(
        data: Map<String, String>,
        message: Any?
    ) = delegate!!.onPush(data, message)

    /**
     * show only calls start, so on a Jivo or KakaoTalk setup a second show never reaches the
     * delegate.
     */
    override fun show() = start()

    override val unreadCount: Int
        get() = delegate!!.unreadCount

    override fun observeUnreadCount(): Observable<Int> = delegate!!.observeUnreadCount()

    override fun openChat(
        context: Context,
        initialMessage: String
    ) = delegate!!.openChat(context, initialMessage)

    override fun openChatFromUrl(
        url: String?,
        context: Context
    ) = delegate!!.openChatFromUrl(url, context)

    override fun isPushFromChat(
        data: Map<String, String>,
        rawMessage: Any?
    ) = delegate!!.isPushFromChat(data, rawMessage)

    override fun initialize(context: Context) = delegate!!.initialize(context)

    override fun setHidden(hide: Boolean) {
        delegate?.setHidden(hide)
    }

    override fun handleDeepLink(deepLink: String?): Boolean =
        delegate?.handleDeepLink(deepLink) ?: false

    /**
     * True when neither special region matches, which is the Intercom branch of start.
     */
    private fun isDefaultChatRegion(): Boolean = !isJivositeRussia() && !isKakaoTalkKorea()

    private fun isJivositeRussia(): Boolean =
        countryProvider.country == Country.RU && appConfigProvider.clientConfig.chatType == ChatType.JIVOSITE

    private fun isKakaoTalkKorea(): Boolean =
        countryProvider.country == Country.KR && appConfigProvider.clientConfig.chatType == ChatType.KAKAO_TALK
}
