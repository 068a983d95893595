package items

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * One API server of the developer menu: [value] is its domain without a scheme; the custom entry
 * ([isCustom]) opens an input dialog instead. [selected] marks the server in use.
 */
class ApiUrlItem(
    val title: String,
    val value: String,
    val isCustom: Boolean = false,
) : ViewTypedAdapter() {
    var selected: Boolean = false
}
