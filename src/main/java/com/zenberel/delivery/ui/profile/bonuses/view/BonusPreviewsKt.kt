package com.zenberel.delivery.ui.profile.bonuses.view

import android.text.Html
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusListItem
import my.delivery.R

/**
 * Sample items with fixed text for previews. isLoading is false, so the input shows in its idle
 * state.
 */
fun createPromoCodeInput() =
    BonusListItem.PromoCodeInputItem(
        id = "createPromoCodeInput",
        title = "Got code?",
        inputHint = "1234",
        isLoading = false
    )

/**
 * Progress is 14 of 0..25, so the bar is about 56% full; currentValue "14" and suffix " / 25
 * orders" show the same numbers. The milestones at 15 and 25 fall inside that range. One is
 * expired and one is active.
 */
fun createNormalItem() =
    BonusListItem.BonusGroup.BonusCardItem(
        id = "createNormalItem",
        colorScheme = BonusColorScheme.KICK_START,
        iconRes = R.drawable.ic_bonus_kick_start,
        title = "Kick-start bonus",
        subtitle = "Get 1600 + Rp 100.000",
        periodText = "Feb 15, 2023 — Mar 29, 2023",
        description = Html.fromHtml("Complete 5 more orders to get 1100 points and move on to the <a href=\"www.google.com\">next step</a>"),
        progress = BonusListItem.BonusProgressItem(
            currentValue = "14",
            currentValueSuffix = " / 25 orders",
            minValue = 0,
            maxValue = 25,
            current = 14
        ),
        milestones = listOf(
            BonusListItem.MilestoneItem(
                amount = 15,
                status = MilestoneColorScheme.EXPIRED,
                rewardText = "$10.00",
                expirationText = "until\n01.10.2022"
            ),
            BonusListItem.MilestoneItem(
                amount = 25,
                status = MilestoneColorScheme.ACTIVE,
                rewardText = "$2000.00",
                expirationText = "until\n01.10.2022"
            )
        ),
        subtitleRaw = "Something something you willl see, you avoid catastrophy <a href=\"https://google.com\">some random link</a>"
    )

/**
 * A referrer card paired with a share block. periodText is null to cover a card with no period.
 * Progress 8 of 15 is about 53%, and the milestones at 1, 5 and 15 cover all three statuses.
 */
fun createReferrerItem(): BonusListItem.BonusGroup.ReferrerBonusItem {
    return BonusListItem.BonusGroup.ReferrerBonusItem(
        bonus = BonusListItem.BonusGroup.BonusCardItem(
            id = "createReferrerItem",
            colorScheme = BonusColorScheme.REFERRER,
            iconRes = R.drawable.ic_bonus_referrer,
            title = "Refer a friend",
            subtitle = "Get 1600 points",
            periodText = null,
            description = Html.fromHtml("Shared your personal code!"),
            progress = BonusListItem.BonusProgressItem(
                currentValue = "8",
                currentValueSuffix = " / 15 orders",
                minValue = 0,
                maxValue = 15,
                current = 8
            ),
            milestones = listOf(
                BonusListItem.MilestoneItem(
                    amount = 1,
                    status = MilestoneColorScheme.RECEIVED,
                    rewardText = "$10.00",
                    expirationText = "in 24 hours"
                ),
                BonusListItem.MilestoneItem(
                    amount = 5,
                    status = MilestoneColorScheme.EXPIRED,
                    rewardText = "$10.00",
                    expirationText = "in 8 hours"
                ),
                BonusListItem.MilestoneItem(
                    amount = 15,
                    status = MilestoneColorScheme.ACTIVE,
                    rewardText = "$2000.00",
                    expirationText = "in 120 hours"
                )
            ),
            subtitleRaw = "Something something you willl see, you avoid catastrophy <a href=\"https://google.com\">some random link</a>"
        ),
        share = BonusListItem.PromoCodeShareItem(
            title = "Share your referral code",
            promoCode = "VE2VNDP",
            readMoreLabel = "Read conditions",
            readMoreLink = "https://google.com"
        )
    )
}
