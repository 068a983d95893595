/*
 * Adapter delegate that binds each PointItem row to ManualAssignPointBinding, showing a row
 * number, the address and the id.
 */
package com.zenberel.delivery.ui.contract.manualassign.view_holders

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ManualAssignPointBinding
import items.PointItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.setTextOrHide

fun pointAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<PointItem, ViewTypedAdapter, ManualAssignPointBinding>(
        viewBinding = { layoutInflater, root -> ManualAssignPointBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is PointItem },
        block = {
            bind {
                // The number comes from the adapter position and not from the item, so the first
                // row shows "1" and the third shows "3".
                binding.pointer.text = (adapterPosition + 1).toString()
                binding.address.text = item.address
                binding.idView.setTextOrHide(item.id)
            }
        }
    )
}
