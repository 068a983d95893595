/*
 * Supplies an adapter delegate for IconifiedItem entries. The row binding is inflated once per
 * view holder, and each bind sets an icon and a message from the item.
 */
package com.zenberel.delivery.ui.order_popup.view.view_holders

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.OrderPopupIconifiedViewHolderBinding
import templates.DetailIconMapper
import app.list.items.IconifiedItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun iconifiedAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<IconifiedItem, ViewTypedAdapter, OrderPopupIconifiedViewHolderBinding>(
        { layoutInflater, parent ->
            OrderPopupIconifiedViewHolderBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        }
    ) {
        bind {
            // item.icon is mapped through DetailIconMapper to a drawable resource id before it is
            // set on the image view.
            binding.icon.setImageResource(DetailIconMapper.getIconRes(item.icon))
            binding.message.setText(item.text)
        }
    }
