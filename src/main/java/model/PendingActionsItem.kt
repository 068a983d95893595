package model

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Check-ins of the order that still wait to be sent; a tap retries them.
 */
data class PendingActionsItem(val title: String, val subtitle: String?, val retryVisible: Boolean) : ViewTypedAdapter()
