/*
 * Row model for an extra help entry, where icon is an optional drawable resource.
 */
package com.zenberel.delivery.ui.help.menu.items.extra

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

data class HelpExtraViewItem(
        val id: String,
        val name: String,
        val icon: Int? = null
) : ViewTypedAdapter()
