/*
 * Drives the courier bonuses screen without caching any view data: every change rebuilds the whole
 * BonusesViewState from the bonus and finished-bonuses providers' current properties plus a few
 * local fields (selected tab, promo-code text, submitting flag, expanded referral rows). onAttach
 * subscribes to the providers' observables, with each emission simply calling publishState, and
 * then asks the providers to load. The build functions turn provider data into list items: bonus
 * cards with milestones, a referral section with a paging footer, and month-grouped transaction
 * rows. User actions either change a local field and republish, or start a provider request and
 * report failures through one-shot BonusesEvent effects such as alerts and snackbars.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel

import api.error.ApiError
import api.error.toApiError
import clipboard.TextCopier
import time.Clock
import com.talledor.base.coroutines.delayedProgress
import com.talledor.base.coroutines.toDeferredResult
import com.talledor.base.mvvm.ViewModel
import com.zenberel.delivery.model.promo.PromoCodeService
import com.zenberel.delivery.ui.profile.bonuses.view.toBonusColorScheme
import com.zenberel.delivery.ui.profile.bonuses.view.toMilestoneColorScheme
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusCard.BonusCardItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusCard.ReferrerBonusItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusListItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusProgressItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusesSectionState
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusesSectionState.HiddenSection
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusesSectionState.LoadedSection
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusesSectionState.LoadingSection
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.MilestoneItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.PromoCodeInputItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.PromoCodeShareItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.ReferralSectionItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.ReferralSectionItem.LoadMoreReferralButtonItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.ReferralSectionItem.LoadingMoreReferralItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.ReferralSectionItem.LoadingReferralItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.ReferralSectionItem.ReferralBonusItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.ReferralSectionItem.ReferralHeaderItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.ReferralSectionItem.ReferralMessageItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.TabItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.TransactionsSection
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.TransactionsSection.HiddenTransactions
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.TransactionsSection.LoadedTransactions
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.TransactionsSection.TransactionListItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.TransactionsSection.TransactionListItem.EmptyTransactionItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.TransactionsSection.TransactionListItem.EndOfTransactionsItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.TransactionsSection.TransactionListItem.LoadMoreTransactionsItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.TransactionsSection.TransactionListItem.TransactionHeaderItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.TransactionsSection.TransactionListItem.TransactionItem
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import my.delivery.R
import navigation.Router
import org.joda.time.DateTime
import org.joda.time.Duration
import points.PointsFormatProvider
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.base.utils.isPositive
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.CourierPromocodeCopiedEvent
import ru.mibetec.model.analytics.events.CourierPromocodeShareOpenedEvent
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.bonus.BonusProvider
import ru.mibetec.model.bonus.FinishedBonusesProvider
import ru.mibetec.model.bonus.local.Bonus
import ru.mibetec.model.bonus.local.BonusState
import ru.mibetec.model.bonus.local.BonusStatus
import ru.mibetec.model.bonus.local.BonusType
import ru.mibetec.model.bonus.local.FinishedBonusesTransaction
import ru.mibetec.model.bonus.local.FulfillCalendarPeriod
import ru.mibetec.model.bonus.local.ReferralBonus
import ru.mibetec.model.bonus.local.ReferralBonusParticipation
import templates.ApiTemplateFormatter
import timezone.TimeZoneProvider
import java.util.Locale

/**
 * Receives every collaborator through the constructor and copies each into a property below. The
 * base ViewModel is typed with BonusesViewState as the published state and BonusesEvent as the
 * effect type passed to publishEffect.
 */
