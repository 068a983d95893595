/*
 * Supplies a list adapter delegate that claims every ContractFooterItem and inflates its footer
 * layout; the empty initializer binds nothing, so the footer shows only the layout's static
 * content.
 */
package com.zenberel.delivery.ui.orders.list.contract

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.OrdersListContractFooterBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun contractFooterAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<ContractFooterItem, ViewTypedAdapter, OrdersListContractFooterBinding>(
        { inflater, parent -> OrdersListContractFooterBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is ContractFooterItem }
    ) {}
