/*
 * Turns an (index, item) key function into an index-only one by looking up items[index]. With
 * ActiveItemKeyLambda, this yields that item's uniqueKey.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusListItem
import kotlin.jvm.internal.Lambda

public class ActiveItemsIndexedKey(
    private val key: (Int, BonusListItem) -> Any,
    private val items: List<BonusListItem>
) :
    Lambda<Any>(1),
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items.get(index));
    }
}
