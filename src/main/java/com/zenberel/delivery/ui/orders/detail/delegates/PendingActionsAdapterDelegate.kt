/*
 * Builds the list delegate for PendingActionsItem rows from four parts: inflating the binding,
 * checking the item type, setting up the holder, and getting a LayoutInflater from the parent's
 * context. Holder setup attaches one click listener to the whole row, which asks the order details
 * screen to refresh check-ins. The bind block then copies the current item's title, subtitle and
 * retry flag into the views.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import app.ui.binding.PendingActionsViewHolderBinding
import model.PendingActionsItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.setVisibleOrGone
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createPendingActionsAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> =
  adapterDelegateViewBinding<PendingActionsItem, ViewTypedAdapter, PendingActionsViewHolderBinding>(
    { inflater, parent ->
      PendingActionsViewHolderBinding.inflate(inflater, parent, false)
    },
    { item, _, _ ->
      item is PendingActionsItem
    },
    block = {
      val binder: AdapterDelegateViewBindingViewHolder<PendingActionsItem, PendingActionsViewHolderBinding> = this
      binder.binding.root.setOnClickListener(PendingActionsClickListener(binder))
      binder.bind {
        binder.binding.titleTextView.text = binder.item.title
        binder.binding.subtitleTextView.text = binder.item.subtitle
        // With setVisibleOrGone, a hidden retry view gives up its space instead of only being made
        // invisible.
        binder.binding.retryView.setVisibleOrGone(binder.item.retryVisible)
      }
    },
    layoutInflater = {
      LayoutInflater.from(it.context)
    }
  )
