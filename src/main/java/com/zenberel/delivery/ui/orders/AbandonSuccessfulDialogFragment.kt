/*
 * Shows a non-cancellable alert that acknowledges an abandoned order, titled with the cancel_order
 * string. newInstance packs the body and an optional learn-more URL into the arguments, and
 * onCreateDialog turns them into a DAlertDialog. The OK button calls onAbandonAcknowledged on the
 * host activity and then dismisses. A learn-more button opening WebViewActivity appears only when
 * a URL is present. There is no cancel option, so OK is the only way to close it through the
 * listener path.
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

class AbandonSuccessfulDialogFragment : BaseDialogFragment() {

    lateinit var strings: Strings

    private interface Arguments {
        companion object {
            const val BODY = "body"
            const val LEARN_MORE_LINK = "url"
        }
    }

    interface AbandonSuccessListener {
        fun onAbandonAcknowledged()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This fails if the fragment was not created through newInstance, because no arguments are
        // set.
        val args = arguments ?: throw IllegalStateException()
        val learnMoreUrl = args.getString(Arguments.LEARN_MORE_LINK)

        val title = strings.getString(R.string.cancel_order)
        val body = args.getCharSequence(Arguments.BODY)
        val okButtonText = strings.getString(R.string.ok)
        val okButtonOption = AlertOption(okButtonText, AlertOption.OptionStyle.SecondaryStyle) {
            (requireActivity() as AbandonSuccessListener).onAbandonAcknowledged()
            dismiss()
        }
        // If the URL is null, the neutral option stays null and only the OK button is shown.
        val buttonLearnMoreOption = learnMoreUrl?.let {
            val buttonLearnMore = strings.getString(R.string.rating_system_popup_read_statement_button)
            val buttonLearnMoreOption =
                AlertOption(buttonLearnMore, AlertOption.OptionStyle.CustomStyle(R.color.primary, 0, 0)) {
                    WebViewActivity.start(context, it, "", "")
                }
            buttonLearnMoreOption
        }
        val message = AlertMessage(
            title = title,
            message = body,
            positiveOption = okButtonOption,
            neutralOption = buttonLearnMoreOption,
            isCancellable = false
        )
        return DAlertDialog(requireContext(), message)
    }

    companion object Factory {
        fun newInstance(body: CharSequence, learnMoreUrl: String?): DialogFragment =
            AbandonSuccessfulDialogFragment().apply {
                arguments = Bundle().apply {
                    putCharSequence(Arguments.BODY, body)
                    putString(Arguments.LEARN_MORE_LINK, learnMoreUrl)
                }
            }
    }
}
