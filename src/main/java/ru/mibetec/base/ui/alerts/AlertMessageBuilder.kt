package ru.mibetec.base.ui.alerts

import android.content.Context

/**
 * The alert builder under the name that its Kotlin callers use; [create] builds the message.
 */
class AlertMessageBuilder : AlertDialogBuilder {
    /** Resolves string ids against the application context. */
    constructor() : super()

    constructor(context: Context?) : super(context)

    fun create(): AlertMessage = build()
}
