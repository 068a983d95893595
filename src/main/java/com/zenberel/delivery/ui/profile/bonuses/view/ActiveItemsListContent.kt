/*
 * Fills a lazy column with the items of a loaded section. It registers items.size entries, keyed
 * through ActiveItemsIndexedKey with ActiveItemKeyLambda and given null content types. Each
 * entry's body is an ActiveItemsIndexedContent wrapped by b_2.c, under the same number -1091073711
 * that the body passes to ComposerKt.Z. The callbacks and dirty are passed through unchanged.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b_2
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusListItem
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusesSectionState.LoadedSection
import kotlin.jvm.internal.Lambda

internal class ActiveItemsListContent(
    private val activeBonusesState: LoadedSection,
    private val onPromoCodeValueChanged: (String) -> Unit,
    private val onSubmitPromoCodeClicked: () -> Unit,
    private val dirty: Int,
    private val onLinkClicked: (String) -> Unit,
    private val onCopyPromoCodeClicked: () -> Unit,
    private val onSharePromoCodeClicked: () -> Unit,
    private val onLoadMoreReferralBonusesClicked: () -> Unit,
    private val onExpandButtonClicked: (Long) -> Unit
) : Lambda<Unit>(1),
    (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        val items: List<BonusListItem> = activeBonusesState.items;
        val key: (Int, BonusListItem) -> Any = ActiveItemKeyLambda;
        // All three lambdas and the count read the one list taken from activeBonusesState. This
        // keeps indices, keys and rendered items aligned within a single invoke, and an empty list
        // registers no entries.
        lazyColumn.items(
            items.size,
            ActiveItemsIndexedKey(key, items),
            ActiveItemsIndexedContentType(items),
            b_2.c(
                -1091073711,
                true,
                ActiveItemsIndexedContent(
                    items,
                    onPromoCodeValueChanged,
                    onSubmitPromoCodeClicked,
                    dirty,
                    onLinkClicked,
                    onCopyPromoCodeClicked,
                    onSharePromoCodeClicked,
                    onLoadMoreReferralBonusesClicked,
                    onExpandButtonClicked
                )
            ) as (LazyItemScope, Int, Composer, Int) -> Unit
        );
    }
}
