package ru.mibetec.ui.chat.intercom

import android.app.Application
import android.content.Context
import android.content.Intent
import api.ApiBuilder
import app.chat.ChatClient
import appcontext.AppContextHolder
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UnreadConversationCountListener
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.push.IntercomPushClient
import io.reactivex.Observable
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.token.PushTokenStore
import ru.mibetec.model.token.local.PushToken

/**
 * Support chat through Intercom, with the credentials of the current country. The courier is
 * logged in by id; pushes of Intercom open the chat over [mainActivityIntent]. Until it has
 * started (a courier is signed in and Intercom took the credentials) there is no chat: no unread
 * messages, and opening it does nothing.
 */
class IntercomChat(
    private val apiBuilder: ApiBuilder,
    private val countryProvider: CountryProvider,
    private val pushTokenStore: PushTokenStore,
    private val courierProvider: CourierProvider,
    private val mainActivityIntent: (Context) -> Intent
) : ChatClient {

    private var application: Application? = null
    private var started = false
    private val pushClient = IntercomPushClient()

    /** The chat buttons, the chat tab and the chat link open the chat through this. */
    override fun initialize(context: Context) = openChat(context, "")

    private fun setUp(context: Context) {
        val app = context.applicationContext as Application
        application = app
        val credentials = IntercomCredentialsProvider.credentialsFor(countryProvider.country)
        Intercom.initialize(app, credentials.apiKey, credentials.appId)
    }

    override fun start() {
        if (started) return
        val courierId = courierProvider.courier?.id ?: return
        // The chat is first started by the application (ChatRouter), which names no context.
        if (application == null) setUp(AppContextHolder.getContext())
        // Intercom refuses credentials that are not a real app id and "android_sdk-" key: then there is no chat.
        val client = runCatching { Intercom.client() }.getOrNull() ?: return
        started = true
        client.loginIdentifiedUser(Registration.create().withUserId(courierId.toString()))
        client.setLauncherVisibility(Intercom.GONE)
        pushTokenStore.pushTokenObservable
            .filter { it.type == PushToken.Type.FIREBASE }
            .subscribe({ token -> application?.let { pushClient.sendTokenToIntercom(it, token.token) } }, {})
    }

    override fun show() {
        start()
        if (started) Intercom.client().displayMessenger()
    }

    override fun setHidden(hide: Boolean) {
        if (started) Intercom.client().setInAppMessageVisibility(if (hide) Intercom.GONE else Intercom.VISIBLE)
    }

    override val unreadCount: Int
        get() = if (started) Intercom.client().unreadConversationCount else 0

    override fun attachListener(): ChatClient.Handle {
        val listener = UnreadConversationCountListener { }
        val client = if (started) Intercom.client() else null
        client?.addUnreadConversationCountListener(listener)
        return object : ChatClient.Handle {
            override fun release() { client?.removeUnreadConversationCountListener(listener) }
        }
    }

    override fun observeUnreadCount(): Observable<Int> = if (!started) Observable.just(0) else Observable.create { emitter ->
        val listener = UnreadConversationCountListener { emitter.onNext(it) }
        emitter.onNext(Intercom.client().unreadConversationCount)
        Intercom.client().addUnreadConversationCountListener(listener)
        emitter.setCancellable { Intercom.client().removeUnreadConversationCountListener(listener) }
    }

    override fun openChat(context: Context, initialMessage: String) {
        start()
        if (!started) return
        if (initialMessage.isEmpty()) {
            Intercom.client().displayMessenger()
        } else {
            Intercom.client().displayMessageComposer(initialMessage)
        }
    }

    override fun openChatFromUrl(url: String?, context: Context) = openChat(context, "")

    override fun isPushFromChat(data: Map<String, String>, rawMessage: Any?): Boolean =
        pushClient.isIntercomPush(data)

    override fun onPush(data: Map<String, String>, message: Any?) {
        application?.let { pushClient.handlePush(it, data) }
    }

    override fun handleDeepLink(deepLink: String?): Boolean = false
}
