/*
 * Shows a non-cancellable success alert for a check-in, with a title and body from the arguments.
 * The OK button and an optional learn-more button are the only choices. Unlike the abandon
 * dialogs, OK only dismisses and reports nothing to the host activity. newInstance accepts null
 * for all three values, so the title, the body or the link can each be absent. The dialog is built
 * on the activity context rather than on requireContext.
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

class CheckInDialogFragment : BaseDialogFragment() {

    lateinit var strings: Strings

    private interface Arguments {
        companion object {
            const val TITLE = "title"
            const val BODY = "body"
            const val LEARN_MORE_LINK = "url"
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments come only from newInstance, and without them this throws
        // IllegalStateException.
        val args = arguments ?: throw IllegalStateException()

        val learnMoreUrl = args.getString(Arguments.LEARN_MORE_LINK)

        val alertIcon = AlertIcon.SuccessIcon
        // Null title or body values are read back as null and passed straight to AlertMessage.
        val title = args.getCharSequence(Arguments.TITLE)
        val body = args.getCharSequence(Arguments.BODY)

        val okButtonText = strings.getString(R.string.ok)
        val okButtonOption = AlertOption(okButtonText, AlertOption.OptionStyle.SecondaryStyle) {
            dismiss()
        }
        val buttonLearnMoreOption = learnMoreUrl?.let {
            val buttonLearnMore = strings.getString(R.string.rating_system_popup_read_statement_button)
            val buttonLearnMoreOption =
                AlertOption(buttonLearnMore, AlertOption.OptionStyle.CustomStyle(R.color.primary, 0, 0)) {
                    // learnMoreUrl is a local val already checked by the let, so it is non-null
                    // here.
                    WebViewActivity.start(requireContext(), learnMoreUrl, "", "")
                }
            buttonLearnMoreOption
        }
        val message = AlertMessage(
            icon = alertIcon,
            title = title,
            message = body,
            positiveOption = okButtonOption,
            neutralOption = buttonLearnMoreOption,
            isCancellable = false
        )
        // requireActivity throws if the fragment is detached when the dialog is created.
        return DAlertDialog(requireActivity(), message)
    }

    companion object Factory {
        fun newInstance(title: CharSequence?, body: CharSequence?, learnMoreUrl: String?): DialogFragment =
            CheckInDialogFragment().apply {
                arguments = Bundle().apply {
                    putCharSequence(Arguments.TITLE, title)
                    putCharSequence(Arguments.BODY, body)
                    putString(Arguments.LEARN_MORE_LINK, learnMoreUrl)
                }
            }
    }
}
