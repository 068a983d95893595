/*
 * Hosts the phone verification code screen: it inflates the layout, reads the form version, phone
 * number, resend flag and verification spec from its arguments, and passes user actions to
 * VerifyPresenter. Each change in VerifyCodeView reaches the presenter as PhoneCode.Valid when
 * every cell is filled and as PhoneCode.Invalid otherwise. The presenter updates the screen
 * through the VerifyView methods, which toggle buttons and progress and set text. The keyboard is
 * shown on resume and hidden on pause.
 */
package com.zenberel.delivery.ui.authorization.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RegistrationAuthVerifyBinding as FragmentRegistrationAuthVerifyBinding
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.ui.help.HelpActivity
import verification.PhoneCode
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.showKeyboard
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.shared.registration.VerificationSpec

class VerifyFragment : BaseMoxyFragment<VerifyPresenter>(), VerifyView {

    override val presenter: VerifyPresenter by moxyPresenter { presenterProvider.get() }

    private val binding by viewBinding(FragmentRegistrationAuthVerifyBinding::inflate)

    /**
     * Read on first access; the arguments must already be set through newInstance, since
     * requireArguments throws when they are missing.
     */
    val formVersion by lazy { requireArguments().getSerializable(KEY_FORM_VERSION) as RegistrationForm.Version }
    val phoneNumber by lazy { requireArguments().getString(KEY_PHONE_NUMBER)!! }
    val isCodeAlreadySent by lazy { requireArguments().getBoolean(KEY_CODE_ALREADY_SENT) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onResume() {
        super.onResume()
        // Showing the keyboard here and hiding it in onPause ties it to the screen being in the
        // foreground.
        binding.verifyCodeView.showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backNavigationButton.setOnClickListener { requireActivity().onBackPressed() }
        binding.helpActivityButton.setOnClickListener { HelpActivity.start(requireContext(), HelpEvents.Source.AUTHORIZATION) }

        binding.verifyCodeView.listener = object : VerifyCodeView.CodeListener {
            override fun onCodeChanged(value: String, isComplete: Boolean) {
                // The listener fires on every edit, so shortening a filled code sends Invalid
                // right away.
                presenter.onPhoneCodeChanged(if (isComplete) PhoneCode.Valid(value) else PhoneCode.Invalid)
            }
        }

        binding.nextStepButton.setOnClickListener { presenter.onNextStepPressed() }
        binding.sendCodeButton.setOnClickListener { presenter.onSendCodePressed() }
    }

    override fun showFormVersion(code: PhoneCode.Valid) {
        // Setting code goes through the view's input connection, so a complete value also comes
        // back to the presenter as PhoneCode.Valid through the listener.
        binding.verifyCodeView.code = code.value
    }

    override fun showPhoneNumber(formatted: String) {
        binding.bodyTextView.text = formatted
    }

    override fun showWrongCodeError() {
        // Disables the send-code button until hideLoader enables it again.
        binding.sendCodeButton.isEnabled = false
    }

    override fun showError(message: String) {
        binding.errorTextView.text = message
    }

    override fun showLoader() {
        // Clears any previous error message.
        binding.errorTextView.text = null
    }

    override fun hideLoader() {
        binding.sendCodeButton.isEnabled = true
    }

    override fun setResendEnabled(enabled: Boolean) {
        binding.nextStepButton.isEnabled = enabled
    }

    override fun showResendTimer() {
        // Swaps the next-step button for its progress indicator; close swaps them back.
        binding.nextStepButton.setVisibleOrInvisible(false)
        binding.nextStepProgress.setVisibleOrInvisible(true)
    }

    override fun showMessage(message: String?) {
        // The send-code button is shown only when there is no message, and the message goes into
        // the timeout text.
        binding.sendCodeButton.setVisibleOrInvisible(message == null)

        binding.timeoutTextView.text = message
    }

    override fun close() {
        binding.nextStepButton.setVisibleOrInvisible(true)
        binding.nextStepProgress.setVisibleOrInvisible(false)
    }

    override fun onPause() {
        super.onPause()
        binding.verifyCodeView.hideKeyboard()
    }

    override fun showToast(message: String) {
        // Retry asks the presenter to resend the code; OK only dismisses the dialog.
        showAlertDialogWithCallbacksAndDefaults(
            title = getString(R.string.error),
            message = message,
            positiveOption = AlertOption(
                title = getString(R.string.retry),
                style = AlertOption.OptionStyle.PrimaryButtonStyle,
                onClick = { presenter.onSendCodePressed() }
            ),
            negativeOption = AlertOption(
                title = getString(R.string.ok),
                style = AlertOption.OptionStyle.SecondaryStyle
            )
        )
    }

    companion object {
        const val KEY_FORM_VERSION = "formVersion"
        const val KEY_PHONE_NUMBER = "phoneNumber"
        const val KEY_CODE_ALREADY_SENT = "codeAlreadySent"
        const val KEY_VERIFICATION_SPEC = "verificationSpec"

        /**
         * All four values go into the arguments, which the lazy properties and getVerificationSpec
         * read back under these keys.
         */
        fun newInstance(
            formVersion: RegistrationForm.Version,
            phoneNumber: String?,
            codeAlreadySent: Boolean,
            spec: VerificationSpec
        ) = VerifyFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_FORM_VERSION, formVersion)
                putString(KEY_PHONE_NUMBER, phoneNumber)
                putBoolean(KEY_CODE_ALREADY_SENT, codeAlreadySent)
                putSerializable(KEY_VERIFICATION_SPEC, spec)
            }
        }
    }

    fun getVerificationSpec(): VerificationSpec {
        // Read from the arguments on every call rather than cached.
        return requireArguments().getSerializable(KEY_VERIFICATION_SPEC) as VerificationSpec
    }
}
