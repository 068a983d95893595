/*
 * Turns a courier record into the flat list of rows on the wallet screen and binds each row to a
 * matching view holder. updateCourier rebuilds the list through buildItems and redraws everything.
 * RecyclerView then asks getItemViewType for each row's id, and onCreateViewHolder maps that id to
 * a holder class. Rows come in a fixed order: bank account rows, the money balance with an
 * optional withdrawal button, then the points balance. Partners see a single announcement instead.
 */
package com.zenberel.delivery.ui.profile.wallet

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.model.top_up.TopUpBalanceService
import my.delivery.R
import walletitems.AnnouncementItem
import walletitems.BalanceItem
import walletitems.DividerItem
import walletitems.TitleItem
import walletitems.WalletItem
import walletitems.WithdrawalButtonItem
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.BaseViewHolder
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.isPositive
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.local.models.CourierWithRelations
import wallet.ui.AnnouncementViewHolder
import wallet.ui.BalanceViewHolder
import wallet.ui.DividerViewHolder
import wallet.ui.TitleViewHolder
import wallet.ui.WalletItemViewHolder
import wallet.ui.WithdrawalButtonViewHolder
import points.PointsFormatProvider

class WalletAdapter(
    private val topUpBalanceProvider: TopUpBalanceService,
    private val appConfigProvider: AppConfigSource,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: Strings,
    private val onWithdrawPressed: () -> Unit,
    private val pointsFormatProvider: PointsFormatProvider
) : RecyclerView.Adapter<BaseViewHolder<ViewTypedAdapter>>() {
    /**
     * Starts empty, so the list shows nothing until updateCourier gets a non-null courier. The
     * list is replaced as a whole and never edited in place.
     */
    private var items: List<ViewTypedAdapter> = mutableListOf()

    /**
     * Example: a non-partner with bank details, one visible money balance, withdrawals enabled and
     * one visible points balance gets seven rows. They are a title, two account rows, a divider,
     * the money balance, the withdrawal button and the points balance. Hidden balances are dropped
     * before either block is built.
     */
    private fun buildItems(c: CourierWithRelations): List<ViewTypedAdapter> {
        val tempItems = mutableListOf<ViewTypedAdapter>()

        if (c.isPartner) {
            tempItems.add(AnnouncementItem(strings.getString(R.string.statistics_not_available_for_partners_yet)))
        } else {

            // The list is still empty here, so inserting at indices 0 to 3 gives the same order as
            // appending.
            c.courierEntity.vacs?.let {
                tempItems.add(0, TitleItem(strings.getString(R.string.vacs_account_section)))
                tempItems.add(1, WalletItem(strings.getString(R.string.vacs_account_number), it.vacsAccountNumber))
                tempItems.add(2, WalletItem(strings.getString(R.string.vacs_account_bank_name), it.vacsBankName))
                tempItems.add(3, DividerItem())
            }

            // The money block appears only if at least one visible balance is not a points
            // balance. The withdrawal button needs both this block and the config flag.
            c.balances.filter { !it.isPointsBalance && it.isVisible }.let { items ->
                if (items.isNotEmpty()) {
                    tempItems.add(
                        BalanceItem(
                            strings.getString(R.string.stats_balance), currencyFormatUtils.format(c.balance),
                            c.additionalBalance?.takeIf { it.isPositive() }?.let { currencyFormatUtils.format(it) },
                            items, topUpBalanceProvider.isTopUpAvailable()
                        )
                    )

                    if (appConfigProvider.getClientConfig().isWithdrawalEnabled) {
                        tempItems.add(WithdrawalButtonItem(strings.getString(R.string.statistics_withdrawal_btn)))
                    }
                }
            }

            // Points balances get their own block, formatted by the points formatter, with no
            // extra amount and top-up always passed as false.
            c.balances.filter { it.isPointsBalance && it.isVisible }.let { items ->
                if (items.isNotEmpty()) {
                    tempItems.add(
                        BalanceItem(
                            strings.getString(R.string.points), pointsFormatProvider.format(c.points),
                            null, items, false
                        )
                    )
                }
            }
        }

        return tempItems
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ViewTypedAdapter>, position: Int) {
        holder.onBind(items[position])
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewTypedAdapter> {
        // Every viewType an item can report must have a branch here; any other id throws, so a new
        // row type needs a case added.
        return when (viewType) {
            R.id.announcement_item_vh -> AnnouncementViewHolder(parent)
            R.id.balance_item_vh -> BalanceViewHolder(parent)
            R.id.statistics_divider_vh -> DividerViewHolder(parent)
            R.id.statistics_item_vh -> WalletItemViewHolder(parent)
            R.id.statistics_title_vh -> TitleViewHolder(parent)
            // Only this holder receives the click callback, which is how the withdrawal button
            // reaches the fragment.
            R.id.withdrawal_button_item_vh -> WithdrawalButtonViewHolder(
                parent,
                onWithdrawPressed
            )
            else -> {
                throw RuntimeException("Cannot find View Holder for id$viewType")
            }
        } as BaseViewHolder<ViewTypedAdapter>
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(pos: Int): Int {
        return items[pos].viewType
    }

    /**
     * A null courier is ignored and the current rows stay on screen. Otherwise the whole list is
     * rebuilt and every row rebound, with no per-row diffing.
     */
    fun updateCourier(courier: CourierWithRelations?) {
        courier?.let {
            items = buildItems(it)
            notifyDataSetChanged()
        }
    }
}
