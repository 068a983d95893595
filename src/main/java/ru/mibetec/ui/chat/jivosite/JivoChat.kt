package ru.mibetec.ui.chat.jivosite

import android.content.Context
import android.content.Intent
import api.ApiBuilder
import app.chat.ChatClient
import appcontext.AppContextHolder
import com.google.firebase.messaging.RemoteMessage
import com.jivosite.sdk.Jivo
import com.jivosite.sdk.ui.chat.JivoChatActivity
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.token.PushTokenStore
import ru.mibetec.model.token.local.PushToken

/**
 * Support chat through Jivo, which the Russian build's client config chooses (chat_type "jivosite"). The signed-in
 * courier is Jivo's user (by id), Firebase's push token goes to Jivo, and the chat is Jivo's own screen. Until a
 * courier is signed in it has not started: nothing is unread and opening it does nothing. ChatModule hands in the
 * country, the config, the API and the main screen's intent as well; Jivo's chat needs none of them.
 */
class JivoChat(
    country: Country,
    appConfigProvider: AppConfigSource,
    private val courierProvider: CourierProvider,
    apiBuilder: ApiBuilder,
    private val pushTokenStore: PushTokenStore,
    mainActivityIntent: (Context) -> Intent
) : ChatClient {

    private var started = false
    private val unread = BehaviorSubject.createDefault(0)

    /** The chat buttons, the chat tab and the chat link open the chat through this. */
    override fun initialize(context: Context) = openChat(context, "")

    override fun start() {
        if (started) return
        val courierId = courierProvider.courier?.id ?: return
        started = true
        // The chat is first started by the application (ChatRouter), which names no context.
        Jivo.init(AppContextHolder.getContext())
        Jivo.setUserToken(courierId.toString())
        Jivo.addNewMessageListener { hasUnread -> unread.onNext(if (hasUnread) 1 else 0) }
        pushTokenStore.pushTokenObservable
            .filter { it.type == PushToken.Type.FIREBASE }
            .subscribe({ token -> Jivo.updatePushToken(token.token) }, {})
    }

    override fun show() = start()

    override fun setHidden(hide: Boolean) {
        if (started) Jivo.disableInAppNotification(hide)
    }

    override val unreadCount: Int
        get() = unread.value ?: 0

    override fun attachListener(): ChatClient.Handle = object : ChatClient.Handle {
        override fun release() = Unit
    }

    override fun observeUnreadCount(): Observable<Int> = unread.hide()

    // Jivo's chat screen takes no first message: the courier types it there.
    override fun openChat(context: Context, initialMessage: String) {
        start()
        if (started) context.startActivity(Intent(context, JivoChatActivity::class.java))
    }

    override fun openChatFromUrl(url: String?, context: Context) = openChat(context, "")

    // Jivo shows a push of its own as it recognises it, so onPush has nothing left to do.
    override fun isPushFromChat(data: Map<String, String>, rawMessage: Any?): Boolean =
        (rawMessage as? RemoteMessage)?.let(Jivo::handleRemoteMessage) ?: false

    override fun onPush(data: Map<String, String>, message: Any?) = Unit

    override fun handleDeepLink(deepLink: String?): Boolean = false
}
