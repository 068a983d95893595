package ru.mibetec.base.ui.adapter.items.progress

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The list row that shows loading in progress.
 */
object ProgressItem : ViewTypedAdapter()
