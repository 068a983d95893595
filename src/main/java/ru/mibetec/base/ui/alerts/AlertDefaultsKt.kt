/*
 * Default-filling wrappers that pass each call on unchanged to showAlertDialogWithCallbacks,
 * showAlertDialog or showSingleChoiceDialog. The Context and Fragment forms of the callback dialog
 * share the same defaults: popup style, no icon or text, an OK option in secondary style, no
 * negative option, cancellable, and no-op callbacks.
 */
package ru.mibetec.base.ui.alerts

import android.content.Context
import androidx.fragment.app.Fragment
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertOption.OptionStyle.SecondaryStyle
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout

/**
 * Shows an alert with the default style and an OK button unless other options are given.
 */
fun Context.showAlertDialogWithCallbacksAndDefaults(
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    icon: AlertIcon? = null,
    title: CharSequence? = null,
    message: CharSequence? = null,
    positiveOption: AlertOption? = AlertOption(resources.getString(R.string.ok), SecondaryStyle, null),
    negativeOption: AlertOption? = null,
    isCancellable: Boolean = true,
    onCancelled: () -> Unit = {},
    onDismissed: () -> Unit = {},
) = showAlertDialogWithCallbacks(style, icon, title, message, positiveOption, negativeOption, isCancellable, onCancelled, onDismissed)

/**
 * Shows the dialog on requireContext(), so calling it on a fragment that is not attached throws.
 * The default OK label comes from the fragment's resources.
 */
fun Fragment.showAlertDialogWithCallbacksAndDefaults(
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    icon: AlertIcon? = null,
    title: CharSequence? = null,
    message: CharSequence? = null,
    positiveOption: AlertOption? = AlertOption(resources.getString(R.string.ok), SecondaryStyle, null),
    negativeOption: AlertOption? = null,
    isCancellable: Boolean = true,
    onCancelled: () -> Unit = {},
    onDismissed: () -> Unit = {},
) = requireContext().showAlertDialogWithCallbacks(style, icon, title, message, positiveOption, negativeOption, isCancellable, onCancelled, onDismissed)

fun Context.showAlertDialogWithDefaults(message: AlertMessage) = showAlertDialog(message)

fun showAlertDialogWithDefaults(fragment: Fragment, message: AlertMessage) = fragment.showAlertDialog(message)

/**
 * Only items and onItemSelected must be given; by default the list shows in a popup with an empty
 * title.
 */
fun Fragment.showSingleChoiceDialogWithDefaults(
    style: AlertStyle = AlertStyle.POPUP_DIALOG,
    title: String = "",
    items: List<SingleChoiceLayout.ChoiceItem>,
    selected: Int? = null,
    onItemSelected: (index: Int) -> Unit,
) = showSingleChoiceDialog(style, title, items, selected, onItemSelected)
