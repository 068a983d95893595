/*
 * Builds the delegate that inflates a row binding for each AdapterItem, shows the item's label and
 * reports taps on the row.
 */
package ru.mibetec.ui.time_interval_picker.sticky_recycler_view

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.ItemBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun <T> itemAdapterDelegate(onClickListener: (AdapterItem<T>) -> Unit): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<AdapterItem<T>, ViewTypedAdapter, ItemBinding>(
        { layoutInflater, root -> ItemBinding.inflate(layoutInflater, root, false) }) {
        // Set once per created holder, but it reads item at click time, so it reports whichever
        // item was bound last.
        binding.root.setOnClickListener {
            onClickListener.invoke(item)
        }
        bind {
            binding.label.text = item.label
        }
    }
