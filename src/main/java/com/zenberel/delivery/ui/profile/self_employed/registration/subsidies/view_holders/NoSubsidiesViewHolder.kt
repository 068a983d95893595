/*
 * Builds an adapter delegate for the NoSubsidiesItem row, reusing the GovernmentSubsidyBinding
 * layout and reporting only the new checked state. A row tap sends the inverse of isActive, a copy
 * of isChecked refreshed on each bind, while checkbox changes pass through unless raised during
 * binding.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.view_holders

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.GovernmentSubsidyBinding
import items.NoSubsidiesItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun noSubsidiesAdapterDelegate(
    onCheckedChanged: (checked: Boolean) -> Unit
): AdapterDelegate<List<ViewTypedAdapter>> = adapterDelegateViewBinding<NoSubsidiesItem, ViewTypedAdapter, GovernmentSubsidyBinding>(
    viewBinding = { layoutInflater, root -> GovernmentSubsidyBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is NoSubsidiesItem },
    block = {
        // Keeps the checkbox listener quiet while the item is being bound
        var isProgrammaticChange = false
        var isActive = false
        binding.root.setOnClickListener { onCheckedChanged(!isActive) }
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isProgrammaticChange.not()) {
                onCheckedChanged(isChecked)
            }
        }
        bind {
            isProgrammaticChange = true
            binding.title.text = item.text
            // Set on each bind so a later row tap inverts the latest bound state; for example,
            // bound true makes a tap send false.
            isActive = item.isChecked
            binding.checkbox.isChecked = item.isChecked
            isProgrammaticChange = false
        }
    }
)
