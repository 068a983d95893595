package walletitems

import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * A labelled value row of the wallet, such as an account number.
 */
class WalletItem(val label: String, val value: String?) : ViewTypedAdapter() {
    override fun getViewType(): Int = R.id.statistics_item_vh
}
