/*
 * Holds a shared no-argument callback whose invocation does nothing.
 */
package com.zenberel.delivery.ui.messages.chat

internal object ChatViewOnStartChatClicked1 : () -> Unit {
    override fun invoke() {
    }
}
