/*
 * Dialog fragment that shows a title and message from its arguments with one positive button that
 * opens the main screen on the timeslots path. newInstance puts both strings into the arguments
 * bundle, the getters read them back, and onCreateDialog wraps them in an AlertMessage rendered by
 * DAlertDialog.
 */
package com.zenberel.delivery.ui.contract_availability

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.timeslots.TimeslotsPath
import ru.mibetec.base.ui.base.BaseDialogFragment
import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DAlertDialog

class ContractAvailabilityDialogFragment : BaseDialogFragment() {

    /**
     * The !! throws if the fragment was built without newInstance and the "title" argument is
     * missing.
     */
    private val title: String
        get() = requireArguments().getString("title", null)!!

    private val message: String
        get() = requireArguments().getString("message", null)!!

    /**
     * Must be assigned before onCreateDialog runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var strings: Strings

    /**
     * Shows dialog
     */
    fun showDialog(manager: FragmentManager) {
        show(manager, "ContractAvailability")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val title = title
        val message = message
        // Tapping the button dismisses this dialog first and then starts MainActivity at
        // TimeslotsPath.Root.
        var positiveOption: AlertOption? = AlertOption(
            title = strings.getString(R.string.contract_availability_dialog_button_positive),
            style = AlertOption.OptionStyle.PrimaryButtonStyle,
            onClick = {
                dismiss()
                MainActivity.startWithPath(requireContext(), MainPath.Timeslots(TimeslotsPath.Root))
            },
        )

        // Both cancel and dismiss end in dismiss(), so the fragment is removed however the dialog
        // closes.
        val alert = AlertMessage(
            title = title,
            message = message,
            positiveOption = positiveOption,
            onCancelListener = { dismiss() },
            onDismissListener = { dismiss() },
        )
        return DAlertDialog(context, alert)
    }

    companion object Factory {
        /**
         * The bundle keys must match the ones the title and message getters read.
         */
        fun newInstance(title: String, message: String): ContractAvailabilityDialogFragment {
            val fragment = ContractAvailabilityDialogFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("message", message)
            fragment.arguments = bundle
            return fragment
        }
    }
}
