/*
 * Serializable contract shared by order-list entries, whether single orders or batches, giving
 * their identity, schedule dates, an optional first-address location and optional rating changes
 * per action.
 */
package ru.mibetec.model.shared.order_list

import java.io.Serializable

import org.joda.time.DateTime

import ru.mibetec.base.model.location.GeoPoint

interface OrderListItem : Serializable {
    val orderListType: OrderListItemType
    val uniqueId: Long
    val startDate: DateTime
    val nextDate: DateTime
    val firstAddressLocation: GeoPoint?
    val taxiModeActivityRatingChangeOrderAccept: Int?
    val taxiModeActivityRatingChangeOrderReject: Int?
    val taxiModeActivityRatingChangeOrderWithdraw: Int?
}
