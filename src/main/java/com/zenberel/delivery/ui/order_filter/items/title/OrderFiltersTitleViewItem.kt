package com.zenberel.delivery.ui.order_filter.items.title

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The heading row of the order filters list.
 */
data class OrderFiltersTitleViewItem(val title: CharSequence) : ViewTypedAdapter()
