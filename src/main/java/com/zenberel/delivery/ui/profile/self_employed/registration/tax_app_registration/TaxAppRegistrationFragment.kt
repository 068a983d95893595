/*
 * Shows the tax-app registration step of self-employed registration, with a link that opens the
 * tax app, a confirm button and a long-wait panel. The fragment forwards clicks to its Moxy
 * presenter and applies the show/hide commands it receives through TaxAppRegistrationView. It
 * holds no screen state of its own beyond the view binding, so each panel's visibility comes only
 * from those commands.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.TaxAppRegistrationBinding as TaxAppRegistrationFragmentBinding
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import com.zenberel.delivery.ui.profile.self_employed.TaxAppLauncher
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationStepFragment
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.utils.setProgressBarColor
import ru.mibetec.base.utils.viewBinding

class TaxAppRegistrationFragment :
    SelfEmployedRegistrationStepFragment<TaxAppRegistrationPresenter>(),
    TaxAppRegistrationView {

    private val binding by viewBinding(TaxAppRegistrationFragmentBinding::inflate)

    override val presenter by moxyPresenter { presenterProvider.get() }

    override val currentStep = SelfEmployedRegistrationStep.TAX_APP_REGISTRATION

    // lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater and container are not used here; inflation is left to the viewBinding
        // delegate, and its root is returned as the fragment's view.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // currentStep also marks which step is active in the step indicator.
        binding.stepView.activeStep = currentStep
        binding.longWaitProgressContainer.longWaitProgress.setProgressBarColor(R.color.gray_0)

        binding.taxAppLink.setOnClickListener {
            // The link bypasses the presenter and opens the tax app straight from the fragment's
            // context.
            TaxAppLauncher.launchTaxApp(requireContext())
        }
        // Confirming is left to the presenter, which decides what progress, button and error
        // commands follow.
        binding.nextStepButton.setOnClickListener { presenter.onConfirmClicked() }
    }

    // view state

    override fun showLongWait() {
        binding.longWaitProgressContainer.root.visibility = View.VISIBLE
    }

    override fun hideLongWait() {
        binding.longWaitProgressContainer.root.visibility = View.GONE
    }

    override fun showNextStepButton() {
        binding.nextStepButtonContainer.visibility = View.VISIBLE
    }

    override fun hideNextStepButton() {
        binding.nextStepButtonContainer.visibility = View.GONE
    }

    override fun showNextStepProgress() {
        binding.nextStepProgress.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not jump while
        // the progress is shown.
        binding.nextStepButton.visibility = View.INVISIBLE
    }

    override fun hideNextStepProgress() {
        binding.nextStepProgress.visibility = View.GONE
        // Restores the button whether the request succeeded or failed, since the presenter calls
        // this after either outcome.
        binding.nextStepButton.visibility = View.VISIBLE
    }

    override fun showError(error: String) {
        // The error text arrives already resolved by the presenter; the dialog uses the error icon
        // and default callbacks.
        showAlertDialogWithCallbacksAndDefaults(icon = AlertIcon.ErrorIcon, message = error)
    }

    companion object {
        /**
         * Takes no arguments, so no Bundle is set on the fragment.
         */
        fun newInstance() = TaxAppRegistrationFragment()
    }
}
