/*
 * Holds the wallet list's divider row; it comes from the layout id alone and binds no data.
 */
package wallet.ui

import android.view.ViewGroup
import my.delivery.R
import walletitems.DividerItem
import ru.mibetec.base.ui.adapter.BaseViewHolder

class DividerViewHolder(parent: ViewGroup): BaseViewHolder<DividerItem>(parent, R.layout.wallet_divider_item_view_holder) {
    override fun onBind(data: DividerItem) {
        // A divider shows no data.
    }
}
