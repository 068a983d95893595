/*
 * Builds the subsidies list adapter from two delegates: one for the per-subsidy rows and one for
 * the "no subsidies" row. Each delegate passes its row's checkbox changes to the matching
 * callback. ItemDiffCallback is the adapter's DiffUtil callback for matching old and new rows when
 * a rebuilt list is submitted.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.view_holders.governmentSubsidyAdapterDelegate
import com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.view_holders.noSubsidiesAdapterDelegate
import items.GovernmentSubsidyItem
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class GovernmentSubsidiesAdapter(
    onSubsidyCheckedChanged: (subsidyId: Long, checked: Boolean) -> Unit,
    onNoSubsidiesCheckedChanged: (checked: Boolean) -> Unit
) : DelegatesAdapter<ViewTypedAdapter>(
    governmentSubsidyAdapterDelegate(onSubsidyCheckedChanged),
    noSubsidiesAdapterDelegate(onNoSubsidiesCheckedChanged)
) {

    override val itemCallback: DiffUtil.ItemCallback<ViewTypedAdapter> = ItemDiffCallback()

    class ItemDiffCallback : DiffUtil.ItemCallback<ViewTypedAdapter>() {

        // Items are compared by equality
        override fun areContentsTheSame(
            oldItem: ViewTypedAdapter,
            newItem: ViewTypedAdapter
        ) = oldItem == newItem

        // Items of the same class match; subsidy items additionally need the same id
        override fun areItemsTheSame(
            oldItem: ViewTypedAdapter,
            newItem: ViewTypedAdapter
        ): Boolean {
            // The class check comes first, so a subsidy row never matches the no-subsidies row.
            // For example, a GovernmentSubsidyItem compared with a NoSubsidiesItem returns false
            // before any id is read.
            if (oldItem::class.java != newItem::class.java) {
                return false
            }

            return when {
                // Subsidy rows with the same subsidyId count as the same row even when isChecked
                // differs. Rows of any other class, such as the no-subsidies row, match on class
                // alone.
                oldItem is GovernmentSubsidyItem && newItem is GovernmentSubsidyItem -> {
                    oldItem.subsidyId == newItem.subsidyId
                }
                else -> true
            }
        }
    }
}
