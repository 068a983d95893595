/*
 * Wraps a TimePicker in an AlertDialog so callers can show it and read the chosen time afterwards.
 * The picker is built first because the dialog builder embeds it as its view. The picker remains
 * the only holder of the selection, read through selectedHour and selectedMinute.
 */
package dialogs

import android.app.AlertDialog
import android.content.Context
import android.widget.TimePicker
import ru.mibetec.base.ui.alerts.AlertMessage

/**
 * A 24-hour time picker in a dialog whose title, buttons and listeners come from [message]; it starts at
 * [initialHour]:[initialMinute].
 */
class TimePickerDialogWrapper(
    context: Context?,
    message: AlertMessage,
    initialHour: Int,
    initialMinute: Int
) {
    /**
     * requireNotNull throws IllegalArgumentException on a null context before the picker or dialog
     * is built.
     */
    private val picker = TimePicker(requireNotNull(context)).apply {
        setIs24HourView(true)
        hour = initialHour
        minute = initialMinute
    }

    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(message.title)
        .setView(picker)
        .setCancelable(message.isCancellable)
        .setOnCancelListener(message.onCancelListener)
        .setOnDismissListener(message.onDismissListener)
        .apply {
            // A button is added only when its option is set. A click runs onClick if one is given,
            // and the dialog then closes as AlertDialog buttons do.
            message.positiveOption?.let { option -> setPositiveButton(option.title) { _, _ -> option.onClick?.invoke() } }
            message.negativeOption?.let { option -> setNegativeButton(option.title) { _, _ -> option.onClick?.invoke() } }
        }
        .create()

    fun show() = dialog.show()

    /**
     * Reads the picker's current value, so calling it from a button's onClick gives the time the
     * user picked.
     */
    fun selectedHour(): Int = picker.hour

    fun selectedMinute(): Int = picker.minute
}
