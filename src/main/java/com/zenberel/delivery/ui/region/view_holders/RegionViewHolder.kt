/*
 * Builds the adapter delegate that renders RegionItem entries of a mixed list. It attaches one
 * click listener per row when the holder is created. On every bind it refreshes the region name,
 * the selection icon and the progress indicator.
 */
package com.zenberel.delivery.ui.region.view_holders

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.RegionItemBinding
import regions.RegionItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter as ListItem
import ru.mibetec.base.utils.setVisibleOrInvisible

fun regionAdapterDelegate(
    onRegionClicked: (Int, RegionItem) -> Unit
): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<RegionItem, ListItem, RegionItemBinding>(
    viewBinding = { inflater, parent -> RegionItemBinding.inflate(inflater, parent, false ) },
    on = { item, _, _ -> item is RegionItem },
    block = {
        binding.root.setOnClickListener(RegionClickListener(this, onRegionClicked))
        bind { _ ->
            binding.name.text = item.region.name
            // A selected row that is loading shows only the progress indicator, so the icon and
            // the progress never appear together.
            binding.icon.setVisibleOrInvisible(item.isSelected && !item.isLoading)
            binding.progress.setVisibleOrInvisible(item.isLoading)
        }
    }
)
