/*
 * Gives the form's list adapter a delegate for HeaderItem rows. It inflates the header layout for
 * each new row without attaching it to the parent, and on bind writes the item's caption into the
 * label.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.header

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.GoodsServicesTaxHeaderBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun headerAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<HeaderItem, ViewTypedAdapter, GoodsServicesTaxHeaderBinding>(
        { layoutInflater, root ->
            GoodsServicesTaxHeaderBinding.inflate(layoutInflater, root, false)
        },
        {
            // A position is claimed only when its element is a HeaderItem, so every header entry
            // gets this layout wherever it sits.
            item,
            items,
            position,
            ->
            item is HeaderItem
        },
        { LayoutInflater.from(it.context) }
    ) {
        // A recycled row is rebound here, so its label is overwritten with the caption of the item
        // now at that position.
        bind {
            binding.label.setText(item.caption)
        }
    }
