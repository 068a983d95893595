/*
 * Turns an AddressPoint and its zero-based list position into the values a badge row needs: a
 * one-based number, a badge colour, a label and a dimmed flag. The adapter delegate reads these
 * fields directly when binding. Value equality over the four fields lets an unchanged rebuilt item
 * compare equal.
 */
package com.zenberel.delivery.ui.order_batch.items.address_point

import android.graphics.Color
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order_batch.local.AddressPoint

class AddressPointViewItem(
    val visibleIndex: Int,
    val color: Int,
    val address: CharSequence,
    val isDimmed: Boolean
) : ViewTypedAdapter() {

    /**
     * For example, index 0 shows as 1. The station colour is used only when the type is SUBWAY and
     * the station name is not blank. Any other case, including an empty name, falls back to
     * Color.BLACK.
     */
    constructor(index: Int, addressPoint: AddressPoint) : this(
        visibleIndex = index + 1,
        color = addressPoint.trainStationType
            .takeIf { it == Address.TrainStationType.SUBWAY }
            ?.let { addressPoint.subwayStationName.takeIf { !it.isNullOrBlank() }
                ?.let { addressPoint.subwayStationColor }
            }
                ?: Color.BLACK,
        address = buildString {
            // A blank or null station name is skipped entirely, so no leading ", " appears. With a
            // station named A and an address B, the label is "A, B".
            addressPoint.subwayStationName.takeIf { !it.isNullOrBlank() }?.let {
                append(it).append(", ")
            }
            append(addressPoint.address)
        },
        isDimmed = addressPoint.status == AddressPoint.Status.COMPLETED
    )

    /**
     * All four fields must match, so a change in position alone makes the items unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressPointViewItem) return false
        if (visibleIndex != other.visibleIndex) return false
        if (color != other.color) return false
        if (address != other.address) return false
        if (isDimmed != other.isDimmed) return false
        return true
    }

    /**
     * Combines the same four fields in order with the multiplier 31, and the Int fields are used
     * directly.
     */
    override fun hashCode(): Int {
        var result = visibleIndex
        result = 31 * result + color
        result = 31 * result + address.hashCode()
        result = 31 * result + (if (isDimmed) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AddressPointViewItem(visibleIndex=$visibleIndex, color=$color, address=$address, isDimmed=$isDimmed)"
    }
}
