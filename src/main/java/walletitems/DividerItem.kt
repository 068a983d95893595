package walletitems

import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * A divider row of the wallet.
 */
class DividerItem : ViewTypedAdapter() {
    override fun getViewType(): Int = R.id.statistics_divider_vh
}
