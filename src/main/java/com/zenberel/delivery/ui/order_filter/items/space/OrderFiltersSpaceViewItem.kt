/*
 * Carries the spacer height in dp for the space delegate.
 */
package com.zenberel.delivery.ui.order_filter.items.space

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

data class OrderFiltersSpaceViewItem(val sizeDp: Int) : ViewTypedAdapter()
