package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.compose.runtime.Composable
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusListItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesTab
import my.delivery.R

/**
 * Holds fixed composable lambdas with sample data and no-op callbacks, so they can be rendered
 * without a view model.
 */
internal object ComposableSingletons {

    internal object ActiveBonusesViewKt {

        @JvmField
        internal var lambda1: @Composable () -> Unit = {}

        @JvmField
        internal var lambda2: @Composable () -> Unit = {
            kickstartActiveName(
                item = kickStartPreview,
                {},
                {}
            )
        }

        @JvmField
        internal var lambda3: @Composable () -> Unit = {
            referralActiveName(
                item = referrerPreview,
                onClick = {}, onReferralClick = {},
                onCodeClick = {}
            )
        }

        @JvmField
        internal var lambda4: @Composable () -> Unit = {
            renderReferralItem(
                item = referralItemPreview, onClick = {}
            )
        }

        @JvmField
        internal var lambda5: @Composable () -> Unit = {
            renderEmptyMessage(
                item = BonusListItem.ReferralSectionItem.ReferralMessageItem(
                    key = "BonusesViewState.ReferralBonusesItem.EmptyMessage",
                    image = R.drawable.ic_referral_bonuses_empty,
                    label = "Ooops \uD83E\uDD37"
                )
            )
        }

    }

    internal object BonusesLayoutKt {

        @JvmField
        internal var lambda1: @Composable () -> Unit = {
            BonusesView(
                state = BonusListItem(
                    title = "Bonuses & Referral",
                    tabs = listOf(
                        BonusListItem.TabItem("Active", true, BonusesTab.ACTIVE),
                        BonusListItem.TabItem("Finished", false, BonusesTab.FINISHED)
                    ),
                    bonuses = BonusListItem.BonusesSectionState.LoadedSection(
                        isEmpty = false, list = listOf(
                            kickStartPreview,
                            referralItemPreview,
                            referrerPreview
                        )
                    ),
                    BonusListItem.TransactionsSection.HiddenTransactions
                ),
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
            )
        }

    }

    internal object FinishedBonusesViewKt {

        @JvmField
        internal var lambda1: @Composable () -> Unit = {
            transactionView(
                item = BonusListItem.TransactionsSection.TransactionListItem.TransactionItem(
                    key = "BonusesViewState.FinishedBonusesState.Item.Transaction",
                    image = R.drawable.ic_profile,
                    title = "Бонус на скорость, 25 заказов",
                    amount = "0",
                    status = "Время вышло",
                    date = "Мар 29, 2023"
                )
            )
        }

    }

}
