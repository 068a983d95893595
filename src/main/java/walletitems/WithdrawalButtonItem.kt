package walletitems

import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The withdraw button row of the wallet.
 */
class WithdrawalButtonItem(val text: CharSequence) : ViewTypedAdapter() {
    override fun getViewType(): Int = R.id.withdrawal_button_item_vh
}
