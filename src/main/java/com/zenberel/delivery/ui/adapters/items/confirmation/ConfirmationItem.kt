package com.zenberel.delivery.ui.adapters.items.confirmation

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Hint that the booking still waits for the courier's confirmation.
 */
class ConfirmationItem(val text: CharSequence) : ViewTypedAdapter()
