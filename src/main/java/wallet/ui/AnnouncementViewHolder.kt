/*
 * Shows an announcement row in the wallet list by writing the item's text into the layout's single
 * text view, through a binding made once per holder.
 */
package wallet.ui

import android.view.ViewGroup
import app.ui.binding.SingleTextViewBinding
import my.delivery.R
import walletitems.AnnouncementItem
import ru.mibetec.base.ui.adapter.BaseViewHolder

class AnnouncementViewHolder(parent: ViewGroup):
    BaseViewHolder<AnnouncementItem>(parent, R.layout.wallet_announcement_view_holder) {

    private val binding = SingleTextViewBinding.bind(itemView)

    override fun onBind(data: AnnouncementItem) {
        with (binding) {
            textView.text = data.text
        }
    }
}
