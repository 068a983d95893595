/*
 * Builds a DelegatesAdapter around one check-in delegate and hands each clicked CheckInTypeItem to
 * the callback passed in.
 */
package com.zenberel.delivery.ui.order_checkin

import checkin.CheckInTypeItem
import com.zenberel.delivery.ui.order_checkin.view_holder.checkinAdapterDelegate
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class CheckInTypeAdapter(
    onCheckInTypeClicked: (CheckInTypeItem) -> Unit
) : DelegatesAdapter<ViewTypedAdapter>(
    checkinAdapterDelegate(onCheckInTypeClicked)
)
