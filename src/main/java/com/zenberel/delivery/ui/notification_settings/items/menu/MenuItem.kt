package com.zenberel.delivery.ui.notification_settings.items.menu

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/** One settings row: [id] names the action, [description] explains it and [linkText] opens it. */
data class MenuItem(
    val id: String,
    val description: String,
    val linkText: String,
) : ViewTypedAdapter()
