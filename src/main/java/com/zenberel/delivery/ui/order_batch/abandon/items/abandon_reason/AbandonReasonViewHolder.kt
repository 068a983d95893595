/*
 * Builds the list delegate for one abandon-reason row. Tapping the row and toggling its radio
 * button both report the reason's id through onAbandonReasonClicked. On each bind, the checked
 * state is set from item.isSelected, so moving the selection means supplying new items.
 */
package com.zenberel.delivery.ui.order_batch.abandon.items.abandon_reason

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.AbandonOrderBatchReasonViewHolderBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Adapter delegate that binds [AbandonReasonViewItem] to its view binding
 */
fun abandonReasonAdapterDelegate(
    onAbandonReasonClicked: (Long) -> Unit
): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<AbandonReasonViewItem, ViewTypedAdapter, AbandonOrderBatchReasonViewHolderBinding>(
        viewBinding = { inflater, parent ->
            AbandonOrderBatchReasonViewHolderBinding.inflate(inflater, parent, false)
        },
        block = {
            binding.root.setOnClickListener {
                onAbandonReasonClicked(item.id)
            }

            bind {
                binding.radioButton.text = item.name
                // Swap in a no-op listener so restoring the checked state is not reported as a click
                binding.radioButton.setOnCheckedChangeListener { _, _ -> }
                binding.radioButton.isChecked = item.isSelected
                // This listener is attached only after isChecked is set, so only later user
                // toggles reach the callback. The lambda reads item when it runs, so it reports
                // the id of the item bound at that moment.
                binding.radioButton.setOnCheckedChangeListener { _, _ ->
                    onAbandonReasonClicked(item.id)
                }
            }
        }
    )
}
