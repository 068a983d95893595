package walletitems

import com.zenberel.delivery.model.balance.local.Balance
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * A balance of the wallet (money or points); tapping it opens [balances] in detail.
 */
class BalanceItem(
    val label: String,
    val value: String,
    val holdAmount: String?,
    val balances: List<Balance>,
    val isTopUpAvailable: Boolean,
) : ViewTypedAdapter() {
    override fun getViewType(): Int = R.id.balance_item_vh
}
