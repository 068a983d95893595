/*
 * Builds the list delegate for a SpaceItem row, a blank view whose height is set from the item on
 * each bind.
 */
package com.zenberel.delivery.ui.order_popup.view.view_holders

import app.ui.binding.OrderPopupSpaceBinding
import app.list.items.SpaceItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun spaceAdapterDelegate() =
    adapterDelegateViewBinding<SpaceItem, ViewTypedAdapter, OrderPopupSpaceBinding>(
        { inflater, parent -> OrderPopupSpaceBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            with(binding) {
                // The height is in pixels, taken from item.space as is; editing layoutParams in
                // place does not relayout by itself, hence requestLayout.
                space.layoutParams.height = item.space
                space.requestLayout()
            }
        }
    }
