/*
 * List item that carries the message text shown in a retry row.
 */
package ru.mibetec.base.ui.adapter.items.retry

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class RetryItem(
    val text: CharSequence,
) : ViewTypedAdapter()
