/*
 * Shows a labeled value row in the wallet list, writing the item's label and value into the
 * layout's labeled text view each time it is bound.
 */
package wallet.ui

import android.view.ViewGroup
import app.ui.binding.LabeledTextViewBinding
import my.delivery.R
import walletitems.WalletItem
import ru.mibetec.base.ui.adapter.BaseViewHolder

class WalletItemViewHolder(parent: ViewGroup): BaseViewHolder<WalletItem>(parent, R.layout.wallet_item_view_holder) {

    private val binding = LabeledTextViewBinding.bind(itemView)

    override fun onBind(data: WalletItem) {
        binding.textView.setLabel(data.label)
        binding.textView.setValue(data.value)
    }
}
