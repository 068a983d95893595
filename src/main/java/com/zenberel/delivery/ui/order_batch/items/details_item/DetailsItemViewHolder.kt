/*
 * Builds the list adapter delegate for an order batch details row; each bind copies a
 * DetailsItemViewItem's icon and three texts into the row's detail view.
 */
package com.zenberel.delivery.ui.order_batch.items.details_item

import app.ui.binding.OrdersBatchDetailsItemBinding
import ru.mibetec.base.ui.adapter.newAdapterDelegate
import templates.DetailIconMapper

fun detailsItemAdapterDelegate() =
    newAdapterDelegate<DetailsItemViewItem, OrdersBatchDetailsItemBinding>(
        OrdersBatchDetailsItemBinding::inflate
    ) {
        bind {
            // A null icon skips DetailIconMapper and passes 0 to setIcon.
            binding.detailItemView.setIcon(item.icon?.let(DetailIconMapper::getIconRes) ?: 0)
            binding.detailItemView.setTexts(
                item.primaryText,
                item.secondaryText,
                item.mutedText
            )
        }
    }
