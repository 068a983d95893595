/*
 * Holds the immutable data for the buyout amount input row in the order filter list.
 */
package com.zenberel.delivery.ui.order_filter.items.buyout

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

data class OrderFilterBuyoutInputViewItem(
    val orderFilterId: Int,
    val hint: CharSequence,
    val amount: CharSequence,
    val isDisplayingError: Boolean
) : ViewTypedAdapter()
