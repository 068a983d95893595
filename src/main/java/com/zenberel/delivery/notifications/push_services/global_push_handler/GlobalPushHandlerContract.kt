/*
 * Defines how parts of the app register callbacks that can veto an incoming push, and the two
 * outcomes a callback may return.
 */
package com.zenberel.delivery.notifications.push_services.global_push_handler

import com.zenberel.delivery.notifications.push_services.local.PushNotification

interface GlobalPushHandlerContract {
    interface PushCallback {
        fun handle(pushNotification: PushNotification): Action
    }

    enum class Action {
        NO_ACTION, THROW_AWAY
    }

    fun addCallback(callback: PushCallback)
    fun handlePushNotification(pushNotification: PushNotification): Action
    fun removeCallback(callback: PushCallback)
}
