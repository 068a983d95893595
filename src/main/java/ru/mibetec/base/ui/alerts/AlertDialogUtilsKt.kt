/*
 * Extension functions on Context and Fragment that build and show alert and single-choice dialogs,
 * picking a popup or bottom-sheet class by AlertStyle. Each Fragment overload calls
 * requireContext() and hands off to the matching Context version, so it must be called while the
 * fragment is attached. The callback variant packs its separate arguments into an AlertMessage and
 * passes that to showAlertDialog. createButton turns each option style into a themed
 * AppCompatButton. The photo-source chooser builds choice items from PhotoSource entries and maps
 * the chosen index back to an entry.
 */
@file:JvmName("AlertDialogUtilsKt")

package ru.mibetec.base.ui.alerts

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import my.delivery.R
import my.delivery.R.style as StyleIds
import ru.mibetec.base.ui.alerts.AlertOption.OptionStyle
import ru.mibetec.base.ui.alerts.AlertOption.OptionStyle.CustomStyle
import ru.mibetec.base.ui.alerts.AlertOption.OptionStyle.PrimaryButtonStyle
import ru.mibetec.base.ui.alerts.AlertOption.OptionStyle.PrimaryStyle
import ru.mibetec.base.ui.alerts.AlertOption.OptionStyle.SecondaryButtonStyle
import ru.mibetec.base.ui.alerts.AlertOption.OptionStyle.SecondaryStyle
import ru.mibetec.base.ui.bottom_panel.BottomPanelAlertDialog
import ru.mibetec.base.ui.bottom_panel.SingleChoiceBottomDialog
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.StringValue
import androidx.core.content.ContextCompat.getColor
import ru.mibetec.base.utils.getDrawable
import ru.mibetec.base.utils.setDrawablesRelative
import ru.mibetec.base.utils.viewDpToPx

fun Context.showAlertDialog(
        message: AlertMessage,
        style: AlertStyle = AlertStyle.POPUP_DIALOG,
) {
    // The when has no else branch, so a new AlertStyle entry stops compilation here until it is
    // handled; the branches only construct the dialog, and show() is called once afterwards.
    val dialog = when (style) {
        AlertStyle.POPUP_DIALOG -> DAlertDialog(this, message)
        AlertStyle.BOTTOM_SHEET_DIALOG -> BottomPanelAlertDialog(this, message)
    }
    dialog.show()
}

fun Context.showAlertDialogWithButtons(
        style: AlertStyle,
        icon: AlertIcon?,
        title: CharSequence?,
        message: CharSequence?,
        positiveOption: AlertOption?,
        negativeOption: AlertOption?,
        isCancellable: Boolean,
) {
    // onCancelled and onDismissed keep their empty defaults, so callers of this variant get no
    // cancel or dismiss notification.
    showAlertDialogWithCallbacks(style, icon, title, message, positiveOption, negativeOption, isCancellable)
}

/**
 * With all defaults the dialog has no icon, title or message, one OK option in SecondaryStyle, no
 * negative option, and can be cancelled.
 */
fun Context.showAlertDialogWithCallbacks(
        style: AlertStyle = AlertStyle.POPUP_DIALOG,
        icon: AlertIcon? = null,
        title: CharSequence? = null,
        message: CharSequence? = null,
        positiveOption: AlertOption? = AlertOption(resources.getString(R.string.ok), SecondaryStyle, null),
        negativeOption: AlertOption? = null,
        isCancellable: Boolean = true,
        onCancelled: () -> Unit = {},
        onDismissed: () -> Unit = {},
) {
    // The listeners are new lambdas that call the given functions when the dialog fires them.
    showAlertDialog(
            message = AlertMessage(
                    icon = icon,
                    title = title,
                    message = message,
                    positiveOption = positiveOption,
                    negativeOption = negativeOption,
                    isCancellable = isCancellable,
                    onCancelListener = { onCancelled() },
                    onDismissListener = { onDismissed() },
            ),
            style = style
    )
}

/**
 * requireContext() throws IllegalStateException if the fragment is not attached.
 */
fun Fragment.showAlertDialog(
        message: AlertMessage,
        style: AlertStyle = AlertStyle.POPUP_DIALOG,
) = requireContext().showAlertDialog(message, style)

