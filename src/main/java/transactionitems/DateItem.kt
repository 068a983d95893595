package transactionitems

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/** A section header of the transaction list; an empty caption closes a contract's rows. */
data class DateItem(val dateCaption: String) : ViewTypedAdapter() {
    fun title(): String = dateCaption
}
