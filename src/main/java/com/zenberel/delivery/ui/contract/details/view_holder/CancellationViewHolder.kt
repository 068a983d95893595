/*
 * Creates an adapter delegate that shows a CancellationTextItem's text and sends taps on that text
 * to the given callback with the item's contract id.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import contracts.ContractId
import app.ui.binding.RouteCancellationViewHolderBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import summary.CancellationTextItem

fun cancellationAdapterDelegate(
    onCancelContractClick: (ContractId) -> Unit
) = adapterDelegateViewBinding<CancellationTextItem, ViewTypedAdapter, RouteCancellationViewHolderBinding>(
    { inflater, parent ->
        RouteCancellationViewHolderBinding.inflate(inflater, parent, false)
    }
) {
    bind {
        binding.routeCancelTextView.text = item.cancellationText
        binding.routeCancelTextView.setOnClickListener {
            // A null contractId makes the tap do nothing, so the callback is never called without
            // an id.
            item.contractId?.let { onCancelContractClick(it) }
        }
    }
}
