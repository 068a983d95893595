package ru.mibetec.base.ui.alerts

import androidx.fragment.app.Fragment
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertOption.OptionStyle.SecondaryStyle

/**
 * Shows a popup message: [confirmOption] (OK by default) and an optional [cancelOption];
 * [onCancel] runs when the dialog is cancelled by back or outside tap.
 */
fun Fragment.showMessage(
    icon: AlertIcon? = null,
    title: CharSequence? = null,
    message: CharSequence? = null,
    confirmOption: AlertOption? = AlertOption(getString(R.string.ok), SecondaryStyle, null),
    cancelOption: AlertOption? = null,
    onCancel: () -> Unit = {},
) = showAlertDialogWithCallbacks(
    icon = icon,
    title = title,
    message = message,
    positiveOption = confirmOption,
    negativeOption = cancelOption,
    onCancelled = onCancel,
)
