/*
 * Phone-number step of authorization. Digits typed into the phone field go through
 * PhoneFormatUtils, and only the normalized number reaches the presenter. The presenter drives
 * button state, loading, errors, the optional fake ESIA entry and an explanation dialog that must
 * be confirmed before verification. The form version and the root-navigation flag live in the
 * fragment arguments set by newInstance, so they survive recreation. Saved form data is applied
 * again on every resume.
 */
package com.zenberel.delivery.ui.authorization.number

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.binding.RegistrationAuthNumberBinding as FragmentRegistrationAuthNumberBinding
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import moxy.ktx.moxyPresenter
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.formatter.phone.local.PhoneFormatListener as PhoneTextListener
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.views.LinkableTextView
import ru.mibetec.base.utils.getBooleanArgument
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withArgument
import ru.mibetec.base.utils.withBooleanArgument
import verification.RequestVerificationCodeResult

public class NumberFragment : BaseMoxyFragment<NumberPresenter>(), NumberView {

    override val presenter: NumberPresenter by moxyPresenter { presenterProvider.get() }
    private val binding by viewBinding(FragmentRegistrationAuthNumberBinding::inflate)
    /**
     * Must be assigned before onViewCreated and setPhone run, or reading it throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var phoneFormatUtils: PhoneFormatUtils
    /**
     * Read from the "formVersion" argument on each access, so the fragment must be created through
     * newInstance.
     */
    internal val formVersion: RegistrationForm.Version by FormVersionDelegate("formVersion")

    /**
     * Falls back to false when the argument is absent.
     */
    public val isRootNavigationAllowed: Boolean
        get() = getBooleanArgument("isRootNavigationAllowed", false)

    /**
     * Only the normalized number is forwarded; the validity flag and the formatted text are
     * dropped here.
     */
    private val phoneTextListener = object : PhoneTextListener {
        override fun onPhoneFormatted(valid: Boolean, normalized: String, formatted: String) {
            presenter.onPhoneChanged(normalized)
        }
    }

    public companion object {
        /**
         * The argument keys must match those read by FormVersionDelegate and
         * isRootNavigationAllowed.
         */
        public fun newInstance(formVersion: RegistrationForm.Version, isRootNavigationAllowed: Boolean): NumberFragment =
            NumberFragment().withArgument("formVersion", formVersion).withBooleanArgument("isRootNavigationAllowed", isRootNavigationAllowed)
    }

    /**
     * Returns true whatever happens, so what back does is decided wholly by the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding.backNavigationButton.setOnClickListener { presenter.onBackPressed() }
        binding.helpActivityButton.setOnClickListener { presenter.onHelpPressed() }
        // Each edit of the field is formatted and reported through phoneTextListener.
        phoneFormatUtils.watch(binding.phoneEditText, phoneTextListener::onPhoneFormatted)
        binding.phoneEditText.requestFocus()
        // The presenter's return value tells the text view whether the tapped link was consumed.
        binding.marketingSettingsText.setUriClickHandler(object : LinkableTextView.UriClickHandler {
            override fun handleUri(uri: String): Boolean {
                return presenter.handleMarketingLink(uri)
            }
        })

        binding.nextStepButton.setOnClickListener { presenter.onNextStepPressed() }
        binding.fakeEsiaButton.setOnClickListener { presenter.trackAndProceed() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from later steps, so the presenter can put the
        // saved form values back into the views.
        presenter.applySavedFormData()
    }

    override fun setFakeEsiaVisible(visible: Boolean) {
        binding.fakeEsiaButtonContainer.setVisibleOrGone(visible)
    }

    override fun setMarketingVisible(visible: Boolean) {
        binding.marketingSettingsContainer.setVisibleOrGone(visible)
    }

    override fun setEulaText(eulaText: String) {
        binding.eulaText.text = eulaText
    }

    override fun setMarketingSettingsText(marketingSettingsText: String) {
        binding.marketingSettingsText.text = marketingSettingsText
    }

    override fun setPhone(phoneNumber: String) {
        binding.phoneEditText.setText(phoneFormatUtils.formatPhone(phoneNumber), TextView.BufferType.NORMAL)
    }

    override fun setRootNavigationVisible(visible: Boolean) {
        // Invisible rather than gone, so the header keeps its layout space when back navigation is
        // hidden.
        binding.backNavigationButton.setVisibleOrInvisible(visible)
    }

    override fun setNextButtonEnabled(enabled: Boolean) {
        binding.nextStepButton.isEnabled = enabled
    }

    /**
     * The progress indicator takes the button's place; both are invisible rather than gone, so the
     * layout does not shift.
     */
    override fun showLoading() {
        binding.nextStepButton.setVisibleOrInvisible(false)
        binding.nextStepProgress.setVisibleOrInvisible(true)
    }

    override fun hideLoading() {
        binding.nextStepButton.setVisibleOrInvisible(true)
        binding.nextStepProgress.setVisibleOrInvisible(false)
    }

    override fun clearError() {
        binding.errorText.text = null
    }

    override fun showError(message: String) {
        binding.errorText.text = message
    }

    override fun setFakeEsiaButtonText(text: String) {
        binding.fakeEsiaButtonText.text = text
    }

    /**
     * The success result is held by the dialog's callback and handed back unchanged when the user
     * confirms.
     */
    override fun showExplanationDialog(
        title: String,
        message: String,
        button: String,
        result: RequestVerificationCodeResult.Success,
    ) {
        showAlertDialogWithCallbacksAndDefaults(
            title = title,
            message = message,
            positiveOption = AlertOption(button, AlertOption.OptionStyle.PrimaryButtonStyle) {
                presenter.proceedToVerification(result)
            },
            isCancellable = false,
        )
    }

    /** Хранит версию формы в аргументах фрагмента */
    public class FormVersionDelegate(private val argumentsKey: String) : ReadWriteProperty<Fragment, RegistrationForm.Version> {

        /**
         * requireArguments throws when there are no arguments; a missing key gives null, and the
         * cast to a non-null type then throws.
         */
        override fun getValue(thisRef: Fragment, property: KProperty<*>): RegistrationForm.Version =
            thisRef.requireArguments().getSerializable(argumentsKey) as RegistrationForm.Version

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: RegistrationForm.Version) {
            // Writes into the existing arguments bundle, which must already be set.
            thisRef.requireArguments().putSerializable(argumentsKey, value)
        }
    }
}
