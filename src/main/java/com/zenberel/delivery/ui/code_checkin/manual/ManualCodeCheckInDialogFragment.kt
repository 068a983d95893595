/*
 * Shows a non-cancellable info alert built from title, body and optional URL arguments. The OK
 * button calls back into the parent fragment through ConfirmListener and then dismisses the
 * dialog. A second button, present only when a URL was given, opens that URL in WebViewActivity.
 * The dialog must be shown from a fragment that implements ConfirmListener, or the OK click fails
 * on the cast.
 */
package com.zenberel.delivery.ui.code_checkin.manual

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zenberel.delivery.ui.web_view.WebViewActivity
import ru.mibetec.base.ui.base.BaseDialogFragment
import javax.inject.Inject
import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DAlertDialog

class ManualCodeCheckInDialogFragment : BaseDialogFragment() {
    companion object {
        fun newInstance(title: CharSequence?, body: CharSequence?, url: String?): DialogFragment =
            ManualCodeCheckInDialogFragment().apply {
                arguments = Bundle().apply {
                    putCharSequence("title", title)
                    putCharSequence("body", body)
                    putString("url", url)
                }
            }
    }

    /**
     * Implemented by the fragment that shows this dialog, which learns through onConfirm that OK
     * was tapped.
     */
    interface ConfirmListener {
        fun onConfirm()
    }

    /**
     * Supplies the button labels; being lateinit, it throws if onCreateDialog runs before it has
     * been set.
     */
    @Inject lateinit var strings: Strings

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // newInstance always attaches arguments, so a missing bundle means the dialog was created
        // some other way.
        val args = arguments ?: throw IllegalStateException()
        val url = args.getString("url")
        val alertMessage = AlertMessage(
            icon = AlertIcon.InfoIcon,
            title = args.getCharSequence("title"),
            message = args.getCharSequence("body"),
            positiveOption = AlertOption(
                title = strings.getString(R.string.ok),
                style = AlertOption.OptionStyle.SecondaryStyle,
                onClick = {
                    (requireParentFragment() as ConfirmListener).onConfirm()
                    dismiss()
                }
            ),
            // Link to the statement page is offered only when a URL was given
            negativeOption = url?.let {
                // Its custom style passes 0 for both the drawable and background resources,
                // leaving only the text colour set.
                AlertOption(
                    title = strings.getString(R.string.rating_system_popup_read_statement_button),
                    style = AlertOption.OptionStyle.CustomStyle(
                        textColorResId = R.color.primary,
                        drawableResId = 0,
                        bgResId = 0
                    ),
                    onClick = {
                        WebViewActivity.start(requireContext(), url, "", "")
                    }
                )
            },
            isCancellable = false
        )
        return DAlertDialog(
            requireContext(),
            alertMessage
        )
    }
}
