/*
 * Shows a section title in the wallet list by writing the item's text into the layout's text view,
 * through a binding created once per holder.
 */
package wallet.ui

import android.view.ViewGroup
import app.ui.binding.PlainTextBinding
import my.delivery.R
import walletitems.TitleItem
import ru.mibetec.base.ui.adapter.BaseViewHolder

class TitleViewHolder(parent: ViewGroup): BaseViewHolder<TitleItem>(parent, R.layout.wallet_title_view_holder) {

    private val binding = PlainTextBinding.bind(itemView)

    override fun onBind(data: TitleItem) {
        with (binding) {
            textView.text = data.text
        }
    }
}
