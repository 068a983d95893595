/*
 * Analytics event for receipt of an order popup push. It carries the push and order identifiers,
 * an on-time flag, timestamps, and the device's signal and battery state as annotated parameters.
 */
package ru.mibetec.model.analytics.events

import org.joda.time.DateTime
import ru.mibetec.model.analytics.AnalyticsParam

/**
 * orderId and orderBatchId are nullable, so either may be absent. Server send, client receipt and
 * client answer times are kept apart from the device state time.
 */
class OrderPopupPushReceived(
    @AnalyticsParam("push_id")
    val popupId: String,
    @AnalyticsParam("order_id")
    val orderId: String?,
    @AnalyticsParam("order_batch_id")
    val orderBatchId: String?,
    @AnalyticsParam("is_popup_received_ontime")
    val isOnTime: Boolean,
    @AnalyticsParam("server_sent_time")
    val sentDateTime: DateTime,
    @AnalyticsParam("client_received_time")
    val clientReceivedDateTime: DateTime,
    @AnalyticsParam("client_sent_answer_time")
    val clientSentAnswerDateTime: DateTime,
    @AnalyticsParam("signal_level")
    val signalLevel: Int,
    @AnalyticsParam("signal_source")
    val signalSource: Enum<*>,
    @AnalyticsParam("battery_level")
    val batteryLevel: Int,
    @AnalyticsParam("device_state_datetime")
    val deviceStateDateTime: DateTime
) : Event("order_popup_push_received")
