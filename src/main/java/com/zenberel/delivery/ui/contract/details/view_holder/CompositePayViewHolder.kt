/*
 * Creates an adapter delegate for a CompositePayViewItem: each bind hands the chart entries to the
 * line chart, then rebuilds the legend with one row per detailed entry, showing a filled color
 * dot, a title and an amount.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.RouteCompositePayBinding
import app.ui.binding.RoutePayEntryBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.viewHolderDpToPx
import ru.mibetec.base.utils.dpToPx
import summary.CompositePayViewItem

fun compositePayAdapterDelegate() = adapterDelegateViewBinding<CompositePayViewItem, ViewTypedAdapter, RouteCompositePayBinding>(
    { inflater, parent ->
        RouteCompositePayBinding.inflate(inflater, parent, false)
    }
) {
    bind {
        binding.lineChartView.setEntries(item.chartEntries)

        // Holders are recycled, so rows from the item bound before are removed first; otherwise
        // rows would pile up across binds.
        binding.entriesContainer.removeAllViews()
        val inflater = LayoutInflater.from(context)
        item.detailedEntries.forEachIndexed { index, entry ->
            val entryBinding = RoutePayEntryBinding.inflate(inflater, binding.entriesContainer, false)
            (ShapeDrawable(OvalShape()).apply {
                paint.color = entry.color
                paint.style = Paint.Style.FILL
            }).also { ViewCompat.setBackground(entryBinding.colorView, it) }
            entryBinding.titleView.text = entry.title
            entryBinding.amountView.text = entry.amountString
            // Inflating against entriesContainer gives layout params of the container's type, so
            // this cast needs that container to be a LinearLayout.
            val lp: LinearLayout.LayoutParams = entryBinding.root.layoutParams as LinearLayout.LayoutParams
            // Only rows after the first get an 8dp top margin, so three entries give two 8dp gaps
            // and nothing extra above the first row.
            if (index != 0) {
                lp.topMargin = dpToPx(8)
            }
            binding.entriesContainer.addView(entryBinding.root, lp)
        }
    }
}
