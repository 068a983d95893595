package com.zenberel.delivery.model.urgent_popup.local

import com.zenberel.delivery.model.order_popup.local.ElmeRelRules
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.model.order_popup.local.OrderPopupExtras
import com.zenberel.delivery.model.order_popup.local.OrderPopupType
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Seconds
import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * An urgent offer of a suitable order, open until [finishDateTime]. TAKE offers an order to
 * take; ACCEPT one already assigned that the courier confirms. [displayTime] is when it was shown.
 */
data class UrgentOrderPopup(
    override val type: OrderPopupType,
    override val orderListItemId: String,
    override val popupId: String,
    override val startDateTime: DateTime,
    val finishDateTime: DateTime,
    val pushedDisplayStart: DateTime?,
    override val displayDuration: Duration,
    override val titleTemplate: String,
    override val textTemplate: String,
    override val elmeRelRules: ElmeRelRules?,
    override val travelTimeToFirstAddress: Seconds,
    override val shouldHideDropOffAddressed: Boolean,
    val displayTime: DateTime? = null,
) : OrderPopup {

    override val orderListItemType: OrderListItemType get() = OrderListItemType.ORDER

    /** The push's display start, else the moment the popup was shown: the countdown runs from there. */
    override val displayStart: DateTime? get() = pushedDisplayStart ?: displayTime

    /** Built from the push; "is_accept" marks an assigned order to confirm. */
    constructor(extras: Map<String, String>) : this(OrderPopupExtras(extras))

    private constructor(e: OrderPopupExtras) : this(
        type = if (e.flag("is_accept")) OrderPopupType.URGENT_ACCEPT else OrderPopupType.URGENT_TAKE,
        orderListItemId = e.string("order_id"),
        popupId = e.string("popup_id"),
        startDateTime = e.dateTime("start_datetime"),
        finishDateTime = e.dateTime("finish_datetime"),
        pushedDisplayStart = e.optionalDateTime("display_start_datetime"),
        displayDuration = e.duration("display_duration_seconds"),
        titleTemplate = e.string("title"),
        textTemplate = e.string("text"),
        elmeRelRules = e.elmeRelRules(),
        travelTimeToFirstAddress = e.seconds("travel_time_to_first_address_seconds"),
        shouldHideDropOffAddressed = e.flag("should_hide_drop_off_addresses"),
    )
}
