package com.zenberel.delivery.model.on_demand_popup.local

import com.zenberel.delivery.model.order_popup.local.ElmeRelRules
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.model.order_popup.local.OrderPopupExtras
import com.zenberel.delivery.model.order_popup.local.OrderPopupType
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Seconds
import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * A taxi-mode offer of one order or batch: shown until [displayUntil], after which it has expired.
 * [displayTime] is when the courier actually saw it.
 */
data class OnDemandPopup(
    override val orderListItemId: String,
    override val orderListItemType: OrderListItemType,
    override val popupId: String,
    override val startDateTime: DateTime,
    val pushedDisplayStart: DateTime?,
    val displayUntil: DateTime,
    override val displayDuration: Duration,
    override val titleTemplate: String,
    override val textTemplate: String,
    override val elmeRelRules: ElmeRelRules?,
    override val travelTimeToFirstAddress: Seconds,
    override val shouldHideDropOffAddressed: Boolean,
    val displayTime: DateTime? = null,
) : OrderPopup {

    override val type: OrderPopupType get() = OrderPopupType.ON_DEMAND

    /** The push's display start, else the moment the popup was shown: the countdown runs from there. */
    override val displayStart: DateTime? get() = pushedDisplayStart ?: displayTime

    /** Built from the push: the item id is "order_id" for an order and "order_batch_id" for a batch. */
    constructor(itemType: OrderListItemType, extras: Map<String, String>) : this(OrderPopupExtras(extras), itemType)

    private constructor(e: OrderPopupExtras, itemType: OrderListItemType) : this(
        orderListItemId = e.string(if (itemType == OrderListItemType.BATCH) "order_batch_id" else "order_id"),
        orderListItemType = itemType,
        popupId = e.string("popup_id"),
        startDateTime = e.dateTime("start_datetime"),
        pushedDisplayStart = e.optionalDateTime("display_start_datetime"),
        displayUntil = e.dateTime("display_until_datetime"),
        displayDuration = e.duration("display_duration_seconds"),
        titleTemplate = e.string("title"),
        textTemplate = e.string("text"),
        elmeRelRules = e.elmeRelRules(),
        travelTimeToFirstAddress = e.seconds("travel_time_to_first_address_seconds"),
        shouldHideDropOffAddressed = e.flag("should_hide_drop_off_addresses"),
    )
}
