/*
 * Gives the form's list adapter a delegate for CaptionItem rows. It inflates the caption layout
 * for each new row without attaching it to the parent, and on bind copies the item's caption into
 * the label.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.caption

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.GoodsServicesTaxCaptionBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun captionAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<CaptionItem, ViewTypedAdapter, GoodsServicesTaxCaptionBinding>(
        { layoutInflater, root ->
            GoodsServicesTaxCaptionBinding.inflate(layoutInflater, root, false)
        },
        {
            // A position is claimed only when its element is a CaptionItem, so the choice rests on
            // the element's type alone.
            item,
            items,
            position,
            ->
            item is CaptionItem
        },
        { LayoutInflater.from(it.context) }
    ) {
        // This runs on every bind, including reuse of a recycled row, so the label always shows
        // the current item's caption.
        bind {
            binding.label.setText(item.caption)
        }
    }
