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
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusListItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesTab

import ui.design.Design

/**
 * Stateless screen: every user action is passed up through a callback, and what is shown comes
 * only from state.
 */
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
        onBackPressedClicked = onBackPressed
    )

    // The chip row and the pager read the same tabs list, so chip positions match page indices.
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
 * Only centres the spinner; size and placement come entirely from the caller's modifier.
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
    Design.ChoiceChipRow(
        selectedChipIndex = tabs.indexOfFirst(BonusListItem.TabItem::isSelected),
        modifier = Modifier.padding(vertical = 4.dp)
    ) {
        tabs.forEach {
            // The chip's look comes only from it.isSelected, so a click changes nothing on screen
            // until onTabSelected leads to new state with updated flags and selectedIndex.
            Design.ChoiceTextChip(
                isSelected = it.isSelected,
                text = it.title,
                onClicked = { onTabSelected(it) }
            )
        }
    }
}

/**
 * HorizontalPager and rememberPagerState are marked experimental in accompanist, so their use must
 * opt in.
 */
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
    // indexOfFirst gives the first tab with isSelected set, or -1 when no tab is selected.
    val selectedIndex = bonusesViewState.tabs.indexOfFirst { it.isSelected }
    // rememberPagerState uses selectedIndex only on first composition. Later selection changes
    // reach the pager through the LaunchedEffect below, not through this argument.
    val state = rememberPagerState(selectedIndex)
    // Moves the pager to the selected tab and reports pages reached by swiping
    LaunchedEffect(bonusesViewState.selectedIndex) {
        // The effect restarts whenever selectedIndex changes, so it only scrolls when the state
        // asks for a page other than the one shown. An equal index means the change came from a
        // swipe that was already reported.
        if (bonusesViewState.selectedIndex != state.currentPage) {
            // Skips the programmatic jump while the user is dragging so it does not fight the
            // gesture; the page the drag settles on is reported by the collector below.
            if (!state.isScrollInProgress) {
                state.scrollToPage(bonusesViewState.selectedIndex)
            }
        }

        // snapshotFlow emits the current page at once and then on every change. collect never
        // returns, so this collector runs until the selectedIndex key changes and the effect is
        // cancelled and restarted.
        snapshotFlow {
            state.currentPage
        }.collect { index ->
            if (index != bonusesViewState.selectedIndex) {
                // Pages equal to the selectedIndex captured when this effect started are filtered
                // out, so a scroll started by the state is not reported back as a new selection.
                // The index is in range because the pager count is tabs.size.
                onTabSelected(bonusesViewState.tabs[index])
            }
        }
    }

    // Page content is picked by each tab's BonusesTab value rather than by position, so the order
    // of tabs alone decides the order of pages and chips.
    HorizontalPager(
        count = bonusesViewState.tabs.size,
        modifier = Modifier.fillMaxHeight(),
        state = state
    ) { page ->
        when (bonusesViewState.tabs[page].tab) {
            BonusesTab.ACTIVE -> activeBonusesView(
                state = bonusesViewState.activeSection,
                onRefreshActiveRequested = onRefreshActiveRequested,
                onLinkClicked = onLinkClicked,
                onCopyPromoCodeClicked = onCopyPromoCodeClicked,
                onSharePromoCodeClicked = onSharePromoCodeClicked,
                onPromoCodeValueChanged = onPromoCodeValueChanged,
                onSubmitPromoCodeClicked = onSubmitPromoCodeClicked,
                onLoadMoreReferralBonusesClicked = onLoadMoreReferralBonusesClicked,
                onExpandButtonClicked = onExpandButtonClicked
            )
            BonusesTab.FINISHED -> FinishedBonusesView(
                state = bonusesViewState.finishedSection,
                onRefreshFinishedRequested = onRefreshFinishedRequested,
                onLoadMoreFinishedBonusesClicked = onLoadMoreFinishedBonusesClicked
            )
        }
    }
}

/**
 * Sample state with every block of the active tab filled in and two dated transaction sections,
 * with selectedIndex 0 opening the Active tab.
 */
