package ru.mibetec.ui.chat.kakao_talk

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.chat.ChatClient
import io.reactivex.Observable
import ru.mibetec.model.appconfig.AppConfigSource

/**
 * Support chat in a KakaoTalk channel, which the Korean build's client config chooses (chat_type "kakao_talk"). The
 * chat is KakaoTalk's, outside the app: opening it views the channel's chat link from the client config (KakaoTalk,
 * or the browser, takes it), and with no link there is nothing to open. The app sees none of its messages, so
 * nothing is unread and no push is the chat's.
 */
class KakaoTalkChat(private val appConfigProvider: AppConfigSource) : ChatClient {

    /** The chat buttons, the chat tab and the chat link open the chat through this. */
    override fun initialize(context: Context) = openChat(context, "")

    override fun start() = Unit

    override fun show() = Unit

    override fun setHidden(hide: Boolean) = Unit

    override val unreadCount: Int
        get() = 0

    override fun attachListener(): ChatClient.Handle = object : ChatClient.Handle {
        override fun release() = Unit
    }

    override fun observeUnreadCount(): Observable<Int> = Observable.just(0)

    // A KakaoTalk chat takes no first message from another app: the courier types it there.
    override fun openChat(context: Context, initialMessage: String) {
        val link = appConfigProvider.clientConfig.kakaoTalkChatUrl ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    override fun openChatFromUrl(url: String?, context: Context) = openChat(context, "")

    override fun isPushFromChat(data: Map<String, String>, rawMessage: Any?): Boolean = false

    override fun onPush(data: Map<String, String>, message: Any?) = Unit

    override fun handleDeepLink(deepLink: String?): Boolean = false
}
