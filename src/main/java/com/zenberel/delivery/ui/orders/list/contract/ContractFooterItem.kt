package com.zenberel.delivery.ui.orders.list.contract

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/** Closes the run of a contract's orders in the completed list. */
class ContractFooterItem : ViewTypedAdapter() {
    override fun equals(other: Any?): Boolean = other is ContractFooterItem

    override fun hashCode(): Int = javaClass.hashCode()
}
