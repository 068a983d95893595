package walletitems

import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * A section title row of the wallet.
 */
class TitleItem(val text: CharSequence) : ViewTypedAdapter() {
    override fun getViewType(): Int = R.id.statistics_title_vh
}
