package items

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Shown in the order details list while the device is offline.
 */
data class NoInternetConnectionItem(val title: CharSequence, val subtitle: CharSequence?) : ViewTypedAdapter()
