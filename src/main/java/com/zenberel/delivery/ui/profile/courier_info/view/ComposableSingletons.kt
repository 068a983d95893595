/*
 * Holds seven composable lambdas, each drawing one courier-profile section from hard-coded sample
 * state with empty callbacks: a decoration, personal info, quick links, earnings, order statistics
 * and, twice, a self-employed banner. Each lambda is a val of a Kotlin object, so it is built once
 * through composableLambdaInstance with its own distinct integer key and then reused. Every body
 * follows the same order: check the change flags and the composer to decide whether to run or
 * skip, open a trace span if tracing is active, call the show* function, then close the span. The
 * sections share no state; they read only Design typography padding and drawable ids.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance as ComposableLambdaHelper
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoModelState
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoState
import ui.design.Design
import my.delivery.R

/**
 * Outer holder object; it adds no behaviour and only scopes CourierInfoLayoutKt so each lambda is
 * reached through a qualified name.
 */
object ComposableSingletons {
    /**
     * Each val pairs a fixed key with a block. The `as (Composer, Int) -> Unit` cast lets callers
     * invoke the section directly with a composer and change flags.
     */
    object CourierInfoLayoutKt {
        // Each section skips its content when the inputs are unchanged and the composer allows skipping
        val firstSection: (Composer, Int) -> Unit =
            ComposableLambdaHelper(
                532235198,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 11) != 2 || !composer.skipping) {
                    // The tracing check comes after the skip check, so a skipped section opens no
                    // span. The string names the lambda so it can be found in trace output.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            532235198,
                            changed,
                            -1,
                            "com.zenberel.delivery.ui.profile.courier_info.view.ComposableSingletons\$CourierInfoLayoutKt.lambda-1.<anonymous> (CourierInfoLayout.kt:677)"
                        )
                    }
                    // The composer is passed on so the decoration composes inside this lambda's
                    // group. The trailing integers pass flag values through unchanged.
                    showNewYearDecoration(
                        Modifier.fillMaxWidth(),
                        composer,
                        6, 0
                    )
                    // Closes the span opened above. Start and end are each guarded by the same
                    // tracing check, so they are balanced whenever tracing state does not change
                    // during the call.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When the body is skipped, the composer has to move past this group so the
                    // previously emitted content stays in place. Worked example: changed = 2 gives
                    // 2 and 11 = 2, so if composer.skipping is true this branch runs. changed = 3
                    // gives 3 and 11 = 3, so the body runs instead.
                    composer.skipToGroupEnd()
                }
            } as (Composer, Int) -> Unit

        /**
         * Renders the personal-info block with side padding taken from Design typography. No
         * avatar is supplied, so the path with profileAvatar = null is what gets exercised.
         */
        val secondSection: (Composer, Int) -> Unit =
            ComposableLambdaHelper(
                475667155,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 11) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            475667155,
                            changed,
                            -1,
                            "com.zenberel.delivery.ui.profile.courier_info.view.ComposableSingletons\$CourierInfoLayoutKt.lambda-2.<anonymous> (CourierInfoLayout.kt:706)"
                        )
                    }
                    // Rating is passed as two preformatted strings, so no number formatting
                    // happens at this call. The empty lambda means taps on the block do nothing.
                    showPersonalInfo(
                        Modifier.fillMaxWidth().padding(
                            horizontal = Design.typography.horizontalPadding()
                        ),
                        CourierInfoState.CourierInfoPersonalInfo(
                            hasNewYearDecoration = false,
                            profileAvatar = null,
                            firstName = "Иван Иванович",
                            rating = CourierInfoState.CourierInfoPersonalInfo.Rating("4.98", "124")
                        ),
                        {},
                        composer,
                        384,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            } as (Composer, Int) -> Unit

        /**
         * Stacks several quick-link rows in a top-aligned Column, which lets the layout be
         * compared across label lengths and item counts.
         */
        val thirdSection: (Composer, Int) -> Unit =
            ComposableLambdaHelper(
                -287128171,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 11) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -287128171,
                            changed,
                            -1,
                            "com.zenberel.delivery.ui.profile.courier_info.view.ComposableSingletons\$CourierInfoLayoutKt.lambda-3.<anonymous> (CourierInfoLayout.kt:728)"
                        )
                    }
                    // Builds an ArrayList holding sizeNumber references to one shared
                    // QuickLinkInfo. For testLinksOfSize(3), the range 0 until 3 yields 0, 1, 2,
                    // giving three entries that are the same object. A size of 0 or less gives an
                    // empty range and an empty list.
                    val testLinksOfSize = { sizeNumber: Int ->
                        val quickLink = CourierInfoState.QuickLinkInfo(
                            linkId = CourierInfoModelState.QuickLink.QUARANTINE_ID,
                            label = "Удостоверение?",
                            iconId = R.drawable.ic_quick_link_quarantine_id
                        )
                        ArrayList<CourierInfoState.QuickLinkInfo>()
                            .also { links ->
                                (0 until sizeNumber)
                                    .forEach { links.add(quickLink) }
                            }
                    }
                    // The Column body runs in the enclosing composer's scope. Each showQuickLinks
                    // and Spacer call below receives that same composer explicitly.
                    Column(
                        Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Short label, paired with the long one in the first row so both lengths
                        // appear side by side.
                        val quickLink = CourierInfoState.QuickLinkInfo(
                            linkId = CourierInfoModelState.QuickLink.QUARANTINE_ID,
                            label = "Short name",
                            iconId = R.drawable.ic_quick_link_quarantine_id
                        )
                        // Same id and icon as the short link; only the label differs, so any
                        // difference in rendering comes from text length alone.
                        val longQuickLink = CourierInfoState.QuickLinkInfo(
                            linkId = CourierInfoModelState.QuickLink.QUARANTINE_ID,
                            label = "Very long elaborate name that spans several lines",
                            iconId = R.drawable.ic_quick_link_quarantine_id
                        )
                        // First row: two links of different label length, both with the
                        // quarantine-id link id.
                        showQuickLinks(
                            Modifier.fillMaxWidth(),
                            listOf(
                                quickLink,
                                longQuickLink
                            ),
                            {},
                            composer,
                            6 or 384, 0
                        )
                        // A fixed 32 dp gap separates each quick-link row from the next.
                        Spacer(Modifier.height(32.dp), composer, 6)
                        // The rows that follow grow from three to six identical links, one more
                        // per row, so each count is shown once.
                        showQuickLinks(Modifier.fillMaxWidth(), testLinksOfSize(3), {}, composer, 6 or 448, 0)
                        Spacer(Modifier.height(32.dp), composer, 6)
                        showQuickLinks(Modifier.fillMaxWidth(), testLinksOfSize(4), {}, composer, 6 or 448, 0)
                        Spacer(Modifier.height(32.dp), composer, 6)
                        showQuickLinks(Modifier.fillMaxWidth(), testLinksOfSize(5), {}, composer, 6 or 448, 0)
                        Spacer(Modifier.height(32.dp), composer, 6)
                        // The last row holds six copies; no Spacer follows it, so the Column ends
                        // right after this row.
                        showQuickLinks(Modifier.fillMaxWidth(), testLinksOfSize(6), {}, composer, 6 or 448, 0)
                    }
                    // Closes the span only after the whole Column has composed, so the span covers
                    // every quick-link row.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            } as (Composer, Int) -> Unit

        /**
         * Shows the earnings summary with all amounts given as ready-made strings, so the values
         * appear exactly as written.
         */
        val fourthSection: (Composer, Int) -> Unit =
            ComposableLambdaHelper(
                541993915,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 11) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            541993915,
                            changed,
                            -1,
                            "com.zenberel.delivery.ui.profile.courier_info.view.ComposableSingletons\$CourierInfoLayoutKt.lambda-4.<anonymous> (CourierInfoLayout.kt:786)"
                        )
                    }
                    // The empty lambda makes the earnings block's action a no-op in this section.
                    showTotalEarning(
                        Modifier.fillMaxWidth().padding(
                            horizontal = Design.typography.horizontalPadding()
                        ),
                        CourierInfoState.EarningsStatistics(
                            earningsDayLabel = "Сегодня",
                            totalEarnings = "Доход",
                            totalEarningsValue = "₩400.000",
                            bonusEarnings = "Баллы",
                            bonusEarningsValue = "10000"
                        ),
                        {},
                        composer,
                        384, 0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            } as (Composer, Int) -> Unit

        /**
         * Shows order statistics built from a two-item list: one with a short title and one with a
         * long title.
         */
        val fifthSection: (Composer, Int) -> Unit =
            ComposableLambdaHelper(
                296705786,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 11) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            296705786,
                            changed,
                            -1,
                            "com.zenberel.delivery.ui.profile.courier_info.view.ComposableSingletons\$CourierInfoLayoutKt.lambda-5.<anonymous> (CourierInfoLayout.kt:806)"
                        )
                    }
                    // Unlike the other sections, this call takes no callback, so the composer
                    // follows the state argument directly.
                    showOrdersStatistics(
                        Modifier.fillMaxWidth().padding(
                            horizontal = Design.typography.horizontalPadding()
                        ),
                        CourierInfoState.OrdersStatistics(
                            listOf(
                                CourierInfoState.OrdersStatistics.Item(
                                    title = "Завершённые заказы",
                                    value = "25",
                                ),
                                CourierInfoState.OrdersStatistics.Item(
                                    title = "Очень длинное название на несколько строк",
                                    value = "1999",
                                )
                            )
                        ),
                        composer,
                        64, 0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            } as (Composer, Int) -> Unit

        /**
         * Renders the self-employed banner with banner set to NoBanner, plus fixed title and text.
         */
        val sixthSection: (Composer, Int) -> Unit =
            ComposableLambdaHelper(
                738653734,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 11) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            738653734,
                            changed,
                            -1,
                            "com.zenberel.delivery.ui.profile.courier_info.view.ComposableSingletons\$CourierInfoLayoutKt.lambda-6.<anonymous> (CourierInfoLayout.kt:825)"
                        )
                    }
                    showSelfEmployedBanner(
                        Modifier.fillMaxWidth().padding(
                            horizontal = Design.typography.horizontalPadding()
                        ),
                        CourierInfoState.SelfEmployedBannerInfo(
                            banner = CourierInfoModelState.Banner.NoBanner,
                            bannerTitle = "Стать самозанятым",
                            bannerText = "Получите в 2 раза больше заказов и\u00a0доступ к слотам"
                        ),
                        {},
                        composer,
                        384, 0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            } as (Composer, Int) -> Unit

        /**
         * Builds the same banner state as sixthSection under a different key, so it composes as a
         * separate group.
         */
        val seventhSection: (Composer, Int) -> Unit =
            ComposableLambdaHelper(
                1232558479,
                false
            ) { composer: Composer, changed: Int ->
                if ((changed and 11) != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1232558479,
                            changed,
                            -1,
                            "com.zenberel.delivery.ui.profile.courier_info.view.ComposableSingletons\$CourierInfoLayoutKt.lambda-7.<anonymous> (CourierInfoLayout.kt:838)"
                        )
                    }
                    // The arguments match sixthSection exactly, including the NoBanner value and
                    // the non-breaking space.
                    showSelfEmployedBanner(
                        Modifier.fillMaxWidth().padding(
                            horizontal = Design.typography.horizontalPadding()
                        ),
                        CourierInfoState.SelfEmployedBannerInfo(
                            banner = CourierInfoModelState.Banner.NoBanner,
                            bannerTitle = "Стать самозанятым",
                            bannerText = "Получите в 2 раза больше заказов и\u00a0доступ к слотам"
                        ),
                        {},
                        composer,
                        384, 0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // As in every section, skipping leaves this group's earlier output untouched
                    // instead of recomposing the banner.
                    composer.skipToGroupEnd()
                }
            } as (Composer, Int) -> Unit
    }
}
