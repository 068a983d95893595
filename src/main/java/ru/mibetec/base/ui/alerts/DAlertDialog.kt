/*
 * AppCompat dialog that renders an AlertMessage into a BottomPanelAlertBinding layout during
 * onCreate. It fills in the icon, title, message and custom view, and stacks the option buttons
 * vertically. Every button runs its action and then dismisses the dialog. show and dismiss swallow
 * window failures so the caller does not crash. Subclasses fill the custom container by overriding
 * setupCustomView.
 */
package ru.mibetec.base.ui.alerts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import databinding.BottomPanelAlertBinding
import java.util.Locale
import my.delivery.R.string as StringIds
import my.delivery.R.style as StyleIds
import ru.mibetec.base.utils.appCompatDpToPx
import ru.mibetec.base.utils.setTextOrHide

/**
 * Универсальный диалог для вывода сообщений в стиле приложения, объект класса `AlertMessage` задает контент диалога.
 */
open class DAlertDialog @JvmOverloads constructor(
    context: Context,
    private val message: AlertMessage,
    private val customView: View? = null
) : AlertDialog(context, StyleIds.alertDialogTheme) {

    /**
     * Assigned in onCreate. Any access before the dialog is created throws.
     */
    private lateinit var binding: BottomPanelAlertBinding



    companion object {
        /**
         * In dp. Used as the top margin above each button.
         */
        private const val PADDING = 8

        @JvmStatic
        fun showSimpleDialog(context: Context, title: String, message: String) {
            DAlertDialog(
                context,
                AlertMessage(
                    title = title,
                    message = message,
                    positiveOption = AlertOption(
                        context.getString(StringIds.ok),
                        AlertOption.OptionStyle.PrimaryButtonStyle,
                        onClick = {}
                    )
                )
            ).show()
        }
    }
    /**
     * Any exception from dismissal is ignored, so calling this after the window is gone is silent.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch ( e: Exception) {
            // Do nothing
        }
    }

    /**
     * Only BadTokenException is caught; it is thrown when the window token is no longer valid.
     * Other exceptions propagate, and AlertMessage.show logs them.
     */
    override fun show() {
        try {
            super.show()
        } catch (e: WindowManager.BadTokenException) {
            // Do nothing
        }
    }

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BottomPanelAlertBinding.inflate(LayoutInflater.from(context))

        // Sets the icon only for a non-null icon with a non-zero id; otherwise the icon view is
        // hidden.
        message.icon?.iconRes?.takeIf { it != 0 }?.let { binding.iconView.setImageResource(it) } ?: let { binding.iconView.isVisible = false }

        binding.titleView.setTextOrHide(message.title)
        binding.messageView.setTextOrHide(message.message)
        setupCustomView((binding.customViewContainer))
        // Buttons appear top to bottom as positive, neutral, negative, and null options are
        // dropped.
        val options = listOfNotNull(message.positiveOption, message.neutralOption, message.negativeOption)

        if (options.isEmpty()) {
            binding.buttonsContainer.isVisible = false
        } else {
            // Builds a button from the option's style, with a capitalized label and 48 dp of
            // horizontal padding.
            fun AlertOption.view() = style.createButton(context).apply {
                text = title.capitalized()
                updatePadding(left = appCompatDpToPx(this@DAlertDialog, 48), right = appCompatDpToPx(this@DAlertDialog, 48))
                // The action runs before dismiss. With no action, a click only dismisses.
                setOnClickListener { onClick?.invoke(); dismiss() }
            }
            options.forEach {
                // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height. Only the top margin is
                // changed, to PADDING dp.
                binding.buttonsContainer.addView(it.view(), LinearLayout.LayoutParams(-1, -2).apply {
                    setMargins(leftMargin, appCompatDpToPx(this@DAlertDialog, PADDING), rightMargin, bottomMargin)
                })
            }

        }

        // A single flag controls both the back-key cancel and cancelling by a touch outside.
        setCancelable(message.isCancellable)
        setCanceledOnTouchOutside(message.isCancellable)

        message.onCancelListener?.let { setOnCancelListener(it) }
        // Always called, so a null listener clears any dismiss listener set earlier.
        setOnDismissListener(message.onDismissListener)

        setContentView(binding.root)
    }

    protected open fun setupCustomView(customViewContainer : FrameLayout) {
        // The custom view spans the full width at its own height. Without one, the container is
        // hidden.
        customView?.let { customViewContainer.addView(it, -1, -2) } ?: run { customViewContainer.isVisible = false}
    }

    /**
     * Lowercases the whole text in the default locale, then title-cases the first character, e.g.
     * "SAVE CHANGES" becomes "Save changes".
     */
    private fun CharSequence.capitalized(): String {
        val locale = Locale.getDefault()
        return this.toString().lowercase(locale).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(locale) else it.toString()
        }
    }
}
