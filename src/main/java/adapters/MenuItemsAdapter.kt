package adapters

import com.zenberel.delivery.ui.notification_settings.items.menu.MenuItem
import com.zenberel.delivery.ui.notification_settings.items.menu.menuAdapterDelegate
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/** The rows of the notification settings menu; a tap on a row's link reports its item. */
class MenuItemsAdapter(onMenuItemClicked: (MenuItem) -> Unit) :
    DelegatesAdapter<ViewTypedAdapter>(menuAdapterDelegate(onMenuItemClicked)) {

    fun setItems(items: List<MenuItem>) = submitList(items)
}
