/*
 * Click listener that passes the URL of the bound slot rules item to a callback.
 */
package com.zenberel.delivery.ui.adapters.items.slotrules

import android.view.View
import app.ui.binding.RouteDetailsSlotRulesBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class RulesClickListener(
    private val onRulesClick: (url: String) -> Unit,
    private val viewBinding: AdapterDelegateViewBindingViewHolder<SlotRulesItem, RouteDetailsSlotRulesBinding>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Reads the item on each click, so a recycled holder reports its current item.
        onRulesClick(viewBinding.item.url)
    }
}
