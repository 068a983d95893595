/*
 * Builds a non-cancellable warning alert that asks the user to confirm abandoning an order.
 * newInstance stores a body text and an optional link URL in the fragment arguments, and
 * onCreateDialog reads them back to assemble a DAlertDialog. The dialog has confirm and cancel
 * buttons, plus a learn-more button only when a URL was given; that button opens the URL in
 * WebViewActivity. Confirming calls onAbandonConfirmed on the host activity and then dismisses the
 * dialog. strings must be assigned before the dialog is created.
 */
package com.zenberel.delivery.ui.orders

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zenberel.delivery.ui.web_view.WebViewActivity
import ru.mibetec.base.ui.base.BaseDialogFragment
import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DAlertDialog

class AbandonConfirmationDialogFragment : BaseDialogFragment() {

    /**
     * Every button label comes from here, so reading it in onCreateDialog before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var strings: Strings

    private interface Arguments {
        companion object {
            const val BODY = "body"
            const val LEARN_MORE_LINK = "url"
        }
    }

    interface AbandonConfirmationListener {
        fun onAbandonConfirmed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments exist only when the fragment is built through newInstance, so one created any
        // other way fails here.
        val args = arguments ?: throw IllegalStateException()
        val learnMoreUrl = args.getString(Arguments.LEARN_MORE_LINK)
        val alertIcon = AlertIcon.WarningIcon
        val body = args.getCharSequence(Arguments.BODY)
        val buttonReadStatement = strings.getString(R.string.abandon_order_dialog_confirm)
        val buttonReadStatementOption = AlertOption(buttonReadStatement, AlertOption.OptionStyle.PrimaryStyle) {
            (requireActivity() as AbandonConfirmationListener).onAbandonConfirmed()
            dismiss()
        }
        val buttonCancel = strings.getString(R.string.abandon_order_dialog_cancel)
        val buttonCancelOption = AlertOption(buttonCancel, AlertOption.OptionStyle.SecondaryButtonStyle) {
            dismiss()
        }
        // A null URL makes this null, and the dialog then has no neutral button; inside the block
        // it is the non-null URL.
        val buttonLearnMoreOption = learnMoreUrl?.let {
            val buttonLearnMore = strings.getString(R.string.rating_system_popup_read_statement_button)
            val buttonLearnMoreOption =
                AlertOption(buttonLearnMore, AlertOption.OptionStyle.CustomStyle(R.color.primary, 0, 0)) {
                    WebViewActivity.start(context, it, "", "")
                }
            buttonLearnMoreOption
        }
        val message = AlertMessage(
            icon = alertIcon,
            message = body,
            positiveOption = buttonReadStatementOption,
            neutralOption = buttonLearnMoreOption,
            negativeOption = buttonCancelOption,
            isCancellable = false
        )
        return DAlertDialog(requireContext(), message)
    }

    companion object Factory {
        fun newInstance(body: CharSequence, learnMoreUrl: String?): DialogFragment =
            AbandonConfirmationDialogFragment().apply {
                arguments = Bundle().apply {
                    putCharSequence(Arguments.BODY, body)
                    putString(Arguments.LEARN_MORE_LINK, learnMoreUrl)
                }
            }
    }
}
