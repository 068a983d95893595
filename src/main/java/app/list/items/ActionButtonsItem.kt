/*
 * Immutable list-row model for action buttons; as a data class, equal only when all five fields
 * match.
 */
package app.list.items

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

data class ActionButtonsItem(
    val title: CharSequence,
    val isLoading: Boolean,
    val millisRemaining: Long,
    val primaryButtonClipPercent: Float,
    val rejectActivityComment: CharSequence?
) : ViewTypedAdapter()