@Composable
private fun BonusesViewPreview() = Design.DesignTheme {
    BonusesView(
        state = BonusListItem(
            activeSection = BonusListItem.BonusesSectionState.Present(
                referralProgramInfo = BonusListItem.ReferralProgramSectionState.Present(
                    title = Text.raw("Referrals"),
                    description = Text.raw("Refer friends"),
                    progressText = Text.raw("0 of 5"),
                    progressDescription = Text.raw("People joined as couriers"),
                    stages = listOf("1", "5", "10", "20")
                        .mapIndexed { index, stage ->
                            BonusListItem.ReferralProgramSectionState.Stage(
                                title = Text.raw("Stage $index"),
                                amount = Text.raw(stage),
                                subtitle = Text.raw("From 1st delivery for all friends"),
                                progress = if (index == 0) Text.raw("1 / 3") else null
                            )
                        },
                    progress = 1f,
                    headerImageUrl = "https://www.web7hosting.com/assets/images/Host-Files.png",
                    rulesButtonTitle = Text.raw("Details"),
                    rulesButtonUrl = "world://details"
                ),
                promo = BonusListItem.PromoBlockState.Present(
                    title = Text.raw("Referral plan"),
                    description = Text.raw(
                        "Do you have friends who can start working as couriers? Give them a referral code to receive bonus for each of their delivery."
                    ),
                    promoCode = "working_world",
                    copyButtonTitle = Text.raw("Copy"),
                    shareButtonTitle = Text.raw("Share") ,
                    promoCodeEditorHint = Text.raw("Enter a referral code")
                ),
                activeOffersTitle = Text.raw("Active offers"),
                activeOffers = listOf(
                    BonusListItem.OfferItem.Expanded(
                        checklist = listOf(
                            Text.raw("To pass the medical") to StepState.CURRENT,
                            Text.raw("Submit medical certificate") to StepState.CURRENT,
                            Text.raw("Pass short test") to StepState.CURRENT,
                            Text.raw("Study courier guide") to StepState.CURRENT,
                        ),
                        checklistTitle = Text.raw("Follow these steps:"),
                        title = Text.raw("Become a courier!"),
                        descriptionParagraphs = listOf(
                            Text.raw("We reward freelancers for registering as an individual entrepreneur and starting to deliver orders."),
                            Text.raw("Get:")
                        ),
                        detailsTitle = Text.raw("More details"),
                        checklistHint = Text.raw("You can't pass it now, try later"),
                        subtitle = Text.raw("Available in Russia"),
                        rewardTitle = Text.raw("Prize 100₽"),
                        isActive = true,
                        id = 1L,
                        headerImageUrl = "http://images.example/content_list_item_promotion/feb58b89-7e15-4938-9097-9173f5cd52b5_image"
                    ),
                    BonusListItem.OfferItem(
                        title = Text.raw("Become a courier!"),
                        subtitle = Text.raw("Available in Russia"),
                        rewardTitle = Text.raw("Prize 100₽"),
                        onExpandClick = {},
                        headerImageUrl = "http://images.example/content_list_item_promotion/feb58b89-7e15-4938-9097-9173f5cd52b5_image",
                        isActive = false,
                        id = 2L
                    )
                ),
                programTypeChip = "Referral program",
                promoCodeEditorError = "Too short code".toText()
            ),
            finishedSection = BonusListItem.TransactionsSection.Present(
                isLoading = true,
                isFullyLoaded = false,
                title = "Transactions".toText(),
                sections = listOf(
                    BonusListItem.TransactionsSection.Section(
                        billedOn = "07.03.2021".toText(),
                        transactions = listOf(
                            BonusListItem.TransactionState(
                                title = "Empty profile".toText(),
                                description = "No free Go".toText(),
                                amount = "1000₽ ".toText(),
                                state = FinanceEntryDisplayState.BLOCKED,
                                iconUrl = "http://images.example/content_list_item_promotion/feb58b89-7e15-4938-9097-9173f5cd52b5_image",
                                chips = listOf(
                                    Text.raw("Active Offer")
                                )
                            ),
                            BonusListItem.TransactionState(
                                title = "Empty profile for Go".toText(),
                                description = "You can't use app".toText(),
                                amount = "100₽ ".toText(),
                                state = FinanceEntryDisplayState.COMPLETED,
                                iconUrl = "https://www.web7hosting.com/assets/images/Host-Files.png",
                                chips = listOf(
                                    Text.raw("Active Offer")
                                )
                            )
                        )
                    ),
                    BonusListItem.TransactionsSection.Section(
                        billedOn = "06.02.2021".toText(),
                        transactions = listOf(
                            BonusListItem.TransactionState(
                                title = "Empty profile".toText(),
                                description = "No free Pi".toText(),
                                amount = "1000₽ ".toText(),
                                state = FinanceEntryDisplayState.BLOCKED,
                                iconUrl = "http://images.example/content_list_item_promotion/feb58b89-7e15-4938-9097-9173f5cd52b5_image",
                                chips = listOf(
                                    Text.raw("Active Offer")
                                )
                            ),
                            BonusListItem.TransactionState(
                                title = "Empty profile for Go".toText(),
                                description = "You can't use app".toText(),
                                amount = "100₽ ".toText(),
                                state = FinanceEntryDisplayState.COMPLETED,
                                iconUrl = "https://www.web7hosting.com/assets/images/Host-Files.png",
                                chips = listOf(
                                    Text.raw("Active Offer")
                                )
                            )
                        )
                    )
                ),
                initialError = null
            ),
            selectedIndex = 0,
            title = "Bonuses".toText(),
            tabs = listOf(
                BonusListItem.TabItem(
                    title = "Active".toText(),
                    isSelected = true,
                    tab = BonusesTab.ACTIVE
                ),
                BonusListItem.TabItem(
                    title = "Finished".toText(),
                    isSelected = true,
                    tab = BonusesTab.FINISHED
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
