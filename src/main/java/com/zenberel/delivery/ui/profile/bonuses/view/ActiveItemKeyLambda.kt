/*
 * Returns item.uniqueKey and ignores the index, so an item's key stays the same when its position
 * changes.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.BonusListItem
import kotlin.jvm.internal.Lambda

internal object ActiveItemKeyLambda : Lambda<Any>(2), (Int, BonusListItem) -> Any {
   override fun invoke(index: Int, item: BonusListItem): Any {
      return item.uniqueKey
   }
}
