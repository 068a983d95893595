/*
 * Renders the wallet's balance row: its value and label, an optional hold-for-payout line and an
 * optional top-up button. The row also has a tap target that opens the balance details for the
 * item's balances. Each bind resets everything a previous item may have set.
 */
package wallet.ui

import android.view.View
import android.view.ViewGroup
import app.ui.binding.BalanceDetailsBinding
import com.zenberel.delivery.ui.balance.BalanceActivity
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity
import my.delivery.R
import walletitems.BalanceItem
import ru.mibetec.base.ui.adapter.BaseViewHolder
import ru.mibetec.model.analytics.events.TopUpEvents

class BalanceViewHolder(parent: ViewGroup):
    BaseViewHolder<BalanceItem>(parent, R.layout.wallet_balance_item_view_holder) {

    private val binding = BalanceDetailsBinding.bind(itemView)

    private fun onTopUpClicked(view: View) {
        // Opens top-up from the holder's context and tags WALLET as the source for top-up events.
        TopUpBalanceActivity.LAUNCHER.start(context, TopUpEvents.Source.WALLET)
    }

    private fun onBalanceClicked(data: BalanceItem, view: View) {
        BalanceActivity.LAUNCHER.start(view.context, data.balances)
    }

    override fun onBind(data: BalanceItem) {
        with (binding) {
            labeledTextView.setValue(data.value)
            labeledTextView.setLabel(data.label)
            // Holders are reused, so both branches set visibility. Otherwise a hold line shown for
            // an earlier item would stay visible.
            if (data.holdAmount != null) {
                // The text is the localized prefix, a space, then holdAmount exactly as given.
                balanceLicHoldAmountTextView.text = context.getString(R.string.hold_for_payout) + " " + data.holdAmount
                balanceLicHoldAmountTextView.visibility = View.VISIBLE
            } else {
                balanceLicHoldAmountTextView.visibility = View.GONE
            }
            if (data.isTopUpAvailable) {
                topUpButton.visibility = View.VISIBLE
                // The listener is set only when the button is shown. A hidden button may keep an
                // older listener but cannot be tapped.
                topUpButton.setOnClickListener(::onTopUpClicked)
            } else {
                topUpButton.visibility = View.GONE
            }

            // This is set again on every bind so the lambda captures the current item rather than
            // one bound earlier.
            showBalance.setOnClickListener { onBalanceClicked(data, it) }
        }
    }
}
