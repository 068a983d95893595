/*
 * Renders one entry of the bonuses list in a lazy column. It reads the item at the given index,
 * emits a 16f spacer when one is needed, and then picks a render function by the item's runtime
 * type. ActiveItemsListContent captures the callbacks and dirty and passes them in. Each callback
 * goes only to the branches that use it, and each callee gets a slice of dirty as its flags
 * argument. The first two checks add flags for itemScope and index, and the combined value decides
 * whether the body runs or only composer.G() is called.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.i0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusGroup
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusGroup.BonusCardItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusGroup.ReferrerBonusItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusListItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.PromoCodeInputItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.ReferralSectionItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.ReferralSectionItem.LoadMoreReferralButtonItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.ReferralSectionItem.LoadingMoreReferralItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.ReferralSectionItem.LoadingReferralItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.ReferralSectionItem.ReferralBonusItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.ReferralSectionItem.ReferralHeaderItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.ReferralSectionItem.ReferralMessageItem
import kotlin.jvm.internal.Lambda
import q0.h_2

public class ActiveItemsIndexedContent(
    private val items: List<BonusListItem>,
    private val onPromoCodeValueChanged: (String) -> Unit,
    private val onSubmitPromoCodeClicked: () -> Unit,
    private val dirty: Int,
    private val onLinkClicked: (String) -> Unit,
    private val onCopyPromoCodeClicked: () -> Unit,
    private val onSharePromoCodeClicked: () -> Unit,
    private val onLoadMoreReferralBonusesClicked: () -> Unit,
    private val onExpandButtonClicked: (Long) -> Unit
) : Lambda<Unit>(4),
    (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Mark which arguments changed since the last composition
        var changed: Int = changed;
        // composer.P is asked only when no bit of mask 14 is set. A true result adds 4 and a false
        // result adds 2.
        if ((changed and 14) == 0) {
            changed = changed or (if (composer.P(itemScope)) 4 else 2);
        }

        // Index follows the same pattern under mask 112, where composer.d chooses between 32 and
        // 16.
        if ((changed and 112) == 0) {
            changed = changed or (if (composer.d(index)) 32 else 16);
        }

        // The body is skipped only when the bits under mask 731 equal exactly 146 and composer.j()
        // returns true. For example, changed = 146 passes the mask unchanged, so it then depends
        // on j().
        if ((changed and 731) != 146 || !composer.j()) {
            if (ComposerKt.O()) {
                ComposerKt.Z(
                    -1091073711,
                    changed,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)"
                );
            }

            // get throws for an out-of-range index. The index stays within the count items.size
            // that ActiveItemsListContent registers.
            val item: BonusListItem = items.get(index);
            composer.x(-883428919);
            // Gap between items, except in front of referral rows
            if (index != 0 && item !is ReferralSectionItem) {
                // The spacer comes before the item's own content. With items [A, B], where B is
                // not a ReferralSectionItem, only index 1 gets it.
                val spacerModifier: Modifier = SizeKt.o(Modifier, h_2(16f));
                i0_2.a(spacerModifier, composer, 6);
            }

            composer.O();
            // The types are tested in order and the first match wins. Every branch, including the
            // empty fallback, opens composer.x with its own number and closes with composer.O().
            if (item is PromoCodeInputItem) {
                composer.x(-883428684);
                // dirty shr 12 masked by 112 and 896 moves bits 16–21 of dirty down to bits 4–9.
                promoCodeInput(
                    item as PromoCodeInputItem,
                    onPromoCodeValueChanged,
                    onSubmitPromoCodeClicked,
                    null,
                    composer,
                    dirty shr 12 and 112 or (dirty shr 12 and 896),
                    8
                );
                composer.O();
            } else if (item is ReferrerBonusItem) {
                composer.x(-883428540);
                // Three masks (112, 896 and 7168) applied to dirty shr 3 take dirty bits 7–15, and
                // a fixed 8 is added.
                referrerActiveItem(
                    item as ReferrerBonusItem,
                    onLinkClicked,
                    onCopyPromoCodeClicked,
                    onSharePromoCodeClicked,
                    composer,
                    (dirty shr 3 and 896) or 8 or (dirty shr 3 and 112) or (dirty shr 3 and 7168)
                );
                composer.O();
            } else if (item is BonusCardItem) {
                composer.x(-883428383);
                // The BonusCardItem is passed typed as BonusGroup. Only dirty bits 7–9 are passed
                // on, moved down to bits 4–6.
                normalActiveItem(item as BonusGroup, onLinkClicked, composer, dirty shr 3 and 112);
                composer.O();
            } else if (item is ReferralMessageItem) {
                composer.x(-883428269);
                // This call, like the other callback-free renders, gets 0 as its flags.
                renderEmptyMessage(item as ReferralMessageItem, composer, 0);
                composer.O();
            } else if (item is LoadingReferralItem) {
                composer.x(-883428156);
                renderLoadingProgress(item as LoadingReferralItem, composer, 0);
                composer.O();
            } else if (item is LoadMoreReferralButtonItem) {
                composer.x(-883428041);
                // Passes dirty bits 22–24 on as bits 4–6.
                renderLoadMoreButton(
                    item as LoadMoreReferralButtonItem,
                    onLoadMoreReferralBonusesClicked,
                    composer,
                    dirty shr 18 and 112
                );
                composer.O();
            } else if (item is LoadingMoreReferralItem) {
                composer.x(-883427888);
                renderLoadingMoreProgress(item as LoadingMoreReferralItem, composer, 0);
                composer.O();
            } else if (item is ReferralBonusItem) {
                composer.x(-883427775);
                // Passes dirty bits 25–27 on as bits 4–6, with 8 also set.
                renderReferralView(item as ReferralBonusItem, onExpandButtonClicked, composer, dirty shr 21 and 112 or 8);
                composer.O();
            } else if (item is ReferralHeaderItem) {
                composer.x(-883427664);
                renderTitle(item as ReferralHeaderItem, composer, 0);
                composer.O();
            } else {
                // An item of any other type renders nothing, but it has already received the
                // spacer if its index is non-zero.
                composer.x(-883427620);
                composer.O();
            }

            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        } else {
            composer.G();
        }
    }
}
