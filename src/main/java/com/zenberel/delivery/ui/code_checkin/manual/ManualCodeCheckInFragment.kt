/*
 * Drives the manual code entry screen in the Moxy view–presenter style. Code edits and taps on
 * back, submit and resend are passed to ManualCodeCheckInPresenter. The presenter updates the
 * screen through the ManualCodeCheckInView methods, which mostly set text or switch the visibility
 * of bound views. newInstance writes the arguments, and the public properties read them lazily.
 * After OK in a hint dialog, onConfirm sends a close request to the presenter, and closeScreen
 * finishes the host activity with RESULT_OK.
 */
package com.zenberel.delivery.ui.code_checkin.manual

import android.app.Activity
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.ManualCodeCheckinBinding as ManualCodeCheckinFragmentBinding
import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.showKeyboard
import ru.mibetec.base.utils.viewBinding

class ManualCodeCheckInFragment : BaseMoxyFragment<ManualCodeCheckInPresenter>(),
    ManualCodeCheckInView,
    ManualCodeCheckInDialogFragment.ConfirmListener {
    companion object {
        fun newInstance(
            orderId: String,
            addressId: String,
            courierLocation: Location?,
            paidWaitingMinutes: Int?
        ): ManualCodeCheckInFragment {
            return ManualCodeCheckInFragment().apply {
                arguments = Bundle().apply {
                    putString("orderId", orderId)
                    putString("addressId", addressId)
                    putParcelable("courierLocation", courierLocation)
                    // The key is written only for a non-null value, so paidWaitingMinutes uses its
                    // presence to decide between null and a number.
                    if (paidWaitingMinutes != null) {
                        putInt("paidWaiting", paidWaitingMinutes)
                    }
                }
            }
        }
    }
    /**
     * The factory lambda is called only when Moxy has no stored presenter for this fragment.
     */
    override val presenter: ManualCodeCheckInPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Lazy so the bundle is read on first access, after the arguments are attached; the !! throws
     * if newInstance was not used.
     */
    val orderId: String by lazy { requireArguments().getString("orderId")!! }
    val addressId: String by lazy { requireArguments().getString("addressId")!! }
    val courierLocation: Location? by lazy {
        // The as? cast yields null instead of throwing if the stored parcelable is not a Location.
        requireArguments().getParcelable<Parcelable>("courierLocation") as? Location
    }
    val paidWaitingMinutes: Int? by lazy {
        // The presence check is needed because getInt returns 0 for a missing key, which would
        // look the same as zero minutes.
        if (requireArguments().containsKey("paidWaiting")) requireArguments().getInt("paidWaiting") else null
    }

    private val binding by viewBinding(ManualCodeCheckinFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): FrameLayout {
        // The declared return type requires the binding's root view to be a FrameLayout.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            backNavigationButton.setOnClickListener {
                requireActivity().onBackPressed()
            }
            verifyCodeView.listener = (object : VerifyCodeView.CodeListener {
                // The complete flag is ignored: every edit, partial or full, is passed to setCode.
                override fun onCodeChanged(code: String, complete: Boolean) {
                    presenter.setCode(code)
                }
            })
            submitButton.setOnClickListener {
                presenter.onSubmitPressed()
            }
            sendCodeButton.setOnClickListener {
                presenter.onSendCodePressed()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // The keyboard is hidden on pause and shown again on resume, so it is up only while the
        // screen is in front.
        binding.verifyCodeView.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()

        binding.verifyCodeView.showKeyboard()
    }

    override fun setTitle(title: String) {
        binding.titleTextView.text = title
    }

    override fun setDescription(description: String) {
        binding.bodyTextView.text = description
    }

    override fun setCodeInput(code: String) {
        binding.verifyCodeView.code = code
    }

    override fun showCodeError(message: String) {
        showAlertDialogWithCallbacksAndDefaults(
            message = message,
        )
    }

    override fun showResendWaitingBlock() {
        binding.timeoutTextView.visibility = View.VISIBLE
    }

    override fun disableResendButton() {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so neighbouring views
        // do not shift when it comes back.
        binding.sendCodeButton.visibility = View.INVISIBLE
    }

    override fun showSendCodeButton() {
        binding.sendCodeButton.visibility = View.VISIBLE
    }

    override fun disableSubmitButton() {
        // Like the resend button, the submit button is hidden rather than disabled, and it keeps
        // its layout space.
        binding.submitButton.visibility = View.INVISIBLE
    }

    override fun enableSubmitButton() {
        binding.submitButton.visibility = View.VISIBLE
    }

    override fun showSubmitProgress() {
        binding.submitButtonProgress.visibility = View.VISIBLE
    }

    override fun hideSubmitProgress() {
        binding.submitButtonProgress.visibility = View.INVISIBLE
    }

    override fun setSubmitButtonText(title: String) {
        binding.submitButton.text = title
    }

    override fun showSendingIndicator() {
        binding.sendCodeProgress.visibility = View.VISIBLE
    }

    override fun hideSendingIndicator() {
        binding.sendCodeProgress.visibility = View.INVISIBLE
    }

    override fun hideResendTimer() {
        binding.timeoutTextView.visibility = View.INVISIBLE
    }

    /**
     * An empty text clears the label.
     */
    override fun setResendWaitingText(text: String) {
        binding.timeoutTextView.text = text.orEmpty()
    }

    override fun setResendButtonText(title: String) {
        binding.sendCodeButton.text = title
    }

    override fun closeScreen() {
        requireActivity().apply {
            // RESULT_OK is delivered to whichever caller started the host activity for a result.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun showCodeHints(title: CharSequence?, body: CharSequence?, url: String) {
        // The child fragment manager is used so that the dialog's requireParentFragment resolves
        // to this fragment, which implements ConfirmListener.
        ManualCodeCheckInDialogFragment.newInstance(title, body, url)
            .show(childFragmentManager, "ManualCodeCheckInDialogFragment")
    }

    override fun onConfirm() {
        // OK in the hint dialog is passed to the presenter as a close request rather than
        // finishing the activity here.
        presenter.onClosePressed()
    }
}
