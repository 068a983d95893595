/*
 * Builds an adapter delegate that shows a GovernmentSubsidyItem as a titled checkbox row and
 * reports toggles with the item's subsidyId. A row tap sends the inverse of the item's stored
 * isChecked, not the current checkbox state, while direct checkbox changes pass through.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.view_holders

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.GovernmentSubsidyBinding
import items.GovernmentSubsidyItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun governmentSubsidyAdapterDelegate(
    onCheckedChanged: (id: Long, isChecked: Boolean) -> Unit
): AdapterDelegate<List<ViewTypedAdapter>> = adapterDelegateViewBinding<GovernmentSubsidyItem, ViewTypedAdapter, GovernmentSubsidyBinding>(
    viewBinding = { layoutInflater, root -> GovernmentSubsidyBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is GovernmentSubsidyItem },
    block = {
        // Keeps the checkbox listener quiet while the item is being bound
        var isProgrammaticChange = false
        binding.root.setOnClickListener { onCheckedChanged(item.subsidyId, !item.isChecked) }
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isProgrammaticChange.not()) {
                onCheckedChanged(item.subsidyId, isChecked)
            }
        }
        bind {
            // Raised first because assigning isChecked below fires the change listener; without
            // it, each rebind would echo the bound state back to the caller.
            isProgrammaticChange = true
            binding.title.text = item.title
            binding.checkbox.isChecked = item.isChecked
            isProgrammaticChange = false
        }
    }
)
