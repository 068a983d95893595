/*
 * Shows a non-cancellable alert with a body text, an OK button that only dismisses, and an
 * optional learn-more button. That button opens the given URL in WebViewActivity. newInstance puts
 * both values in the arguments, and onCreateDialog reads them back to build a DAlertDialog with no
 * title or icon. No listener is called, so the host activity is not told when the user closes it.
 */
package com.zenberel.delivery.ui.orders

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zenberel.delivery.ui.web_view.WebViewActivity
import ru.mibetec.base.ui.base.BaseDialogFragment
import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DAlertDialog

class DeferredRatingChangeDialogFragment : BaseDialogFragment() {

    lateinit var strings: Strings

    private interface Arguments {
        companion object {
            const val BODY = "body"
            const val LEARN_MORE_LINK = "url"
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This throws when no arguments were set, which happens whenever newInstance is bypassed.
        val args = arguments ?: throw IllegalStateException()
        val learnMoreUrl = args.getString(Arguments.LEARN_MORE_LINK)
        // The body is stored with putString but read as a CharSequence; this works because String
        // implements CharSequence.
        val body = args.getCharSequence(Arguments.BODY)
        val okButtonText = strings.getString(R.string.ok)
        val okButtonOption = AlertOption(okButtonText, AlertOption.OptionStyle.SecondaryStyle) {
            dismiss()
        }
        // If no URL was passed, this is null and the dialog shows only OK.
        val buttonLearnMoreOption = learnMoreUrl?.let {
            val buttonLearnMore = strings.getString(R.string.rating_system_popup_read_statement_button)
            val buttonLearnMoreOption =
                AlertOption(buttonLearnMore, AlertOption.OptionStyle.CustomStyle(R.color.primary, 0, 0)) {
                    WebViewActivity.start(context, it, "", "")
                }
            buttonLearnMoreOption
        }
        val message = AlertMessage(
            message = body,
            positiveOption = okButtonOption,
            neutralOption = buttonLearnMoreOption,
            isCancellable = false
        )
        return DAlertDialog(requireContext(), message)
    }

    companion object Factory {
        fun newInstance(body: String, learnMoreUrl: String?): DialogFragment =
            DeferredRatingChangeDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(Arguments.BODY, body)
                    putString(Arguments.LEARN_MORE_LINK, learnMoreUrl)
                }
            }
    }
}
