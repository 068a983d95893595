package app.chat

import android.content.Context
import mj.o_2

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
    fun observeUnreadCount(): o_2<Int>
    fun openChat(context: Context, initialMessage: String)
    fun openChatFromUrl(url: String?, context: Context)
    fun isPushFromChat(data: Map<String, String>, rawMessage: Any?): Boolean
    fun onPush(data: Map<String, String>, message: Any?)
    fun handleDeepLink(deepLink: String?): Boolean

    interface Handle {
        fun release()
    }
}
