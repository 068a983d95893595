/*
 * Builds one Spannable description of what an order or order batch carries and wraps it in a
 * list-row model. The secondary constructor passes the list item to describe, which appends text
 * parts with ". " separators placed only between non-empty parts. Any OrderListItem subtype other
 * than Order or OrderBatch throws IllegalStateException.
 */
package app.list.items

import android.text.Spannable
import android.text.SpannableStringBuilder
import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.shared.order_list.OrderListItem

data class MatterItem(
    val matterDescription: Spannable
) : ViewTypedAdapter() {

    constructor(orderListItem: OrderListItem, strings: Strings) : this(describe(orderListItem, strings))

    companion object {

        private fun describe(
            orderListItem: OrderListItem,
            strings: Strings
        ): Spannable {
            val builder = SpannableStringBuilder()

            when (orderListItem) {
                is Order -> {
                    if (!orderListItem.matter.isNullOrBlank()) builder.append(orderListItem.matter)

                    if (!orderListItem.totalWeightLabel.isNullOrBlank()) {
                        // The separator is added only when text already precedes it; for example,
                        // blank matter with weight "5 kg" yields just "5 kg" with no leading ". ".
                        if (builder.isNotEmpty()) builder.append(". ")
                        builder.append(orderListItem.totalWeightLabel)
                    }

                    if (!orderListItem.matterNote.isNullOrBlank()) {
                        if (builder.isNotEmpty()) builder.append(". ")
                        builder.append(orderListItem.matterNote)
                    }
                }
                is OrderBatch -> {
                    // Batch matters drop blanks and are deduplicated; joinToString with limit 3
                    // keeps at most three and appends "..." for the rest, so distinct matters A,
                    // B, C, D give "A, B, C, ...".
                    builder.append(
                        orderListItem.orders
                            .mapNotNull { it.matter.takeIf { matter -> matter.isNotBlank() } }
                            .distinct()
                            .joinToString(", ", limit = 3)
                    )

                    val weight = orderListItem.weight
                    // Weight is shown only when non-null and positive, and it fills the named
                    // "weight" placeholder of the batch weight string.
                    if (weight != null && weight > 0) {
                        if (builder.isNotEmpty()) builder.append(". ")
                        builder.append(
                            strings.formatNamed(
                                R.string.order_popup_batch_total_weight,
                                mapOf("weight" to weight.toString())
                            )
                        )
                    }
                }
                else -> {
                    error("Unknown list item type: ${orderListItem::class.java.simpleName}")
                }
            }

            return builder
        }
    }
}
