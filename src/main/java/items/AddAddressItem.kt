package items

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The "add a point" row at the end of the order editing list.
 */
class AddAddressItem : ViewTypedAdapter()
