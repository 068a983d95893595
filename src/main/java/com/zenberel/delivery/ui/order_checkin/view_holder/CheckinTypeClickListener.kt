package com.zenberel.delivery.ui.order_checkin.view_holder

import android.view.View
import checkin.CheckInTypeItem
import databinding.CheckinTypeBinding
import yb.a_2

internal class CheckinTypeClickListener(
    private val onCheckinTypeClicked: (CheckInTypeItem) -> Unit,
    private val binding: a_2<CheckInTypeItem, CheckinTypeBinding>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // d() is called on each click rather than when the listener is built.
        onCheckinTypeClicked.invoke(binding.d())
    }
}
