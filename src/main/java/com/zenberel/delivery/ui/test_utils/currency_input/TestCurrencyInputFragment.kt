/*
 * Test screen for checking currency formatting for a single country passed in its arguments. When
 * the view is created, it labels three buttons with preset amounts formatted for that country and
 * its default language. It also attaches an AmountTextWatcher to the manual amount field, which
 * logs each amount entered. Tapping a preset button writes its formatted text into that field, so
 * typed input and preset input both go through the same watcher.
 */
package com.zenberel.delivery.ui.test_utils.currency_input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.ui.binding.TestCurrencyInputBinding as TestCurrencyInputFragmentBinding
import textwatcher.AmountTextWatcher
import currencyinput.CurrencyFormatterBuilder
import java.math.BigDecimal
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class TestCurrencyInputFragment : BaseFragment() {
    private val binding by viewBinding(TestCurrencyInputFragmentBinding::inflate)

    /**
     * This is read lazily on first use, so the fragment must be created through newInstance;
     * otherwise requireArguments throws.
     */
    val country: Country by lazy { requireArguments().getSerializable(ARG_COUNTRY) as Country }

    override val screen: Screen
        get() = OtherScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.title = "Test currency input"

        bindPredefinedAmount(binding.predefinedAmount, "1234.56".toBigDecimal())
        bindPredefinedAmount(binding.predefinedAmount2, "1000000.00".toBigDecimal())
        bindPredefinedAmount(binding.predefinedAmount3, "100.1".toBigDecimal())

        val currencyInputFormatter = CurrencyFormatterBuilder(country, country.defaultLanguage).build()
        binding.topUpManualAmountField.addTextWatcher(AmountTextWatcher(currencyInputFormatter) { amount ->
            Log.logDebugWithTag("Currency", "On amount entered: $amount")
        })
    }

    private fun bindPredefinedAmount(button: Button, amount: BigDecimal) {
        // A new formatter is built for each button, with the same country and language as the one
        // used by the field's watcher.
        val currencyInputFormatter = CurrencyFormatterBuilder(country, country.defaultLanguage).build()
        val formattedAmount = currencyInputFormatter.format(amount)
        button.text = formattedAmount
        button.setOnClickListener { binding.topUpManualAmountField.setText(formattedAmount) }
    }

    companion object {
        private const val ARG_COUNTRY = "country"

        /**
         * Stores the country as a Serializable argument under ARG_COUNTRY, which is the key the
         * country property reads back.
         */
        fun newInstance(country: Country): TestCurrencyInputFragment {
            val args = Bundle().apply {
                putSerializable(ARG_COUNTRY, country)
            }
            return TestCurrencyInputFragment().apply { arguments = args }
        }
    }
}
