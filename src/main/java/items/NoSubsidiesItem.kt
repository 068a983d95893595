package items

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/** The "no subsidies" row, always last in the subsidies list. */
data class NoSubsidiesItem(val text: String, val isChecked: Boolean) : ViewTypedAdapter()
