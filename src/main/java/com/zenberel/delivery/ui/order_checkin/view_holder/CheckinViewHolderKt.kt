package com.zenberel.delivery.ui.order_checkin.view_holder

import android.view.LayoutInflater
import android.view.ViewGroup
import checkin.CheckInTypeItem
import databinding.CheckinTypeBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.getDrawable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Адаптер для селектора типа чекина
 */
fun checkinAdapterDelegate(
    onCheckinTypeClicked: (CheckInTypeItem) -> Unit
): AdapterDelegate<List<ViewTypedAdapter>> = adapterDelegateViewBinding<CheckInTypeItem, ViewTypedAdapter, CheckinTypeBinding>(
    { layoutInflater: LayoutInflater, root: ViewGroup -> CheckinTypeBinding.inflate(layoutInflater, root, false) },
    { item: ViewTypedAdapter, _: List<ViewTypedAdapter>, _: Int -> item is CheckInTypeItem },
    block = fun AdapterDelegateViewBindingViewHolder<CheckInTypeItem, CheckinTypeBinding>.() {
        // Passing this instead of a value means the item is read through item only when the click
        // happens, so the listener attached here is never left holding a value fixed at this
        // point.
        binding.root.setOnClickListener(CheckinTypeClickListener(onCheckinTypeClicked, this))

        bind {
            binding.title.text = item.text
            binding.icon.setImageDrawable(getDrawable(context, item.iconRes))
        }
    },
    layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
)
