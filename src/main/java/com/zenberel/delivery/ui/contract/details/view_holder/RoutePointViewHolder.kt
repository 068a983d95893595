/*
 * Builds a list adapter delegate that inflates a route point row through view binding and fills it
 * from a ContractPointItem each time a row is bound. Each bind sets text, visibility and alpha in
 * both directions, because recycled rows would otherwise keep the previous item's state. Taps pass
 * the item's action to the caller's callback, and the row's tag is rebuilt on every bind.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import androidx.core.view.ViewCompat
import app.ui.binding.RoutePointViewHolderBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.ui.contract.details.ContractDetailsTarget
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.EnumNames
import summary.ContractPointItem

fun routePointAdapterDelegate(
    onRoutePointClick: (ContractDetailsTarget) -> Unit
) = adapterDelegateViewBinding<ContractPointItem, ViewTypedAdapter, RoutePointViewHolderBinding>(
    { layoutInflater, root -> RoutePointViewHolderBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        // Set target action
        itemView.setOnClickListener {
            // The item is read when the tap happens, so a reused row reports the item it is bound
            // to at that moment.
            onRoutePointClick(item.action)
        }

        // Time
        binding.timeView.text = item.timeString

        // Pay
        val payString = item.payString
        // Null, empty or whitespace-only pay text hides the view, so no blank gap is left in the
        // row.
        if (payString.isNullOrBlank()) {
            binding.payView.visibility = View.GONE
        } else {
            binding.payView.visibility = View.VISIBLE
            binding.payView.text = payString
        }

        // Order id
        binding.orderIdView.text = item.orderIdString

        // Address color
        item.addressColor?.let { addressColor ->
            binding.addressColorView.visibility = View.VISIBLE
            // A new oval drawable is created on each bind and filled with the item's color value;
            // a null color hides the dot instead.
            ViewCompat.setBackground(
                binding.addressColorView,
                ShapeDrawable(OvalShape()).apply {
                    paint.color = addressColor
                    paint.style = Paint.Style.FILL
                }
            )
        } ?: run {
            binding.addressColorView.visibility = View.GONE
        }

        // Address
        binding.addressView.text = item.addressString

        // Top delimiter
        if (item.isTopDividerVisible) {
            binding.topDelimiter.visibility = View.VISIBLE
        } else {
            binding.topDelimiter.visibility = View.GONE
        }

        // Faded out
        if (item.isFadedOut) {
            // Alpha applies to the root, so every child view is dimmed together.
            binding.root.alpha = 0.4f
        } else {
            binding.root.alpha = 1f
        }

        // Delivery status
        item.deliveryStatusIcon?.let { icon ->
            binding.deliveryStatusIcon.visibility = View.VISIBLE
            binding.deliveryStatusIcon.setImageResource(icon)
        } ?: run {
            binding.deliveryStatusIcon.visibility = View.GONE
        }

        // The tag joins the converted status name, the literal "Address" and the index; for index
        // 3 it ends in "Address3".
        itemView.tag =
            EnumNames.toCamelCase(item.executionStatus.name) + "Address" + item.index
    }
}
