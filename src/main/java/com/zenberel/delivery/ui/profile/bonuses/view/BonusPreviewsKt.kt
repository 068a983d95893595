/*
 * Builds fixed sample bonus list items from hard-coded titles, amounts, dates, progress counts and
 * milestones, without reading any state. BonusesViewState is imported under the alias
 * BonusListItem, so every nested item type used here is a member of that state class. The builders
 * cover a promo code input row, a plain bonus card and a referrer card that wraps a plain card
 * together with a code-sharing block. Description strings embed raw HTML anchor tags, so the
 * samples carry link markup.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import android.text.Html
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState as BonusListItem
import my.delivery.R

/**
 * The sample has a prefilled input value with isSubmitting false, so it shows the idle input state
 * and not a pending submit.
 */
fun createPromoCodeInput() =
    BonusListItem.PromoCodeInputItem(
        id = "createPromoCodeInput",
        title = "Got code?",
        inputValue = "1234",
        isSubmitting = false
    )

/**
 * Progress appears in two forms: the display strings "14" and " / 25 orders", which join to read
 * 14 / 25 orders, and the numeric startCount 0, totalCount 25 and completedCount 14. The two
 * milestones at 15 and 25 orders sit past the current 14, one expired and one active.
 */
fun createNormalItem() =
    BonusListItem.BonusCard.BonusCardItem(
        id = "createNormalItem",
        colorScheme = BonusColorScheme.KICK_START,
        iconRes = R.drawable.ic_bonus_kick_start,
        title = "Kick-start bonus",
        totalAmount = "Get 1600 + Rp 100.000",
        expirationDate = "Feb 15, 2023 — Mar 29, 2023",
        description = "Complete 5 more orders to get 1100 points and move on to the <a href=\"www.google.com\">next step</a>",
        progressItem = BonusListItem.BonusProgressItem(
            completed = "14",
            totalText = " / 25 orders",
            startCount = 0,
            totalCount = 25,
            completedCount = 14
        ),
        milestones = listOf(
            BonusListItem.MilestoneItem(
                orderCount = 15,
                colorScheme = MilestoneColorScheme.EXPIRED,
                amount = "$10.00",
                expiration = "until\n01.10.2022"
            ),
            BonusListItem.MilestoneItem(
                orderCount = 25,
                colorScheme = MilestoneColorScheme.ACTIVE,
                amount = "$2000.00",
                expiration = "until\n01.10.2022"
            )
        ),
        additionalDescription = "Something something you willl see, you avoid catastrophy <a href=\"https://google.com\">some random link</a>"
    )

/**
 * A referrer card is a normal BonusCardItem plus a PromoCodeShareItem that carries the code and a
 * conditions link.
 */
fun createReferrerItem(): BonusListItem.BonusCard.ReferrerBonusItem {
    // expirationDate is null here, unlike the normal sample. The three milestones at 1, 5 and 15
    // orders use the RECEIVED, EXPIRED and ACTIVE schemes, one of each, against progress of 8 of
    // 15.
    return BonusListItem.BonusCard.ReferrerBonusItem(
        bonusCard = BonusListItem.BonusCard.BonusCardItem(
            id = "createReferrerItem",
            colorScheme = BonusColorScheme.REFERRER,
            iconRes = R.drawable.ic_bonus_referrer,
            title = "Refer a friend",
            totalAmount = "Get 1600 points",
            expirationDate = null,
            description = "Shared your personal code!",
            progressItem = BonusListItem.BonusProgressItem(
                completed = "8",
                totalText = " / 15 orders",
                startCount = 0,
                totalCount = 15,
                completedCount = 8
            ),
            milestones = listOf(
                BonusListItem.MilestoneItem(
                    orderCount = 1,
                    colorScheme = MilestoneColorScheme.RECEIVED,
                    amount = "$10.00",
                    expiration = "in 24 hours"
                ),
                BonusListItem.MilestoneItem(
                    orderCount = 5,
                    colorScheme = MilestoneColorScheme.EXPIRED,
                    amount = "$10.00",
                    expiration = "in 8 hours"
                ),
                BonusListItem.MilestoneItem(
                    orderCount = 15,
                    colorScheme = MilestoneColorScheme.ACTIVE,
                    amount = "$2000.00",
                    expiration = "in 120 hours"
                )
            ),
            additionalDescription = "Something something you willl see, you avoid catastrophy <a href=\"https://google.com\">some random link</a>"
        ),
        promoCodeShare = BonusListItem.PromoCodeShareItem(
            title = "Share your referral code",
            promoCode = "VE2VNDP",
            moreText = "Read conditions",
            moreHref = "https://google.com"
        )
    )
}
