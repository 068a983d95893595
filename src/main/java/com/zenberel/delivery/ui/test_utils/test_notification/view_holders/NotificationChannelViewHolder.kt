/*
 * Defines the adapter delegate that inflates a row for each NotificationChannelItem, shows its
 * channel name and forwards row clicks. The click listener is attached once, when the holder is
 * created, and it reads the holder's current item on every click. A recycled row therefore reports
 * the channel bound at the moment of the tap.
 */
package com.zenberel.delivery.ui.test_utils.test_notification.view_holders

import android.view.LayoutInflater
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.NotificationChannelViewHolderBinding
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import items.NotificationChannelItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun notificationChannelAdapterDelegate(
    onNotificationChannelClicked: (AppNotificationChannel) -> Unit
): AdapterDelegate<List<ViewTypedAdapter>> = adapterDelegateViewBinding<NotificationChannelItem, ViewTypedAdapter, NotificationChannelViewHolderBinding>(
    { inflater, parent -> NotificationChannelViewHolderBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is NotificationChannelItem },
    { parent -> LayoutInflater.from(parent.context) },
    {
        binding.root.setOnClickListener(ChannelClickListener(onNotificationChannelClicked, this))
        bind {
            // The row text is the enum constant's name, shown as is.
            binding.titleView.text = item.channel.name
        }
    }
)

/**
 * Bridges a row click to the callback using the holder passed in.
 */
private class ChannelClickListener(
    private val onChannelClicked: (AppNotificationChannel) -> Unit,
    private val delegateBinding: AdapterDelegateViewBindingViewHolder<NotificationChannelItem, NotificationChannelViewHolderBinding>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The item is read at click time, not captured, so it always matches the row's latest
        // binding.
        onChannelClicked(delegateBinding.item.channel)
    }
}
