/*
 * Creates the adapter delegate that inflates and binds one settings menu row. The click listener
 * is set once per view holder and reads item when the click happens, so it reports whichever
 * MenuItem is currently bound. bind copies the description and link text into the row.
 */
package com.zenberel.delivery.ui.notification_settings.items.menu

import app.ui.binding.NotificationSettingsMenuBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.newAdapterDelegate

fun menuAdapterDelegate(
    onMenuItemClicked: (MenuItem) -> Unit
) = newAdapterDelegate<MenuItem, ViewTypedAdapter, NotificationSettingsMenuBinding>(
    { inflater, parent -> NotificationSettingsMenuBinding.inflate(inflater, parent, false) }
) {
    binding.linkContainer.setOnClickListener { onMenuItemClicked(item) }
    bind {
        binding.titleView.setText(item.description)
        binding.linkText.setText(item.linkText)
    }
}
