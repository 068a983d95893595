/*
 * Holds the immutable state of a bonuses screen: a title, a tab row, a bonuses section and a
 * transactions section. Each section is a sealed interface, so a renderer can exhaustively switch
 * over loading, hidden, content and error variants. List rows implement BonusListItem or
 * TransactionListItem and expose a string key taken from an id, passed in directly, or fixed per
 * row type. A new state is built by constructing or copying these values rather than by mutating
 * them.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel

import androidx.annotation.DrawableRes
import com.zenberel.delivery.ui.profile.bonuses.view.BonusColorScheme
import com.zenberel.delivery.ui.profile.bonuses.view.MilestoneColorScheme

/**
 * As a data class, equals, hashCode and copy cover only the four constructor properties, so
 * activeTabIndex does not affect equality. Because it is initialised per instance, copy(tabs =
 * ...) recomputes it from the new list.
 */
data class BonusesViewState(
    val title: String,
    val tabs: List<TabItem>,
    val bonusesSection: BonusesSectionState,
    val transactionsSection: TransactionsSection
) {
    // Index of the first selected tab, or -1 when none is selected
    val activeTabIndex = this.tabs.indexOfFirst { it.isSelected }

    /**
     * Exactly one of these variants describes the bonuses area at a time; the two objects are
     * singletons, so every reference to them is equal.
     */
    sealed interface BonusesSectionState {
        object LoadingSection : BonusesSectionState
        object HiddenSection : BonusesSectionState

        /**
         * isRefreshingList lets the rows stay visible while a refresh flag is shown over them.
         */
        data class Content(val isRefreshingList: Boolean, val activeItems: List<BonusListItem>) : BonusesSectionState

        /**
         * text is the message and button the label of the retry control.
         */
        data class FullScreenError(
            val text: String,
            val button: String
        ) : BonusesSectionState

        /** The bonus cards, promo code input and referral rows; [isUpdating] while a refresh runs over them. */
        data class LoadedSection(val isUpdating: Boolean, val bonuses: List<BonusListItem>) : BonusesSectionState

        /**
         * Like FullScreenError, this carries a message and a retry label, but it is a separate
         * variant that a renderer must handle on its own.
         */
        data class ErrorSection(val errorMessage: String, val retryTitle: String) : BonusesSectionState
    }

    /**
     * Every row of the bonus list provides uniqueKey; this includes groups, cards, promo code
     * inputs and referral rows.
     */
    sealed interface BonusListItem {
        val uniqueKey: String
    }

    /**
     * Members are declared on the interface so that ReferrerItem can forward them all through
     * delegation.
     */
    sealed interface BonusGroup: BonusListItem{
        val totalAmount: String
        val timeRestrictions: String?
        val milestones: List<BonusMilestone>
        val milestoneSummary: BonusMilestoneSummary?
        val colorScheme: BonusColorScheme
        val footnote: String?
        val description: CharSequence
        /**
         * Only BaseItem marks this as a drawable resource; the interface type is a plain Int.
         */
        val icon: Int
        val title: String

        data class BaseItem(
            override val uniqueKey: String,
            override val colorScheme: BonusColorScheme,
            @DrawableRes override val icon: Int,
            override val title: String,
            override val totalAmount: String,
            override val timeRestrictions: String?,
            override val description: CharSequence,
            override val milestoneSummary: BonusMilestoneSummary?,
            override val milestones: List<BonusMilestone>,
            override val footnote: String?,
        ) : BonusGroup

        /**
         * Every BonusGroup member, uniqueKey included, is forwarded to baseItem. A referrer item
         * therefore reports the same key as the base item it wraps, while its equality also
         * depends on myPromoCodeInfo.
         */
        data class ReferrerItem(
            val baseItem : BaseItem,
            val myPromoCodeInfo: MyPromoCodeInfo?
        ) : BonusGroup by baseItem
    }

    data class BonusMilestone(
        val value: Int,
        val colorScheme: MilestoneColorScheme,
        val amount: String,
        val note: String?
    )

    /**
     * Holds three integer bounds plus two display strings; minValue, currentValue and maxValue are
     * stored as given, with no range check.
     */
    data class BonusMilestoneSummary(
        val counterPart1: String,
        val counterPart2: String,
        val minValue: Int,
        val currentValue: Int,
        val maxValue: Int
    )

    sealed interface TransactionsSection {
        data class Content(val isRefreshingList: Boolean, val items: List<TransactionListItem>) : TransactionsSection
        object HiddenTransactions : TransactionsSection

        /** The finished transactions, kept on screen while [isUpdating]. */
        data class LoadedTransactions(val isUpdating: Boolean, val items: List<TransactionListItem>) : TransactionsSection

        sealed interface TransactionListItem {
            val key: String

            /**
             * Unlike Empty and LoadMore, this row gets its key from the caller.
             */
            data class Transaction(override val key: String, @DrawableRes val iconResId: Int, val title: String, val amount: CharSequence, val status: String, val date: String): TransactionListItem
            /**
             * The key is fixed, so two Empty rows in one list would share "Empty";
             * EmptyTransactionItem uses the same string.
             */
            data class Empty(@DrawableRes val iconResId: Int, val message: String): TransactionListItem {
                override val key: String = "Empty"
            }
            data class Header(override val key: String, val title: String, val amount: CharSequence): TransactionListItem
            /**
             * The fixed key "LoadMore" is also used by LoadMoreTransactionsItem.
             */
            data class LoadMore(val title: String): TransactionListItem {
                override val key: String = "LoadMore"
            }
            data class TransactionItem(
                val id: String,
                @DrawableRes val iconRes: Int,
                val title: String,
                val summary: String,
                val status: String,
                val date: String
            ) : TransactionListItem {
                /**
                 * A getter is used, so the key is read from id on every access rather than stored
                 * a second time.
                 */
                override val key: String get() = id
            }

            /** The month heading with the month's total. */
            data class TransactionHeaderItem(val id: String, val title: String, val summary: String) : TransactionListItem {
                override val key: String get() = id
            }

            data class EmptyTransactionItem(@DrawableRes val imageRes: Int, val message: String) : TransactionListItem {
                override val key: String get() = "Empty"
            }

            data class LoadMoreTransactionsItem(val title: String) : TransactionListItem {
                override val key: String get() = "LoadMore"
            }

            /**
             * As an object it has a single instance, and its key "Progress" is shared by every
             * use.
             */
            object EndOfTransactionsItem : TransactionListItem {
                override val key: String = "Progress"
            }
        }
    }

    /**
     * conditionsLinkTitle and conditionsLinkUrl are nullable independently, so either one can be
     * present without the other.
     */
    data class MyPromoCodeInfo(
        val title: String,
        val code: String,
        val conditionsLinkTitle: String?,
        val conditionsLinkUrl: String?
    )

    data class PromoCodeInput(
        override val uniqueKey: String,
        val title: String,
        val value: String,
        val isCodeSubmitInProgress: Boolean
    ): BonusListItem

    /**
     * Each referral row gets its uniqueKey either from an id field or directly from the
     * constructor.
     */
    sealed interface ReferralSectionItem: BonusListItem {
        data class ReferralHeaderItem(val id: String, val title: String) : ReferralSectionItem {
            override val uniqueKey: String get() = id
        }

        data class ReferralBonusItem(
            val id: String,
            val courierId: Long,
            val index: String,
            val title: String,
            val amount: String,
            val description: String,
            val showSeparator: Boolean,
            val isExpanded: Boolean,
            val progressItem: BonusProgressItem,
            val milestones: List<MilestoneItem>
        ) : ReferralSectionItem {
            override val uniqueKey: String get() = id
        }

        data class LoadingMoreReferralItem(val id: String) : ReferralSectionItem {
            override val uniqueKey: String get() = id
        }

        data class LoadMoreReferralButtonItem(val id: String, val title: String) : ReferralSectionItem {
            override val uniqueKey: String get() = id
        }

        data class LoadingReferralItem(val id: String) : ReferralSectionItem {
            override val uniqueKey: String get() = id
        }

        data class ReferralMessageItem(val id: String, @DrawableRes val imageRes: Int, val message: String) : ReferralSectionItem {
            override val uniqueKey: String get() = id
        }

        data class Title(override val uniqueKey: String, val title: String): ReferralSectionItem
        data class LoadingProgress(override val uniqueKey: String): ReferralSectionItem
        data class LoadingMoreProgress(override val uniqueKey: String): ReferralSectionItem
        data class LoadMoreButton(override val uniqueKey: String, val title: String): ReferralSectionItem
        data class EmptyMessage(override val uniqueKey: String, @DrawableRes val icon: Int, val description: String): ReferralSectionItem
        /**
         * uniqueKey is passed separately from the numeric id, so the two values are not tied
         * together by this type.
         */
        data class Referral(
            override val uniqueKey: String,
            val id: Long,
            val index: String,
            val name: String,
            val progressOverview: String,
            val description: CharSequence,
            val showBottomSeparator: Boolean,
            val isExpanded: Boolean,
            val milestoneSummary: BonusMilestoneSummary,
            val milestones: List<BonusMilestone>
        ): ReferralSectionItem
    }

    /**
     * activeTabIndex reads TabItem.isSelected only; a Tab's selected flag plays no part in it.
     */
    data class Tab(
        val name: String,
        val selected: Boolean,
        val tab: BonusesTab
    )

    data class TabItem(
        val title: String,
        val isSelected: Boolean,
        val tab: BonusesTab
    )

    data class PromoCodeInputItem(
        val id: String,
        val title: String,
        val inputValue: String,
        val isSubmitting: Boolean
    ) : BonusListItem {
        override val uniqueKey: String get() = id
    }

    /** A bonus group's card; a referrer's card also offers the courier's own promo code to share. */
    sealed interface BonusCard : BonusListItem {
        data class BonusCardItem(
            val id: String,
            val colorScheme: BonusColorScheme,
            @DrawableRes val iconRes: Int,
            val title: String,
            val totalAmount: String,
            val expirationDate: String?,
            val description: String,
            val progressItem: BonusProgressItem?,
            val milestones: List<MilestoneItem>,
            val additionalDescription: String?
        ) : BonusCard {
            override val uniqueKey: String get() = id
        }

        /**
         * The key comes from bonusCard.id, so this row shares its key with the card it wraps, and
         * promoCodeShare does not change that key.
         */
        data class ReferrerBonusItem(
            val bonusCard: BonusCardItem,
            val promoCodeShare: PromoCodeShareItem?
        ) : BonusCard {
            override val uniqueKey: String get() = bonusCard.id
        }
    }

    /** Orders done of the target: [completed] and [totalText] as shown, the counts for the bar. */
    data class BonusProgressItem(
        val completed: String,
        val totalText: String,
        val startCount: Int,
        val completedCount: Int,
        val totalCount: Int
    )

    data class PromoCodeShareItem(
        val title: String,
        val promoCode: String,
        val moreText: String,
        val moreHref: String?
    )

    /**
     * orderCount is stored as given; the colour scheme and amount are the display data for this
     * step.
     */
    data class MilestoneItem(
        val orderCount: Int,
        val colorScheme: MilestoneColorScheme,
        val amount: String,
        val expiration: String?
    )

}
