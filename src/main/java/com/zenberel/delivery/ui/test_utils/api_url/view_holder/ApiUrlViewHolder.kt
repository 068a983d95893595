/*
 * Builds a list adapter delegate that draws an ApiUrlItem as a row with a title, its URL value and
 * a checkmark, and passes row taps to the callback the caller supplies.
 */
package com.zenberel.delivery.ui.test_utils.api_url.view_holder

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import items.ApiUrlItem
import app.ui.binding.ApiUrlViewHolderBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.setVisibleOrGone

fun apiUrlAdapterDelegate(
    onApiUrlClicked: (ApiUrlItem) -> Unit
): AdapterDelegate<List<ViewTypedAdapter>> {
    // The click listener is set once for each view holder, but it reads item when the row is
    // tapped, so a recycled row reports the entry it currently shows.
    return adapterDelegateViewBinding<ApiUrlItem, ViewTypedAdapter, ApiUrlViewHolderBinding>(
        viewBinding = { layoutInflater, parent ->
            ApiUrlViewHolderBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        },
        on = { item, _, _ -> item is ApiUrlItem },
        block = {
            binding.root.setOnClickListener { onApiUrlClicked(item) }

            bind {
                binding.title.text = item.title
                binding.domain.text = item.value
                // This runs on every bind, so a recycled row's checkmark is set again from its new
                // item's selected flag.
                binding.checkmark.setVisibleOrGone(item.selected)
            }
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    )
}
