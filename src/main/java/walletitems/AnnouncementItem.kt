package walletitems

import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * A notice row of the wallet.
 */
class AnnouncementItem(val text: CharSequence) : ViewTypedAdapter() {
    override fun getViewType(): Int = R.id.announcement_item_vh
}
