/*
 * Builds the adapter delegate for RetryItem rows, which show the item's text and report button
 * presses through onRetryPressed.
 */
package ru.mibetec.base.ui.adapter.items.retry

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import databinding.RetryItemBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.newAdapterDelegate

fun retryAdapterDelegate(onRetryPressed: () -> Unit): AdapterDelegate<List<ViewTypedAdapter>> {
    return newAdapterDelegate<RetryItem, RetryItemBinding>(RetryItemBinding::inflate) {
        // Set outside bind, so the click handler does not depend on which item is bound.
        binding.retryButton.setOnClickListener(RetryClickListener(onRetryPressed))

        bind {
            binding.text.text = item.text
        }
    }
}
