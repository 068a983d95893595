/*
 * Builds an adapter delegate that shows each TitleSubtitleDescriptionItem as an empty-route
 * message. It hides the title and subtitle rows when their text is missing and always fills the
 * description.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.View
import app.ui.binding.RouteEmptyMessageBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import summary.TitleSubtitleDescriptionItem

fun routeEmptyMessageAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<TitleSubtitleDescriptionItem, ViewTypedAdapter, RouteEmptyMessageBinding>(
        {
            // Passing false for attachToRoot leaves it to the RecyclerView to attach the inflated
            // view.
            layoutInflater, root -> RouteEmptyMessageBinding.inflate(layoutInflater, root, false)
        },
        { item, items, pos -> item is TitleSubtitleDescriptionItem }
    ) {
        bind {
            // A null, empty or whitespace-only title hides the row; for example, "  " gives GONE.
            if (item.title.isNullOrBlank()) {
                binding.title.visibility = View.GONE
            } else {
                // Visibility is set back to VISIBLE because a recycled holder may still be GONE
                // from an earlier item.
                binding.title.visibility = View.VISIBLE
                binding.title.text = item.title
            }

            if (item.subtitle.isNullOrBlank()) {
                binding.subtitle.visibility = View.GONE
            } else {
                binding.subtitle.visibility = View.VISIBLE
                binding.subtitle.text = item.subtitle
            }

            // The description has no blank check, so it is set and shown even when empty.
            binding.description.text = item.description
        }
    }
}
