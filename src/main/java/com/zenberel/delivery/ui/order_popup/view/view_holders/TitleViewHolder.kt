/*
 * Provides a list adapter delegate for TitleItem entries that inflates an
 * OrderPopupTitleViewHolderBinding row and shows the item's text in a medium-weight font.
 */
package com.zenberel.delivery.ui.order_popup.view.view_holders

import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import walletitems.TitleItem
import app.ui.binding.OrderPopupTitleViewHolderBinding
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The typeface is set once, when the holder is created, because it does not depend on the item.
 * Only the text is updated on each bind, so recycled rows keep the font and get fresh text.
 */
fun titleAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<TitleItem, ViewTypedAdapter, OrderPopupTitleViewHolderBinding>(
        { inflater, parent -> OrderPopupTitleViewHolderBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is TitleItem },
        block = {
            binding.titleView.typeface = ResourcesCompat.getFont(context, R.font.ping_medium)
            bind { binding.titleView.text = item.text }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
