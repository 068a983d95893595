/*
 * Builds the bonuses screen in Compose: a top bar, a row of choice chips for the tabs, and a
 * horizontal pager with one page per tab. State flows down from a single state object, and user
 * actions go back up through the lambdas, which are handed unchanged to the page views. Tab
 * selection has two entry points, a chip tap and a swipe. Both end in the same onTabSelected
 * callback, and the pager follows the state's activeTabIndex instead of keeping its own choice.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.talledor.base.ui.compose.components.ChoiceChipRow
import com.talledor.base.ui.compose.components.ChoiceTextChip
import com.talledor.base.ui.compose.components.TopAppBar
import com.talledor.base.ui.compose.theme.DesignTheme
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState as BonusListItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesTab

import ui.design.Design

@Composable
fun BonusesView(
    state: BonusListItem,
    onBackPressed: () -> Unit,
    onRefreshActiveRequested: () -> Unit,
    onRefreshFinishedRequested: () -> Unit,
    onLinkClicked: (String) -> Unit,
    onCopyPromoCodeClicked: () -> Unit,
    onSharePromoCodeClicked: () -> Unit,
    onPromoCodeValueChanged: (String) -> Unit,
    onSubmitPromoCodeClicked: () -> Unit,
    onLoadMoreReferralBonusesClicked: () -> Unit,
    onLoadMoreFinishedBonusesClicked: () -> Unit,
    onExpandButtonClicked: (Long) -> Unit,
    onTabSelected: (BonusListItem.TabItem) -> Unit
) = Column(Modifier.fillMaxHeight()) {
    Design.TopAppBar(
        title = state.title,
        onBackClick = onBackPressed
    )

    // onTabSelected goes to both the chip row and the pager, so taps and swipes report through one
    // callback.
    TabSelectionLayout(tabs = state.tabs, onTabSelected = onTabSelected)
    TabPager(
        bonusesViewState = state,
        onRefreshActiveRequested = onRefreshActiveRequested,
        onRefreshFinishedRequested = onRefreshFinishedRequested,
        onLinkClicked = onLinkClicked,
        onCopyPromoCodeClicked = onCopyPromoCodeClicked,
        onSharePromoCodeClicked = onSharePromoCodeClicked,
        onPromoCodeValueChanged = onPromoCodeValueChanged,
        onSubmitPromoCodeClicked = onSubmitPromoCodeClicked,
        onLoadMoreReferralBonusesClicked = onLoadMoreReferralBonusesClicked,
        onLoadMoreFinishedBonusesClicked = onLoadMoreFinishedBonusesClicked,
        onExpandButtonClicked = onExpandButtonClicked,
        onTabSelected = onTabSelected
    )
}

/**
 * Centres a spinner in a Box that is sized only by the caller's modifier.
 */
