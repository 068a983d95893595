/*
 * Shows the tax-app permission step of self-employed registration: it inflates its layout through
 * view binding, marks this step on the step indicator, sends confirm clicks to the presenter and
 * opens the tax app from the link. The presenter drives the display methods. Progress swaps places
 * with the confirm button, the button container is shown or hidden on its own, and a long-wait
 * block is toggled. Errors appear as an alert dialog with an error icon.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.binding.TaxAppPermissionsFragmentBinding
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import com.zenberel.delivery.ui.profile.self_employed.TaxAppLauncher
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationStepFragment
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.utils.setProgressBarColor
import ru.mibetec.base.utils.viewBinding

class TaxAppPermissionsFragment : SelfEmployedRegistrationStepFragment<TaxAppPermissionsPresenter>(), TaxAppPermissionsView {

    companion object Factory {
        fun create(): TaxAppPermissionsFragment {
            return TaxAppPermissionsFragment()
        }
    }

    private val binding: TaxAppPermissionsFragmentBinding by viewBinding(TaxAppPermissionsFragmentBinding::inflate)

    /**
     * Moxy builds the presenter from presenterProvider and binds it to this view.
     */
    override val presenter: TaxAppPermissionsPresenter by moxyPresenter { presenterProvider.get() }

    // Properties
    override val currentStep = SelfEmployedRegistrationStep.TAX_APP_PERMISSIONS

    // Actions
    private fun onConfirmButtonClick(view: View) {
        presenter.onConfirmClicked()
    }

    private fun openHelp(view: View) {
        // requireContext throws if the fragment is detached, so this call depends on the click
        // arriving while the view is attached.
        TaxAppLauncher.launchTaxApp(requireContext())
    }

    // Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Highlights TAX_APP_PERMISSIONS on the step indicator.
        binding.stepView.activeStep = currentStep

        binding.longWaitProgressContainer.longWaitProgress.setProgressBarColor(R.color.gray_0)

        binding.taxAppLink.setOnClickListener { openHelp(it) }
        binding.nextStepButton.setOnClickListener { onConfirmButtonClick(it) }
    }

    // Displays
    override fun showNextProgress() {
        binding.nextStepProgress.isVisible = true
        // isInvisible keeps the button's layout space, so the layout does not jump while the
        // progress is in its place.
        binding.nextStepButton.isInvisible = true
    }

    override fun hideNextProgress() {
        binding.nextStepProgress.isVisible = false
        // Restores the button hidden by showNextProgress.
        binding.nextStepButton.isVisible = true
    }

    override fun showError(error: String) {
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.ErrorIcon,
            message = error
        )
    }

    override fun showNextButton() {
        // Toggles the whole container, independent of the progress and button swap inside it.
        binding.nextStepButtonContainer.isVisible = true
    }

    override fun hideNextButton() {
        binding.nextStepButtonContainer.isVisible = false
    }

    override fun showExtendedWait() {
        binding.longWaitProgressContainer.root.isVisible = true
    }

    override fun hideExtendedWait() {
        binding.longWaitProgressContainer.root.isVisible = false
    }
}
