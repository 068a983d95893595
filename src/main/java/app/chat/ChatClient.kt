package app.chat

import android.content.Context
import io.reactivex.Observable

/**
 * Implemented per chat provider and by ChatRouter, which picks one implementation and forwards
 * these calls to it.
 */
interface ChatClient {
    fun initialize(context: Context)
    fun start()
    fun show()
    fun setHidden(hide: Boolean)
    val unreadCount: Int
    fun attachListener(): Handle
    fun observeUnreadCount(): Observable<Int>
    fun openChat(context: Context, initialMessage: String)
    fun openChatFromUrl(url: String?, context: Context)
    fun isPushFromChat(data: Map<String, String>, rawMessage: Any?): Boolean
    fun onPush(data: Map<String, String>, message: Any?)
    fun handleDeepLink(deepLink: String?): Boolean

    /** Every screen calls this from onCreate, so the chat is started with the first screen. */
    fun onActivityCreated() = start()

    /** Every screen calls this from onStart; [hidden] says whether the chat stays hidden there. */
    fun onActivityStarted(hidden: Boolean) = setHidden(hidden)

    interface Handle {
        fun release()
    }
}