@Composable
fun Progress(modifier: Modifier) {
    Box(
        modifier = modifier
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
private fun TabSelectionLayout(tabs: List<BonusListItem.TabItem>, onTabSelected: (BonusListItem.TabItem) -> Unit) {
    // The highlighted chip is the first tab flagged isSelected. Each chip reports its own TabItem
    // when clicked. Because each chip's selected flag comes from state, the highlight changes only
    // when new state arrives.
    Design.ChoiceChipRow(
        selectedChipIndex = tabs.indexOfFirst(BonusListItem.TabItem::isSelected),
        modifier = Modifier.padding(vertical = 4.dp)
    ) {
        tabs.forEach {
            Design.ChoiceTextChip(
                selected = it.isSelected,
                text = it.title,
                onClick = { onTabSelected(it) }
            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun TabPager(
    bonusesViewState: BonusListItem,
    onRefreshActiveRequested: () -> Unit,
    onRefreshFinishedRequested: () -> Unit,
    onLinkClicked: (String) -> Unit,
    onCopyPromoCodeClicked: () -> Unit,
    onSharePromoCodeClicked: () -> Unit,
    onPromoCodeValueChanged: (String) -> Unit,
    onSubmitPromoCodeClicked: () -> Unit,
    onLoadMoreReferralBonusesClicked: () -> Unit,
    onLoadMoreFinishedBonusesClicked: () -> Unit,
    onExpandButtonClicked: (Long) -> Unit,
    onTabSelected: (BonusListItem.TabItem) -> Unit
) {
    // The first selected tab sets only the pager's starting page. rememberPagerState keeps its
    // state across recompositions, so later tab changes reach the pager through the effect below.
    val selectedIndex = bonusesViewState.tabs.indexOfFirst { it.isSelected }
    val state = rememberPagerState(selectedIndex)
    // Moves the pager to the selected tab and reports pages reached by swiping
    LaunchedEffect(bonusesViewState.activeTabIndex) {
        // The effect restarts for each new activeTabIndex. If the pager already shows that page,
        // nothing scrolls. If the user is mid-swipe, the jump is skipped, and the page the swipe
        // settles on is reported by the collector below.
        if (bonusesViewState.activeTabIndex != state.currentPage) {
            if (!state.isScrollInProgress) {
                state.scrollToPage(bonusesViewState.activeTabIndex)
            }
        }

        // snapshotFlow emits the current page at once and again on each change, and collect runs
        // until the effect restarts. The comparison uses the state captured at launch. With
        // activeTabIndex 0, a swipe to page 1 gives 1 != 0 and calls onTabSelected(tabs[1]). Once
        // new state brings activeTabIndex 1, the effect restarts, no scroll is needed, and the
        // first emission 1 equals 1, so nothing is reported twice.
        snapshotFlow {
            state.currentPage
        }.collect { index ->
            if (index != bonusesViewState.activeTabIndex) {
                onTabSelected(bonusesViewState.tabs[index])
            }
        }
    }

    // There is one page per tab, in list order. Each page's TabItem.tab, not its position, decides
    // which view it shows.
    HorizontalPager(
        count = bonusesViewState.tabs.size,
        modifier = Modifier.fillMaxHeight(),
        state = state
    ) { page ->
        when (bonusesViewState.tabs[page].tab) {
            // The active page receives bonusesSection along with the promo-code, link, referral
            // load-more and expand callbacks.
            BonusesTab.ACTIVE -> ActiveBonusesView(
                activeBonusesState = bonusesViewState.bonusesSection,
                onRefreshRequested = onRefreshActiveRequested,
                onLinkClicked = onLinkClicked,
                onCopyPromoCodeClicked = onCopyPromoCodeClicked,
                onSharePromoCodeClicked = onSharePromoCodeClicked,
                onPromoCodeValueChanged = onPromoCodeValueChanged,
                onSubmitPromoCodeClicked = onSubmitPromoCodeClicked,
                onLoadMoreReferralBonusesClicked = onLoadMoreReferralBonusesClicked,
                onExpandButtonClicked = onExpandButtonClicked
            )
            // The finished page needs only transactionsSection, its own refresh and its own
            // load-more.
            BonusesTab.FINISHED -> FinishedBonusesView(
                state = bonusesViewState.transactionsSection,
                onRefreshRequested = onRefreshFinishedRequested,
                onLoadMoreFinishedBonusesClicked = onLoadMoreFinishedBonusesClicked
            )
        }
    }
}

/**
 * Renders sample state in DesignTheme with no-op callbacks: the Active tab is selected, there is
 * one promo-code input, and the finished list is marked as updating.
 */
@Composable
private fun BonusesViewPreview() = Design.DesignTheme {
    BonusesView(
        state = BonusListItem(
            title = "Bonuses",
            tabs = listOf(
                BonusListItem.TabItem(
                    title = "Active",
                    isSelected = true,
                    tab = BonusesTab.ACTIVE
                ),
                BonusListItem.TabItem(
                    title = "Finished",
                    isSelected = false,
                    tab = BonusesTab.FINISHED
                )
            ),
            bonusesSection = BonusListItem.BonusesSectionState.LoadedSection(
                isUpdating = false,
                bonuses = listOf(
                    BonusListItem.PromoCodeInputItem(id = "code_input", title = "Enter a referral code", inputValue = "", isSubmitting = false)
                )
            ),
            transactionsSection = BonusListItem.TransactionsSection.LoadedTransactions(
                isUpdating = true,
                items = listOf(
                    BonusListItem.TransactionsSection.TransactionListItem.TransactionHeaderItem(id = "Header@3-2021", title = "March", summary = "1100₽"),
                    BonusListItem.TransactionsSection.TransactionListItem.TransactionItem(
                        id = "Transaction@1", iconRes = my.delivery.R.drawable.ic_bonus_period, title = "Empty profile",
                        summary = "1000₽", status = "Active Offer", date = "07.03.2021"
                    )
                )
            )
        ),
        onBackPressed = {},
        onRefreshActiveRequested = {},
        onRefreshFinishedRequested = {},
        onLinkClicked = {},
        onCopyPromoCodeClicked = {},
        onSharePromoCodeClicked = {},
        onPromoCodeValueChanged = {},
        onSubmitPromoCodeClicked = {},
        onLoadMoreReferralBonusesClicked = {},
        onLoadMoreFinishedBonusesClicked = {},
        onTabSelected = {},
        onExpandButtonClicked = {}
    )
}
