package com.zenberel.delivery.ui.order_checkin.view_holder

import android.view.View
import checkin.CheckInTypeItem
import databinding.CheckinTypeBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class CheckinTypeClickListener(
    private val onCheckinTypeClicked: (CheckInTypeItem) -> Unit,
    private val binding: AdapterDelegateViewBindingViewHolder<CheckInTypeItem, CheckinTypeBinding>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // item is read on each click rather than when the listener is built.
        onCheckinTypeClicked.invoke(binding.item)
    }
}
