/*
 * Builds the list adapter delegate for ContractItem rows: it inflates the header layout, wires the
 * details button once per view holder, and fills the text views from the bound item.
 */
package com.zenberel.delivery.ui.orders.list.contract

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import contracts.ContractId
import app.ui.binding.OrdersListContractHeaderViewHolderBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.setTextOrHide

fun contractHeaderAdapterDelegate(onDetailsPressed: (ContractId) -> Unit): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<ContractItem, ViewTypedAdapter, OrdersListContractHeaderViewHolderBinding>(
        { inflater, parent -> OrdersListContractHeaderViewHolderBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is ContractItem }
    ) {
        // Set once when the view holder is created; item is read at click time, so the callback
        // gets the id of whichever ContractItem is bound then.
        binding.contractDetailsButton.setOnClickListener {
            onDetailsPressed(item.id)
        }

        // Runs on every bind; date, the only nullable field, goes through setTextOrHide (hidden when null).
        bind {
            binding.dateTextView.setTextOrHide(item.date)
            binding.shiftIntervalView.text = item.interval
            binding.shiftOrdersView.text = item.completedOrdersCount
            binding.shiftPaymentValueView.text = item.shiftPaymentValue
            binding.shiftPaymentTitleView.text = item.shiftPaymentTitle
        }
    }
