/*
 * Hosts a Moxy fragment for a return-options form and passes every user action to
 * ReturnOptionsPresenter. The presenter drives the screen back through the ReturnOptionsView
 * overrides, which set text, hints, error states and visibility on the binding's views. The
 * fragment reads its input from a Parcelable Parameters object, which newInstance stores in the
 * arguments Bundle. Clicks on toolbar navigation, the target and checkinIssue fields, and submit
 * each map to one presenter handler. An AmountTextWatcher reports amount edits. The OK button of
 * the error dialog hands the error back to the presenter.
 */
package ru.mibetec.ui.return_options

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import errors.FailDeliveryError
import kotlinx.parcelize.Parcelize
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.fail_delivery.local.FailDeliveryIssue
import ru.mibetec.ui.return_options.databinding.ReturnOptionsFragmentBinding
import textwatcher.AmountTextWatcher

class ReturnOptionsFragment : BaseMoxyFragment<ReturnOptionsPresenter>(),
    ReturnOptionsView {

    /**
     * Parcelize generates the Parcelable code so this object can travel in the arguments Bundle;
     * courierLocation may be null.
     */
    @Parcelize
    data class Parameters(
        val orderId: String,
        val addressId: String,
        val checkinIssue: FailDeliveryIssue,
        val courierLocation: Location?
    ) : Parcelable

    /**
     * The tag names this presenter inside the Moxy delegate, and the lambda fetches an instance
     * from presenterProvider when the delegate needs one.
     */
    override val presenter: ReturnOptionsPresenter by MoxyKtxDelegate(
        mvpDelegate,
        ReturnOptionsPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() }

    /**
     * Read only on first access and cached afterwards. Fails with an exception if the fragment was
     * not built through newInstance: requireArguments throws when there are no arguments, and !!
     * throws when the key is missing.
     */
    val parameters: Parameters by lazy {
        requireArguments().getParcelable<Parameters>(PARAMETERS_KEY)!!
    }

    private val binding by viewBinding(ReturnOptionsFragmentBinding::inflate)

    /**
     * Holds the current watcher so showPrice can detach it before attaching a replacement.
     */
    private var amountWatcher: AmountTextWatcher? = null

    override val screen: Screen = OtherScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view comes solely from the binding, so super.onCreateView is not called.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar navigation and the system back press both go to the same presenter handler.
        binding.toolbar.setNavigationOnClickListener { presenter.onBackClicked() }

        binding.target.apply {
            // A field that cannot take focus does not enter text editing on tap, so the tap
            // reaches the click listener and the presenter handles the change.
            isFocusable = false
            setOnClickListener { presenter.onChangeTimeClicked() }
        }
        binding.checkinIssue.apply {
            isFocusable = false
            setOnClickListener { presenter.onChangeAddressClicked() }
        }
        binding.submit.setOnClickListener { presenter.onSubmitClicked() }
    }

    /**
     * Returning true marks the back press as consumed, so the presenter alone decides what happens
     * next.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackClicked()
        return true
    }

    override fun lockInput() {
        binding.formContainer.blockTouches = false
    }

    override fun showAddressAndTimeSection() {
        binding.apply {
            timeLayout.visibility = View.GONE
            timeInputLayout.visibility = View.GONE
            instructionLayout.visibility = View.GONE
        }
    }

    override fun showDialog(
        error: FailDeliveryError,
        title: CharSequence,
        message: CharSequence
    ) {
        // The dialog offers only a positive option. Tapping it passes the same error back to
        // handleSubmitError, which chooses the follow-up.
        showAlertDialogWithCallbacksAndDefaults(
            title = title,
            message = message,
            icon = AlertIcon.ErrorIcon,
            positiveOption = AlertOption(getString(R.string.ok), AlertOption.OptionStyle.SecondaryStyle) {
                presenter.handleSubmitError(error)
            }
        )
    }

    override fun showSubmitButton() {
        binding.submit.visibility = View.INVISIBLE
    }

    override fun hideSubmitButton() {
        binding.submit.visibility = View.VISIBLE
    }

    override fun hideSubmitProgress() {
        // GONE also frees the space the progress view took in the layout.
        binding.progress.visibility = View.GONE
    }

    override fun showTakingSection() {
        binding.apply {
            pickupAddressLayout.visibility = View.GONE
            pickupAddressInputLayout.visibility = View.GONE
        }
    }

    override fun hideAddressAndTimeSection() {
        binding.apply {
            timeLayout.visibility = View.VISIBLE
            timeInputLayout.visibility = View.VISIBLE
            instructionLayout.visibility = View.VISIBLE
        }
    }

    override fun showSubmitProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun showTime(hint: CharSequence) {
        binding.timeInputLayout.hint = hint
    }

    override fun showDate(hint: CharSequence?) {
        binding.timeInputLayout.apply {
            // isNullOrBlank treats null, "" and "   " alike, so each of them clears and disables
            // the error. For example, "Required" is shown as the error text.
            if (hint.isNullOrBlank()) {
                error = null
                isErrorEnabled = false
            } else {
                error = hint
                isErrorEnabled = true
            }
        }
    }

    override fun showHint(title: CharSequence) {
        binding.pickupAddressLayout.setText(title)
    }

    override fun hideTakingSection() {
        binding.apply {
            pickupAddressLayout.visibility = View.VISIBLE
            pickupAddressInputLayout.visibility = View.VISIBLE
        }
    }

    override fun showReturnAddress(time: CharSequence) {
        binding.checkinIssue.apply {
            setText(time, TextView.BufferType.NORMAL)
        }
    }

    override fun showToast(taking: CharSequence) {
        binding.takeValueInputLayout.apply {
            setText(taking, TextView.BufferType.NORMAL)
        }
    }

    override fun showFee(hint: CharSequence) {
        binding.instructionLayout.hint = hint
    }

    override fun showDeadline(hint: CharSequence) {
        binding.pickupAddressInputLayout.hint = hint
    }

    override fun showPrice(currencyFormat: CurrencyFormatUtils) {
        // Without removing the old watcher, each call would stack another listener, and one edit
        // would call onAmountChanged once per showPrice call made.
        amountWatcher?.let { binding.takeValueInputLayout.removeTextChangedListener(it) }
        // The new watcher is built with the given currencyFormat and forwards each change to the
        // presenter.
        amountWatcher = AmountTextWatcher(currencyFormat) { presenter.onAmountChanged(it) }
        binding.takeValueInputLayout.addTextChangedListener(amountWatcher)
    }

    override fun showDeliveryAddress(title: CharSequence) {
        binding.timeLayout.apply {
            setText(title)
        }
    }

    override fun showTimeInterval(title: CharSequence) {
        binding.submit.text = title
    }

    override fun showNote(hint: CharSequence?) {
        binding.instructionLayout.apply {
            // Same null-or-blank rule as showDate, here for instructionLayout's error.
            if (hint.isNullOrBlank()) {
                error = null
                isErrorEnabled = false
            } else {
                error = hint
                isErrorEnabled = true
            }
        }
    }

    override fun showPickupAddress(hint: CharSequence?) {
        binding.pickupAddressInputLayout.apply {
            // Same null-or-blank rule, here for pickupAddressInputLayout's error.
            if (hint.isNullOrBlank()) {
                error = null
                isErrorEnabled = false
            } else {
                error = hint
                isErrorEnabled = true
            }
        }
    }

    override fun showErrorMessage(title: String) {
        binding.toolbar.title = title
    }

    override fun showAddress(address: CharSequence) {
        binding.target.apply {
            setText(address, TextView.BufferType.NORMAL)
        }
    }

    override fun unlockInput() {
        binding.formContainer.blockTouches = true
    }

    companion object {

        /**
         * Shared by newInstance, which writes the value, and parameters, which reads it; both must
         * use the same key.
         */
        private const val PARAMETERS_KEY = "parameters"

        /**
         * Packs the four values into one Parameters object under PARAMETERS_KEY. Callers should
         * use this factory so the lazy parameters lookup finds its data.
         */
        fun newInstance(
            orderId: String,
            addressId: String,
            checkinIssue: FailDeliveryIssue,
            courierLocation: Location?
        ) = ReturnOptionsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                    PARAMETERS_KEY,
                    Parameters(
                        orderId,
                        addressId,
                        checkinIssue,
                        courierLocation
                    )
                )
            }
        }
    }
}