/**
 * The default positive option reads the fragment's resources when the call is made, so that
 * default also needs an attached fragment.
 */
fun Fragment.showAlertDialogWithCallbacks(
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

/**
 * Each branch wraps the context in a ContextThemeWrapper with the chosen style and passes the same
 * style id as the third constructor argument.
 */
fun OptionStyle.createButton(context: Context): AppCompatButton {
    return when (this) {
        is PrimaryButtonStyle -> {
            val styleId = StyleIds.primaryButton
            AppCompatButton(ContextThemeWrapper(context, styleId), null, styleId)
        }
        is PrimaryStyle -> {
            val styleId = StyleIds.primary
            AppCompatButton(ContextThemeWrapper(context, styleId), null, styleId)
        }
        is SecondaryButtonStyle -> {
            val styleId = StyleIds.secondaryButton
            AppCompatButton(ContextThemeWrapper(context, styleId), null, styleId)
        }
        is SecondaryStyle -> {
            val styleId = StyleIds.secondary
            AppCompatButton(ContextThemeWrapper(context, styleId), null, styleId)
        }
        is CustomStyle -> {
            // CustomStyle starts from the secondaryButton style, and the apply block then
            // overrides its background, text color and start icon.
            val styleId = StyleIds.secondaryButton
            // Custom look: tinted start icon, own background and text color
            AppCompatButton(ContextThemeWrapper(context, styleId), null, styleId)
                    .apply {
                        val color = getColor(context, textColorResId)
                        // A drawableResId of 0 means no icon, so tinting is skipped and
                        // setDrawablesRelative gets null.
                        val icon = if (drawableResId != 0) getDrawable(context, drawableResId) else null
                        icon?.setTint(color)
                        // 8 dp is converted to pixels for the view's display, giving the gap
                        // between the icon and the text.
                        compoundDrawablePadding = viewDpToPx(this, 8)
                        setBackgroundResource(bgResId)
                        setDrawablesRelative(icon)
                        setTextColor(color)
                    }
        }
    }
}

fun Context.showPhotoSourceChoice(onSourceSelected: (PhotoSource) -> Unit) {
    val style = AlertStyle.POPUP_DIALOG
    val title = getString(R.string.photo_source_title)
    // Items are built in PhotoSource.values() order, so the index the dialog reports matches
    // PhotoSource.values()[index] below. The when has no else, so PhotoSource has only CAMERA and
    // GALLERY.
    val items = PhotoSource.values().map {
        SingleChoiceLayout.ChoiceItem(
                text = StringValue.Res(
                        when (it) {
                            PhotoSource.CAMERA -> R.string.photo_source_camera
                            PhotoSource.GALLERY -> R.string.photo_source_gallery
                        }
                )
        )
    }

    showSingleChoiceDialog(style, title, items) {
        // This indexing is correct only while the items above come from the same values() order.
        onSourceSelected(PhotoSource.values()[it])
    }
}

fun Fragment.showPhotoSourceChoice(onSourceSelected: (PhotoSource) -> Unit) =
        requireContext().showPhotoSourceChoice(onSourceSelected)

/**
 * title defaults to an empty string, and selected is passed through to the dialog unchanged.
 */
fun Context.showSingleChoiceDialog(
        style: AlertStyle = AlertStyle.POPUP_DIALOG,
        title: String = "",
        items: List<SingleChoiceLayout.ChoiceItem>,
        selected: Int? = null,
        onItemSelected: (index: Int) -> Unit
) {
    val dialog = when (style) {
        // Both dialog classes take the same arguments, so switching style changes only how the
        // list is presented.
        AlertStyle.POPUP_DIALOG -> SingleChoiceAlertDialog(this, title, items, selected, onItemSelected)
        AlertStyle.BOTTOM_SHEET_DIALOG -> SingleChoiceBottomDialog(this, title, items, selected, onItemSelected)
    }
    dialog.show()
}

fun Fragment.showSingleChoiceDialog(
        style: AlertStyle = AlertStyle.POPUP_DIALOG,
        title: String = "",
        items: List<SingleChoiceLayout.ChoiceItem>,
        selected: Int? = null,
        onItemSelected: (index: Int) -> Unit
) = requireContext().showSingleChoiceDialog(style, title, items, selected, onItemSelected)
