package com.zenberel.delivery.ui.orders.list.date

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.OrdersListDateBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Adapter delegate for DateViewItem rows. It only shows a date label that is already formatted
 * when the item is built.
 */
fun dateAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<DateViewItem, ViewTypedAdapter, OrdersListDateBinding>(
        // A function which returns a view holder binding
        {inflater, parent -> OrdersListDateBinding.inflate(inflater, parent, false)},
        // This instruction allows understanding which view holder to use for the item
        on = {item, _, _  ->
            item is DateViewItem
        },
        // This block allows binding our view model to newly created view binding entity
        block = {
            bind {
                // The string was formatted in DateViewItem, so binding just copies it into the
                // view.
                binding.dateView.text = item.date
            }
        }
    )
