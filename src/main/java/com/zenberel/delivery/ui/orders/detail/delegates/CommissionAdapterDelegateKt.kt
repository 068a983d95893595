/*
 * Renders a commission entry in an order's detail list as an expandable card. Each bind refills a
 * details grid with a title cell and an amount cell for every commission line, then sets the hint,
 * the action button and the payment-options button. Both click listeners are created once per view
 * holder and read the bound `item` only when clicked, so they follow rebinds. The user's expand or
 * collapse choice is kept in closure variables of the holder and is dropped when a different item
 * is bound.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.gridlayout.widget.GridLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.expandable.ExpandableContainer
import com.zenberel.delivery.ui.orders.detail.items.CommissionViewItem
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditActivity
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity
import app.ui.binding.CommissionCellBinding
import app.ui.binding.OrderInformationItemCommissionBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.dp
import ru.mibetec.base.utils.openUrl
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.base.utils.showGone
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.DebtInstructionsOpenedEvent
import ru.mibetec.model.analytics.events.TopUpEvents

fun commissionAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> {
    // The delegate claims only `CommissionViewItem` entries of the adapter's `ViewTypedAdapter`
    // list; each holder inflates its own `OrderInformationItemCommissionBinding`.
    return adapterDelegateViewBinding<CommissionViewItem, ViewTypedAdapter, OrderInformationItemCommissionBinding>(
        viewBinding = { inflater, parent -> OrderInformationItemCommissionBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is CommissionViewItem },
        block = fun AdapterDelegateViewBindingViewHolder<CommissionViewItem, OrderInformationItemCommissionBinding>.() {
            val addBankCardClickListener = View.OnClickListener {
                // Throws `NullPointerException` if the button is clicked while the bound item has
                // no `addBankCardAction`.
                val addBankCardAction = item.addBankCardAction!!
                when (addBankCardAction.target) {
                    CommissionViewItem.Target.PROFILE_BANK_CARD_LINKING -> {
                        // Looks up the bank card settings section by its tag; the assertion on the
                        // next line throws if the provider returns null.
                        val bankCardSettings = ProfileSettingsProvider.requireInstance().findSectionByTag(ProfilePath.Settings.Block.BANK_CARD.tag)
                        ProfileSettingSectionEditActivity.start(context, bankCardSettings!!)
                    }
                    // Other target values are ignored, so such a click does nothing.
                    CommissionViewItem.Target.TOP_UP -> TopUpBalanceActivity.start(context, TopUpEvents.Source.ORDER_DETAILS)
                    else -> Unit
                }
            }

            val paymentOptionsClickListener = View.OnClickListener {
                val url = item.paymentOptionsUrl
                if (url != null) {
                    // The analytics event is logged only when a URL exists, and it is logged
                    // before the browser opens.
                    Analytics.logEvent(DebtInstructionsOpenedEvent(TopUpEvents.Source.ORDER_DETAILS))
                    context.openUrl(url)
                }
            }

            // Expansion state chosen by the user, kept across rebinds of the same item
            var isExpandedByUser: Boolean? = null
            // Records which item the saved choice belongs to. The `!=` comparison uses equals, so
            // rebinding an equal item keeps the user's choice, while an unequal one resets it to
            // null.
            var expansionStateItem: CommissionViewItem? = null
            bind {
                if (expansionStateItem != item) {
                    isExpandedByUser = null
                    expansionStateItem = item
                }
                // Detaching the listener first keeps the programmatic `setExpanded` below from
                // being stored as a user toggle.
                binding.container.setExpansionListener(null)
                // Null means the user has not toggled yet, so the item's default applies. The
                // saved value is cleared when a different item is bound to this holder.
                binding.container.setExpanded(isExpandedByUser ?: item.isExpandedByDefault)
                binding.container.setExpansionListener { isExpanded ->
                    isExpandedByUser = isExpanded
                }
                binding.container.setSelected(item.isSelected)
                binding.header.setCheckState(item.checkState)

                val layoutInflater = LayoutInflater.from(context)
                // Holders are reused, so old rows are removed before new ones are added; otherwise
                // rows from earlier binds would pile up.
                binding.details.removeAllViews()
                item.lines.forEach { commission: CommissionViewItem.CommissionLine ->
                    val bottomMargin = if (commission.hasBottomMargin) context.resources.dp(8) else 0
                    CommissionCellBinding.inflate(
                        layoutInflater,
                        binding.details,
                        false
                    ).apply {
                        val commissionReason = root
                        commissionReason.text = commission.title
                        commissionReason.gravity = Gravity.END
                        commissionReason.setTypeface(
                            if (commission.isBold)
                                Typeface.DEFAULT_BOLD
                            else
                                Typeface.DEFAULT
                        )
                        commissionReason.layoutParams = GridLayout.LayoutParams().apply {
                            // The title column has weight 0 and keeps its content width,
                            // right-aligned. It pairs with the amount cell added next, whose
                            // weight of 1 takes the leftover width.
                            this.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 0F)
                            this.bottomMargin = bottomMargin
                            this.width = GridLayout.LayoutParams.WRAP_CONTENT
                            this.height = GridLayout.LayoutParams.WRAP_CONTENT
                        }
                        binding.details.addView(root)
                    }
                    CommissionCellBinding.inflate(
                        layoutInflater,
                        binding.details,
                        false
                    ).apply {
                        val commissionAmount = root
                        commissionAmount.text = commission.value
                        commissionAmount.gravity = Gravity.START
                        // The amount is always drawn in the default typeface; only titles can be
                        // bold.
                        commissionAmount.setTypeface(Typeface.DEFAULT)
                        commissionAmount.layoutParams = GridLayout.LayoutParams().apply {
                            this.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1F)
                            this.bottomMargin = bottomMargin
                            // A 4 dp start margin separates the amount from its title.
                            this.marginStart = commissionAmount.context.resources.dp(4)
                            this.width = GridLayout.LayoutParams.WRAP_CONTENT
                            this.height = GridLayout.LayoutParams.WRAP_CONTENT
                        }
                        binding.details.addView(root)
                    }
                }

                binding.hint.setTextOrHide(item.hint)
                val addBankCardLink = item.addBankCardAction
                binding.addBankCardButton.setTextOrHide(addBankCardLink?.title)
                // The listener is set on every bind, whether or not an action exists; what a click
                // does depends on the item bound at click time.
                binding.addBankCardButton.setOnClickListener(addBankCardClickListener)
                // The payment-options button is shown only when a URL exists; its listener still
                // checks for null itself.
                binding.paymentOptionsButton.showGone(item.paymentOptionsUrl != null)
                binding.paymentOptionsButton.setOnClickListener(paymentOptionsClickListener)
            }
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    )
}
