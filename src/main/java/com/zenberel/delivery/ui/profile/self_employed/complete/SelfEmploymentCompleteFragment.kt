/*
 * Shows the screen after self-employment registration, with read-only BIC and account fields, a
 * link to the tax app, a cancel button and an optional warning listing government subsidies. It
 * implements the view calls that its Moxy presenter makes. User taps go back to the presenter,
 * which asks for confirmation through showStopBeingSelfEmployedConfirmation and then opens and
 * closes the progress dialog and the error alert while cancelling. The subsidy warning starts
 * hidden in onViewCreated, and only the presenter shows or hides it later.
 */
package com.zenberel.delivery.ui.profile.self_employed.complete

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.zenberel.delivery.ui.profile.self_employed.TaxAppLauncher
import app.ui.binding.SelfEmploymentCompleteFragmentBinding
import inputmask.addFormatterTextWatcher
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding

class SelfEmploymentCompleteFragment : BaseMoxyFragment<SelfEmploymentCompletePresenter>(), SelfEmploymentCompleteView {

    companion object {
        fun create(): SelfEmploymentCompleteFragment =
            SelfEmploymentCompleteFragment()
    }

    override val presenter: SelfEmploymentCompletePresenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding: SelfEmploymentCompleteFragmentBinding by viewBinding(SelfEmploymentCompleteFragmentBinding::inflate)

    /**
     * Holds the dialog opened by hideStopProgress so that showStopProgress can dismiss it; it
     * stays null until the first open.
     */
    private var progressDialog: DProgressDialog? = null

    override fun displayGovernmentSubsidiesWarning(subsidies: List<String>) {
        binding.governmentSubsidiesContainer.isVisible = true
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan set
        // below.
        binding.governmentSubsidiesText.movementMethod = LinkMovementMethod.getInstance()
        binding.governmentSubsidiesText.text = SpannableStringBuilder().apply {
            val selectLinkTitle = getString(R.string.self_employment_complete_subsidies_warning_select_link_title)
            getString(R.string.self_employment_complete_subsidies_warning_stop_link_title)
            // "#m1" marks where the clickable link title starts inside the message
            val message = getString(
                R.string.self_employment_complete_subsidies_warning_message,
                subsidies.joinToString("\n") { "— $it" },
                "#m1$selectLinkTitle",
                getString(R.string.government_subsidies_no_subsidies)
            )
            // The marker index taken before removal equals the title's start after removal when
            // the marker occurs once; for "Stop? #m1Select", linkStart is 6 and the span covers 6
            // to 12 of "Stop? Select".
            val linkStart = message.indexOf("#m1")
            append(message.replace("#m1", ""))
            // Tapping the title calls presenter.onStopLinkClicked, and updateDrawState paints it
            // in the info colour.
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    presenter.onStopLinkClicked()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context!!, R.color.info)
                }
            }, linkStart, selectLinkTitle.length + linkStart, 0)
        }
    }

    override fun showStopBeingSelfEmployedConfirmation() {
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.WarningIcon,
            title = getString(R.string.self_employment_stop_confirm_title),
            message = getString(R.string.self_employment_stop_confirm_message),
            positiveOption = AlertOption(
                getString(R.string.yes),
                AlertOption.OptionStyle.PrimaryButtonStyle
            ) {
                presenter.onStopBeingSelfEmployedConfirmed()
            },
            negativeOption = AlertOption(getString(R.string.no), AlertOption.OptionStyle.SecondaryButtonStyle)
        )
    }

    override fun showError(error: String) {
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.ErrorIcon,
            message = error,
        )
    }

    /**
     * Dismisses the dialog opened by hideStopProgress. The presenter calls this from doFinally, so
     * it runs after success, error or disposal.
     */
    override fun showStopProgress() {
        progressDialog?.dismiss()
    }

    /**
     * Opens the please-wait progress dialog and keeps it in progressDialog. The presenter calls
     * this when the cancel request is subscribed.
     */
    override fun hideStopProgress() {
        progressDialog = DProgressDialog.show(
            context,
            null, requireContext().getString(R.string.please_wait)
        )
    }

    override fun hideSubsidiesWarning() {
        binding.governmentSubsidiesContainer.isVisible = false
    }

    /**
     * Only fills the two read-only fields; no dialog is opened.
     */
    override fun showInfoDialog(bic: String, account: String){
        binding.bicField.setText(bic)
        binding.accountField.setText(account)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.accountField){
            // Read-only field, the mask only formats the shown account number
            addFormatterTextWatcher("[000]-[00]-[000]-[0]-[0000]-[0000000]") { _, _, _ -> }
            // Disabling the field and removing focus keeps the user from editing the values set by
            // showInfoDialog.
            isEnabled = false
            isFocusable = false
            isFocusableInTouchMode = false
        }

        with(binding.bicField){
            isEnabled = false
            isFocusable = false
            isFocusableInTouchMode = false
        }

        // Stays hidden until the presenter's subsidy subscription emits.
        binding.governmentSubsidiesContainer.isVisible = false

        binding.taxAppLink.setOnClickListener { TaxAppLauncher.launchTaxApp(requireContext()) }
        // This only asks the presenter to confirm; the actual cancel runs after the user picks yes
        // in the dialog.
        binding.cancelSelfEmployment.setOnClickListener { presenter.onStopRequested() }
    }
}
