/*
 * Registers the action, balance-debt and header delegates so one list can mix ActionItem,
 * BalanceDebtItem and BanInfoItem rows.
 */
package com.zenberel.delivery.ui.waiting_page.banned.adapter

import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class BannedAdapter :
    DelegatesAdapter<ViewTypedAdapter>(
        actionAdapterDelegate(),
        balanceDebtAdapterDelegate(),
        headerAdapterDelegate()
    )
