package dialogs

import android.app.AlertDialog
import android.content.Context
import android.widget.DatePicker
import java.util.Calendar
import ru.mibetec.base.ui.alerts.AlertMessage

/**
 * A date picker in a dialog whose title, buttons and listeners come from [message]. The picker
 * starts at [initialDateMillis]; with [disallowFuture] no date after today can be picked, with
 * [disallowPast] none before today.
 */
class DatePickerDialog(
    context: Context?,
    message: AlertMessage,
    initialDateMillis: Long,
    disallowFuture: Boolean,
    disallowPast: Boolean
) {
    private val picker = DatePicker(requireNotNull(context)).apply {
        val initial = Calendar.getInstance().apply { timeInMillis = initialDateMillis }
        init(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH), null)
        if (disallowFuture) maxDate = System.currentTimeMillis()
        if (disallowPast) minDate = System.currentTimeMillis()
    }

    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(message.title)
        .setView(picker)
        .setCancelable(message.isCancellable)
        .setOnCancelListener(message.onCancelListener)
        .setOnDismissListener(message.onDismissListener)
        .apply {
            message.positiveOption?.let { option -> setPositiveButton(option.title) { _, _ -> option.onClick?.invoke() } }
            message.negativeOption?.let { option -> setNegativeButton(option.title) { _, _ -> option.onClick?.invoke() } }
        }
        .create()

    val isShowing: Boolean
        get() = dialog.isShowing

    fun show() = dialog.show()

    /** The picked day, at midnight of the device time zone. */
    fun selectedCalendar(): Calendar = Calendar.getInstance().apply {
        clear()
        set(picker.year, picker.month, picker.dayOfMonth)
    }
}
