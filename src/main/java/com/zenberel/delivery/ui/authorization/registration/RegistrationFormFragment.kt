/*
 * Hosts the registration flow as a ViewPager2 with one page per step of the presenter's
 * registration form, and shows the presenter's progress, alerts and errors. Users cannot swipe
 * between pages, so the page changes only when the presenter calls showStep. The back button is
 * always consumed here and handed to the presenter. The start analytics events are logged only on
 * the first creation, not when the fragment is restored from saved state.
 */
package com.zenberel.delivery.ui.authorization.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.binding.RegistrationFormBinding as RegistrationFormFragmentBinding
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import ru.mibetec.base.ui.base.injectFragment
import javax.inject.Inject
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.alerts.showAlertDialogWithDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withArgument
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationStart
import ru.mibetec.model.analytics.events.RegistrationStepCompleted
import ru.mibetec.model.analytics.screens.RegistrationScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.shared.registration.VerificationSpec

class RegistrationFormFragment : BaseMoxyFragment<RegistrationFormPresenter>(), RegistrationFormView {
    private val binding: RegistrationFormFragmentBinding by viewBinding(RegistrationFormFragmentBinding::inflate)
    override val presenter: RegistrationFormPresenter by moxyPresenter { presenterProvider.get() }
    /**
     * Held so hideProgress can dismiss the dialog that showProgress opened.
     */
    private var progressDialog: DProgressDialog? = null

    @Inject
    lateinit var authorizationProvider: AuthorizationProvider

    /**
     * Read from the arguments under the same key that newInstance writes; this fails if the
     * argument is missing.
     */
    val verificationSpec: VerificationSpec
        get() = requireArguments().getSerializable("verificationSpec") as VerificationSpec

    /**
     * Returning true marks the back press as handled here, so the host never applies its own back
     * handling.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so injected members such as authorizationProvider are set
        // before this method reads them below.
        injectFragment(this)

        super.onCreate(savedInstanceState)

        // savedInstanceState is null only on a fresh start, so a rotation or a restore does not
        // log the start events again.
        if (savedInstanceState == null) {
            Analytics.logEvent(RegistrationStart(verificationSpec, authorizationProvider.authorizationId))
            Analytics.logEvent(RegistrationStepCompleted(0, listOf("code")))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding delegate inflates the layout, so the inflater and container passed in are
        // not used.
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.setTitle(R.string.sign_up)
        // With swiping turned off, only showStep can change the page.
        binding.viewPager.isUserInputEnabled = false
        // ViewPager2 keeps up to five pages on each side of the current one alive, so nearby step
        // fragments keep their state.
        binding.viewPager.offscreenPageLimit = 5
        // One page per step, in the order of the form's steps list.
        binding.viewPager.adapter = StepsAdapter(presenter.registrationForm.steps)
    }

    override val screen: Screen
        get() = RegistrationScreen

    override fun showProgress() {
        progressDialog =
            DProgressDialog.show(requireContext(), R.string.loading, R.string.please_wait)
    }

    override fun hideProgress() {
        progressDialog?.dismiss()
    }

    override fun hideKeyboard() {
        requireView().hideKeyboard()
    }

    override fun showStep(
        step: RegistrationStep,
        forward: Boolean,
    ) {
        // The step's index is used as the page position, so it must match that step's place in the
        // steps list. The forward flag is passed as smoothScroll: a call with forward = false
        // jumps to the page without animation.
        binding.viewPager.setCurrentItem(step.index, forward)
    }

    override fun showError(message: String) {
        showAlertDialogWithCallbacksAndDefaults(
            title = getString(R.string.error),
            message = message,
        )
    }

    /**
     * Maps each validation error to a message resource. The when is an exhaustive expression with
     * no else branch, so a new ValidationError value will not compile until it gets a branch here.
     */
    override fun showValidationError(error: RegistrationField.ValidationError) {
        val messageId =
            when (error) {
                RegistrationField.ValidationError.REQUIRED_FIELD_EMPTY -> R.string.fields_marked_with_asterisk_area_mandatory
                RegistrationField.ValidationError.INVALID_EMAIL -> R.string.error_email
                RegistrationField.ValidationError.INVALID_PHONE_NUMBER -> R.string.error_phone
                RegistrationField.ValidationError.TOO_YOUNG -> R.string.error_passport_birth_too_young
                RegistrationField.ValidationError.PROMO_CODE_VALIDATION_NOT_FINISHED -> R.string.input_promo_code_error_validation_not_finished
                RegistrationField.ValidationError.INVALID_PROMO_CODE -> R.string.input_promo_code_error_invalid
                RegistrationField.ValidationError.MUST_BE_LEGAL_ENTITY -> R.string.is_legal_entity_error_required
                RegistrationField.ValidationError.CURP_NUMBER_TOO_SHORT -> R.string.registration_failed_invalid_curp
                RegistrationField.ValidationError.INVALID_BANK_ID -> R.string.error_invalid_parameters_bic
                RegistrationField.ValidationError.INVALID_ACCOUNT_NUMBER -> R.string.profile_bank_account_invalid
                RegistrationField.ValidationError.INVALID_DRIVER_LICENSE_NUMBER -> R.string.error_invalid_parameters_driving_license_number
            }
        showErrorDialog(messageId)
    }

    /**
     * Shows only a message, with no title, unlike showError.
     */
    private fun showErrorDialog(messageId: Int) {
        showAlertDialogWithCallbacksAndDefaults(
            message = getString(messageId),
        )
    }

    override fun showAlert(message: AlertMessage) {
        showAlertDialogWithDefaults(this, message)
    }

    /**
     * Bound to this fragment, so the step fragments are child fragments and follow this fragment's
     * lifecycle. Each page is created from the step at its position.
     */
    private inner class StepsAdapter(private val steps: List<RegistrationStep>) :
        FragmentStateAdapter(this@RegistrationFormFragment) {
        override fun getItemCount(): Int =
            steps.size
        override fun createFragment(position: Int): RegistrationStepFragment =
            RegistrationStepFragment.newInstance(steps[position])
    }



    /**
     * Stores the spec under the key that the verificationSpec getter reads.
     */
    companion object {
        fun newInstance(
            spec: VerificationSpec,
        ): RegistrationFormFragment =
            RegistrationFormFragment().withArgument("verificationSpec", spec)
    }
}