class BonusesViewModel(
    bonusProvider: BonusProvider,
    finishedBonusesProvider: FinishedBonusesProvider,
    promoCodeProvider: PromoCodeService,
    appConfigProvider: AppConfigSource,
    dateFormatter: DateFormatter2,
    timeZoneProvider: TimeZoneProvider,
    clipboardProvider: TextCopier,
    currencyFormatUtils: CurrencyFormatUtils,
    pointsFormatProvider: PointsFormatProvider,
    apiTemplateFormatter: ApiTemplateFormatter,
    clock: Clock,
    screenFactory: BonusScreenFactory,
    router: Router,
    strings: Strings
) : ViewModel<BonusesViewState, BonusesViewModel.BonusesEvent>() {

    /**
     * One-shot effects kept out of BonusesViewState, so rebuilding the state never re-creates an
     * alert, snackbar or input reset.
     */
    interface BonusesEvent {
        // Событие для того, чтобы очистить инпут для ввода бонусного промо-кода
        object ResetPromoCode : BonusesEvent

        /**
         * Carries a ready AlertMessage: showMessageAlert builds the error variant, and the
         * promo-code success path builds its own success variant.
         */
        data class ShowAlert(val alert: AlertMessage) : BonusesEvent

        /**
         * Sent with the ERROR style for refresh and paging failures, and with SUCCESS for the
         * copied-promo-code confirmation.
         */
        data class ShowSnackbar(val message: String, val style: SnackbarPlus.Style) : BonusesEvent
    }

    /**
     * Read on every rebuild: hasBonusState, bonusState and the referral fields decide the bonuses
     * section and also whether transactions are shown at all.
     */
    internal val bonusProvider = bonusProvider
    /**
     * Source of the finished-bonus transactions and of the isFullyLoaded and isPending flags that
     * pick the transaction footer row.
     */
    private val finishedBonusesProvider = finishedBonusesProvider
    internal val promoCodeProvider = promoCodeProvider
    private val appConfigProvider = appConfigProvider
    /**
     * Only used to compare a transaction's year with the current year when choosing a date format.
     */
    private val clock = clock
    private val dateFormatter = dateFormatter
    private val clipboardProvider = clipboardProvider
    /**
     * Displayed DateTime values are moved into this zone before the start-of-day and year checks,
     * so midnight detection and year comparison follow the zone it supplies.
     */
    private val timeZoneProvider = timeZoneProvider
    private val currencyFormatUtils = currencyFormatUtils
    private val pointsFormatProvider = pointsFormatProvider
    private val apiTemplateFormatter = apiTemplateFormatter
    private val screenFactory = screenFactory
    private val router = router
    private val strings = strings

    /**
     * True while a promo-code submission runs. It blocks repeated submits in
     * onSubmitPromoCodeClicked and is copied into PromoCodeInputItem on each rebuild, and the
     * class itself only changes it through setSubmitting, which republishes.
     */
    internal var isSubmitting: Boolean = false
    /**
     * setOf keeps insertion order, so the tab items are always built as ACTIVE then FINISHED, and
     * first() below yields ACTIVE.
     */
    private val tabs: Set<BonusesTab> = setOf(BonusesTab.ACTIVE, BonusesTab.FINISHED)
    /**
     * Only drives isSelected on the tab items; none of the section builders branch on it.
     */
    private var selectedTab: BonusesTab = tabs.first()
    /**
     * Current promo-code text, already uppercased by onPromoCodeChanged. It is echoed into the
     * input item on each rebuild and cleared after a successful submit.
     */
    internal var promoCodeInput: String = ""
    /**
     * Expanded flag per referral courierId. Entries survive list rebuilds and paging, and a
     * missing id reads as collapsed, so a newly loaded courier row starts closed.
     */
    private val expandedReferralBonuses = mutableMapOf<Long, Boolean>()

    /**
     * Starts with both sections hidden; content appears only once a collector started in onAttach
     * calls publishState.
     */
    override fun getInitialState(): BonusesViewState = BonusesViewState(
        title = strings.getString(R.string.bonuses_title),
        tabs = buildTabs(),
        bonusesSection = BonusesSectionState.HiddenSection,
        transactionsSection = TransactionsSection.HiddenTransactions
    )

    //region - Handling attach -

    override fun onAttach() {
        super.onAttach()
        // Each collector ignores the emitted value and calls publishState, which re-reads all
        // provider properties, so any of the six streams firing rebuilds the full state.
        cancelOnDetach {
            bonusProvider.bonusStateObservable.asFlow().collect {
                publishState()
            }
        }
        cancelOnDetach {
            bonusProvider.isLoadingObservable.asFlow().collect {
                publishState()
            }
        }
        // The load for each provider is triggered after its collectors are registered. The
        // collectors, not these calls, carry the results into the state.
        bonusProvider.updateBonusState()

        cancelOnDetach {
            bonusProvider.referralBonusesObservable.asFlow().collect {
                publishState()
            }
        }
        cancelOnDetach {
            bonusProvider.isReferralBonusesLoadingObservable.asFlow().collect {
                publishState()
            }
        }
        bonusProvider.updateReferralBonuses()

        cancelOnDetach {
            finishedBonusesProvider.isLoadingObservable.asFlow().collect {
                publishState()
            }
        }
        cancelOnDetach {
            finishedBonusesProvider.finishedBonusesTransactionsObservable.asFlow().collect {
                publishState()
            }
        }
        // Loads the finished-bonus transactions; the results surface through the two collectors
        // above.
        finishedBonusesProvider.update()
    }

    //endregion

    //region - Updating state and view data -

    internal fun publishState() {
        // Rebuilds the tabs and both sections from scratch while keeping the title and other
        // fields of the current state. Every setter and every collector in this class routes
        // through here.
        publishState(
            state.copy(
                tabs = buildTabs(),
                bonusesSection = buildBonusesState(),
                transactionsSection = buildTransactionsState()
            )
        )
    }

    /**
     * Maps each BonusType to its icon. The when has no else branch, so adding an enum value fails
     * to compile until it is handled here and in the other type-based lookups.
     */
    private fun getBonusIconRes(type: BonusType) = when (type) {
        BonusType.KICK_START -> R.drawable.ic_bonus_kick_start
        BonusType.PERIOD -> R.drawable.ic_bonus_period
        BonusType.REFERRER -> R.drawable.ic_bonus_referrer
        BonusType.REGISTRATION -> R.drawable.ic_bonus_registration
        BonusType.REPEATABLE -> R.drawable.ic_bonus_repeatable
    }

    /**
     * Title template for a transaction row, later filled with the name and orders placeholders in
     * buildTransactionItems.
     */
    private fun getTransactionTitleRes(type: BonusType) = when (type) {
        BonusType.KICK_START -> R.string.bonuses_transactions_title_kick_start
        BonusType.PERIOD -> R.string.bonuses_transactions_title_period
        BonusType.REFERRER -> R.string.bonuses_transactions_title_referrer
        BonusType.REGISTRATION -> R.string.bonuses_transactions_title_registration
        BonusType.REPEATABLE -> R.string.bonuses_transactions_title_repeatable
    }

    private fun getStatusTitleRes(status: BonusStatus) = when (status) {
        BonusStatus.ACTIVE -> R.string.bonuses_status_active
        BonusStatus.RECEIVED -> R.string.bonuses_status_received
        BonusStatus.EXPIRED -> R.string.bonuses_status_expired
    }

    private fun getTabTitleRes(tab: BonusesTab) = when (tab) {
        BonusesTab.ACTIVE -> R.string.bonuses_tab_active
        BonusesTab.FINISHED -> R.string.bonuses_tab_finished
    }

    /**
     * Title for a repeatable bonus group whose period is known; groups without a period fall back
     * to the generic repeatable title.
     */
    private fun getRepeatableTitleRes(period: FulfillCalendarPeriod) = when (period) {
        FulfillCalendarPeriod.DAY -> R.string.bonuses_repeatable_title_day
        FulfillCalendarPeriod.WEEK -> R.string.bonuses_repeatable_title_week
        FulfillCalendarPeriod.MONTH -> R.string.bonuses_repeatable_title_month
    }

    /**
     * isSelected is true only for the tab equal to selectedTab, and tabs is a set, so at most one
     * item is selected.
     */
    private fun buildTabs(): List<TabItem> = tabs.map { tab ->
        TabItem(
            title = strings.getString(getTabTitleRes(tab)),
            isSelected = tab == selectedTab,
            tab = tab
        )
    }

    /**
     * Loaded whenever a bonus state exists, even during an update, when isUpdating marks the
     * refresh. Without a state, the order is: Error if the last attempt failed and nothing is
     * running, Loading while a request runs, otherwise Hidden. Example: no state, an error present
     * and updating true gives LoadingSection, because a retry is in flight.
     */
    private fun buildBonusesState(): BonusesSectionState =
        if (bonusProvider.hasBonusState) {
            LoadedSection(
                isUpdating = bonusProvider.isBonusStateUpdating,
                bonuses = buildBonusItems(bonusProvider.bonusState!!) + buildReferralItems(
                    isReferralBonusesLoading = bonusProvider.isReferralBonusesUpdating,
                    referralBonusesLastError = bonusProvider.referralBonusesError,
                    currentReferralBonuses = bonusProvider.referralBonuses,
                    totalReferralCouriersCount = bonusProvider.referralBonusesCount,
                    canLoadAdditionalReferralBonuses = bonusProvider.isReferralBonusesLoaded &&
                        bonusProvider.referralBonuses.size <
                        (bonusProvider.referralBonusesCount ?: Int.MAX_VALUE),
                    isLoadingAdditionalReferralBonuses = bonusProvider.isReferralBonusesStale
                )
            )
        } else {
            if (bonusProvider.bonusStateError != null && !bonusProvider.isBonusStateUpdating) {
                BonusesSectionState.ErrorSection(
                    errorMessage = strings.getString(R.string.error_unknown),
                    retryTitle = strings.getString(R.string.retry)
                )
            } else {
                when {
                    bonusProvider.isBonusStateUpdating -> LoadingSection
                    else -> HiddenSection
                }
            }
        }

    /**
     * Builds a list that opens with the optional promo-code input and continues with one card per
     * bonus group, in provider order.
     */
    private fun buildBonusItems(bonusState: BonusState): List<BonusListItem> {
        // The input row is present only when the bonus state allows applying a referral promo
        // code, and it always uses the fixed id "code_input".
        val promoCodeInputState: PromoCodeInputItem? =
            if (bonusState.isApplyingReferralPromoCodeAllowed) {
                PromoCodeInputItem(
                    id = "code_input",
                    title = strings.getString(R.string.bonuses_input_promo_code_title),
                    inputValue = promoCodeInput,
                    isSubmitting = isSubmitting
                )
            } else {
                null
            }
        // The id is the type name plus the group's position among groups of the same type, so it
        // doesn't shift when groups of other types appear or vanish. Example: PERIOD, KICK_START,
        // PERIOD yields PERIOD0, KICK_START0, PERIOD1.
        val bonusGroups = bonusState.bonusGroups.map { bonusGroup ->
            val id = bonusGroup.type.name + bonusState.bonusGroups
                .filter { bg -> bg.type == bonusGroup.type }
                .indexOf(bonusGroup)
            BonusCardItem(
                id = id,
                colorScheme = bonusGroup.type.toBonusColorScheme(),
                iconRes = getBonusIconRes(bonusGroup.type),
                title = strings.getString(
                    when (bonusGroup.type) {
                        BonusType.KICK_START -> R.string.bonuses_kick_start_title
                        BonusType.PERIOD -> R.string.bonuses_period_title
                        BonusType.REFERRER -> R.string.bonuses_referrer_title
                        BonusType.REGISTRATION -> R.string.bonuses_registration_title
                        BonusType.REPEATABLE -> {
                            val period = bonusGroup.period
                            if (period != null) {
                                getRepeatableTitleRes(period)
                            } else {
                                R.string.bonuses_repeatable_title
                            }
                        }
                    }
                ),
                totalAmount = strings.formatPairs(
                    R.string.bonuses_total_amount,
                    "amount" to listOfNotNull(
                        bonusGroup.totalEarningsCurrency.takeIf { it.isNotZero() }
                            ?.let(currencyFormatUtils::format),
                        bonusGroup.totalEarningsPoints.takeIf { it.isNotZero() }
                            ?.let(pointsFormatProvider::format)
                    ).joinToString(" + ")
                ),
                expirationDate = when {
                    // Для рефовода дата для всей бонусной группы не показывается
                    bonusGroup.type == BonusType.REFERRER -> null
                    // Both ends known: if both fall exactly on midnight in the provider's zone
                    // they render as a date range. Otherwise each end uses DATE_TIME_SMART, joined
                    // by " - ". Example: 1st 00:00 to 10th 00:00 is a plain range, while 1st 09:30
                    // to 10th 00:00 formats both ends with times.
                    bonusGroup.fulfillFromDatetime != null &&
                        bonusGroup.fulfillTillDatetime != null -> {
                        val fromDateTime = DateTime(
                            bonusGroup.fulfillFromDatetime!!, timeZoneProvider.timeZone()
                        )
                        val tillDateTime = DateTime(
                            bonusGroup.fulfillTillDatetime!!, timeZoneProvider.timeZone()
                        )
                        when {
                            fromDateTime.isStartOfDay && tillDateTime.isStartOfDay ->
                                dateFormatter.formatDateRange(
                                    fromDateTime.toLocalDate(), tillDateTime.toLocalDate()
                                )
                            else -> dateFormatter.format(DateFormatter.Format.DATE_TIME_SMART, fromDateTime) + " - " +
                                dateFormatter.format(DateFormatter.Format.DATE_TIME_SMART, tillDateTime)
                        }
                    }
                    // Only a start is known: a midnight start shows as DATE_MEDIUM and any other
                    // time as DATE_TIME_SMART. The till-only branch below follows the same rule.
                    bonusGroup.fulfillFromDatetime != null -> {
                        val fromDateTime = DateTime(
                            bonusGroup.fulfillFromDatetime!!, timeZoneProvider.timeZone()
                        )
                        when {
                            fromDateTime.isStartOfDay ->
                                dateFormatter.format(DateFormatter.Format.DATE_MEDIUM, fromDateTime)
                            else ->
                                dateFormatter.format(DateFormatter.Format.DATE_TIME_SMART, fromDateTime)
                        }
                    }
                    bonusGroup.fulfillTillDatetime != null -> {
                        val tillDateTime = DateTime(
                            bonusGroup.fulfillTillDatetime!!, timeZoneProvider.timeZone()
                        )
                        when {
                            tillDateTime.isStartOfDay ->
                                dateFormatter.format(DateFormatter.Format.DATE_MEDIUM, tillDateTime)
                            else ->
                                dateFormatter.format(
                                    DateFormatter.Format.DATE_TIME_SMART,
                                    tillDateTime
                                )
                        }
                    }
                    else -> null
                },
                description = apiTemplateFormatter.format(bonusGroup.description),
                progressItem = if (bonusGroup.totalOrdersCount != 0) {
                    // Built only for a non-zero order target. startCount is fixed at 0, so the bar
                    // spans zero to totalOrdersCount. Example: 3 of 10 orders gives completed "3"
                    // and totalText " / " plus the plural form for 10.
                    BonusProgressItem(
                        completed = bonusGroup.completedOrdersCount.toString(),
                        totalText = " / " + strings.formatQuantity(
                            count = bonusGroup.totalOrdersCount,
                            res1 = R.string.orders_1,
                            res24 = R.string.orders_2_4,
                            res50 = R.string.orders_5_0
                        ),
                        startCount = 0,
                        completedCount = bonusGroup.completedOrdersCount,
                        totalCount = bonusGroup.totalOrdersCount
                    )
                } else {
                    null
                },
                milestones = bonusGroup.bonuses.map { bonus ->
                    buildMilestone(
                        bonusGroupType = bonusGroup.type,
                        bonus = bonus
                    )
                },
                additionalDescription = bonusGroup.additionalDescriptionHtml
            ).let { card ->
                if (bonusGroup.type == BonusType.REFERRER) {
                    // REFERRER cards are wrapped together with the owner's promo-code block.
                    // promoCodeShare is null when the state has no referral code, and moreHref
                    // passes the rules URL through unchanged.
                    ReferrerBonusItem(
                        bonusCard = card,
                        promoCodeShare = bonusState.referralPromoCode?.let { promoCode ->
                            PromoCodeShareItem(
                                title = strings.getString(R.string.bonuses_my_promo_code_title),
                                promoCode = promoCode,
                                moreText = strings.getString(
                                    R.string.bonuses_my_promo_code_conditions_link_title
                                ),
                                moreHref = bonusState.referralProgramRulesDocumentUrl
                            )
                        }
                    )
                } else {
                    card
                }
            }
        }
        // listOfNotNull drops the input row when it isn't allowed, so the list may start directly
        // with a card.
        return listOfNotNull(promoCodeInputState) + bonusGroups
    }

    /**
     * Converts one bonus into a milestone. The amount shows currency when it is non-zero,
     * otherwise points, even zero points. The expiration text is chosen in this order: the
     * referrer duration after approval, then for other types the fulfilled date, then the
     * fulfil-till date, else null. Example: a REFERRER bonus with 86400 seconds gets the referrer
     * text with a one-day duration.
     */
    private fun buildMilestone(
        bonusGroupType: BonusType,
        bonus: Bonus
    ) = MilestoneItem(
        orderCount = bonus.ordersCount,
        colorScheme = bonus.status.toMilestoneColorScheme(),
        amount = bonus.amountCurrency.takeIf { it.isNotZero() }
            ?.let(currencyFormatUtils::format)
            ?: pointsFormatProvider.format(bonus.amountPoints),
        expiration = bonus.timeAfterApprovalToFulfillSeconds?.let { timeAfterApprovalToFulfill ->
            bonusGroupType == BonusType.REFERRER && timeAfterApprovalToFulfill != null
        }.let { isReferralBonusExpirationByTimeAfterApprovalToFulfill ->
            when {
                isReferralBonusExpirationByTimeAfterApprovalToFulfill == true ->
                    strings.formatPairs(
                        R.string.bonuses_milestone_expiration_referrer,
                        "duration" to dateFormatter.formatDuration(
                            format = DateFormatter.DurationFormat.MEDIUM,
                            duration = Duration.standardSeconds(
                                bonus.timeAfterApprovalToFulfillSeconds!!.toLong()
                            )
                        )
                    )
                // REFERRER bonuses never reach these date branches, so a referrer bonus without
                // timeAfterApprovalToFulfillSeconds has no expiration text. For other types the
                // fulfilled date wins when both dates are set.
                bonusGroupType != BonusType.REFERRER && bonus.fulfilledDatetime != null -> {
                    strings.formatPairs(
                        R.string.bonuses_milestone_expired,
                        "date" to formatDate(bonus.fulfilledDatetime!!)
                    )
                }
                bonusGroupType != BonusType.REFERRER && bonus.fulfillTillDatetime != null -> {
                    strings.formatPairs(
                        R.string.bonuses_milestone_expiration,
                        "date" to formatDate(bonus.fulfillTillDatetime!!)
                    )
                }
                else -> null
            }
        }
    )

    /**
     * Gated on the bonus provider's state, not on the finished-bonuses provider. Once a bonus
     * state exists the section is Loaded, and it holds a single empty-state row while no finished
     * bonuses are held.
     */
    private fun buildTransactionsState(): TransactionsSection =
        if (bonusProvider.hasBonusState) {
            LoadedTransactions(
                isUpdating = finishedBonusesProvider.isUpdating,
                items = if (finishedBonusesProvider.finishedBonuses.isNotEmpty()) {
                    buildTransactionItems(finishedBonusesProvider.finishedBonuses)
                } else {
                    listOf(
                        EmptyTransactionItem(
                            imageRes = R.drawable.ic_referral_bonuses_empty,
                            message = strings.getString(R.string.bonuses_transactions_empty)
                        )
                    )
                }
            )
        } else {
            HiddenTransactions
        }

    /**
     * Walks the transactions in the given order and inserts a month header before the first
     * transaction of each run of one month, then appends the footer. Example: March, March,
     * February gives header, row, row, header, row.
     */
    private fun buildTransactionItems(
        transactions: List<FinishedBonusesTransaction>
    ): List<TransactionListItem> {
        // Timestamp of the last header written. It is null before the first transaction, so the
        // first transaction always gets a header.
        var lastMonth: DateTime? = null
        val items: MutableList<TransactionListItem> = ArrayList()
        transactions.forEach { transaction ->
            val timestamp = transaction.timestamp.withZone(timeZoneProvider.timeZone())
            // Если текущая транзакция имеет отличный от предыдущей месяц, то вставить заголовок
            // на её место
            if (lastMonth?.monthOfYear != timestamp.monthOfYear) {
                // Only month-of-year is compared, while the header id combines month and year. The
                // title capitalizes the month name's first letter when it is lowercase, and the
                // summary comes from this first transaction's summary: currency, only when
                // positive, followed by points.
                items.add(
                    TransactionHeaderItem(
                        id = "Header@${timestamp.monthOfYear}-${timestamp.year}",
                        title = dateFormatter.format(
                            DateFormatter.Format.MONTH_NOMINATIVE, timestamp
                        ).replaceFirstChar { char ->
                            if (char.isLowerCase()) char.titlecase(Locale.getDefault())
                            else char.toString()
                        },
                        summary = buildString {
                            if (transaction.summary.totalEarningsCurrency.isPositive()) {
                                append(currencyFormatUtils.format(transaction.summary.totalEarningsCurrency))
                                append(" ")
                            }
                            append(pointsFormatProvider.format(transaction.summary.totalEarningsPoints))
                        }
                    )
                )
                // И запомнить месяц предыдущей транзакции
                lastMonth = timestamp
            }
            // The row summary shows currency when it is positive, otherwise points. The title
            // template receives the transaction name and a pluralized order count.
            items.add(
                // И сразу вставить отображение самой транзакции
                TransactionItem(
                    id = "Transaction@${transaction.id}",
                    iconRes = getBonusIconRes(transaction.type),
                    title = strings.formatNamed(
                        getTransactionTitleRes(transaction.type),
                        mapOf(
                            "name" to transaction.name,
                            "orders" to strings.formatQuantity(
                                count = transaction.orders,
                                res1 = R.string.orders_1,
                                res24 = R.string.orders_2_4,
                                res50 = R.string.orders_5_0
                            )
                        )
                    ),
                    summary = if (transaction.bonusAmountCurrency.isPositive()) {
                        currencyFormatUtils.format(transaction.bonusAmountCurrency)
                    } else {
                        pointsFormatProvider.format(transaction.bonusAmountPoints)
                    },
                    status = strings.getString(getStatusTitleRes(transaction.status)),
                    date = if (transaction.timestamp.withZone(timeZoneProvider.timeZone()).year == clock.now().year) {
                        dateFormatter.format(DateFormatter.Format.DATE_LONG_NO_YEAR, transaction.timestamp)
                    } else {
                        dateFormatter.format(DateFormatter.Format.DATE_LONG, transaction.timestamp)
                    }
                )
            )
        }
        // The footer follows provider flags: isFullyLoaded adds the end marker, otherwise the
        // load-more button is added unless a load is pending, in which case no footer row is added.
        if (finishedBonusesProvider.isFullyLoaded) {
            items.add(EndOfTransactionsItem)
        } else if (!finishedBonusesProvider.isPending) {
            items.add(
                LoadMoreTransactionsItem(strings.getString(R.string.bonuses_transactions_load_more))
            )
        }
        return items
    }

    /**
     * Turns one referral participation into a milestone. ACTIVE participations show their
     * participation-till date and other statuses their update date, and a null date means no
     * expiration text. The amount follows the same currency-else-points rule as buildMilestone.
     */
    private fun buildParticipationMilestone(
        participation: ReferralBonusParticipation
    ) = MilestoneItem(
        orderCount = participation.targetOrdersCount,
        colorScheme = participation.participationStatus.toMilestoneColorScheme(),
        amount = participation.bonusAmount.takeIf { it.isNotZero() }
            ?.let(currencyFormatUtils::format)
            ?: pointsFormatProvider.format(participation.bonusPoints),
        expiration = (if (participation.participationStatus == ReferralBonusParticipation.Status.ACTIVE) {
            participation.participationTillDatetime
        } else {
            participation.updateDatetime
        })?.let { date ->
            val formattedDate = formatDate(date)
            // The date text is chosen per status; the when covers all three statuses without an
            // else branch.
            when (participation.participationStatus) {
                ReferralBonusParticipation.Status.ACTIVE -> strings.formatPairs(
                    R.string.bonuses_referral_milestone_active, "date" to formattedDate
                )
                ReferralBonusParticipation.Status.EXPIRED -> strings.formatPairs(
                    R.string.bonuses_referral_milestone_expired, "date" to formattedDate
                )
                ReferralBonusParticipation.Status.RECEIVED -> strings.formatPairs(
                    R.string.bonuses_referral_milestone_received, "date" to formattedDate
                )
            }
        }
    )

    /**
     * Always starts with the header, then exactly one of: the courier rows with an optional paging
     * footer, a loading row, an error row or an empty row. Held rows take priority over the
     * loading flag, so a refresh keeps the current list visible.
     */
    private fun buildReferralItems(
        isReferralBonusesLoading: Boolean,
        referralBonusesLastError: ApiError?,
        currentReferralBonuses: List<ReferralBonus>,
        totalReferralCouriersCount: Int?,
        canLoadAdditionalReferralBonuses: Boolean,
        isLoadingAdditionalReferralBonuses: Boolean
    ): List<ReferralSectionItem> = buildList {
        // The total is shown in parentheses when it is known: 12 gives "(12)", and null gives an
        // empty string.
        add(
            ReferralHeaderItem(
                id = "referralBonusesTitle",
                title = strings.formatPairs(
                    R.string.bonuses_referral_title,
                    "count" to totalReferralCouriersCount?.let { count -> "($count)" }.orEmpty()
                )
            )
        )
        when {
            currentReferralBonuses.isNotEmpty() -> {
                // Row ids come from courierId, so they stay stable across pages. The shown index
                // is indexInResponse plus one, so 0 becomes "1".
                currentReferralBonuses
                    .mapIndexed { position, referralBonus ->
                        ReferralBonusItem(
                            id = "referralBonus${referralBonus.courierId}",
                            courierId = referralBonus.courierId,
                            index = (referralBonus.indexInResponse + 1).toString(),
                            title = referralBonus.courierName,
                            amount = buildString {
                                // The received and possible totals each add the currency amount
                                // and the points before formatting, producing "received /
                                // possible".
                                append(
                                    currencyFormatUtils.formatAmount(
                                        referralBonus.totalReceivedBonusesAmount +
                                            referralBonus.totalReceivedBonusesPoints
                                    )
                                )
                                append(" / ")
                                append(
                                    currencyFormatUtils.formatAmount(
                                        referralBonus.totalPossibleBonusesAmount +
                                            referralBonus.totalPossibleBonusesPoints
                                    )
                                )
                            },
                            description = referralBonus.description
                                ?.let(apiTemplateFormatter::format) ?: "",
                            // Разделитель у всех элементов, кроме последнего
                            showSeparator = position != currentReferralBonuses.size - 1,
                            isExpanded = expandedReferralBonuses
                                .getOrDefault(referralBonus.courierId, false),
                            progressItem = BonusProgressItem(
                                completed = referralBonus.activeBonusCompletedOrdersCount.toString(),
                                totalText = " / " + strings.formatQuantity(
                                    count = referralBonus.targetOrdersCount,
                                    res1 = R.string.orders_1,
                                    res24 = R.string.orders_2_4,
                                    res50 = R.string.orders_5_0
                                ),
                                startCount = 0,
                                completedCount = referralBonus.activeBonusCompletedOrdersCount,
                                totalCount = referralBonus.targetOrdersCount
                            ),
                            milestones = referralBonus.referralBonusParticipations.map(::buildParticipationMilestone)
                        )
                    }
                    .let(::addAll)
                // Footer: a loading row while the next page is loading, otherwise the load-more
                // button when more rows are available, otherwise nothing. The loading row wins
                // when both flags are set.
                when {
                    isLoadingAdditionalReferralBonuses -> add(
                        LoadingMoreReferralItem(id = "referralBonusesLoadingMore")
                    )
                    canLoadAdditionalReferralBonuses ->  add(
                        LoadMoreReferralButtonItem(
                            "referralBonusesLoadMoreButton",
                            strings.getString(R.string.bonuses_referral_list_load_more)
                        )
                    )
                }
            }
            // Reached only when no rows are held. A running load shows the spinner row in
            // preference to any error left by a previous attempt.
            isReferralBonusesLoading -> add(
                LoadingReferralItem("referralBonusesLoading")
            )
            else -> {
                when {
                    // With no rows held, a stored error shows the network or the unknown message
                    // depending on isNetworkError. Without an error, the empty-list message is
                    // shown.
                    referralBonusesLastError != null -> {
                        add(
                            ReferralMessageItem(
                                id = "referralBonusesLoading",
                                imageRes = R.drawable.ic_alert_error,
                                message = when {
                                    referralBonusesLastError.isNetworkError ->
                                        strings.getString(R.string.generic_network_error)
                                    else ->
                                        strings.getString(R.string.generic_unknown_error)
                                }
                            )
                        )
                    }
                    else -> {
                        add(
                            ReferralMessageItem(
                                id = "referralBonusesLoading",
                                imageRes = R.drawable.ic_referral_bonuses_empty,
                                message = strings.getString(R.string.bonuses_referral_list_empty)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * True when the hour and minute are both zero in the provider's zone. Seconds are not checked,
     * so 00:00:45 still counts as midnight.
     */
    private val DateTime.isStartOfDay: Boolean
        get() {
            val dateTime = DateTime(this, timeZoneProvider.timeZone())
            return dateTime.hourOfDay == 0 && dateTime.minuteOfHour == 0
        }

    /**
     * Midnight values show the date only (DATE_MEDIUM), and any other time adds the time
     * (DATE_TIME_SHORT). Used by both milestone builders.
     */
    private fun formatDate(date: DateTime): String = when {
        date.isStartOfDay ->
            dateFormatter.format(DateFormatter.Format.DATE_MEDIUM, date)
        else ->
            dateFormatter.format(DateFormatter.Format.DATE_TIME_SHORT, date)
    }

    //endregion

    //region - Interaction -

    fun onBackClicked() {
        router.goBack()
    }

    /**
     * Only updates selectedTab and republishes; no data is reloaded on a tab change.
     */
    fun onTabSelected(tab: BonusesTab) {
        setSelectedTab(tab)
    }

    fun onPromoCodeChanged(promoCode: String) {
        // Uppercases with a fixed Locale.US, so the result doesn't depend on the device locale:
        // "abc" becomes "ABC". The own-code check in onSubmitPromoCodeClicked compares this
        // uppercased text.
        setPromoCodeInput(promoCode.uppercase(Locale.US))
    }

    fun onSubmitPromoCodeClicked() {
        // Ignores taps while a submission is running.
        if (isSubmitting) {
            return
        }
        when {
            // Validation happens locally first: blank input and the user's own referral code each
            // raise an error alert without calling the service.
            promoCodeInput.isBlank() -> showMessageAlert(
                strings.getString(R.string.bonuses_input_promo_code_error_is_empty)
            )
            promoCodeInput == bonusProvider.bonusState?.referralPromoCode -> showMessageAlert(
                strings.getString(R.string.bonuses_input_promo_code_error_is_own)
            )
            else -> {
                // Runs under cancelOnDestroy, while the refresh and paging requests in this class
                // use cancelOnDetach.
                cancelOnDestroy {
                    try {
                        // delayedProgress receives callbacks that set and clear isSubmitting
                        // around the awaited submit. The success path has no explicit reset,
                        // whereas the catch block calls setSubmitting(false) itself.
                        delayedProgress(
                            { setSubmitting(true) },
                            { setSubmitting(false) }
                        ) {
                            promoCodeProvider.submitPromoCode(promoCodeInput).await()
                        }
                        // On success three things happen in order: a success alert, then
                        // ResetPromoCode for the view's input, then the stored text is cleared and
                        // republished.
                        publishEffect(
                            BonusesEvent.ShowAlert(
                                AlertMessage(
                                    icon = AlertIcon.SuccessIcon,
                                    message = strings.getString(R.string.bonuses_input_promo_code_activated_description),
                                    positiveOption = AlertOption(
                                        title = strings.getString(R.string.ok),
                                        style = AlertOption.OptionStyle.PrimaryButtonStyle
                                    )
                                )
                            )
                        )
                        publishEffect(BonusesEvent.ResetPromoCode)
                        setPromoCodeInput("")
                    } catch (error: Throwable) {
                        // Maps server parameter codes to messages, with the length errors and
                        // INVALID_PROMO_CODE sharing the invalid text. Any other code, or an error
                        // that is not an ApiException, falls through to the generic network
                        // message.
                        showMessageAlert(
                            when ((error as? ApiException)?.error?.parameterCode) {
                                ApiParameterErrorCode.MIN_LENGTH,
                                ApiParameterErrorCode.MAX_LENGTH,
                                ApiParameterErrorCode.INVALID_PROMO_CODE ->
                                    strings.getString(
                                        R.string.bonuses_input_promo_code_error_invalid
                                    )
                                ApiParameterErrorCode.INVALID_PROMO_CODE_ACTION_TIME ->
                                    strings.getString(
                                        R.string.bonuses_input_promo_code_error_expired
                                    )
                                ApiParameterErrorCode.INVALID_PROMO_CODE_ALREADY_USED ->
                                    strings.getString(
                                        R.string.bonuses_input_promo_code_error_already_used
                                    )
                                else -> strings.getString(R.string.generic_network_error)
                            }
                        )
                        setSubmitting(false)
                    }
                }
            }
        }
    }

    fun onCopyPromoCodeClicked() {
        Analytics.logEvent(CourierPromocodeCopiedEvent)
        // Both bonusState and referralPromoCode must be non-null or !! throws. PromoCodeShareItem
        // is only built when referralPromoCode is non-null.
        val promoCode = bonusProvider.bonusState!!.referralPromoCode!!
        clipboardProvider.copy(promoCode)
        publishEffect(
            BonusesEvent.ShowSnackbar(
                message = strings.getString(R.string.my_promo_code_copied),
                style = SnackbarPlus.Style.SUCCESS
            )
        )
    }

    fun onShareReferralClicked() {
        Analytics.logEvent(CourierPromocodeShareOpenedEvent)
        val promoCode = bonusProvider.bonusState!!.referralPromoCode!!
        // A missing landing URL becomes an empty string in the shared message instead of an error.
        val landingUrl = appConfigProvider.getClientConfig().courierLandingUrl
        router.navigateTo(
            screenFactory.createShareScreen(
                messageToShare = strings.formatNamed(
                    R.string.my_promo_code_shared_message_referral,
                    mapOf(
                        "promo_code" to promoCode,
                        "courier_landing_url" to landingUrl.orEmpty()
                    )
                )
            )
        )
    }

    fun onRefreshActiveRequested() {
        cancelOnDetach {
            // Both update calls are made before either result is awaited. Errors from both are
            // collected, and the last one, which is the referral error when both fail, decides the
            // snackbar text.
            val loadActiveResult = toDeferredResult(
                bonusProvider.updateBonusState(), this@BonusesViewModel
            )
            val loadReferralResult = toDeferredResult(
                bonusProvider.updateReferralBonuses(), this@BonusesViewModel
            )
            val errors = listOfNotNull(
                loadActiveResult.await().error?.toApiError(),
                loadReferralResult.await().error?.toApiError()
            )
            if (errors.isNotEmpty()) {
                publishEffect(
                    BonusesEvent.ShowSnackbar(
                        message = when {
                            errors.last().isNetworkError ->
                                strings.getString(R.string.generic_network_error)
                            else -> strings.getString(R.string.generic_unknown_error)
                        },
                        style = SnackbarPlus.Style.ERROR
                    )
                )
            }
        }
        bonusProvider.updateReferralBonuses()
    }

    /**
     * Same pattern as onRefreshActiveRequested but with a single request, so there is at most one
     * error to report.
     */
    fun onRefreshFinishedRequested() {
        cancelOnDetach {
            val result = toDeferredResult(
                finishedBonusesProvider.update(), this@BonusesViewModel
            )
            val errors = listOfNotNull(
                result.await().error?.toApiError()
            )
            if (errors.isNotEmpty()) {
                publishEffect(
                    BonusesEvent.ShowSnackbar(
                        message = when {
                            errors.last().isNetworkError ->
                                strings.getString(R.string.generic_network_error)
                            else -> strings.getString(R.string.generic_unknown_error)
                        },
                        style = SnackbarPlus.Style.ERROR
                    )
                )
            }
        }
    }

    fun onLinkClicked(link: String) {
        // Every link from the screen opens through a URL screen built by the factory.
        router.navigateTo(screenFactory.createUrlScreen(link))
    }

    /**
     * Success emits no effect, because new rows arrive through the collectors. An error that
     * doesn't convert to an ApiError, or whose isNetworkError is false, shows the unknown-error
     * snackbar.
     */
    fun onLoadMoreReferralBonusesClicked() {
        cancelOnDetach {
            val result = toDeferredResult(
                bonusProvider.loadNextReferralBonusesPage(), this@BonusesViewModel
            )
            result.await().error?.let { error ->
                publishEffect(
                    BonusesEvent.ShowSnackbar(
                        message = when {
                            error.toApiError()?.isNetworkError == true ->
                                strings.getString(R.string.generic_network_error)
                            else -> strings.getString(R.string.generic_unknown_error)
                        },
                        style = SnackbarPlus.Style.ERROR
                    )
                )
            }
        }
    }

    /**
     * Same flow as referral paging but on the finished-bonuses provider; new transactions reach
     * the list through its collectors.
     */
    fun onLoadMoreFinishedBonusesClicked() {
        cancelOnDetach {
            val result = toDeferredResult(
                finishedBonusesProvider.loadNextReferralBonusesPage(), this@BonusesViewModel
            )
            result.await().error?.let { error ->
                publishEffect(
                    BonusesEvent.ShowSnackbar(
                        message = when {
                            error.toApiError()?.isNetworkError == true ->
                                strings.getString(R.string.generic_network_error)
                            else -> strings.getString(R.string.generic_unknown_error)
                        },
                        style = SnackbarPlus.Style.ERROR
                    )
                )
            }
        }
    }

    /**
     * Flips the stored flag and treats an absent entry as false, so the first toggle expands the
     * row: missing becomes true, true becomes false.
     */
    fun toggleReferralBonusExpanded(courierId: Long) {
        expandedReferralBonuses[courierId] = !expandedReferralBonuses
            .getOrDefault(courierId, false)
        publishState()
    }

    /**
     * Each setter changes one local field and then republishes the full state, so the view data
     * matches the field right after the call.
     */
    private fun setSubmitting(value: Boolean) {
        isSubmitting = value
        publishState()
    }

    private fun setPromoCodeInput(value: String) {
        promoCodeInput = value
        publishState()
    }

    private fun setSelectedTab(value: BonusesTab) {
        selectedTab = value
        publishState()
    }

    /**
     * Every alert from this helper uses the error icon and a single OK button; the success alert
     * in onSubmitPromoCodeClicked is built separately.
     */
    private fun showMessageAlert(message: String) {
        publishEffect(
            BonusesEvent.ShowAlert(
                AlertMessage(
                    icon = AlertIcon.ErrorIcon,
                    message = message,
                    positiveOption = AlertOption(
                        title = strings.getString(R.string.ok),
                        style = AlertOption.OptionStyle.PrimaryButtonStyle
                    )
                )
            )
        )
    }

    //endregion
}
