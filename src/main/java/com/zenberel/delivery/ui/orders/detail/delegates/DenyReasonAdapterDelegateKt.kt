/*
 * Binds a deny-reason item in the order detail list by writing its `reason` text into the holder's
 * single `denyReasonView`. The delegate claims only `DenyReasonViewItem` entries.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.DenyReasonViewHolderBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import viewitems.DenyReasonViewItem

fun denyReasonAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<DenyReasonViewItem, ViewTypedAdapter, DenyReasonViewHolderBinding>(
        { inflater, parent -> DenyReasonViewHolderBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is DenyReasonViewItem },
        block = fun AdapterDelegateViewBindingViewHolder<DenyReasonViewItem, DenyReasonViewHolderBinding>.() {
            // The text is set again on every bind, so a reused holder never shows a previous
            // item's reason.
            bind { binding.denyReasonView.setText(item.reason) }
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    )
}
