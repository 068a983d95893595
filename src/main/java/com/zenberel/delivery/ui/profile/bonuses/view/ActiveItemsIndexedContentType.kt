/*
 * Gives every index the content type null, so the lazy list treats all entries as one type
 * whatever their item class.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusListItem
import kotlin.jvm.internal.Lambda

public class ActiveItemsIndexedContentType(private val items: List<BonusListItem>) :
    Lambda<Any?>(1),
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items.get(index);
        return null;
    }
}
