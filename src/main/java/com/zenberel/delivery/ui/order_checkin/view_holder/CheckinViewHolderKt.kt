package com.zenberel.delivery.ui.order_checkin.view_holder

import android.view.LayoutInflater
import android.view.ViewGroup
import checkin.CheckInTypeItem
import databinding.CheckinTypeBinding
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.getDrawable
import xb.c_2
import yb.a_2
import yb.b_2

/**
 * Адаптер для селектора типа чекина
 */
fun checkinAdapterDelegate(
    onCheckinTypeClicked: (CheckInTypeItem) -> Unit
): c_2<List<ListItem>> = b_2(
    { layoutInflater: LayoutInflater, root: ViewGroup -> CheckinTypeBinding.inflate(layoutInflater, root, false) },
    { item: ListItem, _: List<ListItem>, _: Int -> item is CheckInTypeItem },
    fun a_2<CheckInTypeItem, CheckinTypeBinding>.() {
        // Passing this instead of a value means the item is read through d() only when the click
        // happens, so the listener attached here is never left holding a value fixed at this
        // point.
        b().root.setOnClickListener(CheckinTypeClickListener(onCheckinTypeClicked, this))

        a {
            b().title.text = d().text
            b().icon.setImageDrawable(getDrawable(c(), d().iconRes))
        }
    },
    { parent: ViewGroup -> LayoutInflater.from(parent.context) }
)
