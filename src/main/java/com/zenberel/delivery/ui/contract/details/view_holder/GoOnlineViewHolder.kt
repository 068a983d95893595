/*
 * Builds an adapter delegate that inflates the go-online row layout and, on each bind, copies a
 * TitleSubtitleItem's title and subtitle into the row's two text views.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import app.ui.binding.RouteGoOnlineViewHolderBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.newAdapterDelegate
import ru.mibetec.base.utils.setTextOrHide
import summary.TitleSubtitleItem

fun goOnlineAdapterDelegate() =
    newAdapterDelegate<TitleSubtitleItem, ViewTypedAdapter, RouteGoOnlineViewHolderBinding>(
        { inflater, parent ->
            RouteGoOnlineViewHolderBinding.inflate(
                inflater, parent, false
            )
        }
    ) {
        bind {
            binding.titleView.text = item.title
            // Unlike the title, the subtitle goes through setTextOrHide rather than a plain text
            // assignment.
            binding.subtitleView.setTextOrHide(item.subtitle)
        }
    }
