/*
 * Runs the top-up parameters screen, where the user picks a preset amount button or types an
 * amount, may enter an email, and submits. Each input is passed to the presenter, which calls back
 * through the view methods here to mark buttons selected, rewrite the amount text, show or hide
 * the email field, show error dialogs and toggle progress. showAmountOptions rebuilds the option
 * buttons, and setAmount picks the selected one by comparing each button's stored amount.
 */
package com.zenberel.delivery.ui.top_up.parameters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import app.ui.binding.TopUpParametersBinding as TopUpParametersFragmentBinding
import io.intercom.android.sdk.utilities.KeyboardUtils
import java.math.BigDecimal
import javax.inject.Inject
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen
import textwatcher.AmountTextWatcher

class TopUpParametersFragment : BaseMoxyFragment<TopUpParametersPresenter>(), TopUpParametersView {
    companion object {
        /**
         * The source is stored under the "source" key, and the lazy source property reads it back
         * with that same key.
         */
        fun newInstance(source: TopUpEvents.Source): TopUpParametersFragment {
            return TopUpParametersFragment()
                .apply {
                    arguments = Bundle().apply {
                        putSerializable("source", source)
                    }
                }
        }
    }

    @Inject
    lateinit var currencyFormatter: CurrencyFormatUtils

    override val presenter: TopUpParametersPresenter by moxyPresenter { presenterProvider.get() }

    override val screen: Screen get() = OtherScreen

    private val binding by viewBinding(TopUpParametersFragmentBinding::inflate)

    /**
     * Read on first access, so the fragment must carry arguments holding this key, as newInstance
     * sets; otherwise requireArguments throws.
     */
    val source by lazy { requireArguments().getSerializable("source") as TopUpEvents.Source }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated by the binding delegate, so this only returns its root.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            activityBar.setTitle(R.string.top_up_title)
            submitButton.setOnClickListener { presenter.onSubmitButtonClicked() }
            emailField.doAfterTextChanged { presenter.setEmail(it.toString()) }
            // Manual amounts reach the presenter only through this watcher's callback.
            topUpManualAmountField.addTextWatcher(AmountTextWatcher(currencyFormatter) { presenter.setSelectedAmount(it) })
            // Each new view starts in the non-progress state, with the submit button shown and the
            // spinner hidden.
            submitButton.visibility = View.VISIBLE
            submitProgress.visibility = View.GONE
        }
    }

    override fun onBackPressed(): Boolean {
        // The keyboard is hidden before the base class handles back, and its result is returned
        // unchanged.
        KeyboardUtils.hideKeyboard(requireView())
        return super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // On every start this sends the field's current text, so the presenter holds what is shown
        // even if no edit has happened since the listener was added.
        presenter.setEmail(binding.emailField.text.toString())
    }

    override fun hideKeyboard() {
        with(binding) {
            topUpManualAmountField.hideKeyboard()
        }
    }

    override fun showAmountOptions(options: List<TopUpOption>) {
        with(binding) {
            topUpAmountOptionsSection.visibility = View.VISIBLE

            val layoutInflater = LayoutInflater.from(context)

            // Clearing first means repeated calls replace the buttons instead of appending to
            // them.
            topUpAmountOptionsContainer.removeAllViews()

            options.forEach { option ->
                val optionView = layoutInflater
                    .inflate(R.layout.top_up_amount_view, topUpAmountOptionsContainer, false)
                    .let { view -> view as TopUpAmountView }

                optionView.apply {
                    this.option = option
                    // Each click passes that button's amount to the presenter, which then calls
                    // setAmount to update the selection.
                    setOnClickListener { presenter.selectAmount(option.amount) }
                }


                topUpAmountOptionsContainer.addView(optionView)
            }
        }
    }

    override fun showNoAmountOptions() {
        binding.topUpAmountOptionsSection.visibility = View.GONE
    }

    override fun setAmount(amount: BigDecimal?) {
        val views = binding.topUpAmountOptionsContainer

        for (i in 0 until views.childCount) {
            // The cast assumes that only showAmountOptions adds children to this container.
            val optionView = views.getChildAt(i) as TopUpAmountView
            // BigDecimal equality also checks scale, so 100 does not match 100.00. A null amount
            // deselects every button.
            optionView.isSelected = optionView.option.amount == amount
        }
    }

    override fun setAmountText(amount: String) {
        with(binding) {
            topUpManualAmountField.setText(amount)
            // This moves the cursor to the end, so further typing appends to the new text.
            topUpManualAmountField.setSelectionToEnd()
        }
    }

    override fun focusAmountInput() {
        // Any earlier error is cleared before the field takes focus.
        binding.topUpManualAmountField.clearError()
        binding.topUpManualAmountField.requestFocus()
    }

    override fun showEmailField() {
        binding.emailContainer.visibility = View.VISIBLE
    }

    override fun hideEmailField() {
        binding.emailContainer.visibility = View.GONE
    }

    override fun showEmailError(errorMessage: String) {
        showAlertDialogWithCallbacksAndDefaults(title = getString(R.string.error), message = errorMessage)
    }

    override fun showEmailRequiredError(errorMessage: String) {
        // All three error kinds use the same dialog, with the generic error title.
        showAlertDialogWithCallbacksAndDefaults(title = getString(R.string.error), message = errorMessage)
    }

    override fun showAmountTooSmallError(message: String) {
        showAlertDialogWithCallbacksAndDefaults(title = getString(R.string.error), message = message)
    }

    override fun showProgress() {
        with(binding) {
            // While progress shows, touches on the root are blocked and the spinner replaces the
            // submit button. hideProgress reverses all three steps.
            rootView.blockTouches = true
            submitButton.visibility = View.GONE
            submitProgress.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        with(binding) {
            rootView.blockTouches = false
            submitButton.visibility = View.VISIBLE
            submitProgress.visibility = View.GONE
        }
    }
}
