package items

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Hint row on top of the manual assignment list.
 */
data class HintItem(val text: String) : ViewTypedAdapter()
