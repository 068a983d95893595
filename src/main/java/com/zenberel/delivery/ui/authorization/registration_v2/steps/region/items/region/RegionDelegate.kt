package com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region

import android.view.LayoutInflater
import android.view.View
import app.ui.binding.RegionItemBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import xb.c_2
import yb.b_2

/**
 * Each row wires its click listener once here, and the bind block below refreshes only the name
 * and icon.
 */
fun regionDelegate(
    onRegionClicked: (RegionViewItem) -> Unit,
): c_2<List<ViewTypedAdapter>> = b_2<RegionViewItem, ViewTypedAdapter, RegionItemBinding>(
    { layoutInflater, viewGroup ->
        RegionItemBinding.inflate(layoutInflater, viewGroup, false)
    }, { item, _, _ ->
        item is RegionViewItem
    }, {
        b().container.setOnClickListener(
            RegionClickListener(
                onRegionClicked = onRegionClicked, adapterDelegateViewBinding = this
            )
        )
        // Nothing in this delegate ever shows the progress view, so it stays hidden on every row.
        b().progress.visibility = View.GONE
        // Shows the region name; the icon is visible only for the selected region
        a {
            b().name.text = d().name
            // INVISIBLE keeps the icon's space, so the name does not shift when selection changes.
            b().icon.visibility = if (d().selected) View.VISIBLE else View.INVISIBLE
        }
    }, { parent ->
        LayoutInflater.from(parent.context)
    })
