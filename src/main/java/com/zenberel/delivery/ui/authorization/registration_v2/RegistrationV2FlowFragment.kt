/*
 * Hosts the second registration flow as a Moxy flow fragment and carries out its presenter's
 * commands. The VerificationSpec it is created with is kept in its arguments and read back when
 * the presenter is built. Child step screens live in the container with id rootView, so progress
 * commands are forwarded to whichever step fragment sits there now. The initial loading bar,
 * keyboard and dialogs are handled here directly.
 */
package com.zenberel.delivery.ui.authorization.registration_v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.RegistrationV2FlowFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationV2StepFragment
import io.intercom.android.sdk.utilities.KeyboardUtils
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.alerts.showAlertDialogWithDefaults
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withArgument
import ru.mibetec.model.analytics.screens.RegistrationScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.shared.registration.VerificationSpec

class RegistrationV2FlowFragment : BaseMoxyFlowFragment<RegistrationV2FlowPresenter>(), RegistrationV2FlowView {
    override val presenter: RegistrationV2FlowPresenter by moxyPresenter { presenterProvider.get() }
    private val binding by viewBinding(RegistrationV2FlowFragmentBinding::inflate)

    override val rootViewId: Int = R.id.rootView
    override val screen: Screen
        get() = RegistrationScreen

    /**
     * Throws if the fragment was not made by newInstance: requireArguments fails without
     * arguments, and the cast fails when the spec is missing.
     */
    fun getVerificationSpec(): VerificationSpec = requireArguments().getSerializable(KEY_VERIFICATION_SPEC) as VerificationSpec

    companion object {
        private const val KEY_VERIFICATION_SPEC = "verificationSpec"

        /**
         * Putting the spec into the arguments lets getVerificationSpec read it again after the
         * fragment is recreated.
         */
        fun newInstance(spec: VerificationSpec) =
            RegistrationV2FlowFragment().withArgument(KEY_VERIFICATION_SPEC, spec)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout = binding.root

    private fun findStepFragment(): RegistrationV2StepFragment<*>? {
        // Returns null when no child is in rootView or the child is not a step fragment; the
        // progress calls below then do nothing.
        return childFragmentManager.findFragmentById(R.id.rootView) as? RegistrationV2StepFragment<*>
    }

    override fun showAlert(message: AlertMessage) {
        showAlertDialogWithDefaults(this, message)
    }

    override fun showErrorDialog(title: String, errorMessage: String) {
        showAlertDialogWithCallbacksAndDefaults(title = title, message = errorMessage)
    }

    override fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(binding.rootFrame)
    }

    override fun hideInitialLoadingProgress() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showRegistrationProgress() {
        findStepFragment()?.showStepProgress()
    }

    override fun hideRegistrationProgress() {
        // Hiding registration progress means bringing back the step's next button.
        findStepFragment()?.showStepNextButton()
    }

    override fun showInitialLoadingProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }
}
