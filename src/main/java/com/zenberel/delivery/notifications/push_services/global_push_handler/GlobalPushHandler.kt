/*
 * Keeps a set of push callbacks and asks them in turn whether an incoming push should be thrown
 * away. The most recently constructed handler is exposed through a static accessor.
 */
package com.zenberel.delivery.notifications.push_services.global_push_handler

import com.zenberel.delivery.notifications.push_services.local.PushNotification
import java.util.concurrent.CopyOnWriteArraySet

class GlobalPushHandler : GlobalPushHandlerContract {
    companion object {
        /**
         * Each construction overwrites this, so the last handler created is the one
         * requireInstance returns.
         */
        private var instance: GlobalPushHandlerContract? = null

        fun requireInstance(): GlobalPushHandlerContract {
            // Throws IllegalStateException when no handler has been constructed yet.
            return instance ?: error("Inject ${Companion::class.java.simpleName} at Application.onCreate()")
        }
    }

    init {
        instance = this
    }

    /**
     * Iteration works on a snapshot, so a callback may add or remove callbacks during dispatch;
     * adding the same callback twice keeps one copy.
     */
    private val callbacks = CopyOnWriteArraySet<GlobalPushHandlerContract.PushCallback>()

    override fun addCallback(callback: GlobalPushHandlerContract.PushCallback) {
        callbacks.add(callback)
    }

    // The first callback that asks for an action decides the result.
    override fun handlePushNotification(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
        // The sequence is lazy. With callbacks added in the order A returning NO_ACTION, B
        // returning THROW_AWAY, then C, C is never called and the result is THROW_AWAY. With no
        // callbacks the result is NO_ACTION.
        return callbacks
            .asSequence()
            .map { it.handle(pushNotification) }
            .firstOrNull { it != GlobalPushHandlerContract.Action.NO_ACTION }
            ?: GlobalPushHandlerContract.Action.NO_ACTION
    }

    override fun removeCallback(callback: GlobalPushHandlerContract.PushCallback) {
        callbacks.remove(callback)
    }
}
