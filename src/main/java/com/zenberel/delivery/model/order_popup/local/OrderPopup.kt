/*
 * Serializable description of an order popup: its type, timing, text templates, travel time,
 * optional ElmeRel rules, and the order or batch it refers to. Only displayEnd has a body; all
 * other properties are supplied by implementations.
 */
package com.zenberel.delivery.model.order_popup.local

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Seconds
import ru.mibetec.model.shared.order_list.OrderListItemType
import java.io.Serializable

interface OrderPopup : Serializable {

    val type: OrderPopupType
    val popupId: String
    val startDateTime: DateTime
    val displayStart: DateTime?
    val displayDuration: Duration

    // Null while the popup has no display start
    val displayEnd: DateTime?
        get() {
            // Copied to a local because a smart cast is not possible on an interface property; a
            // start plus a 30-second duration gives an end 30 seconds later.
            val displayStart = displayStart
            return if (displayStart != null) {
                displayStart.plus(displayDuration)
            } else {
                null
            }
        }
    val titleTemplate: String
    val textTemplate: String
    val travelTimeToFirstAddress: Seconds
    val elmeRelRules: ElmeRelRules?
    val orderListItemType: OrderListItemType
    val orderListItemId: String
    val shouldHideDropOffAddressed: Boolean
}
