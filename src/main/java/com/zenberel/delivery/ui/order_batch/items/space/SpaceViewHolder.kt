/*
 * Builds the adapter delegate for spacer rows: each bind shows or hides the divider line by the
 * item's style, then sets the row's minimum height from the item's dp value.
 */
package com.zenberel.delivery.ui.order_batch.items.space

import android.view.View
import app.ui.binding.DividerSpaceBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.viewHolderDpToPx
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

internal fun spaceAdapterDelegate() = adapterDelegateViewBinding<SpaceViewItem, ViewTypedAdapter, DividerSpaceBinding>(
    { layoutInflater, root -> DividerSpaceBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        // Both styles set visibility explicitly because a recycled holder may still show the
        // previous item's divider.
        when (item.style) {
            SpaceViewItem.Style.BLANK_SPACE -> binding.dividerView.visibility = View.GONE
            SpaceViewItem.Style.HORIZONTAL_DIVIDER -> binding.dividerView.visibility = View.VISIBLE
        }
        binding.root.minimumHeight = viewHolderDpToPx(this, item.heightDp)
    }
}
