package ru.mibetec.base.ui.alerts

import android.content.Context

/**
 * The alert builder under the name that its Kotlin callers use; [create] builds the message.
 */
class AlertMessageBuilder(context: Context) : AlertDialogBuilder(context) {
    fun create(): AlertMessage = build()
}
