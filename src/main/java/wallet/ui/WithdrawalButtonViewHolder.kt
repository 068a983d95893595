/*
 * Shows the withdrawal button row. The item's text is set on the layout's root, which is the
 * button, and a tap calls the callback passed in at construction.
 */
package wallet.ui

import android.view.View
import android.view.ViewGroup
import app.ui.binding.SingleButtonBinding
import my.delivery.R
import walletitems.WithdrawalButtonItem
import ru.mibetec.base.ui.adapter.BaseViewHolder

class WithdrawalButtonViewHolder(parent: ViewGroup, private val onWithdrawPressed: () -> Unit): BaseViewHolder<WithdrawalButtonItem>(parent, R.layout.wallet_withdrawal_button_view_holder) {

    private val binding = SingleButtonBinding.bind(itemView)

    /**
     * One listener is created per holder and reused on every bind. The clicked view is ignored,
     * and only the callback runs.
     */
    private val onClickListener = View.OnClickListener(::onWithdrawClicked)

    private fun onWithdrawClicked(view: View) {
        onWithdrawPressed()
    }

    override fun onBind(data: WithdrawalButtonItem) {
        with (binding) {
            root.text = data.text
            root.setOnClickListener(onClickListener)
        }
    }
}
