/*
 * Builds the adapter delegate for region rows. It claims only RegionViewItem entries of a
 * ViewTypedAdapter list and inflates RegionItemBinding without attaching it to the parent. One
 * click listener is wired per view holder at creation, so every rebind reuses it. The progress
 * indicator is hidden once per holder, while name and selection are applied on each bind.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region

import android.view.LayoutInflater
import android.view.View
import app.ui.binding.RegionItemBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun regionDelegate(
    onRegionClicked: (RegionViewItem) -> Unit,
): AdapterDelegate<List<ViewTypedAdapter>> = adapterDelegateViewBinding<RegionViewItem, ViewTypedAdapter, RegionItemBinding>(
    { layoutInflater, viewGroup ->
        RegionItemBinding.inflate(layoutInflater, viewGroup, false)
    }, { item, _, _ ->
        item is RegionViewItem
    }, block = {
        binding.container.setOnClickListener(
            RegionClickListener(
                onRegionClicked = onRegionClicked, adapterDelegateViewBinding = this
            )
        )
        binding.progress.visibility = View.GONE
        // Shows the region name; the icon is visible only for the selected region
        bind {
            binding.name.text = item.name
            // INVISIBLE rather than GONE keeps the icon's layout space in unselected rows.
            binding.icon.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
        }
    }, layoutInflater = { parent ->
        LayoutInflater.from(parent.context)
    })
