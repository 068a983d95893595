/*
 * Builds a RecyclerView adapter delegate that shows an EditOrderItem row with an edit button. The
 * click listener is attached once, when the view holder is created. The bind step then runs each
 * time a holder is reused, putting the current item's contact info on the button.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.ui.orders.OrderDetailsBase
import com.zenberel.utils.ActivityHelper
import app.ui.binding.EditOrderViewHolderBinding
import detailitems.EditOrderItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Claims only list entries that are EditOrderItem. The row is inflated with attachToParent false
 * so that the RecyclerView adds the view itself.
 */
@Suppress("FunctionName")
fun editOrderAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<EditOrderItem, ViewTypedAdapter, EditOrderViewHolderBinding>(
        viewBinding = { layoutInflater, parent ->
            EditOrderViewHolderBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        },
        on = { item, _, _ -> item is EditOrderItem },
        block = {
            binding.editButton.setOnClickListener {
                // The cast below assumes the view's context is a OrderDetailsBase.
                ActivityHelper.runWithActivity(context, OrderDetailsBase::class.java) {
                    (context as OrderDetailsBase).showEditOrderBlocker()
                }
            }

            bind {
                // Runs on every bind, so a recycled holder always carries the contact info of the
                // item it now shows.
                binding.editButton.setContactInfo(item.contactInfo)
            }
        },
        layoutInflater = { parent ->
            LayoutInflater.from(parent.context)
        }
    )
