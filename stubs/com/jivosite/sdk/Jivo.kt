// Stand-in for the Jivo Mobile SDK's entry point (com.jivosite.sdk.Jivo; the SDK is not served and its chat server
// can't be reached here): only the members that ru.mibetec.ui.chat.jivosite.JivoChat calls. It takes what it is
// told and sends it nowhere; with no Jivo server no message arrives, so no push is Jivo's and nothing is unread.
package com.jivosite.sdk

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

object Jivo {
    fun init(appContext: Context) = Unit

    fun setUserToken(userToken: String) = Unit

    fun updatePushToken(token: String) = Unit

    fun disableInAppNotification(disable: Boolean) = Unit

    fun addNewMessageListener(listener: NewMessageListener) = Unit

    /** True when the push is Jivo's (and then shown by the SDK). */
    fun handleRemoteMessage(message: RemoteMessage): Boolean = false
}

/** Told whether there are unread messages in the chat. */
fun interface NewMessageListener {
    fun onNewMessage(hasUnread: Boolean)
}
