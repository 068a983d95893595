package com.zenberel.delivery.ui.adapters.items.slotrules

import android.view.View
import app.ui.binding.RouteDetailsSlotRulesBinding
import yb.a_2

internal class RulesClickListener(
    private val onRulesClick: (url: String) -> Unit,
    private val viewBinding: a_2<SlotRulesItem, RouteDetailsSlotRulesBinding>
) : View.OnClickListener {

    /**
     * The url is read when the click happens, not when the listener is built.
     */
    override fun onClick(v: View?) {
        onRulesClick(viewBinding.d().url)
    }
}
