package items

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * One row of the full tariff details: its mark (a label or a bullet) and its formatted value.
 */
data class RowItem(
    val mark: CharSequence,
    val value: CharSequence,
) : ViewTypedAdapter()
