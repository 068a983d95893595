/*
 * Builds fixed sample data and wraps it in composable lambdas that draw single bonus-screen
 * components and the whole bonuses screen with no live data. The lambdas are grouped into nested
 * objects, one per component file. Every callback passed to a component is an empty lambda, so
 * taps do nothing. The shared referral item is reused by both the standalone referral sample and
 * the full-screen sample, so a change to it shows up in both.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.compose.runtime.Composable
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState as BonusListItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesTab
import my.delivery.R

internal object ComposableSingletons {

    /** A collapsed referral with its first order done, for the samples below. */
    private val referralItemPreview = BonusListItem.ReferralSectionItem.ReferralBonusItem(
        id = "referralBonus1",
        courierId = 1L,
        index = "1",
        title = "Ivan",
        amount = "100 / 500",
        description = "Complete 5 orders",
        showSeparator = true,
        isExpanded = false,
        progressItem = BonusListItem.BonusProgressItem("1", " / 5 orders", 0, 1, 5),
        milestones = listOf(BonusListItem.MilestoneItem(5, MilestoneColorScheme.ACTIVE, "500", null))
    )

    internal object ActiveBonusesViewKt {

        // Draws nothing.
        @JvmField
        internal var lambda1: @Composable () -> Unit = {}

        @JvmField
        internal var lambda2: @Composable () -> Unit = {
            NormalActiveItem(
                item = createNormalItem(),
                {}
            )
        }

        @JvmField
        internal var lambda3: @Composable () -> Unit = {
            ReferrerActiveItem(
                item = createReferrerItem(),
                onLinkClicked = {}, onCopyPromoCodeClicked = {},
                onSharePromoCodeClicked = {}
            )
        }

        @JvmField
        internal var lambda4: @Composable () -> Unit = {
            ReferralView(
                item = referralItemPreview, onExpandButtonClicked = {}
            )
        }

        @JvmField
        internal var lambda5: @Composable () -> Unit = {
            ReferralBonusesEmptyMessage(
                item = BonusListItem.ReferralSectionItem.ReferralMessageItem(
                    id = "BonusesViewState.ReferralBonusesItem.EmptyMessage",
                    imageRes = R.drawable.ic_referral_bonuses_empty,
                    message = "Ooops \uD83E\uDD37"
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
                    bonusesSection = BonusListItem.BonusesSectionState.LoadedSection(
                        isUpdating = false, bonuses = listOf(
                            createNormalItem(),
                            referralItemPreview,
                            createReferrerItem()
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
            TransactionView(
                item = BonusListItem.TransactionsSection.TransactionListItem.TransactionItem(
                    id = "BonusesViewState.FinishedBonusesState.Item.Transaction",
                    iconRes = R.drawable.ic_profile,
                    title = "Бонус на скорость, 25 заказов",
                    summary = "0",
                    status = "Время вышло",
                    date = "Мар 29, 2023"
                )
            )
        }

    }

}
