package com.zenberel.delivery.ui.order_popup.view.view_holders

import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import app.list.items.TitleItem
import app.ui.binding.OrderPopupTitleViewHolderBinding
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import xb.AdapterDelegate
import yb.DslViewBindingListAdapterDelegate

fun titleAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> =
    DslViewBindingListAdapterDelegate<TitleItem, ViewTypedAdapter, OrderPopupTitleViewHolderBinding>(
        { inflater, parent -> OrderPopupTitleViewHolderBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is TitleItem },
        {
            // Set outside bind, so the font is loaded once per created holder, not again each time
            // a recycled holder is rebound to a new item.
            binding.titleView.typeface = ResourcesCompat.getFont(context, R.font.ping_medium)
            bind { binding.titleView.text = item.text }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
