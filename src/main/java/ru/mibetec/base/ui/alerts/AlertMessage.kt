/*
 * Immutable content of one alert: icon, texts, up to three buttons and cancel behaviour. show
 * wraps it in a DAlertDialog and logs, rather than rethrows, any exception raised while building
 * or showing that dialog.
 */
package ru.mibetec.base.ui.alerts

import android.content.Context
import android.content.DialogInterface
import ru.mibetec.base.logging.Log

data class AlertMessage(
    val icon: AlertIcon? = null,
    val title: CharSequence? = null,
    val message: CharSequence? = null,
    val positiveOption: AlertOption?,
    val negativeOption: AlertOption? = null,
    val neutralOption: AlertOption? = null,
    val isCancellable: Boolean = true,
    val onCancelListener: DialogInterface.OnCancelListener? = null,
    val onDismissListener: DialogInterface.OnDismissListener? = null,
) {

    /**
     * Call with a context able to host a window. Failures end up only in the log.
     */
    fun show(context: Context) {
        try {
            DAlertDialog(context, this).show()
        } catch (e: Exception) {
            Log.logError("Cannot show alert", e)
        }
    }
}
