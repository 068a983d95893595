/*
 * Builds the list delegate for threshold rows, each with a switch and an amount input. Each holder
 * gets one checked-change listener and one AmountTextWatcher, created once and reused across
 * binds. lastEnteredAmount holds the value the watcher last reported. On bind, both listeners are
 * detached, the views are set from the item, and the listeners are reattached. Without that order,
 * filling the views would echo back into the callbacks.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.threshold

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.TaxFormItemThresholdBinding
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import textwatcher.AmountTextWatcher
import java.math.BigDecimal

fun thresholdAdapterDelegate(
    onCheckedChange: (ThresholdItem, Boolean) -> Unit,
    onAmountChange: (ThresholdItem, BigDecimal) -> Unit,
    currencyFormatUtils: CurrencyFormatUtils
): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<ThresholdItem, ViewTypedAdapter, TaxFormItemThresholdBinding>(
        viewBinding = { layoutInflater, root -> TaxFormItemThresholdBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is ThresholdItem },
        block = {
            var lastEnteredAmount = BigDecimal.ZERO
            val checkedChangeListener = CheckedChangeListener(
                onCheckedChange = onCheckedChange,
                viewBinding = this
            )
            val amountWatcher = AmountTextWatcher(
                currencyFormatUtils = currencyFormatUtils,
                onAmountChanged = {
                    lastEnteredAmount = it
                    onAmountChange(item, lastEnteredAmount)
                }
            )
            bind {
                binding.switcher.text = item.period

                // The listener is detached while the state is set from the item
                binding.switcher.setOnCheckedChangeListener(null)
                // A null exceeded shows as unchecked.
                binding.switcher.isChecked = item.exceeded ?: false
                binding.switcher.setOnCheckedChangeListener(checkedChangeListener)

                binding.input.hint = item.hint

                // The watcher is removed before any setText, so the item's own amount is not
                // reported back as user input.
                binding.input.removeTextChangedListener(amountWatcher)

                // The text is replaced only when it differs from the last entered amount
                if (currencyFormatUtils.formatAmount(lastEnteredAmount) != item.amount) {
                    // If the item echoes the amount just typed, the text the user is editing
                    // stays. Otherwise, for example on a first bind where lastEnteredAmount is
                    // zero, the item's amount is written.
                    binding.input.setText(item.amount)
                }

                // The watcher is reattached only after the text is settled, so only later edits
                // reach onAmountChange.
                binding.input.addTextChangedListener(amountWatcher)
            }
        }
    )
}
