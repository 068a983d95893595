package items

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Divider row between the orders of the manual assignment list.
 */
class DividerItem : ViewTypedAdapter()
